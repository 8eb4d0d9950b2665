/*
 * Static toast helper that cannot be instantiated; isLong picks LENGTH_LONG over LENGTH_SHORT, and
 * the toast shows at once.
 */
package com.kw.ibdsmanagecenter.message.utils;

import android.content.Context;
import android.widget.Toast;

public final class AppUtils {

    private AppUtils() {
    }

    public static void showToast(Context context, String text, boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
