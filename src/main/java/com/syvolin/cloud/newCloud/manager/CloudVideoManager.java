/*
 * Loads the recorded cloud video segments for a device uid and returns a filled CloudVideoParser
 * through a callback on the Android main thread. loadCloudVideo picks one of two paths by a stored
 * preference flag. The first path gets a segment list from CloudManager, caching full-day lists as
 * JSON files for two minutes, and passes it to parseTsList or parseCachedTsList. The second path
 * downloads an m3u8 playlist over HTTP and passes it to parsePlaylist. Background work runs on a
 * five-thread scheduler, but each worker body locks on the class object, so downloads and parses
 * run one at a time. Parsers are kept per uid and reused, and the deleted flag makes the next
 * full-day request skip the cache.
 */
package com.syvolin.cloud.newCloud.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.CloudTsInfo;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.log.LogKt;
import app.rx.CommonObserver;
import util.PathUtils;
import org.jetbrains.annotations.NotNull;

public  class CloudVideoManager {

    /**
     * Shared instance, created lazily by getInstance; the field is public and not final, so it can
     * also be replaced from outside.
     */
    public static CloudVideoManager instance;

    public String tag = CloudVideoManager.class.getSimpleName();

    /**
     * Maps uid to its parser. The HashMap has no locking of its own; every read and write in this
     * class happens inside a synchronized (CloudVideoManager.class) block.
     */
    public Map<String, CloudVideoParser> parsers;

    /**
     * Volatile because updateDeleted and loadCloudVideo may run on caller threads while
     * getCloudTsFromServer resets it on the main thread. While true, loadCloudVideo discards a
     * fresh cache file.
     */
    public volatile boolean deleted = false;

    /**
     * Holds the playlist download and parse subscriptions so the backend path can dispose them all
     * with one clear(); parseTsList and parseCachedTsList are not added here.
     */
    public CompositeDisposable disposables;

    /**
     * Five worker threads, but the class-level lock in each worker body still serializes the
     * download and parse steps.
     */
    public Scheduler scheduler;

    /**
     * Synchronized so that two first calls racing each other cannot build two instances through
     * this method.
     */
    public static synchronized CloudVideoManager getInstance() {
        if (instance == null) {
            instance = new CloudVideoManager();
        }
        return instance;
    }

    public CloudVideoManager() {
        parsers = new HashMap<>();
        disposables = new CompositeDisposable();
        scheduler = Schedulers.from(Executors.newFixedThreadPool(5));
    }

    /**
     * Reuses the parser already stored for uid, or creates and stores a new one; a key mapped to
     * null is treated as absent and overwritten. Callers in this class invoke it while holding the
     * class lock.
     */
    public final CloudVideoParser getOrCreateParser(String uid) {
        CloudVideoParser parser;
        if (parsers.containsKey(uid) && parsers.get(uid) != null) {
            parser = parsers.get(uid);
        } else {
            parser = new CloudVideoParser();
            parsers.put(uid, parser);
        }
        return parser;
    }

    /**
     * Every failure path in this class calls onError2 with 0; onSuccess receives the per-uid
     * parser after it has loaded its segments.
     */
    public interface CloudVideoCallback<T> {

        void onSuccess(T t);

        void onError2(int i);

    }

