/*
 * Downloads one alert video over HTTP on a background thread, decrypts it with the video's
 * password when one is set, and writes it to a local file. The first execute argument is the URL
 * and the second is the destination path. doInBackground returns that path on success or null on
 * any failure, and onPostExecute turns the result into a success or failure callback on the
 * activity's thread.
 */
package com.syvolin.yiplayer;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.util.ByteIntReader;
import com.syvolin.log.AntsLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoDownloadTask extends AsyncTask<String,Void,String>{

    public final String tag = "VideoDownTask";
    /**
     * Held weakly so a running download does not keep the activity reachable; results are dropped
     * once the activity is collected.
     */
    public WeakReference<BaseActivity> activityRef;
    public AlertItem video;
    public VideoDownloadTask.DownloadCallback listener;


    public VideoDownloadTask(AlertItem video, BaseActivity activity, DownloadCallback listener) {
        this.video = video;
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void onPostExecute(String filePath) {
        super.onPostExecute(filePath);
        if (activityRef != null) {
            BaseActivity activity = activityRef.get();
            // A finishing or collected activity gets neither the loading dismissal nor any
            // callback.
            if (activity != null && !activity.isFinishing()) {
                activity.dismissLoading();
                if (listener != null) {
                    if (filePath != null) {
                        listener.onDownloadSuccess(video, filePath);
                    }else {
                        listener.onDownloadFailed(video);
                    }
                }
            }
        }
    }

    @Override
    public String doInBackground(String... strings) {
        String filePath = null;
        FileOutputStream outputStream = null;
        File file = null;
        HttpURLConnection con = null;
        InputStream in = null;

        try {
            AntsLog.d(tag, "download video, url:" + strings[0] + ", path:" + strings[1]);
            con = (HttpURLConnection) new URL(strings[0]).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(15000);
            // The status is not checked here; for a status of 400 or above, HttpURLConnection
            // makes getInputStream throw, which lands in the catch block.
            con.getResponseCode();
            in = con.getInputStream();
            file = new File(strings[1]);
            // The whole response is buffered in memory so it can be decrypted as one array before
            // anything is written.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len = -1;
            byte[] buf = new byte[2048];
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            byte[] content = out.toByteArray();
            out.close();
            // 设置了视频密码时先解密再写入文件
            if (!TextUtils.isEmpty(video.getVideoPsd())) {
                content = ByteIntReader.decryptPrefixed(content,video.getVideoPsd());
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            outputStream.write(content);
            filePath = strings[1];
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure after the File object exists deletes whatever is at the destination
            // path, so no partial file remains and the null result reports failure.
            if (file != null && file.exists()) {
                file.delete();
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        return filePath;

    }

    public interface DownloadCallback {
        void onDownloadSuccess(AlertItem info,String filePath);
        void onDownloadFailed(AlertItem info);
    }

}
