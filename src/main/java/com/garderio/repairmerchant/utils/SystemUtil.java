/*
 * Gives the device's model name from Build.MODEL.
 */
package com.garderio.repairmerchant.utils;

import android.os.Build;

public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
