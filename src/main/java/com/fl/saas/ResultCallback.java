/*
 * Single-method callback that delivers one result value of type T.
 */
package com.fl.saas;

public interface ResultCallback<T> {
    void onResult(T value);
}
