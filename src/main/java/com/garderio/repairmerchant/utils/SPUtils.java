/*
 * Each getInstance makes a new wrapper over the same private preferences file, app_data, so all
 * instances see the same values.
 */
package com.garderio.repairmerchant.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide values such as guide_enter, kept in SharedPreferences.
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public void saveStringData(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public String getStringData(String key, String def) {
        return sp.getString(key, def);
    }
}
