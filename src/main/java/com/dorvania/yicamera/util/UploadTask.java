/*
 * Performs the PUT for one file. It takes the file path and owning util from the callback's
 * UploadEmitter and emits the status code from uploadFileFor, which is 0 when the upload threw.
 */
package com.dorvania.yicamera.util;

import com.syvolin.log.AntsLog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class UploadTask implements ObservableOnSubscribe<Integer> {
    public final UploadCallback callback;
    public final String uploadUrl;
    public UploadTask(final UploadCallback callback, final String uploadUrl) {
        this.callback = callback;
        this.uploadUrl = uploadUrl;
    }

    //真正的图片上传
    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        UploadEmitter uploadEmitter = callback.uploadEmitter;
        // Runs on the io scheduler chosen in UploadCallback, so this blocking network call does
        // not run on the callback's thread.
        int code = FeedbackUploadPhotoUtil.uploadFileFor(uploadEmitter.util, uploadEmitter.filePath, uploadUrl);
        emitter.onNext(code);
        AntsLog.d("code:", code + "");
    }
}
