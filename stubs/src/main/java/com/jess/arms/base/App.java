// Stand-in for MVPArms (com.jess.arms, not served here): the Application hands out the app component.
package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

public interface App {
    @NonNull
    AppComponent getAppComponent();
}
