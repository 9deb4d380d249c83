/*
 * Receives Call.enqueue results. onStart, onError and onSuccess must be implemented. onCompleted
 * is optional and gets the HttpError on failure or null on success.
 */
package com.obnovia.retrofit;

/**
 * Call.enqueue 的回调，全部在主线程调用：onStart → onSuccess 或 onError → onCompleted。
 * 写成 Java 类，子类（Kotlin）覆写时参数可为可空或非空类型。
 */
public abstract class DefaultCallback<T> {

    public abstract void onStart(Call<T> call);

    public abstract void onError(Call<T> call, HttpError error);

    public abstract void onSuccess(Call<T> call, T t);

    /**
     * 成功和失败后都会调用
     * @param t 失败时的异常，成功时为 null
     */
    public void onCompleted(Call<T> call, Throwable t) {
    }
}
