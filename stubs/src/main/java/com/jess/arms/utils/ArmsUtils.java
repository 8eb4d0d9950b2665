// Stand-in for MVPArms (com.jess.arms, not served here): the two helpers the app uses.
package com.jess.arms.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    /** The app component of the Application, which must implement {@link App}. */
    @NonNull
    public static AppComponent obtainAppComponentFromContext(@NonNull Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        Context application = context.getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException("The Application (" + (application == null ? "null"
                    : application.getClass().getName()) + ") does not implement " + App.class.getName());
        }
        AppComponent component = ((App) application).getAppComponent();
        if (component == null) {
            throw new IllegalStateException("The Application has no AppComponent yet");
        }
        return component;
    }

    /** Converts pixels to scale-independent pixels with the display's font scale. */
    @SuppressWarnings("deprecation")
    public static int px2sp(@NonNull Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }
}
