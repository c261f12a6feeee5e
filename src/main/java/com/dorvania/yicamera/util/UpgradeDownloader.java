/*
 * Downloads an APK from a URL into the app's external "upgrade" folder while showing a
 * non-cancellable progress dialog, then hands the saved path back through a callback. installApk
 * can then launch the system installer for a saved file. startDownload stores the request in
 * static fields and runs the transfer on a new thread. That thread reports through the static
 * handler, which updates or dismisses the dialog and calls the callback on the handler's thread.
 * Since all state is static, a second call replaces the dialog, URL and callback that the first
 * thread's messages refer to.
 */
package com.dorvania.yicamera.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.dorvania.yicamera.fragment.CameraUpgradeProgressFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback3.ResultCallback;

public class UpgradeDownloader {
    public static int progress;
    public static String savePath;
    public static boolean cancelled;
    public static String apkFileName = "YiIot.apk";
    public static Context context;
    public static CameraUpgradeProgressFragment progressDialog;
    public static String downloadUrl;
    public static ResultCallback callback;
    // what == 1: progress update, what == 2: download finished, what == 3: download failed
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (getProgressDialog() != null) {
                        getProgressDialog().setProgress(getProgress());
                    }
                    break;
                case 2:
                    try {
                        // Success is reported only when both the dialog and the callback are still
                        // set; the path passed is the folder plus "YiIot.apk".
                        if (getProgressDialog() != null && getCallback() != null) {
                            getProgressDialog().dismissAllowingStateLoss();
                            getCallback().onSuccess(getSavePath() + getApkFileName());
                        }
                    } catch (Exception e) {
                        if (getProgressDialog() != null) {
                            getProgressDialog().dismissAllowingStateLoss();
                        }
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    if (getProgressDialog() != null) {
                        getProgressDialog().dismissAllowingStateLoss();
                    }
                    if (getCallback() != null) {
                        getCallback().onFailure();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static String getApkFileName() {
        return apkFileName;
    }

    public static ResultCallback getCallback() {
        return callback;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isCancelled() {
        return cancelled;
    }

    public static int getProgress() {
        return progress;
    }

    public static CameraUpgradeProgressFragment getProgressDialog() {
        return progressDialog;
    }

    public static String getSavePath() {
        return savePath;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void setProgress4(int argProgress) {
        progress = argProgress;
    }

    public static void setSavePath(String argString) {
        savePath = argString;
    }

    public static void startDownload(Context ctx, FragmentManager fragmentManager, String argUrl, ResultCallback fileCallback) {
        // A null context or callback makes the call do nothing, with no dialog and no thread.
        if (ctx == null || fileCallback == null) {
            return;
        }
        context = ctx;
        downloadUrl = argUrl;
        callback = fileCallback;
        // The dialog's maximum of 100 matches the percentage sent with each progress message.
        progressDialog = CameraUpgradeProgressFragment.createDialog(100);
        fragmentManager.beginTransaction().add(progressDialog, "tag").commitAllowingStateLoss();
        // Back and outside touches cannot close it, so it stays until message 2 or 3 dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Log.i("TAG","startDownload");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    String storageState = Environment.getExternalStorageState();
                    // Without mounted external storage nothing is downloaded and failure (3) is
                    // reported.
                    if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                        File dir = context.getExternalFilesDir("upgrade");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The trailing slash lets the success path be built by plain concatenation
                        // with the file name.
                        setSavePath(dir.getPath() + "/");
                        URL url = new URL(getDownloadUrl());
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        is = conn.getInputStream();
                        // Content length is -1 when the server does not report it; progress then
                        // stays at 0.
                        int length = conn.getContentLength();
                        File apkFile = new File(getSavePath(), getApkFileName());
                        fos = new FileOutputStream(apkFile);
                        Log.i("TAG","---apkFile:"+apkFile.getAbsolutePath());
                        int count = 0;
                        byte buf[] = new byte[1024];
                        while (!isCancelled()) {
                            int numRead = is.read(buf);
                            count += numRead;
                            // Example: 1,024,000 of 2,048,000 bytes gives 50. One progress message
                            // is sent per read of up to 1 KB.
                            int progressC = length > 0 ? (int) (((float) count / length) * 100) : 0;
                            setProgress4(progressC);
                            Log.i("TAG","---mProgress:"+getProgress());
                            getHandler().sendEmptyMessage(1);
                            // read returns -1 at end of stream; success is sent before the loop
                            // exits and the file is closed.
                            if (numRead < 0) {
                                getHandler().sendEmptyMessage(2);
                                break;
                            }
                            fos.write(buf, 0, numRead);
                        }
                        fos.close();
                        is.close();
                    } else {
                        getHandler().sendEmptyMessage(3);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception, including a failed connection or URL, reports failure (3).
                    getHandler().sendEmptyMessage(3);
                } finally {
                    // Covers the exception path, where the closes inside the try were never
                    // reached.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public static void installApk(Context ctx,String filePath) {
        if (TextUtils.isEmpty(filePath) || ctx == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePath);
            Log.i("TAG","filePath: "+file.getAbsolutePath());
            // NEW_TASK lets a non-activity context start the installer. setFlags runs before
            // addFlags because it replaces all flags and would drop the read grant.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws and the catch swallows it.
            Uri contentUri = FileProvider.getUriForFile(ctx, "com.belvavia.smartcamera.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