    /**
     * Entry point for both load modes. The preference CLOUD_GET_TS_FROM_BACKEND (default 0)
     * selects the mode: 0 fetches a segment list, and any other value downloads an m3u8 playlist
     * from url.
     */
    public void loadCloudVideo(String uid, String url, long startTime, long endTime, boolean isPartialDay, boolean isSupportSpeed, int speed, String ipcType, ServerInfo.ServerLocation location, boolean poweredByBattery, CloudVideoCallback<CloudVideoParser> callback) {
        if (SecurePreferences.getDefault().getIntWithDefault("CLOUD_GET_TS_FROM_BACKEND", 0) == 0){
            // Speeds of 4x and above use scene type 8; slower speeds share the 1x list
            int speedTemp = speed;
            int sceneType = 1;
            if (speedTemp >= 4) {
                sceneType = 8;
            } else {
                speedTemp = 1;
            }

            // The cache folder lives under the app's internal files directory; if it is missing
            // and cannot be created, the request fails with onError2(0) before any network call.
            final String dbFileDirPath = BaseApplication.getInstance().getBaseContext().getFilesDir() + "/cloud_storage/ts/";
            File folder = new File(dbFileDirPath);
            if (!folder.exists()) {
                boolean result = folder.mkdirs();
                if (!result) {
                    callback.onError2(0);
                    return;
                }
            }
            // The cache name uses the normalized speed, so speeds 1, 2 and 3 all share one file,
            // e.g. uid "a", start 1000, speed 2, type "x" gives a_1000_1_x.txt, while speed 8
            // gives a_1000_8_x.txt.
            final String filePath = BaseApplication.getInstance().getBaseContext().getFilesDir() + "/cloud_storage/ts/" + uid + "_" + startTime + "_" + speedTemp + "_" + ipcType + ".txt";

            // A cached full-day list is reused when it was written less than two minutes ago
            if (endTime - startTime == 3600 * 24) {
                // Only windows of exactly 86400 (one day in seconds) are cached; partial windows
                // always go to the server.
                File cloudTsFile = new File(filePath);
                if (cloudTsFile.exists()) {
                    long currentTime = System.currentTimeMillis();
                    long fileCreateTime = SecurePreferences.getDefault().getLong(filePath);
                    // The timestamp is the write time that getCloudTsFromServer stored under the
                    // file path. Example: a file written 90000 ms ago is reused, while one written
                    // 130000 ms ago, or any file while deleted is true, is removed and fetched
                    // again.
                    if (!deleted && currentTime - fileCreateTime < 120000) {
                        LogKt.debugTagged(tag, "getCloudTsFromLocal true isPartialDay=" + isPartialDay + " startTime=" + startTime + " endTime=" + endTime);
                        getCloudTsFromLocal(filePath, uid, startTime, endTime, isPartialDay, isSupportSpeed, speedTemp, sceneType, ipcType, location, poweredByBattery, callback);
                        return;
                    } else {
                        cloudTsFile.delete();
                        // Zeroing the stored time along with deleting the file keeps a later file
                        // with the same name from looking fresh until a new write records its own
                        // time.
                        SecurePreferences.getDefault().putLong(filePath, 0);
                    }
                }
            }

            LogKt.debugTagged(tag, "getCloudTsFromLocal false isPartialDay=" + isPartialDay + " startTime=" + startTime + " endTime=" + endTime);
            // Reached for partial-day windows, missing files and stale or bypassed caches.
            getCloudTsFromServer(filePath, uid, startTime, endTime, isPartialDay, isSupportSpeed, speedTemp, sceneType, ipcType, location, poweredByBattery, callback);
        }else {


            // Playlist mode stores downloads on external storage, in a folder separate from the
            // JSON cache.
            String filePath = PathUtils.getExternalRoot(BaseApplication.getInstance()) + "/.ants/home/cloud_storage/";
            File folder = new File(filePath);
            if (!folder.exists()) {
                boolean result = folder.mkdirs();
                if (!result) {
                    LogKt.debugTagged(tag, "Create directory fail");
                    callback.onError2(0);
                    return;
                }
            }

            LogKt.debug("get cloud video info start download m3u8");
            // Empties the whole folder, including playlists of every other uid, so only the file
            // about to be downloaded remains.
            clearDirectory(filePath);

            String playlistPath = filePath + uid + "_playlist.m3u8";
            String partialPlaylistPath = filePath + uid + "_partialplaylist.m3u8";

            // Disposes any earlier download or parse still pending, so its callback never fires
            // and only the newest request reaches a callback.
            disposables.clear();

            disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // Shares the class lock with the parse methods so a playlist file is not
                    // rewritten while another worker parses it.
                    synchronized (CloudVideoManager.class) {
                        FileOutputStream writer = null;
                        InputStream inputStream = null;
                        HttpURLConnection connection = null;
                        File file = null;
                        try {
                            URL interUrl = new URL(url);
                            connection = (HttpURLConnection) interUrl.openConnection();

                            // Sends the request; the status is not checked here, and
                            // getInputStream throws for error statuses, which falls into the catch
                            // and reports failure.
                            connection.getResponseCode();
                            inputStream = connection.getInputStream();
                            // Partial-day and full-day playlists use different file names, and the
                            // success handler below parses the matching one.
                            file = new File(isPartialDay ? partialPlaylistPath : playlistPath);
                            if (!file.exists()) {
                                file.createNewFile();
                            }

                            writer = new FileOutputStream(file);
                            // Copies the body in 2048-byte chunks until read returns -1 at end of
                            // stream.
                            byte[] tmp = new byte[2048];
                            int length = 0;
                            while ((length = inputStream.read(tmp)) != -1) {
                                writer.write(tmp, 0, length);
                            }
                            writer.flush();

                            // The emitted empty string carries no data; it only signals that the
                            // file is fully written.
                            emitter.onNext("");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed download removes any partly written file so a later parse
                            // cannot read a truncated playlist.
                            emitter.onError(e);
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                        } finally {
                            if (writer != null) {
                                try {
                                    writer.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }
                }
            }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    LogKt.debug("get cloud video info download m3u8 success ");
                    // Runs on the main thread and hands off to parsePlaylist with the caller's
                    // original speed, not the normalized value used for cache names.
                    if (!isPartialDay) {
                        parsePlaylist(uid, playlistPath, false, isSupportSpeed, speed, location, callback);
                    } else {
                        parsePlaylist(uid, partialPlaylistPath, true, isSupportSpeed, speed, location, callback);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogKt.error("get cloud video info download m3u8 fail " + throwable.getMessage());
                    callback.onError2(0);
                }
            }));
        }
    }

    public void requestPlaylist(String url, final CloudVideoCallback<CloudVideoParser> cvCallback2) {

    }

    /**
     * Parses the m3u8 file at path into the uid's shared parser on the worker scheduler under the
     * class lock. Both IOException and ParserException become a bare RuntimeException, so the
     * callback only ever sees onError2(0), never the cause.
     */
    public final void parsePlaylist(String uid, final String path, final boolean isPartialDay, final boolean isSupportSpeed, final int speed, ServerInfo.ServerLocation serverLocation, final CloudVideoCallback<CloudVideoParser> cvCallback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<CloudVideoParser>() {
            @Override
            public void subscribe(ObservableEmitter<CloudVideoParser> emitter) throws Exception {
                synchronized (CloudVideoManager.class) {
                    LogKt.debug("get cloud video info start parsing m3u8");
                    CloudVideoParser parser = getOrCreateParser(uid);
                    try {
                        long time1 = System.currentTimeMillis();
                        // Timing logs around the parse let its duration be read from the two
                        // timestamps.
                        LogKt.debugTagged("timing", "time1:" + time1);
                        parser.parseM3u8File(path, isPartialDay, isSupportSpeed, speed, serverLocation);
                        long time2 = System.currentTimeMillis();
                        LogKt.debugTagged("timing", "time4:" + time2);
                        emitter.onNext(parser);
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onError(new RuntimeException());
                    } catch (CloudVideoParser.ParserException e) {
                        e.printStackTrace();
                        emitter.onError(new RuntimeException());
                    }
                }
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CloudVideoParser>() {
            @Override
            public void accept(CloudVideoParser cloudVideoParser) throws Exception {
                LogKt.debug("get cloud video info start parse m3u8 success");
                cvCallback.onSuccess(cloudVideoParser);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogKt.error("get cloud video info start parse m3u8 fail");
                cvCallback.onError2(0);
            }
        }));
    }

    /**
     * Loads a segment list fetched from the server into the uid's parser, passing ipcType through
     * to loadCloudSegments. It is not added to disposables, so a later disposables.clear() does
     * not cancel it.
     */
    public final void parseTsList(String ipcType, String uid, final List<CloudTsInfo> tsInfos, final boolean isPartialDay, final boolean isSupportSpeed, int speed, ServerInfo.ServerLocation serverLocation, boolean poweredByBattery, final CloudVideoCallback<CloudVideoParser> cvCallback) {
        Observable.create(new ObservableOnSubscribe<CloudVideoParser>() {
            @Override
            public void subscribe(ObservableEmitter<CloudVideoParser> emitter) throws Exception {
                synchronized (CloudVideoManager.class) {
                    CloudVideoParser parser = getOrCreateParser(uid);
                    try {
                        parser.loadCloudSegments(ipcType, tsInfos, isPartialDay, isSupportSpeed, speed, serverLocation, poweredByBattery);
                        emitter.onNext(parser);
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onError(new RuntimeException());
                    }
                }
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<CloudVideoParser>() {
            @Override
            public void onNext(CloudVideoParser cloudVideoParser) {
                cvCallback.onSuccess(cloudVideoParser);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // The CommonObserver's own error handling runs first, then the caller is told with
                // onError2(0).
                super.onError(e);
                cvCallback.onError2(0);
            }
        });
    }

    /**
     * Same flow as parseTsList, but for a list read back from the local JSON cache; it calls
     * loadSegmentsFromTsInfos, which takes no ipcType.
     */
    public final void parseCachedTsList(String uid, final List<CloudTsInfo> tsInfos, final boolean isPartialDay, final boolean isSupportSpeed, int speed, ServerInfo.ServerLocation serverLocation, boolean poweredByBattery, final CloudVideoCallback<CloudVideoParser> cvCallback) {
        Observable.create(new ObservableOnSubscribe<CloudVideoParser>() {
            @Override
            public void subscribe(ObservableEmitter<CloudVideoParser> emitter) throws Exception {
                synchronized (CloudVideoManager.class) {
                    CloudVideoParser parser = getOrCreateParser(uid);
                    try {
                        parser.loadSegmentsFromTsInfos(tsInfos, isPartialDay, isSupportSpeed, speed, serverLocation, poweredByBattery);
                        emitter.onNext(parser);
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onError(new RuntimeException());
                    }
                }
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<CloudVideoParser>() {
            @Override
            public void onNext(CloudVideoParser cloudVideoParser) {
                cvCallback.onSuccess(cloudVideoParser);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                cvCallback.onError2(0);
            }
        });
    }

    /**
     * Lets callers force the next full-day load to skip the local cache; getCloudTsFromServer sets
     * it back to false after a full-day result arrives.
     */
    public void updateDeleted(boolean deleted) {
        this.deleted = deleted;
        LogKt.debugTagged(tag, "getCloudTsFromLocal setDeleted: " + deleted);
    }

    /**
     * Queries the segment list for the window and scene type, then continues on the main thread.
     * For full-day windows it resets deleted and writes the list as JSON to filePath before
     * parsing.
     */
    public final void getCloudTsFromServer(String filePath, String uid, long startTime, long endTime, final boolean isPartialDay, final boolean isSupportSpeed, final int speed, final int sceneType, String ipcType, ServerInfo.ServerLocation serverLocation, boolean poweredByBattery, CloudVideoCallback<CloudVideoParser> cvCallback) {
        CloudManager.getDefaultInstance().queryTsInfo(uid, startTime, endTime, sceneType, ipcType).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<List<CloudTsInfo>>() {
            @Override
            public void onNext(List<CloudTsInfo> cloudTsInfos) {
                if (endTime - startTime == 3600 * 24) {
                    deleted = false;
                    LogKt.debugTagged(tag, "getCloudTsFromLocal onNext set deleted = false");
                    File file = new File(filePath);
                    FileOutputStream fos = null;
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        fos = new FileOutputStream(file);
                        // The cache holds the list exactly as Gson serializes it, which
                        // getCloudTsFromLocal reads back with a matching TypeToken.
                        String jsonString = new Gson().toJson(cloudTsInfos);
                        byte[] writeIn = jsonString.getBytes();
                        fos.write(writeIn, 0, writeIn.length);
                        fos.flush();
                        // The timestamp is stored only after a complete write, so a failed write
                        // leaves no fresh time for the freshness check to find.
                        SecurePreferences.getDefault().putLong(filePath, System.currentTimeMillis());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed write deletes the file, but parsing below still goes ahead with
                        // the in-memory list.
                        if (file.exists()) {
                            file.delete();
                        }
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                // Parsing runs whether or not caching succeeded; the two branches differ only in
                // the literal isPartialDay passed on.
                if (!isPartialDay) {
                    parseTsList(ipcType, uid, cloudTsInfos, false, isSupportSpeed, speed, serverLocation, poweredByBattery, cvCallback);
                } else {
                    parseTsList(ipcType, uid, cloudTsInfos, true, isSupportSpeed, speed, serverLocation, poweredByBattery, cvCallback);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                // A failed query reaches the caller as onError2(0), and nothing is written to the
                // cache.
                super.onError(e);
                cvCallback.onError2(0);
            }
        });
    }

    /**
     * Reads the cached JSON on the calling thread and parses it with parseCachedTsList. Gson
     * returns null for empty content, which falls back to a server query. Any read or parse
     * exception reports onError2(0) without trying the server.
     */
    public final void getCloudTsFromLocal(String filePath, String uid, long startTime, long endTime, final boolean isPartialDay, final boolean isSupportSpeed, final int speed, final int sceneType, String ipcType, ServerInfo.ServerLocation serverLocation, boolean poweredByBattery, CloudVideoCallback<CloudVideoParser> cvCallback) {
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            // The buffer is sized from the file length and filled by a single read call, which
            // assumes the whole file arrives in one read.
            byte[] data = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(data);
            fis.close();
            String json = new String(data, "UTF-8");

            // The anonymous TypeToken subclass keeps the List<CloudTsInfo> element type, so Gson
            // builds CloudTsInfo objects instead of generic maps.
            List<CloudTsInfo> list = new Gson().fromJson(json, new TypeToken<List<CloudTsInfo>>(){}.getType());
            if (list != null) {
                if (!isPartialDay) {
                    parseCachedTsList(uid, list, false, isSupportSpeed, speed, serverLocation, poweredByBattery, cvCallback);
                } else {
                    parseCachedTsList(uid, list, true, isSupportSpeed, speed, serverLocation, poweredByBattery, cvCallback);
                }
            } else {
                getCloudTsFromServer(filePath, uid, startTime, endTime, isPartialDay, isSupportSpeed, speed, sceneType, ipcType, serverLocation, poweredByBattery, cvCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cvCallback.onError2(0);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes depth-first: a file is removed at once, while a directory first has each child
     * deleted recursively and is then removed itself. A null argument, or a path that is neither a
     * file nor a directory, does nothing.
     */
    public static void delete(File f) {
        if (f == null){
            return;
        }
        if (f.isFile()) {
            f.delete();
            return;
        }
        if (f.isDirectory()) {
            File[] childFile = f.listFiles();
            if (childFile == null || childFile.length == 0) {
                f.delete();
                return;
            }
            for (int i = 0; i < childFile.length; i++) {
                delete(childFile[i]);
            }
            f.delete();
        }
    }

    /**
     * Removes everything inside the folder but keeps the folder itself. A path that is a file,
     * missing, unreadable or already empty returns without deleting anything.
     */
    public static void clearDirectory(String filePath) {

        File folder = new File(filePath);
        if (folder.isFile()){
            return;
        }
        File[] childFile = folder.listFiles();
        if (childFile == null || childFile.length == 0) {
            return;
        }
        for (int i = 0; i < childFile.length; i++) {
            delete(childFile[i]);
        }
    }
}
