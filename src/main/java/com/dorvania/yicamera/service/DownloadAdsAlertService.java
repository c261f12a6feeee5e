/*
 * Downloads one advertisement image and records where it was saved. The first start command with
 * an intent parses the ad JSON, takes the ad at position 4 and, when the intent asks for it,
 * fetches that ad's image into a cache file named after the URL; the callback then stores the
 * config and the file path in AppConfig2. The service schedules its own stop 30 seconds after that
 * first start, whether or not the download has finished.
 */
package com.dorvania.yicamera.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import app.config.AdsAlertConfig;
import app.config.AppConfig2;

import com.dorvania.yicamera.util.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

public class DownloadAdsAlertService extends Service {
    public static final String TAG = "DownloadAdsAlertService";
    public Handler handler = new Handler();
    /**
     * Set by the first start so later start requests to the same instance do nothing; it is never
     * reset, so another download needs a new instance.
     */
    public boolean started = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no ad data, so the service stops and asks not to be recreated.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!started) {
            started = true;

            boolean needDownloadPic = intent.getBooleanExtra("ADS_ALERT_NEED_DOWNLOAD", false);
            String json = intent.getStringExtra("ADS_ALERT_JSON_STRING");
            AdsAlertConfig config = new AdsAlertConfig(json);

            // When getAdAtPosition returns null or the ad has no image URL, nothing is downloaded
            // and AppConfig2 is left unchanged.
            AdsAlertConfig.AdsAlertItem item = config.getAdAtPosition(4);
            if (needDownloadPic) {
                if (item != null && !TextUtils.isEmpty(item.getImgUrl())) {
                    downloadPicture(item.getImgUrl(), "ads_alert", new FileUtils.FileCallback() {
                        @Override
                        public void onFilePath(String strSavedPath) {
                            AntsLog.d(TAG, "AdsAlert onSaveCompleted strSavedPath=" + strSavedPath);
                            AppConfig2.setAdsAlertJson(config);
                            AppConfig2.setAdsAlertPic(strSavedPath);
                        }
                    });
                    AntsLog.d(TAG, "need download:");
                }
            }

            // The stop is timed from this start, not from the download, so it does not wait for a
            // transfer still in progress.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopSelf();
                }
            }, 30000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A local file already present is reused, with the callback called at once and no request
     * made; otherwise the callback runs only after the bytes are written. A null local file, from
     * a URL that cannot be split, returns without calling the callback.
     */
    public final void downloadPicture(String picUrl, final String tag, final FileUtils.FileCallback callback) {
        final File file = getLocalFile(picUrl, tag);
        if (file == null) {
            return;
        }

        final String localPath = file.getAbsolutePath();
        // 本地已经存在
        if (file.exists()) {
            AntsLog.d(TAG, "downloadPic is already in local, url:" + picUrl + ", local path:" + localPath);
            callback.onFilePath(localPath);
            return;
        }

        AntsLog.d(TAG, "downloadPic start download picture, url:" + picUrl);

        AsyncHttpClient client = new AsyncHttpClient();
        // BinaryHttpResponseHandler rejects responses whose content type is not one of these and
        // reports them through onFailure.
        String[] allowdTypes = new String[]{"image/jpeg", "image/png", "image/gif"};
        // F0 is the shrunk name of the client's URL-encoding switch: the picture URL is used as given.
        client.setURLEncodingEnabled(false);
        client.get(picUrl, new BinaryHttpResponseHandler(allowdTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(localPath);
                    out.write(responseBody);
                    callback.onFilePath(localPath);
                    AntsLog.d(TAG, "Finish download picture path:" + localPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                AntsLog.d(TAG, "onFailure download picture error = " + error);
            }
        });
    }

    /**
     * Uses the external cache folder when external storage is mounted or built in and that folder
     * exists, else the internal cache; tag and fileName are joined with an underscore, e.g.
     * ads_alert and banner.png give cache/ads_alert_banner.png.
     */
    public final String getLocalPath(String tag,String fileName) {
        String path;
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment
                .isExternalStorageRemovable()) && getExternalCacheDir() != null) {
            path = getExternalCacheDir().getAbsolutePath();
        } else {
            path = getCacheDir().getAbsolutePath();
        }

        return path + "/" + tag + "_" + fileName;
    }

    public final File getLocalFile(String picUrl, String tag) {
        File locakFile = null;
        try {
            // Takes the text after the last slash as the file name, e.g. .../img/banner.png gives
            // banner.png; with no slash, lastIndexOf gives -1 and the whole URL is used. A null
            // URL throws here, is caught, and null is returned.
            String strtmp = picUrl.substring(picUrl.lastIndexOf('/') + 1, picUrl.length());
            String localPath = getLocalPath(tag,strtmp);
            locakFile = new File(localPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return locakFile;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
