/*
 * Downloads splash, cloud-storage, ad-animation and ad pictures into the app's cache and records
 * where they were saved. onCreate compares the remote config from AppConfig2 with the saved config
 * and fetches the cloud and animation pictures that need replacing. onStartCommand handles the Mi
 * splash request and the ad list, chosen by intent extras. Cloud, animation and ad pictures go
 * through downloadPic, which builds the cache file from getPicFile and buildLocalPath and reports
 * the path through a FileCallback, so each result is saved inside its callback. A delayed stopSelf
 * ends the service 30 seconds after creation.
 */
package com.dorvania.yicamera.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.dorvania.yicamera.bean.gson.AdsInfo;
import com.dorvania.yicamera.bean.gson.MiSplashAdInfos;
import com.dorvania.yicamera.bean.gson.SplashConfig;
import com.dorvania.yicamera.db.AdsDbManager;
import com.dorvania.yicamera.db.AdsManager;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.SplashCacheUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import app.config.AdAnimationConfig;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.CloudImageList;

import app.cloud2.OkHttpApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.net.callbacks.SplashCallback;

import org.apache.http.Header;

public class SplashDownloadService extends Service{

    public static final String TAG = "SplashDownloadService";
    /**
     * Created while the service is constructed, normally on the main thread, so the delayed stop
     * posted in onCreate runs there.
     */
    public Handler handler = new Handler();
    /**
     * Last Mi splash response, set only in requestMiSplashAd's success callback.
     */
    public MiSplashAdInfos miSplashAdInfos;
    /**
     * Config of the latest Mi splash request, overwritten on each call to requestMiSplashAd.
     */
    public SplashConfig splashConfig;
    /**
     * 已下载完成的云存储图片数量
     */
    public int cloudDownCount = 0;


