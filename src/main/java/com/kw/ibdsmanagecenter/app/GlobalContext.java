/*
 * Sets up process-wide pieces at start: the static context, the utility library, debug logging,
 * the saved login, and one OkHttp client, Retrofit instance and error handler. These are packed
 * into the AppComponent that screens fetch through getAppComponent. Every request passes an
 * interceptor that reads Globals.LOGIN_INFO when the request is made, so replacing the login info
 * changes the token sent from then on without rebuilding the client.
 */
package com.kw.ibdsmanagecenter.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.RepositoryManager;
import com.kw.ibdsmanagecenter.constant.Globals;
import com.kw.ibdsmanagecenter.mvp.model.entity.bean.UsersBean;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

/****************************************************
 * Application: 网络组件与登录信息
 **************************************************/
public class GlobalContext extends Application implements App {
    /**
     * Null until onCreate runs.
     */
    private static Context appContext;
    private AppComponent appComponent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Utils.init(this);
        // Plants the debug tree only when none is planted yet, so log lines are not printed twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // Loaded after Utils.init, since readParce reads through SPUtils.
        Globals.LOGIN_INFO = UsersBean.readParce();

        // 已登录时每个请求带上token
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String token = Globals.LOGIN_INFO.getToken();
            // A token header the caller set already wins; with an empty token, as when logged out,
            // the request goes out unchanged.
            if (request.header("token") == null && !TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Globals.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        RxErrorHandler rxErrorHandler = RxErrorHandler.builder().with(this)
                .responseErrorListener((context, t) -> Timber.w(t, "请求失败"))
                .build();
        appComponent = new AppComponent(this, okHttpClient, new RepositoryManager(retrofit), rxErrorHandler, new Gson());
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
