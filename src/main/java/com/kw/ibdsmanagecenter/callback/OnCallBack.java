/*
 * One-method callback; SettingActivity uses it to report whether a request succeeded.
 */
package com.kw.ibdsmanagecenter.callback;

/**
 * 通用回调
 */
public interface OnCallBack<T> {
    void onComplete(T result);
}
