/*
 * Starts one file's upload when subscribed: it requests an upload URL from the API client, passing
 * true for files that are not video, and gives the emitter to UploadCallback, which later emits
 * the final URL or an empty string.
 */
package com.dorvania.yicamera.util;

import api.yi.HttpClientFactory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class UploadEmitter implements ObservableOnSubscribe<String> {
    public final FeedbackUploadPhotoUtil util;

    public final String filePath;

    public UploadEmitter(final FeedbackUploadPhotoUtil util, final String filePath) {
        this.util = util;
        this.filePath = filePath;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        HttpClientFactory.getClient(false).getCloudServiceUrl(!FeedbackUploadPhotoUtil.isVideoFile(filePath), 2, new UploadCallback(this, emitter));
    }
}
