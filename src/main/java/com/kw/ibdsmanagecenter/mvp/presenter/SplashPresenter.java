/*
 * Splash-screen presenter whose getInitData waits 2000 ms on the UI thread and then tells the view
 * to open the next page. The error handler and Gson arrive by field injection after construction.
 */
package com.kw.ibdsmanagecenter.mvp.presenter;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.kw.ibdsmanagecenter.mvp.contract.SplashContract;
import com.kw.ibdsmanagecenter.util.HandlerUtil;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    private static final String KEY_CURRENCY_RATE = "KEY_CURRENCY_RATE_v1";
    private static final String KEY_USDT_INFO = "KEY_USDT_INFO_v1";
    private static final String KEY_SYMBOL_GROUP = "KEY_SYMBOL_GROUP_v1";
    private static final String KEY_INDEX_INFO = "KEY_INDEX_INFO_v1";
    private static final String KEY_SIM_INFO = "KEY_SIM_INFO_v1";
    private static final String KEY_SYMBOL_CONFIG = "KEY_SYMBOL_CONFIG_v1";

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Gson mGson;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView) {
        super(model, rootView);
    }

    public void getInitData(){
        // The lambda reads mRootView when it fires 2000 ms later, not when it is posted.
        HandlerUtil.runOnUiThreadDelay(()->{mRootView.gotoNextPage();},2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the error handler is cleared on destroy; mGson keeps its reference.
        this.mErrorHandler = null;
    }
}
