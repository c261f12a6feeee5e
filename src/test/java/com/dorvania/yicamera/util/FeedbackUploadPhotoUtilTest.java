package com.dorvania.yicamera.util;

import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import api.yi.ApiCallback;
import api.yi.CloudApi;
import api.yi.EmptyCloudApi;
import api.yi.HttpClientFactory;

import app.event.UrlList;

import eventbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback attachments: each file is uploaded in turn and the URL list goes out after the last. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackUploadPhotoUtilTest {

    @Test
    public void uploadsThatFailStillEndWithTheUrlList() throws Exception {
        CloudApi appClient = HttpClientFactory.appClient;
        HttpClientFactory.appClient = new EmptyCloudApi() {
            @Override
            public void getCloudServiceUrl(boolean isPhoto, int serviceType, ApiCallback<String> apiCallback) {
                throw new IllegalStateException("no upload address");
            }
        };
        BlockingQueue<UrlList> posted = new ArrayBlockingQueue<>(1);
        Disposable subscription = RxBus.getInstance().toObservable(UrlList.class).subscribe(posted::offer);
        try {
            LifecycleOwner screen = () -> null;
            new FeedbackUploadPhotoUtil(LifecycleRegistry.createUnsafe(screen))
                    .startUpload(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));

            assertNotNull(posted.poll(5, TimeUnit.SECONDS));
        } finally {
            subscription.dispose();
            HttpClientFactory.appClient = appClient;
        }
    }
}
