package com.garderio.repairmerchant.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's process name and version name.
 */
public class AppUtils {

    public static String getAppProcessName(Context context) {
        return context.getApplicationInfo().processName;
    }

    /**
     * The version name of the given package, or "" when it is not installed.
     */
    public static String getAppVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
