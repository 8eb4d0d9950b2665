/*
 * Dagger members injector that fills the two @Inject fields of SplashPresenter. It sits in the
 * same package, so it can assign those package-private fields directly.
 */
package com.kw.ibdsmanagecenter.mvp.presenter;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  public SplashPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> mGsonProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    return new SplashPresenter_MembersInjector(mErrorHandlerProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // Pulls a value from each provider on every call and assigns the error handler before Gson.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  // Static setters, also used by SplashPresenter_Factory, so that both construction paths inject
  // fields the same way.
  public static void injectMErrorHandler(SplashPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMGson(SplashPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
