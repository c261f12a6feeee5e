/*
 * Last step of one upload: turns the status code from UploadTask into the value emitted to the
 * subscriber in FeedbackUploadPhotoUtil.upload.
 */
package com.dorvania.yicamera.util;

import io.reactivex.functions.Consumer;

public class UploadResultHandler implements Consumer<Integer> {
    public final UploadCallback callback;
    public final String result;

    public UploadResultHandler(final UploadCallback callback, final String result) {
        this.callback = callback;
        this.result = result;
    }

    //200表示上传成功，发出上传地址，否则发出空字符串
    @Override
    public void accept(Integer code) throws Exception {
        // uploadFile returns 0 when it throws, which also lands in the empty-string branch.
        if (code == 200) {
            callback.emitter.onNext(result);
        } else {
            callback.emitter.onNext("");
        }
    }
}
