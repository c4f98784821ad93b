/*
 * Shows short toasts, either a fixed network-error text or any given message; both named variants
 * end in showTextToast.
 */
package com.garderio.repairmerchant.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showErrorMessage(Context context) {
        showTextToast(context, "网络异常，请稍后重试");
    }

    public static void showCustomToast(Context context, String message) {
        showTextToast(context, message);
    }

    public static void showTextToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
