package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

/**
 * Stand-in for the push service's SDK, which no registry here serves: it keeps whether push is on
 * and the alias, and answers the alias callback as the service does on success (code 0).
 */
public class JPushInterface {

    private static boolean pushStopped;
    private static String alias;

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        callback.gotResult(0, newAlias, Collections.emptySet());
    }

    public static String getAlias() {
        return alias;
    }
}
