/*
 * Shows short toasts. success and warning behave the same, since both call show.
 */
package com.kw.ibdsmanagecenter.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {
    public static void success(Context context, String msg) {
        show(context, msg);
    }

    public static void warning(Context context, String msg) {
        show(context, msg);
    }

    private static void show(Context context, String msg) {
        // Moves to the main thread through HandlerUtil, so worker threads can call these methods.
        HandlerUtil.runOnUiThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
