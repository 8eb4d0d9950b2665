/*
 * Runs code on the main thread through one shared Handler bound to the main looper.
 */
package com.kw.ibdsmanagecenter.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class HandlerUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously, before this returns, instead of
        // being posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Always posts, even from the main thread, so the runnable runs no sooner than delayMillis
     * later.
     */
    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
