/*
 * A Runnable that, run on the handler's thread, passes the upload's original bean to the
 * UploadCallback's onSuccess, and does nothing when no callback was given.
 */
package com.dorvania.yicamera.base;

public class SuccessNotifier implements Runnable {
    public final UploadResponseCallback responseCallback;

    public SuccessNotifier(final UploadResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        if (responseCallback.callback != null) {
            responseCallback.callback.onSuccess(responseCallback.bean);
        }
    }
}
