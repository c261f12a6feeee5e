/*
 * Handles the reply to UploadEmitter's request for an upload URL. On success, data is treated as
 * that URL: UploadTask PUTs the file to it on the io scheduler, and UploadResultHandler emits the
 * outcome.
 */
package com.dorvania.yicamera.util;

import android.os.Bundle;

import api.yi.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public class UploadCallback extends ApiCallback<String> {
    public final UploadEmitter uploadEmitter;
    public final ObservableEmitter<String> emitter;

    public UploadCallback(final UploadEmitter uploadEmitter, final ObservableEmitter<String> emitter) {
        super();
        this.uploadEmitter = uploadEmitter;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(int tag, String data) {
        //获得了上传地址，切换到io线程上传文件
        Observable.create(new UploadTask(this, data)).subscribeOn(Schedulers.io())
                .subscribe(new UploadResultHandler(this, data));
    }

    @Override
    public void onFailure(int failTag, Bundle data) {
        // A failed URL request still emits an empty string, so the batch records a failed slot and
        // moves on.
        emitter.onNext("");
    }
}
