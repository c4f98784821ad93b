package com.garderio.repairmerchant.bean;

/**
 * The newest app version: its version code, apk address, description and whether it must be
 * installed (0 means mandatory).
 */
public class VersionInfo {
    private int value;
    private String apkUrl;
    private String desc;
    private int mandatoryUpdate;

    public int getValue() {
        return value;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getMandatoryUpdate() {
        return mandatoryUpdate;
    }
}