    @Override
    public IBinder onBind(Intent intent) {
        AntsLog.d(TAG, "start IBinder.");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AntsLog.d(TAG, "start onCreate.");
        final AppConfig configJson = AppConfig2.getConfigJson();
        CloudImageList cloudStorageJson = AppConfig2.getCloudStorageJson();
        final AdAnimationConfig adAnimationJson = AppConfig2.getAdAnimationJson();
        final String localCloudPic = AppConfig2.getCloudStoragePic(0);
        final String localAdAnimationPic = AppConfig2.getAdAnimationPic();
        // Cloud pictures are fetched only when shouldUpdateImages accepts the remote config, the
        // saved config and the saved first picture path.
        if(CloudImageList.shouldUpdateImages(configJson.cloudStorageConfig, cloudStorageJson, localCloudPic)) {
            if(configJson.cloudStorageConfig.imageUrls != null) {
                // count includes empty URLs, which are skipped below without a callback, so
                // cloudDownCount reaches count only when every entry is non-empty and its picture
                // arrives.
                final int count = configJson.cloudStorageConfig.imageUrls.size();
                for(int i = 0;i < count;i++) {
                    final String url = configJson.cloudStorageConfig.imageUrls.get(i);
                    if(TextUtils.isEmpty(url))
                        continue;
                    // Copied into a final local so the callback can look up the matching entry in
                    // imageIndexes; that list needs at least as many entries as imageUrls.
                    final int finalI = i;
                    downloadPic(url, "cloud", new FileUtils.FileCallback() {
                        @Override
                        public void onFilePath(String path) {
                            cloudDownCount++;
                            AntsLog.d(TAG, "cloudStorage cloudDownCount : " + cloudDownCount);
                            // With 3 URLs, the config is saved on the third callback; the picture
                            // path for that index is still saved on the next line.
                            if(cloudDownCount == count)
                                AppConfig2.setCloudStorageJson(configJson.cloudStorageConfig);
                            AppConfig2.setCloudStoragePic(configJson.cloudStorageConfig.imageIndexes.get(finalI), path);
                        }
                    });
                }
            }
        }
        // The single animation picture follows the same pattern: its config and path are saved
        // only after the file is in the cache.
        if(AdAnimationConfig.shouldReplace(configJson.adAnimationConfig, adAnimationJson, localAdAnimationPic)) {
            AntsLog.d("picPath", "mConfigJson.adAnimationJson.url : " + configJson.adAnimationConfig.url);
            if(!TextUtils.isEmpty(configJson.adAnimationConfig.url)) {
                downloadPic(configJson.adAnimationConfig.url, "adanimation", new FileUtils.FileCallback() {
                    @Override
                    public void onFilePath(String path) {
                        AppConfig2.setAdAnimationJson(configJson.adAnimationConfig);
                        AppConfig2.setAdAnimationPic(path);
                    }
                });
            }
        }

        //保底机制，如果30s后没有下载完的话，就停止
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 30000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AntsLog.d(TAG, "start onDestroy.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, and then nothing is done.
        if(intent != null) {
            // The Mi and ads flags are read independently, so one intent can trigger both tasks.
            boolean isMi = intent.getBooleanExtra("IS_SERVICE_START_FOR_MI", false);
            if (isMi) {
                int mRatio = intent.getIntExtra("SERVICE_MI_SPLASH_RATIO", 0);
                SplashConfig splashConfig = new SplashConfig();
                splashConfig.adType = "mi";
                splashConfig.ratio = mRatio;
                requestMiSplashAd(splashConfig, getBaseContext());
            }
            boolean isAds = intent.getBooleanExtra("IS_SERVICE_START_FOR_ADS", false);
            if (isAds) {
                List<AdsInfo> adsInfos = AdsManager.getInstance().getAdsList();
                // Runs before the empty check, so stored ads outside the current list are pruned
                // even when the list is null or empty.
                AdsDbManager.getInstance().deleteAdsExcept(adsInfos);
                if (adsInfos == null || adsInfos.isEmpty()) {
                    return super.onStartCommand(intent, flags, startId);
                }
                for (final AdsInfo adsInfo : adsInfos) {
                    // Only ads whose needDownload() is true are fetched; on success the ad gets
                    // its local path and the current time and is inserted.
                    if(adsInfo.needDownload())
                        downloadPic(adsInfo.imgUrl, "ads", new FileUtils.FileCallback() {
                            @Override
                            public void onFilePath(String path) {
                                adsInfo.localPath = path;
                                adsInfo.updateDate = System.currentTimeMillis();
                                AdsDbManager.getInstance().insertAds(adsInfo);
                            }
                        });
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The callback fires only on success: at once on the calling thread when the cache file
     * already exists, or later from the HTTP response. A failed request, a rejected content type
     * or a null file gives no callback.
     */
    public final void downloadPic(String url, String pref, final FileUtils.FileCallback callback) {
        File pictureFile = getPicFile(url, pref);
        if(pictureFile != null) {
            final String localPath = pictureFile.getAbsolutePath();
            if(pictureFile.exists()) {
                AntsLog.d(TAG, "downloadPic is already in local, url:" + url + ", local path:" + localPath);
                callback.onFilePath(localPath);
            } else {
                AntsLog.d(TAG, "downloadPic start download picture, url:" + url);
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                // F0 is the shrunk name of the client's URL-encoding switch: the picture URL is used as given.
                asyncHttpClient.setURLEncodingEnabled(false);
                // BinaryHttpResponseHandler accepts only responses whose content type is PNG, JPEG
                // or GIF.
                asyncHttpClient.get(url, new BinaryHttpResponseHandler(new String[]{"image/png", "image/jpeg", "image/gif"}) {
                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        FileOutputStream outputStream = null;
                        try {
                            // If writing fails, the file is deleted, so the exists() check above
                            // never later treats a broken file as cached.
                            outputStream = new FileOutputStream(localPath);
                            outputStream.write(bytes);
                            // The callback runs inside the try, after the write and before the
                            // stream is closed, so an exception from the callback also deletes the
                            // file.
                            callback.onFilePath(localPath);
                            AntsLog.d(TAG, "Finish download picture path:" + localPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            new File(localPath).delete();
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses the external cache when external storage is mounted or not removable and that directory
     * exists, else the internal cache; for example pref "ads" and name "pic.png" give
     * "<cache>/ads_pic.png".
     */
    public final String buildLocalPath(String pref, String fileName) {
        String cachePath;
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) && getExternalCacheDir() != null) {
            cachePath = getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = getCacheDir().getAbsolutePath();
        }
        return cachePath + "/" + pref + "_" + fileName;
    }

    public final File getPicFile(String url, String pref) {
        try {
            // Keeps everything after the last '/', so "a/b/pic.png" gives "pic.png" and a URL with
            // no slash is used whole; a null URL throws here and the method returns null.
            String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
            String localPath = buildLocalPath(pref, fileName);
            return new File(localPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the config, then requests a Mi splash ad; only target type 1 with a non-empty image
     * URL is downloaded, and errors and business errors are ignored.
     */
    public final void requestMiSplashAd(final SplashConfig splashConfig, final Context mContext) {
        this.splashConfig= splashConfig;
        OkHttpApi.getDefault().getSplashAds(mContext, new SplashCallback<MiSplashAdInfos>() {
            @Override
            public void onSuccess(final MiSplashAdInfos miSplashAdInfos) {
                SplashDownloadService.this.miSplashAdInfos = miSplashAdInfos;
                if (miSplashAdInfos.getTargetType() == 1) {
                    final String adPicUrl = miSplashAdInfos.getSplashImageURL();
                    if (!TextUtils.isEmpty(adPicUrl)) {
                        // The name is the last path segment with a MI_SPLASH_ prefix, so
                        // ".../s.jpg" becomes "MI_SPLASH_s.jpg".
                        String fileName = "MI_SPLASH_" + adPicUrl.substring(adPicUrl.lastIndexOf(File.separator) + 1);
                        SplashCacheUtil.trimAndPersist();
                        FileUtils.downloadFile(getBaseContext(), adPicUrl, fileName, new FileUtils.FileCallback() {
                            @Override
                            public void onFilePath(String filePath) {
                                // Uses the captured parameters, not the fields, so the response
                                // and config of this request are saved together.
                                miSplashAdInfos.localCacheAddress = filePath;
                                splashConfig.miSplashAdInfos = miSplashAdInfos;
                                // The saved JSON holds the ad type, the ratio and the ad info with
                                // its cached file path, under the SPLASH_AD_INFO key.
                                String splashConfigJson = new Gson().toJson(splashConfig);
                                SecurePreferences.getDefault().putString("SPLASH_AD_INFO", splashConfigJson);
                            }
                        });
                    }
                }
            }

            @Override
            public void onException(Exception e) {
            }

            @Override
            public void onBusinessError(int ret, String msg) {
            }
        });
    }
}
