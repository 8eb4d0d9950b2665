// Stand-in for MVPArms (com.jess.arms, not served here): a plain holder in place of the dagger
// app component, built by the Application.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * Each accessor returns what the constructor was given, unlike MVPArms, where AppComponent is a
 * Dagger component interface built from its modules.
 */
public final class AppComponent {
    private final Application application;
    private final OkHttpClient okHttpClient;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final Gson gson;

    public AppComponent(Application application, OkHttpClient okHttpClient,
                        IRepositoryManager repositoryManager, RxErrorHandler rxErrorHandler, Gson gson) {
        this.application = application;
        this.okHttpClient = okHttpClient;
        this.repositoryManager = repositoryManager;
        this.rxErrorHandler = rxErrorHandler;
        this.gson = gson;
    }

    public Application application() {
        return application;
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public Gson gson() {
        return gson;
    }
}
