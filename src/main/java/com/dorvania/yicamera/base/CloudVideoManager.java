/*
 * Downloads a cloud-storage HLS playlist (m3u8) into an app cache subdirectory and parses it off
 * the main thread, reporting the outcome through Callback2. downloadPlaylist prepares and empties
 * the directory, then starts a DownloadTask that writes either the full or the partial playlist
 * file. On success it hands that same path to parseAsync. parseAsync runs the shared
 * CloudVideoParser in an AsyncTask and delivers onSuccess or onFailure(0) on the main thread. The
 * parser field is reused across calls and reset to null after a parse error.
 */
package com.dorvania.yicamera.base;

import android.os.AsyncTask;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.io.IOException;

import app.alert.DownloadTask;
import app.config2.ServerUrls;

/**
 * 云端文件管理
 */

public class CloudVideoManager {
    public String TAG = CloudVideoManager.class.getSimpleName();
    public CloudVideoParser parser;
    public static CloudVideoManager instance;

    /**
     * Synchronized lazy singleton, so concurrent first calls still get one instance.
     */
    public static synchronized CloudVideoManager getInstance() {
        if (instance == null) {
            instance = new CloudVideoManager();
        }
        return instance;
    }

    /**
     * 下载缓存目录
     *
     * @param url      下载的文件地址
     * @param partial  下载的文件是否分页
     * @param callback 下载成功或失败
     */
    public void downloadPlaylist(final String url, final boolean partial, final int speed, final Callback2<CloudVideoParser> callback) {
        File cloudDownloaded = new File(FileUtils.getCacheSubDir(AntsApplication.getAntsApplication(), ServerUrls.cloudStorageDirPath));
        // If the directory is missing and cannot be created, the caller gets onFailure(0) and no
        // download starts.
        if (!cloudDownloaded.exists() && !cloudDownloaded.mkdirs()) {
            AntsLog.d(TAG, "Create directory fail");
            callback.onFailure(0);
            return;
        }
        // Removes files from earlier requests, so a stale playlist can't be parsed in place of the
        // new one.
        FileUtils.deleteChildren(FileUtils.getCacheSubDir(AntsApplication.getAntsApplication(), ServerUrls.cloudStorageDirPath));
        // Both target paths sit in the same cache subdirectory. The partial flag selects which one
        // is written and later parsed.
        final String playlistPath = FileUtils.getCacheSubDir(AntsApplication.getAntsApplication(), ServerUrls.cloudStorageDirPath + "playlist.m3u8");
        final String partialPath = FileUtils.getCacheSubDir(AntsApplication.getAntsApplication(), ServerUrls.cloudStorageDirPath + "partialplaylist.m3u8");
        DownloadTask task = new DownloadTask(new DownloadTask.DownloadListener() {
            @Override
            public void onSuccess() {
                // partial picks the same path that was passed to execute below, so the parser
                // reads exactly the file just downloaded.
                if (!partial) {
                    parseAsync(playlistPath, false, speed, callback);
                } else {
                    parseAsync(partialPath, true, speed, callback);
                }
            }

            @Override
            public void onError(int error) {
                // Download errors are passed on with the task's own error code, unlike the fixed 0
                // used for directory and parse failures.
                callback.onFailure(error);
            }
        });
        if (!partial) {
            task.execute(url, playlistPath);
        } else {
            task.execute(url, partialPath);
        }
    }

    public void downloadPlaylistEmpty(String url, Callback2<CloudVideoParser> callback) {
    }

    /**
     * @param path     文件路径
     * @param partial  是否分页
     * @param callback 解析成功或者失败
     */
    public final void parseAsync(final String path, final boolean partial, final int speed, final Callback2<CloudVideoParser> callback) {
        new AsyncTask<Void, Void, CloudVideoParser>() {
            @Override
            protected CloudVideoParser doInBackground(Void... params) {
                // The parser is created once and reused by later parses until an error clears it.
                if (parser == null) {
                    parser = new CloudVideoParser();
                }
                try {
                    AntsLog.d("timing", "time1:" + System.currentTimeMillis());
                    parser.parseFile(path, partial, speed);
                    AntsLog.d("timing", "time4:" + System.currentTimeMillis());
                } catch (IOException | CloudVideoParser.ParserException e) {
                    e.printStackTrace();
                    // On an I/O or parse error the field is cleared, so null is returned and
                    // onPostExecute turns it into onFailure(0). The next call then builds a fresh
                    // parser.
                    parser = null;
                }
                return parser;
            }

            @Override
            protected void onPostExecute(CloudVideoParser result) {
                // Runs on the main thread after doInBackground, so callbacks may touch the UI.
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(0);
                }
            }
        }.execute();
    }

    public interface Callback2<T> {
        void onSuccess(T t);

        void onFailure(int error);
    }
}
