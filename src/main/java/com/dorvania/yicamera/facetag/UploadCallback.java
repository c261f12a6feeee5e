/*
 * Completes the Single started by ImageUploadSubscriber from OkHttp's callback thread. An I/O
 * failure or any status other than 200 becomes an error, while a 200 first recomputes the tag's
 * HMAC with the account and token&tokenSecret and then emits 0.
 */
package com.dorvania.yicamera.facetag;

import android.util.Log;

import com.dorvania.yicamera.base.AccountManager;

import io.reactivex.SingleEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UploadCallback implements Callback {
    public final ImageUploadSubscriber subscriber;
    public final SingleEmitter emitter;

    public UploadCallback(ImageUploadSubscriber subscriber, SingleEmitter emitter) {
        this.subscriber = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        emitter.onError(new Throwable("upload file failed:"+e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reading the body for the log consumes it; only the status code is used afterwards.
        Log.i("FaceTagManager", "onResponse: "+response.body().string());
        int code = response.code();
        if (code == 200) {
            String token = AccountManager.getInstance().getUser().getToken();
            String tokenSecret = AccountManager.getInstance().getUser().getTokenSecret();
            // Runs before onSuccess, so the tag carries this HMAC when the post step of
            // createFaceTag sends it.
            subscriber.tag.calcHmacWithoutArgs(FaceTagManager.getUserAccount(subscriber.manager),
                    token + "&" + tokenSecret,
                    "facealertswitch",
                    "faceid");
            emitter.onSuccess(0L);
        } else {
            emitter.onError(new Throwable("upload file error"));
        }
    }
}
