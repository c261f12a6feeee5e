/*
 * Handles the OkHttp result of a file upload by moving each outcome onto the given Handler's
 * thread before the UploadCallback hears of it. Transport errors come through onFailure. A
 * completed exchange comes through onResponse, which reroutes any non-success status through
 * onFailure and otherwise posts a SuccessNotifier carrying this object. The response body is never
 * read, so success hands back the same UploadBean the upload was started with.
 */
package com.dorvania.yicamera.base;

import android.os.Handler;

import com.dorvania.yicamera.bean.gson.UploadBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadResponseCallback implements Callback {
    public final Handler handler;
    public final YiHttpManager.UploadCallback callback;
    public final UploadBean bean;

    public UploadResponseCallback(final Handler handler, final YiHttpManager.UploadCallback callback, final UploadBean bean) {
        this.handler = handler;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A success status is reported as success with the original bean; any other status as a
        // failure.
        response.close();
        // The body is closed first, and only the status code is consulted afterwards; closing does
        // not discard the status code.
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("Unexpected response " + response));
            return;
        }
        handler.post(new SuccessNotifier(UploadResponseCallback.this));
    }
}
