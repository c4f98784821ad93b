package com.jaeger.library;

import android.app.Activity;

/**
 * Stand-in for the status bar library, which no registry here serves: it sets the status bar's
 * colour.
 */
public class StatusBarUtil {

    public static void setColorNoTranslucent(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
