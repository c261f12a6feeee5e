/*
 * Uploads a batch of local photo and video files one at a time and posts the resulting URLs as a
 * UrlList on RxBus once the queue runs dry. startUpload queues the paths and starts UploadThread,
 * which polls and begins the next upload only while mUploadCompleted is true, so a new file waits
 * for the previous result. Each file goes through UploadEmitter, UploadCallback, UploadTask and
 * UploadResultHandler, and its result returns to the consumer in upload, which records it and
 * reopens the gate. ON_STOP detaches the observer, drops pending paths and stops the thread.
 */
package com.dorvania.yicamera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syvolin.log.AntsLog;

import app.event.UrlList;

import eventbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 上传意见反馈中的图片
 */
public class FeedbackUploadPhotoUtil implements LifecycleObserver {
    private Lifecycle mLifecycle;

    /**
     * Poll interval in milliseconds that UploadThread sleeps while it waits for the gate or for
     * queued paths.
     */
    private long SLEEP_TIMEOUT = 100;

    private LinkedBlockingQueue<String> mFilePathQueue = new LinkedBlockingQueue<>();

    private final static String PREFIX_VIDEO = "video/";

    /**
     * Results in the order they finish, one entry per completed upload; a failed upload adds an
     * empty string.
     */
    private List<String> uploadUrls = new ArrayList<>();

    /**
     * Gate for the next upload: set false when a file is taken and true when its result arrives.
     * It starts true in the constructor so the first queued file can go out.
     */
    private AtomicBoolean mUploadCompleted = new AtomicBoolean();

    private UploadThread mUploadThread;

    public FeedbackUploadPhotoUtil(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        mUploadCompleted.set(true);
        mLifecycle.addObserver(this);
    }

    /**
     * Polling loop. stopRequested is set by stopUpload from the upload consumer or from onStop,
     * and the loop exits only at its next check.
     */
    public class UploadThread extends Thread {
        public boolean stopRequested = false;

        public void stopUpload() {
            stopRequested = true;
        }

        @Override
        public void run() {
            super.run();
            while (!stopRequested) {
                // Both conditions are needed: an open gate with an empty queue just sleeps, and
                // queued paths wait while an earlier upload is still in flight.
                if (mUploadCompleted.get() && mFilePathQueue.size() > 0) {
                    mUploadCompleted.set(false);
                    String filePath = mFilePathQueue.poll();
                    if (!TextUtils.isEmpty(filePath)) {
                        upload(filePath);
                    }
                } else {
                    try {
                        TimeUnit.MILLISECONDS.sleep(SLEEP_TIMEOUT);
                    } catch (Exception ignored) { }
                }
            }
        }
    }

    /**
     * A running thread is reused, so calling startUpload again mid-batch only adds paths; a new
     * thread is made when there is none or the last one has ended.
     */
    private void startUploadThread() {
        if (mUploadThread == null || !mUploadThread.isAlive()) {
            mUploadThread = new UploadThread();
            mUploadThread.start();
        }
    }

    /**
     * Builds a one-file chain that subscribes on the io scheduler; onErrorReturnItem turns an
     * upstream error into an empty string, so the consumer still runs and reopens the gate.
     */
    private void upload(String filePath) {
        //将线程切换成告诉io线程
        Observable.create(new UploadEmitter(this, filePath))
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem("")
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String resultUrl) throws Exception {
                        uploadUrls.add(resultUrl);
                        mUploadCompleted.set(true);

                        // An empty queue here means this was the last file, so the whole list,
                        // empty strings included, is posted and the thread is told to stop. For
                        // example, startUpload with a.jpg and b.mp4 queues two paths: after
                        // a.jpg's result the queue still holds b.mp4 and nothing is posted; after
                        // b.mp4's result it is empty and a two-entry UrlList goes out.
                        if (mFilePathQueue.size() == 0) {
                            //说明是最后一张图片
                            RxBus.getInstance().post(new UrlList(uploadUrls));
                            if (mUploadThread != null) {
                                mUploadThread.stopUpload();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    // Lets UploadTask call the private uploadFile.
    public static int uploadFileFor(FeedbackUploadPhotoUtil util, String filePath, String uploadUrl) {
        return util.uploadFile(filePath, uploadUrl);
    }

    //真正的图片上传
    private int uploadFile(String filePath, String uploadUrl) {
        // Returns the HTTP status code of the PUT, or 0 if any step throws: opening the file,
        // decoding it or the network call.
        try {
            FileInputStream stream = new FileInputStream(new File(filePath));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Videos are sent byte for byte, read in 1024-byte chunks. Images are decoded and
            // re-encoded as JPEG at quality 100, so a PNG, for example, is uploaded as JPEG data.
            if (isVideoFile(filePath)) {

                byte[] bb = new byte[1024];
                int n;
                while ((n = stream.read(bb)) != -1) {
                    outputStream.write(bb, 0, n);
                }

            } else {
                // decodeStream returns null for data it cannot decode; compress then throws, and
                // the catch returns 0.
                Bitmap originalImage = BitmapFactory.decodeStream(stream);
                originalImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }


            HttpClient httpClient = new DefaultHttpClient();
            HttpPut httpPut = new HttpPut(uploadUrl);

            // The whole file is held in memory before sending, because the PUT body is a
            // byte-array entity.
            byte[] data = outputStream.toByteArray();
            ByteArrayEntity reqEntity = new ByteArrayEntity(data);

            httpPut.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(httpPut);
            // The response body is read only for logging; the caller sees only the status code.
            String responseContent = EntityUtils.toString(response.getEntity());
            int code = response.getStatusLine().getStatusCode();
            AntsLog.d("OptimizOrSuggestActivity :", "responseContent = " + responseContent);
            AntsLog.d("OptimizOrSuggestActivity :", "code = " + code);
            AntsLog.d("OptimizOrSuggestActivity :", "uploadUrl = " + uploadUrl);

            return code;
        } catch (Exception e) {
            AntsLog.d("OptimizOrSuggestActivity :", "uploadFile error ");
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isVideoFile(String filePath) {
        // The type comes from the file name's extension through the platform FileNameMap, not from
        // the file's contents. An unmapped name gives null and counts as not video.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(filePath);

        if (!TextUtils.isEmpty(filePath) && contentType != null && contentType.contains(PREFIX_VIDEO)) {
            return true;
        }
        return false;
    }


    /**
     * Unsent paths are dropped here, so no UrlList is posted for them, and the thread ends at its
     * next loop check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mLifecycle.removeObserver(this);
        mLifecycle = null;

        mFilePathQueue.clear();
        mFilePathQueue = null;

        if (mUploadThread != null) {
            mUploadThread.stopUpload();
        }
        mUploadThread = null;
    }

    /**
     * Each entry is queued as a local file path for uploadFile, in list order.
     */
    public void startUpload(List<String> listUploadUrls) {
        for (String url : listUploadUrls) {
            mFilePathQueue.add(url);
        }
        startUploadThread();
    }
}
