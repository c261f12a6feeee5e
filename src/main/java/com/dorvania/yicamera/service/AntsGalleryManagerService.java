/*
 * Keeps a local video database in line with the files in the user's external media folder. A start
 * command with a non-empty folder path makes the .thumbnails subfolder, walks the folder tree,
 * builds one VideoInfo per mp4 file (copied from a matching database record, or read from disk
 * with FFmpeg metadata), then deletes thumbnails no video names. Database writes are not made in
 * place but posted as messages to mHandler, which inserts or deletes rows. A local broadcast
 * receiver turns delete requests and transcode updates into those same messages, and fills the
 * transcode maps that getFileVideoInfo reads back.
 */
package com.dorvania.yicamera.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config.GlobalFlags;
import app.log.LogKt;
import app.messaging.MessageController;

import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.PlayerFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class AntsGalleryManagerService extends Service {

    public static final String TAG = "AntsGalleryManagerService";
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy; null until
     * onCreate runs.
     */
    public GalleryOperationReceiver mReceiver;
    /**
     * Extra keys read by GalleryOperationReceiver: the file path, the file id (default -1), the
     * transcode type (default 0), the requested operation code, and the transcode state (default
     * -1).
     */
    public static final String MSG_FILE_PATH = "MSG_FILE_PATH";
    public static final String MSG_FILE_ID = "MSG_FILE_ID";
    public static final String MSG_TRANSCODE_TYPE = "MSG_TRANSCODE_TYPE";
    public static final String MSG_GALLERY_DB_OPT = "msg_gallery_db_opt";
    public static final String MSG_GALLERY_DB_STATE = "msg_gallery_db_state";
    /**
     * Operation codes carried in MSG_GALLERY_DB_OPT; the two delete codes are handled alike, and
     * whether a path or an id is used depends only on which extra is present.
     */
    public static final int REQ_FILE_DELETE_BY_ID = 1001;
    public static final int REQ_FILE_DELETE_BY_PATH = 1002;
    public static final int REQ_FILE_TRANSCODE_UPDATE = 1003;
    /**
     * Action the receiver is registered for; broadcasts must be sent through LocalBroadcastManager
     * to reach it.
     */
    public static final String GALLERY_OPERATION_INTENT_FILTER = "ants.gallery.operation";
    /**
     * Set on each start command from FileUtils.getExternalUserDirPath; mSdcardPath holds the
     * .thumbnails subfolder beneath it.
     */
    public String mediaDirectory;
    public String mSdcardPath;
    public static final String STR_FOLDER_THUMBNAILS = ".thumbnails";
    /**
     * Values for Message.what handled by mHandler: 1 inserts the whole mVideoList, 2 deletes a row
     * by path or id, 3 inserts or replaces one VideoInfo.
     */
    public static final int MSG_TYPE_DEL_DB_FILE_BATCH = 1;
    public static final int MSG_TYPE_DEL_DB_FILE_FUZZY = 2;
    public static final int MSG_TYPE_ADD_DB_FILE = 3;

    /**
     * Videos found by the last scan, cleared and refilled on each scan and read by the batch
     * insert and the thumbnail cleanup; the copy-on-write list lets readers iterate a snapshot
     * without a lock.
     */
    public CopyOnWriteArrayList<VideoInfo> mVideoList = new CopyOnWriteArrayList<>();

    /**
     * Last transcode state per file path as received by the receiver; a path with no entry is
     * treated as state -1 in getFileVideoInfo.
     */
    public Map<String, Integer> mTranscodeMap = new HashMap<>();

    /** 用于index视频请求类型 **/
    public static Map<String, Integer> sVideoRequestTypeMap = new HashMap<>();

    /**
     * Returns this instance; onBind returns null, so no client receives it through binding.
     */
    public synchronized AntsGalleryManagerService getService() {
        return this;
    }

    /**
     * Packs msgType into what, fuzzyType into arg1 (for a delete, 1 means value is a path String
     * and 2 an Integer id), id into arg2, which mHandler does not read, and value into obj.
     */
    public void sendHandlerMessage(int msgType, int fuzzyType, int id, Object value){
        Message msg = Message.obtain();
        msg.what = msgType;
        msg.arg1 = fuzzyType;
        msg.arg2 = id;
        msg.obj = value;
        mHandler.sendMessage(msg);
    }

    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * service, and the database writes below run on that thread in the order they were posted.
     */
    public Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Writes the whole scanned list with insertAll; an empty list is skipped so no
                // database call is made.
                case MSG_TYPE_DEL_DB_FILE_BATCH:{
                    if(mVideoList.size() > 0) {
                        GalleryDbManager.VideoInfoDao item = GalleryDbManager.getInstance().getVideoInfoDao();
                        item.insertAll(mVideoList);
                    }
                    break;
                }
                case MSG_TYPE_DEL_DB_FILE_FUZZY:{
                    // arg1 selects the key column: 1 deletes rows whose video_file_path equals the
                    // String in obj, 2 deletes rows whose video_file_id equals the Integer in obj
                    // turned into text, e.g. 42 becomes "42"; any other arg1 does nothing.
                    if(msg.arg1 == 1){
                        String strFilePath = (String) msg.obj;
                        GalleryDbManager.VideoInfoDao item = GalleryDbManager.getInstance().getVideoInfoDao();
                        item = GalleryDbManager.getInstance().getVideoInfoDao();
                        item.deleteByColumn("video_file_path",strFilePath);
                    }else if(msg.arg1 == 2){
                        int nFileId = (int) msg.obj;
                        GalleryDbManager.VideoInfoDao item = GalleryDbManager.getInstance().getVideoInfoDao();
                        item = GalleryDbManager.getInstance().getVideoInfoDao();
                        item.deleteByColumn("video_file_id","" + nFileId);
                    }
                    break;
                }
                case MSG_TYPE_ADD_DB_FILE:{
                    LogKt.debugTagged(TAG,"file insert");
                    // obj holds a VideoInfo built by getFileVideoInfo after a transcode update.
                    VideoInfo file = (VideoInfo) msg.obj;
                    GalleryDbManager.VideoInfoDao item = GalleryDbManager.getInstance().getVideoInfoDao();
                    item.insertOrReplace(file);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Walks dir depth-first and returns absolute paths of every non-directory file beneath it, in
     * listFiles order; listFiles returns null when dir is not a directory or cannot be read, which
     * yields an empty list, as does an empty folder.
     */
    public final List<String> getFileList(File dir) {
        File[] files = dir.listFiles();
        List<String> n = new LinkedList<>();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isDirectory())  //检查此路径名的文件是否是一个目录(文件夹)
                {                    //如果是文件夹，递归遍历子目录
                    n.addAll(getFileList(file));
                } else {
                    AntsLog.d(TAG, "file==>" + file.getAbsolutePath());
                    n.add(file.getAbsolutePath());       //如果不是文件夹，返回文件字符串数组
                }
            }
        }
        return n;
    }

    /**
     * Builds a VideoInfo for pathName from three sources: FFmpeg metadata for duration and genre,
     * the file's last-modified time for the dates, and the two transcode maps for the transcode
     * fields. If the file cannot be opened or the native library fails to link, the error is
     * logged, duration and genre keep their defaults, and the rest is still filled in.
     */
    public final VideoInfo getFileVideoInfo(String pathName) {
        VideoInfo info = new VideoInfo();
        File file = new File(pathName);
        FFmpegMediaMetadataRetriever mmr = null;
        try {
            mmr = new FFmpegMediaMetadataRetriever();
            mmr.setDataSource(pathName);
            String strDuration = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = 0;
            String strGenre = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_GENRE);
            // Duration is in milliseconds and clamped to at least 1000: a missing value gives 0
            // and becomes 1000, "850" becomes 1000, "65000" stays 65000. A non-numeric string
            // throws and is caught like a read failure.
            if (!TextUtils.isEmpty(strDuration)) {
                duration = Integer.valueOf(strDuration);
            }
            if (duration < 1000) {
                duration = 1000;
            }
            info.duration = duration;
            info.genre = strGenre;
        } catch (Exception | UnsatisfiedLinkError e) {
            AntsLog.d(TAG, "updateVideoInfo Exception:" + e);
        } finally {
            if (mmr != null) {
                mmr.release();
            }
        }
        // lastModified returns 0 for a missing file, so such a path gets createTime 0.
        info.createTime = file.lastModified();
        info.filePath = pathName;
        Date date = new Date(info.createTime);
        SimpleDateFormat format = null;
        // GlobalFlags.pendingRequest picks day-first or year-first order for createDate; both
        // formats use the default locale and time zone.
        if (!GlobalFlags.pendingRequest) {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        }
        info.createDate = format.format(date);
        // headerId keeps only the first eight digits, year, month and day, so videos from the same
        // calendar day share one numeric headerId.
        SimpleDateFormat headFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        info.headerId = Long.valueOf(headFormat.format(date).substring(0, 8));

        // 没有转码状态时视为 -1
        Integer state = mTranscodeMap.get(pathName);
        // A received state of -1 reads the same as no entry, so transcodeService below is 1 only
        // for a path with a recorded state other than -1.
        int transcodeState = state != null ? state : -1;
        info.transcodeState = transcodeState;
        /* 转码请求类型 **/
        try {
            // A path with no request type makes get return null and the unboxing throw; the
            // exception is caught, so transcodeType keeps its default.
            info.transcodeType = sVideoRequestTypeMap.get(pathName).intValue();
            LogKt.debugTagged(TAG,"getFileVideoInfo transcodeType:" + info.transcodeType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.transcodeService = transcodeState != -1 ? 1 : 0;
        return info;
    }

    /**
     * Returns null, so bindService clients get no binder; the service is driven only through start
     * commands and broadcasts.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AntsLog.d(TAG, "onBind - Thread ID = " + Thread.currentThread().getId());
        return null;
    }

    /**
     * Registers the receiver so broadcasts are handled as soon as the service exists; nothing here
     * starts the scan, which waits for onStartCommand.
     */
    @Override
    public void onCreate() {

        /* 注册相册操作广播 **/
        mReceiver = new GalleryOperationReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(GALLERY_OPERATION_INTENT_FILTER);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,  mIntentFilter);

        AntsLog.d(TAG, "onCreate - Thread ID = " + Thread.currentThread().getId());
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        AntsLog.d(TAG, "onDestroy - Thread ID = " + Thread.currentThread().getId());
        if(mReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        // Below Android O the service starts itself again as it is destroyed; from O on, starting
        // a service from the background is restricted, so no restart is attempted there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Intent localIntent = new Intent(getApplicationContext(), AntsGalleryManagerService.class);
            startService(localIntent);
        }
        super.onDestroy();
    }

    /**
     * Every start request repeats the full scan, and the value from super is returned as the
     * restart mode.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String galleryPath;
        AntsLog.d(TAG, "onStartCommand - startId = " + startId + ", Thread ID = " + Thread.currentThread().getId() + " flags="
                + flags);

        AntsLog.d(TAG, "onStartCommand - MediaDirectory = " + FileUtils.getExternalUserDirPath());
        galleryPath = FileUtils.getExternalUserDirPath();

        // With no media folder nothing is scanned and mediaDirectory and mSdcardPath keep their
        // earlier values, null on the first call.
        if (!TextUtils.isEmpty(galleryPath)) {
            /* 缓存一份gallery path方便获取 **/
            mediaDirectory = galleryPath;
            mSdcardPath = mediaDirectory + File.separator + STR_FOLDER_THUMBNAILS;
            File tmpFile = new File(mSdcardPath);
            if (!tmpFile.exists()) {
                AntsLog.d(TAG, "onStartCommand - !file.exists()");
                tmpFile.mkdirs();
            }
            // The scan is handed to MessageController.runForeground, so it can run after
            // onStartCommand has returned; it reads the fields set just above.
            MessageController.getInstance(getApplication()).runForeground(TAG, null, new Runnable() {
                @Override
                public void run() {
                    AntsLog.d(TAG, "onStartCommand - !file.exists() mediaDirectory=" + mediaDirectory);
                    File file = new File(mediaDirectory);
                    List<String> mFiles = getFileList(file);
                    // Cleared before refilling, so a reader between here and the end of the loop
                    // sees a partial list.
                    mVideoList.clear();
                    int nSize = mFiles.size();
                    for (int i = 0; i < nSize; i++) {
                        String strFileName = mFiles.get(i);
                        AntsLog.d(TAG, "mFiles[" + i + "]=" + strFileName);
                        // Matches names whose last four characters are any character followed by
                        // mp4 in any letter case, e.g. clip.MP4 or a.Mp4.
                        Pattern p = Pattern.compile(".(mp|MP|mP|Mp)4$");
                        Matcher m = p.matcher(strFileName);
                        List<VideoInfo> videoList = null;
                        if (m.find()) {
                            // The whole table is read again for each matching file and searched by
                            // exact path equality; a null DAO or an empty table sends the file
                            // straight to getFileVideoInfo.
                            GalleryDbManager.VideoInfoDao item = GalleryDbManager.getInstance().getVideoInfoDao();
                            if (item != null) {
                                videoList = item.getAllVideoInfos(false);
                            }
                            if (videoList == null || videoList.size() == 0) {
                                mVideoList.add(getFileVideoInfo(strFileName));
                            } else {
                                int j = 0;
                                int nSize1 = videoList.size();
                                for (; j < nSize1; j++) {
                                    VideoInfo vInfo = videoList.get(j);
                                    String dbPath = vInfo.filePath;
                                    if (dbPath.equals(strFileName)) {
                                        // A known file is copied field by field from its record,
                                        // so no metadata is read from disk and the stored
                                        // transcode fields are kept, not refreshed from the maps.
                                        VideoInfo videoInfo = new VideoInfo();
                                        videoInfo.vId = vInfo.vId;
                                        videoInfo.headerId = vInfo.headerId;
                                        videoInfo.filePath = vInfo.filePath;
                                        videoInfo.createDate = vInfo.createDate;
                                        videoInfo.createTime = vInfo.createTime;
                                        videoInfo.thumbnailPath = vInfo.thumbnailPath;
                                        videoInfo.duration = vInfo.duration;
                                        videoInfo.genre = vInfo.genre;
                                        videoInfo.transcodeState = vInfo.transcodeState;
                                        videoInfo.transcodeService = vInfo.transcodeService;
                                        videoInfo.transcodeType = vInfo.transcodeType;
                                        mVideoList.add(videoInfo);
                                        break;
                                    }
                                }
                                // j reaches nSize1 only when the loop ended without a match, so a
                                // file missing from the table is read from disk instead.
                                if (j == nSize1) {
                                    mVideoList.add(getFileVideoInfo(strFileName));
                                }
                            }
                        }
                    }

                    // While PlayerFragment reports transcoding open, the scanned list is not
                    // written to the database; it still drives the thumbnail cleanup below.
                    if (!PlayerFragment.isOpenTranscoding()) {
                        /* 仅刷新数据库数据 */
                        sendHandlerMessage(MSG_TYPE_DEL_DB_FILE_BATCH, 0, 0, null);
                    }

                    // Deletes each thumbnail file that no entry in mVideoList names as its
                    // thumbnailPath; noUse turns true on the first match, and only files left
                    // false are removed, so thumbnails of videos that vanished from disk go too.
                    if (!TextUtils.isEmpty(mSdcardPath)) {
                        File thumbDir = new File(mSdcardPath);
                        if (thumbDir.exists()) {
                            List<String> files = getFileList(thumbDir);
                            int thumbNailLength = files.size();
                            for (int i = 0; i < thumbNailLength; i++) {
                                boolean noUse = false;
                                String thumbName = files.get(i);
                                int nSize1 = mVideoList.size();
                                for (int j = 0; j < nSize1; j++) {
                                    // An empty name never matches and leaves noUse false, but new
                                    // File of it is not a file, so nothing is deleted for it.
                                    if (TextUtils.isEmpty(thumbName)) {
                                        continue;
                                    }
                                    VideoInfo vInfo = mVideoList.get(j);
                                    String used = vInfo.thumbnailPath;
                                    if (thumbName.equals(used)) {
                                        noUse = true;
                                        break;
                                    }
                                }
                                if (!noUse) {
                                    File tmp = new File(thumbName);
                                    if (tmp.isFile()) {
                                        tmp.delete();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AntsLog.d(TAG, "onUnbind - Thread ID = " + Thread.currentThread().getId());
        return super.onUnbind(intent);
    }

    /**
     * Turns local broadcasts for GALLERY_OPERATION_INTENT_FILTER into handler messages; as an
     * inner class it shares the service's maps and handler.
     */
    public class GalleryOperationReceiver extends BroadcastReceiver {
        public static final String TAG = "AntsGalleryManagerReceiver";

        /**
         * Stores state and request type before checking the path, so they are kept even for an
         * empty path or a file that no longer exists; only an existing file leads to a database
         * write, with metadata read inside runForeground and the result posted as
         * MSG_TYPE_ADD_DB_FILE.
         */
        public final void handleTranscodeUpdate(Intent intent) {
            String filePath = intent.getStringExtra(MSG_FILE_PATH);
            int state = intent.getIntExtra(MSG_GALLERY_DB_STATE, -1);
            mTranscodeMap.put(filePath,state);
            sVideoRequestTypeMap.put(filePath,intent.getIntExtra(MSG_TRANSCODE_TYPE, 0));
            LogKt.debugTagged(TAG,"receive update filePath " + filePath + " transcodetype =  " + intent.getIntExtra(MSG_TRANSCODE_TYPE, 0));
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (!file.exists()) {
                    AntsLog.d(TAG, "receive path is not exist");
                    return;
                }
                MessageController.getInstance(AntsGalleryManagerService.this.getApplication()).runForeground(TAG, null,
                        new Runnable() {
                    @Override
                    public void run() {
                        LogKt.debugTagged(TAG,"transcode update filePath " + filePath);
                        Message msg = Message.obtain();
                        msg.what = MSG_TYPE_ADD_DB_FILE;
                        msg.obj = getFileVideoInfo(filePath);
                        mHandler.sendMessage(msg);
                    }
                });
            }
        }

        /**
         * A non-empty path takes priority over the id whatever the operation code, e.g.
         * REQ_FILE_DELETE_BY_ID with both extras deletes by path; with neither extra nothing is
         * sent.
         */
        public final void dispatchFileKey(Intent intent) {
            String filePath = intent.getStringExtra(MSG_FILE_PATH);
            int fileId = intent.getIntExtra(MSG_FILE_ID, -1);
            if (!TextUtils.isEmpty(filePath)) {
                sendHandlerMessage(MSG_TYPE_DEL_DB_FILE_FUZZY, 1, 0, filePath);
            } else if (fileId != -1) {
                sendHandlerMessage(MSG_TYPE_DEL_DB_FILE_FUZZY, 2, 0, fileId);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogKt.debugTagged(TAG,"receive action " + action);
            if (GALLERY_OPERATION_INTENT_FILTER.equals(action)) {
                // A missing operation extra reads as -1 and falls to default, as does any other
                // unknown code.
                int operation = intent.getIntExtra(MSG_GALLERY_DB_OPT, -1);
                switch (operation) {
                    case REQ_FILE_DELETE_BY_ID:
                    case REQ_FILE_DELETE_BY_PATH: {
                        dispatchFileKey(intent);
                        break;
                    }
                    case REQ_FILE_TRANSCODE_UPDATE: {
                        handleTranscodeUpdate(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the live static map, not a copy; it is shared by every instance and keeps entries
     * across service restarts within the process.
     */
    public static Map getsVideoRequestTypeMap() {
        return sVideoRequestTypeMap;
    }
}
