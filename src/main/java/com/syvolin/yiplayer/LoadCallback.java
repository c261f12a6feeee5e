/*
 * Generic callback reporting progress updates, a successful result of type T, or failure.
 */
package com.syvolin.yiplayer;

public interface LoadCallback<T> {
    void onUpdate();
    void onSuccess(T source);
    void onFailure();
}
