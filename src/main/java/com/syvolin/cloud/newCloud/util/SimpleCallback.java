package com.syvolin.cloud.newCloud.util;

/**
 * Result of one alert request: onSuccess with the result, else a failure. Callers name the
 * failure onFailure or onError; onError hands on to onFailure, so overriding either one works
 * when the source reports through onError.
 */
public interface SimpleCallback<T> {

    void onSuccess(T result);

    default void onFailure() {
    }

    default void onError() {
        onFailure();
    }
}
