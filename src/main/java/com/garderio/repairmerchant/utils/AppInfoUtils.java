package com.garderio.repairmerchant.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's package name and version code.
 */
public class AppInfoUtils {

    public static String getAppPakageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The version code of the installed package, or 0 when it is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
