/*
 * Callback contract that delivers either a typed result or an integer error code with a message.
 */
package com.dorvania.yicamera.mihome;

public interface ResultCallback<T> {

    public void onSuccess(T result);

    public void onFailure(int code, String message);
}
