/*
 * Keeps the signed-in merchant's session and profile values as key-value pairs in one private
 * preferences file named "account", opened by sp on every call. Saves go through the two put
 * overloads, which write with apply. apply updates the in-memory copy at once and writes to disk
 * later, so a get right after a save in the same process already sees the new value. Each getter
 * returns its def argument when the key has never been written.
 */
package com.garderio.repairmerchant.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in merchant's account, profile and settings, kept in SharedPreferences.
 */
public class AccountHelper {

    /**
     * Android caches the preferences object per file name within a process, so repeated lookups
     * here share one in-memory map rather than rereading the file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /**
     * Each call is its own edit, so saving several keys in a row writes them one at a time rather
     * than as a single unit.
     */
    private static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Values saved here must be read back with getInt; reading an int key with getString throws
     * ClassCastException.
     */
    private static void put(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void saveAccount(Context context, String account) {
        put(context, "account", account);
    }

    public static String getAccount(Context context, String def) {
        return sp(context).getString("account", def);
    }

    public static void savePwd(Context context, String pwd) {
        put(context, "pwd", pwd);
    }

    public static String getPwd(Context context, String def) {
        return sp(context).getString("pwd", def);
    }

    public static void saveToken(Context context, String token) {
        put(context, "token", token);
    }

    public static String getToken(Context context, String def) {
        return sp(context).getString("token", def);
    }

    public static void saveUserId(Context context, int userId) {
        put(context, "user_id", userId);
    }

    /**
     * The activities in this code pass -1 as def, so -1 means no user id has been saved.
     */
    public static int getUserId(Context context, int def) {
        return sp(context).getInt("user_id", def);
    }

    public static void saveUserNick(Context context, String nick) {
        put(context, "user_nick", nick);
    }

    public static void saveUserHead(Context context, String head) {
        put(context, "user_head", head);
    }

    public static void saveAddressId(Context context, int addressId) {
        put(context, "address_id", addressId);
    }

    public static void saveMaxDistance(Context context, String maxDistance) {
        put(context, "max_distance", maxDistance);
    }

    /**
     * Privacy-policy consent: 1 agreed, 0 not agreed.
     */
    public static void saveYSXYStatus(Context context, int status) {
        put(context, "ysxy_status", status);
    }

    /**
     * A first launch has no stored value, so the caller's def decides how missing consent is
     * treated.
     */
    public static int getYSXYStatus(Context context, int def) {
        return sp(context).getInt("ysxy_status", def);
    }

    public static String getPhoneBrand(Context context, String def) {
        return sp(context).getString("phone_brand", def);
    }

    public static String getPushMark(Context context, String def) {
        return sp(context).getString("push_mark", def);
    }

    /**
     * Stored as a boolean, so it must be written with putBoolean for this read to find it.
     */
    public static boolean isMessageState(Context context, boolean def) {
        return sp(context).getBoolean("message_state", def);
    }
}
