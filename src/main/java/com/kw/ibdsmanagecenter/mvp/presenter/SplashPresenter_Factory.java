/*
 * Dagger factory that builds a SplashPresenter in two steps. It first calls the constructor with
 * the model and view, then sets the error handler and Gson through the members injector's static
 * setters. Every get() call asks each provider again, so whether instances are shared depends on
 * the providers, not on this class.
 */
package com.kw.ibdsmanagecenter.mvp.presenter;

import com.google.gson.Gson;
import com.kw.ibdsmanagecenter.mvp.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.Model> modelProvider;

  private final Provider<SplashContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  public SplashPresenter_Factory(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public SplashPresenter get() {
    // Construction comes before field injection, so mErrorHandler and mGson are still null inside
    // the SplashPresenter constructor.
    SplashPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    SplashPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SplashPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  // Static creator that only wraps the four providers. No presenter is built until get() is
  // called.
  public static SplashPresenter_Factory create(Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    return new SplashPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mGsonProvider);
  }

  // Builds a presenter with only the constructor arguments. Its fields stay unset unless a caller
  // injects them.
  public static SplashPresenter newInstance(SplashContract.Model model,
      SplashContract.View rootView) {
    return new SplashPresenter(model, rootView);
  }
}
