/*
 * Reads and maintains the app's photo and video album through MediaStore, a gallery database and a
 * Room table of per-photo hide flags, all from one lazily created instance. getInstance recomputes
 * two path filters from the signed-in account on every call, and init must then supply a Context,
 * since every query goes through the stored ContentResolver. loadPhotos, loadAiMagicPhotos and
 * loadVideos first query MediaStore rows whose DATA path contains a filter and keep those whose
 * file name parses as a timestamp; a second query then attaches thumbnail paths by id. Results and
 * counts live in public fields shared by all callers, and the count getters load lazily while a
 * count is -1. Adding a video copies the file into the album (a MediaStore insert plus stream copy
 * on Android Q and later, a file copy before that) and reports through an AlertCallback; the
 * notify methods send a local broadcast 100 ms later, and the methods at the end forward to these
 * operations.
 */
package com.dorvania.yicamera.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.bean.PhotoState;
import com.dorvania.yicamera.bean.FileInfo;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.room.AppDataBase;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.log.AntsLog;

import app.config.GlobalFlags;

import app.listener.StorageHelper;

import log.LogUtils;

import alert.AlertCallback;

import app.rx.CommonObserver;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Only loadAiMagicPhotos is synchronized; the other loaders clear and refill the shared lists
 * without locking, so concurrent calls can interleave their entries.
 */
public class AlbumUtil {
    public static final String TAG = "AlbumUtil";

    public interface ActionCallback {
        void onAction();
    }

    public interface ThumbnailCallback {
        /**
         * Receives the path given to fetchThumbnail or fetchThumbnailManaged, unchanged.
         */
        void onSuccess(String thumbUrl);
    }

    /**
     * Told the thumbnail of a recording (the file itself stands for it, as in fetchThumbnail).
     */
    public interface OnSuccessListener2 {
        void onSuccess(String thumbFilePath);
    }

    /**
     * Told when adding a video to the album has ended: the album copy's path, or on failure the
     * path addVideoToAlbum reports.
     */
    public interface AddVideoCallback {
        void addComplete(String fileUrl);
    }

    /**
     * Substring matched with LIKE against MediaStore DATA by loadPhotos and loadVideos, and also
     * used as a regex prefix; it stays null until getInstance has run once.
     */
    public static String userDirFilter;
    /**
     * In the privileged form this starts at "YiCamera/" without the DCIM prefix, but since it is
     * matched as a LIKE substring it still finds paths under DCIM; loadAiMagicPhotos also compiles
     * it into a regex.
     */
    public static String aiMagicFilter;
    /**
     * Both are set by init; loadPhotos and loadAiMagicPhotos return an empty list while
     * contentResolver is still null, and the other queries dereference it directly.
     */
    public Context context;
    public ContentResolver contentResolver;


    /**
     * -1 means "not loaded yet": getPhotoSize and getVideoSize reload on -1, resetCounts restores
     * it, and the increment and delete methods adjust the number in place without reloading.
     */
    public int photoCount = -1;
    public int aiMagicCount = -1;
    public int videoCount = -1;
    /**
     * FileInfo fields are reused with other meanings here: fileType holds the MediaStore image id,
     * filePath the formatted date, fileName the full file path, fileSize the yyyyMMdd prefix of
     * the name as a number, and fileUrl the thumbnail path.
     */
    public List<FileInfo> photoList = new ArrayList<>();

    public List<FileInfo> aiMagicList = new ArrayList<>();
    /**
     * loadVideos clears and refills this same list object, so a reference returned earlier changes
     * under its holder on the next load.
     */
    public List<VideoInfo> videoList = new ArrayList<>();

    /**
     * Created without locking on the first getInstance call.
     */
    public static AlbumUtil instance;

    public static final String IOT_DCIM_PATH = "DCIM/YIIoT";
    public static final String IOT_NAME = "YIIoT";
    public static final String YI_DCIM_PATH = "DCIM/YiCamera";
    public static final String YI_NAME = "YiCamera";
    /**
     * Looked up again on each getStorageHelper call for as long as ServiceLocator returns null.
     */
    public static StorageHelper storageHelper;

    /**
     * The filters are rebuilt on every call, so a switch of account is picked up by the next
     * getInstance; AccountManager's user is dereferenced, so a user must be present. With
     * privileged mode and account "u1", userDirFilter becomes "DCIM/YiCamera/u1" and aiMagicFilter
     * "YiCamera/u1/" plus aiMagicDirName.
     */
    public static AlbumUtil getInstance() {
        if (null == instance) {
            instance = new AlbumUtil();
        }
        if (PlatformUtils.isPrivileged()) {
            userDirFilter = YI_DCIM_PATH + "/" + AccountManager.getInstance().getUser().getUserAccount();
            aiMagicFilter = YI_NAME + File.separator + AccountManager.getInstance().getUser().getUserAccount() + File.separator + FileUtils.aiMagicDirName;
        } else {
            userDirFilter = IOT_DCIM_PATH + "/" + AccountManager.getInstance().getUser().getUserAccount();
            aiMagicFilter = IOT_DCIM_PATH + "/" + AccountManager.getInstance().getUser().getUserAccount() + File.separator + FileUtils.aiMagicDirName;
        }
        return instance;
    }

    @Nullable
    public static StorageHelper getStorageHelper() {
        if (storageHelper == null) {
            storageHelper = ServiceLocator.find(StorageHelper.class);
        }
        return storageHelper;
    }


    /*
     * 源目录格式 /DCIM/CACHE/...
     */
    public String toExternalPath(String srcPath) {
        // Empty or null input gives "" rather than null.
        if (TextUtils.isEmpty(srcPath)) return "";
        // The test is case-sensitive, so a path holding "CACHE" but not "cache" is returned
        // unchanged.
        if (!srcPath.contains("cache")) return srcPath;
        // Only the text after the first "cache" is kept, as split[1]. For "/DCIM/cache/a/b.mp4"
        // the parts are "/DCIM/" and "/a/b.mp4", giving the external storage root, "/",
        // mediaDirName, then "/a/b.mp4"; a path ending in "cache" splits into one part, because
        // trailing empty strings are dropped, and comes back as it was.
        final String[] split = srcPath.split("cache");
        if (null == split || split.length <= 1) return srcPath;
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FileNameUtils.mediaDirName + split[1];
    }

    /**
     * When storage permission is missing, loadPhotos returns before it sets photoCount, so this
     * still returns -1.
     */
    public int getPhotoSize() {
        if (photoCount == -1) {
            loadPhotos();
        }
        AntsLog.d(TAG, "getPhotoSize photoSize : " + photoCount);
        return photoCount;
    }

    /**
     * Loads through getVideosInfo; without permission loadVideos returns before setting
     * videoCount, so -1 is returned.
     */
    public int getVideoSize() {
        if (videoCount == -1) {
            getVideosInfo();
        }
        AntsLog.d(TAG, "getVideoSize videoSize : " + videoCount);
        return videoCount;
    }

    public List<FileInfo> getPhotos() {
        return photoList;
    }

    /**
     * Loads with userDirFilter, the signed-in user's album folder.
     */
    public List<VideoInfo> getVideosInfo() {
        return loadVideos(null);
    }

    /**
     * Runs two queries: video rows whose DATA contains the filter, kept only when the file ends in
     * ".mp4" and its name parses as yyyyMMddHHmmssSSS, then thumbnail rows for those ids.
     * findVideo passes its id here as extraFilter, so that id acts as a path fragment.
     */
    public List<VideoInfo> loadVideos(final String extraFilter) {
        String filterStr = TextUtils.isEmpty(extraFilter) ? userDirFilter : extraFilter;
        // Clearing before the permission check means a call without permission leaves the shared
        // list empty.
        videoList.clear();
        if (!hasStoragePermission()) {
            showPermissionToast();
            return videoList;
        }
        final StringBuilder builder = new StringBuilder();
        // The pattern has % on both sides, so this is a substring match, and any % or _ inside the
        // filter also act as wildcards. Rows come back in descending path order, so
        // timestamp-named files in one folder run newest first.
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + " like ?", new String[]{"%" + filterStr + "%"}, MediaStore.Video.Media.DATA + " desc");
        if (cursor != null) {
            builder.append("(");
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                if (TextUtils.isEmpty(filePath) || !filePath.endsWith(".mp4")) {
                    continue;
                }
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                int vid = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                // The id is appended before the date check, so the IN list can name rows that
                // never reach videoList; the thumbnail pass only updates listed entries, so those
                // extra ids have no effect.
                builder.append(vid + ",");
                // The name between the last "/" and the last "."; formatDate returns "" for a name
                // that doesn't parse, and that row is skipped.
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                String createDate = formatDate(fileName);
                if (!TextUtils.isEmpty(createDate)) {
                    VideoInfo info = new VideoInfo();
                    // vId comes from the gallery database by path, not from the MediaStore _ID
                    // appended above; the thumbnail pass compares against vId, so a thumbnail is
                    // only attached when the two ids agree.
                    info.vId = GalleryDbManager.getInstance().getVideoInfoDao().getIdByPath(filePath);
                    info.filePath = filePath;
                    info.createDate = createDate;
                    // The first 8 characters, the yyyyMMdd part of the timestamp name, read as a
                    // number.
                    info.headerId = Long.valueOf(fileName.substring(0, 8));
                    // MediaStore may report 0 for a file it hasn't measured, so the file itself is
                    // read; a result under one second is raised to 1000 ms, so a 400 ms clip or a
                    // failed read (0) both end up as 1000.
                    if (duration <= 0) {
                        duration = getVideoDuration(filePath);
                    }
                    if (duration < 1000) {
                        duration = 1000;
                    }
                    info.duration = duration;
                    info.isDelete = false;
                    videoList.add(info);
                }
            }
            cursor.close();
            // Removes the trailing comma. If no id was appended this leaves "" and then ")", but
            // the IN clause is only used when videoList is non-empty, which needs at least one
            // appended id.
            builder.deleteCharAt(builder.length() - 1);
            builder.append(")");
        }

        if (videoList.size() > 0) {
            // The IN clause is built by concatenating integer ids, e.g. "(12,15,20)", rather than
            // bound as arguments.
            Cursor cursor1 = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Thumbnails.VIDEO_ID + " in " + builder, null, null);
            if (cursor1 != null) {
                String dataPath;
                int videoIdInThumbnail;
                while (cursor1.moveToNext()) {
                    dataPath = cursor1.getString(cursor1.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    videoIdInThumbnail = cursor1.getInt(cursor1.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID));
                    // Thumbnail rows whose file no longer exists on disk are ignored, so such
                    // videos keep a null thumbnailPath.
                    if (!new File(dataPath).exists()) {
                        continue;
                    }
                    // Linear search, and the first entry with a matching id takes the path.
                    for (VideoInfo fileInfo : videoList) {
                        if (fileInfo.vId == videoIdInThumbnail) {
                            fileInfo.thumbnailPath = dataPath;
                            break;
                        }
                    }
                }
                cursor1.close();
            }
        }
        // The count is set only when the load gets this far, so the permission-failure return
        // keeps the old value.
        videoCount = videoList.size();
        AntsLog.d(TAG, "getVideosInfo videoList.SIZE : " + videoCount);
        return videoList;

    }

    /**
     * With isAntsManager the list comes from the gallery database: each row is copied into a new
     * VideoInfo with isDelete forced to false, and thumbnailPath is not copied. Otherwise this is
     * a MediaStore load through getVideosInfo.
     */
    public List<VideoInfo> getVideos(boolean isAntsManager) {
        if (isAntsManager) {
            videoList.clear();
            List<VideoInfo> videoInfos = GalleryDbManager.getInstance().getVideoInfoDao().getAllVideoInfos(false);
            VideoInfo info;
            VideoInfo info2;
            for (int i = 0; i < videoInfos.size(); i++) {
                info = videoInfos.get(i);
                info2 = new VideoInfo();
                info2.vId = info.vId;
                info2.filePath = info.filePath;
                info2.createDate = info.createDate;
                info2.headerId = info.headerId;
                info2.duration = info.duration;
                info2.createTime = info.createTime;
                info2.isDelete = false;
                info2.genre = info.genre;
                info2.transcodeState = info.transcodeState;
                info2.transcodeService = info.transcodeService;
                videoList.add(info2);
            }
            // videoCount follows the database row count.
            videoCount = videoInfos.size();
            return videoList;
        } else {
            return getVideosInfo();
        }
    }

    public final boolean hasStoragePermission() {
        // Checked against the application object, so it works before init.
        return PermissionUtil.hasPermissions(AntsApplication.getAntsApplication(), PermissionUtil.STORAGE_PERMISSIONS);
    }

    public final void showPermissionToast() {
        // Uses the Context stored by init, so this needs init to have run.
        Toast.makeText(context, context.getResources().getString(R.string.c32), Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before any query or toast; the context is kept in a field of the long-lived
     * instance.
     */
    public void init(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    /**
     * DATA is matched with LIKE and % on both sides, so a bare file name or a short fragment
     * counts as saved if any image path contains it. The cursor is closed on both the found and
     * the not-found path; without permission a toast is shown and false returned.
     */
    public boolean isImageSaved(String filePath) {
        if (hasStoragePermission()) {
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Images.Media.DATA + " like ?", new String[]{"%" + filePath + "%"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
            if (cursor != null) {
                cursor.close();
            }
            return false;
        } else {
            showPermissionToast();
            return false;
        }
    }

    /**
     * With isAntsManager the gallery database is asked for a row whose video_file_path column
     * matches newPath; otherwise MediaStore video DATA is matched by substring, as in
     * isImageSaved. Every case that finds nothing, and the no-permission case, falls through to
     * false.
     */
    public boolean isVideoSaved(final String newPath, boolean isAntsManager) {
        if (hasStoragePermission()) {
            if (isAntsManager) {
                if (GalleryDbManager.getInstance().getVideoInfoDao().queryVideoInfo("video_file_path", newPath) != null) {
                    return true;
                }
            } else {
                Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Video.Media.DATA + " like ?", new String[]{"%" + newPath + "%"}, null);
                AntsLog.d(TAG, "isSaved  filePath : " + newPath);
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.close();
                    return true;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            showPermissionToast();
        }
        return false;
    }


    /**
     * Android Q (API 29) and later go through a MediaStore insert and stream copy; earlier
     * versions copy the file on disk.
     */
    public void addVideoToAlbum(String srcPath, final AlertCallback listener) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            addVideoToAlbumApi29(srcPath, listener);
        } else {
            AntsLog.d(TAG, "addVideoToAlbum2 srcPath=" + srcPath);
            addVideoToAlbumLegacy(srcPath, listener);
        }
    }

    /**
     * TITLE and DISPLAY_NAME both get the name with "trancode" removed, and the three date columns
     * all get the same timestamp value. On Q and later RELATIVE_PATH becomes DCIM plus the storage
     * root from StorageHelper, or just "DCIM/" when no helper is found; before Q, DATA gets
     * FileNameUtils.getUserDirPath().
     */
    public static ContentValues buildVideoValues(File videoFile, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, getVideoName(videoFile));
        values.put(MediaStore.Video.Media.DISPLAY_NAME, getVideoName(videoFile));
        values.put(MediaStore.Video.Media.MIME_TYPE, getMimeType(videoFile.getPath()));
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final String dir = getStorageHelper() != null ? getStorageHelper().getStorageRoot() : "";
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + dir);
        } else {
            values.put(MediaStore.Video.Media.DATA, FileNameUtils.getUserDirPath());
        }
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());
        return values;
    }

    /**
     * Lowercased first, so "CLIP.3GP" gives "video/3gp"; the suffix is checked without a dot, and
     * every other extension falls back to "video/mp4".
     */
    public static String getMimeType(String filePath) {
        filePath = filePath.toLowerCase();
        if (filePath.endsWith("mp4") || filePath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (filePath.endsWith("3gp")) {
            return "video/3gp";
        } else {
            return "video/mp4";
        }
    }


    /**
     * Every occurrence of "trancode" is removed, so "trancode123.mp4" becomes "123.mp4".
     */
    public static String getVideoName(File file) {
        String videoName;
        if (file.getName().contains("trancode")) {
            videoName = file.getName().replace("trancode", "");
        } else {
            videoName = file.getName();
        }
        AntsLog.d(TAG, "getVideoName name=" + videoName);
        return videoName;
    }


    /**
     * A file already under the user's external album folder that isn't a "trancode" copy is
     * reported as it is, with no copy made. Otherwise the file is copied into that folder; if the
     * source still exists it is deleted and the copy's path reported, and if not, onEvent gets the
     * copy result. The source is deleted only when a listener was given.
     */
    public final void addVideoToAlbumLegacy(String srcPath, final AlertCallback listener) {
        final String newPath = FileNameUtils.getExternalUserDirPath();
        if (srcPath != null && srcPath.startsWith(newPath) && !srcPath.contains("trancode")) {
            listener.onMessage(srcPath);
            return;
        }
        String outPath = FileUtil2.copyFileAndGetPath(srcPath, newPath);
        AntsLog.d(TAG, "addVideoToAlbum2 newPath=" + newPath + ",outPath=" + outPath);
        File srcFile = new File(srcPath);
        if (srcFile.exists()) {
            if (listener != null) {
                AntsLog.d(TAG, "添加成功，更新图库，并删除原始文件");
                srcFile.delete();
                listener.onMessage(outPath);
            }
        } else {
            if (listener != null) {
                listener.onEvent("File not exists or File is null", outPath);
            }
        }
    }

    /**
     * Success means the source is deleted and onMessage gets the album path that StorageHelper
     * resolves from the new URI. Failures go to onEvent with srcPath: no permission, a null insert
     * result, or any exception, such as a missing source.
     */
    public final void addVideoToAlbumApi29(String srcPath, final AlertCallback listener) {
        OutputStream os = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            if (!hasStoragePermission()) {
                showPermissionToast();
                if (listener != null) {
                    listener.onEvent("No storage permission", srcPath);
                }
                return;
            }
            AntsLog.d(TAG, "addVideoToAlbum1 srcPath=" + srcPath);
            File videoFile = new File(srcPath);
            // The input stream is opened before the insert, so a missing source throws
            // FileNotFoundException before any MediaStore row is created.
            FileInputStream fileInputStream = new FileInputStream(videoFile);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            // The insert time in milliseconds is used for every date column.
            ContentValues values = buildVideoValues(videoFile, System.currentTimeMillis());
            final Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            AntsLog.d(TAG, "addVideoToAlbum uri=" + uri);
            if (uri != null) {
                os = contentResolver.openOutputStream(uri);
                if (os != null) {
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(os);
                    // Keeping the buffered wrapper in os means the finally block closes the
                    // wrapper as well as the provider stream.
                    os = bufferedOutputStream; // replace since buffer wrap
                    byte[] buffer = new byte[1024];
                    int len = bufferedInputStream.read(buffer);
                    // read returns -1 at end of file; a 2500-byte file is written as 1024, 1024
                    // and 452 bytes before the loop stops. Each chunk is flushed right after it is
                    // written.
                    while (len >= 0) {
                        bufferedOutputStream.write(buffer, 0, len);
                        bufferedOutputStream.flush();
                        len = bufferedInputStream.read(buffer);
                    }
                    bufferedOutputStream.close();
                    if (listener != null) {
                        AntsLog.d(TAG, "添加成功，更新图库，并删除原始文件");
                        // The source is deleted only after the album copy has been closed, and
                        // only when a listener was passed.
                        videoFile.delete();
                        // 返回路径
                        listener.onMessage(ServiceLocator.find(StorageHelper.class).getPathFromUri(uri));
                    }
                }
            } else if (listener != null) {
                listener.onEvent("Insert failed", srcPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AntsLog.d(TAG, "addVideoToAlbum error=" + e.toString());
            if (listener != null) {
                listener.onEvent(e.getMessage(), srcPath);
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing one doesn't skip closing
            // the other.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * No reload happens here: from the -1 "not loaded" state this gives 0, which getPhotoSize then
     * takes as a loaded count.
     */
    public void incrementPhotoCount() {
        photoCount++;
    }

    /**
     * Same rule as incrementPhotoCount: -1 becomes 0, and 0 stops getVideoSize from loading.
     */
    public void incrementVideoCount() {
        videoCount++;
    }

    /**
     * Shows the permission toast as a side effect when it returns false.
     */
    public boolean ensurePermission() {
        if (hasStoragePermission()) {
            return true;
        } else {
            showPermissionToast();
            return false;
        }
    }

    /**
     * Only the counts go back to -1; the lists keep their entries until the next load replaces
     * them.
     */
    public void resetCounts() {
        videoCount = -1;
        photoCount = -1;
        aiMagicCount = -1;
    }

    /**
     * Takes comma-separated MediaStore image ids, e.g. "3,5". Each id is deleted from MediaStore
     * and also gets a PhotoState with deleteFlag 1 whatever the delete returned, so later loads
     * hide it even if the row survived. photoCount drops by the number of ids: 10 becomes 8 for
     * "3,5", and a -1 count becomes -3.
     */
    public void deletePhotos(final String photoIds) {
        // Split before the permission check, so a null argument throws whether or not permission
        // is granted.
        final String[] ids = photoIds.split(",");
        if (!hasStoragePermission()) {
            showPermissionToast();
            return;
        }
        int deleteId;
        PhotoState state;
        List<PhotoState> deleteStates = new ArrayList<>();
        for (String id : ids) {
            deleteId = contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + " = ?", new String[]{id});
            AntsLog.d(TAG, "deletePhoto deleteId : " + deleteId);
            state = new PhotoState();
            state.photoId = id;
            state.deleteFlag = 1;
            deleteStates.add(state);
        }
        // The hide flags are written in one batch after all MediaStore deletes.
        AppDataBase.Companion.getInstance().photoBeanDao().insertPhotos(deleteStates);
        photoCount = photoCount - ids.length;
    }

    /**
     * Both branches delete gallery database rows whose video_file_id equals each id, so
     * isAntsManager does not change the outcome. MediaStore rows are then removed by path through
     * deleteVideoFiles, and videoCount drops by the number of ids, not by the number of paths.
     */
    public void deleteVideos(final String videoIds, boolean isAntsManager, final List<String> filePaths) {
        final String[] ids = videoIds.split(",");

        if (!hasStoragePermission()) {
            showPermissionToast();
            return;
        }
        int deleteId = 0;
        for (String id : ids) {
            if (isAntsManager) {
                GalleryDbManager.getInstance().getVideoInfoDao().deleteByColumn("video_file_id", id);
            } else {
                GalleryDbManager.getInstance().getVideoInfoDao().deleteByColumn("video_file_id", id);
            }
            AntsLog.d(TAG, "deleteVideo deleteId : " + deleteId);
        }
        deleteVideoFiles(filePaths);


        videoCount -= ids.length;
    }

    /**
     * Each path is matched exactly against DATA, not with LIKE, so only the row for that exact
     * path is deleted.
     */
    public void deleteVideoFiles(final List<String> filePaths) {
        if (!hasStoragePermission()) {
            showPermissionToast();
            return;
        }

        String newPath;
        int deleteId;
        for (String filePath : filePaths) {
            newPath = filePath;
            deleteId = contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{newPath});
            AntsLog.d(TAG, "videoDelete  newPath : " + newPath + "," + "id=" + deleteId);
        }
    }

    /**
     * Returns the duration in milliseconds from the file's metadata, e.g. "12345" gives 12345; an
     * empty path, missing metadata or any exception gives 0. The retriever is released in finally,
     * and an exception from release is swallowed.
     */
    public final int getVideoDuration(String videoPath) {
        int duration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            if (!TextUtils.isEmpty(videoPath)) {
                mediaMetadataRetriever.setDataSource(videoPath);
                String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!TextUtils.isEmpty(time) && !"null".equals(time)) {
                    duration = Integer.parseInt(time);
                }
            }
        } catch (Exception e) {
            AntsLog.E("MediaMetadataRetriever exception " + e);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Parses a yyyyMMddHHmmssSSS file name and reformats it with the pattern picked by
     * GlobalFlags.pendingRequest (the second one drops the seconds), in the default locale and
     * time zone. A name that doesn't parse gives "", which the loaders treat as "skip this file".
     * New formatter objects are made on each call, since SimpleDateFormat instances shouldn't be
     * shared across threads.
     */
    public final String formatDate(String value) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = null;
        try {
            date = simpleDateFormat1.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf;
        if (!GlobalFlags.pendingRequest) {
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        }
        String dateStr = "";
        if (date != null) {
            dateStr = sdf.format(date);
        }
        return dateStr;
    }

    /**
     * Starts the platform service, then after a 100 ms RxJava timer sends the local broadcast
     * "ants.gallery.operation" with operation code 1002 and the file path. LocalBroadcastManager
     * only reaches receivers registered in this process.
     */
    public void notifyGalleryAdd(final Context context, final String filePath) {
        PlatformUtils.startService(AntsApplication.getAntsApplication());
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new CommonObserver<Long>() {
            @Override
            public void onNext(Long value) {
                Intent intent = new Intent();
                intent.setAction("ants.gallery.operation");
                intent.putExtra("msg_gallery_db_opt", 1002);
                intent.putExtra("MSG_FILE_PATH", filePath);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Same delayed broadcast as notifyGalleryAdd, with operation code 1003 and no state extra.
     */
    public void notifyGalleryDelete(final Context context, final String filePath) {
        PlatformUtils.startService(AntsApplication.getAntsApplication());
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new CommonObserver<Long>() {
            @Override
            public void onNext(Long value) {
                Intent intent = new Intent();
                intent.setAction("ants.gallery.operation");
                intent.putExtra("msg_gallery_db_opt", 1003);
                intent.putExtra("MSG_FILE_PATH", filePath);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Code 1003 like notifyGalleryDelete, plus mediaDeleteStatus in msg_gallery_db_state.
     */
    public void notifyGalleryState(final Context context, final String filePath, final int mediaDeleteStatus) {
        PlatformUtils.startService(AntsApplication.getAntsApplication());
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new CommonObserver<Long>() {
            @Override
            public void onNext(Long value) {
                Intent intent = new Intent();
                intent.setAction("ants.gallery.operation");
                intent.putExtra("msg_gallery_db_opt", 1003);
                intent.putExtra("MSG_FILE_PATH", filePath);
                intent.putExtra("msg_gallery_db_state", mediaDeleteStatus);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Code 1003 again; transcodeState goes into the same msg_gallery_db_state extra that
     * notifyGalleryState uses, and transcodeService into MSG_TRANSCODE_TYPE.
     */
    public void notifyGalleryTranscode(final Context context, final String filePath, final int transcodeState, final int transcodeService) {
        PlatformUtils.startService(AntsApplication.getAntsApplication());
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new CommonObserver<Long>() {
            @Override
            public void onNext(Long value) {
                Intent intent = new Intent();
                intent.setAction("ants.gallery.operation");
                intent.putExtra("msg_gallery_db_opt", 1003);
                intent.putExtra("MSG_FILE_PATH", filePath);
                intent.putExtra("msg_gallery_db_state", transcodeState);
                intent.putExtra("MSG_TRANSCODE_TYPE", transcodeService);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public void scanFile(Context context, String filepath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filepath));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * No thumbnail is made: after the permission check the same path goes straight back to the
     * listener, for photos and videos alike. Without permission a toast is shown and the listener
     * is never called.
     */
    public void fetchThumbnail(String filePath, boolean isVideo, final ThumbnailCallback listener) {
        if (!hasStoragePermission()) {
            showPermissionToast();
            return;
        }

        if (listener != null) {
            listener.onSuccess(filePath);
        }
    }

    /**
     * Same result as fetchThumbnail: the listener gets filePath back whatever isManaged and
     * isVideo are.
     */
    public void fetchThumbnailManaged(String filePath, boolean isManaged, boolean isVideo, final ThumbnailCallback listener) {
        if (!hasStoragePermission()) {
            showPermissionToast();
            return;
        }

        String thumbnailUrl;
        if (listener != null) {
            thumbnailUrl = filePath;
            listener.onSuccess(thumbnailUrl);
        }
    }

    /**
     * Nothing is held for a thumbnail (fetchThumbnailManaged hands back the path itself), so there
     * is nothing to free.
     */
    public void release() {
    }

    /**
     * Set while a snapshot's save is awaited (FileNameUtils sets it as the save starts); the player
     * shows its popup once when it completes.
     */
    boolean pendingSave;

    public boolean isPendingSave() {
        return pendingSave;
    }

    public void clearPendingSave() {
        pendingSave = false;
    }

    /**
     * 以下为AI魔法图库相关逻辑
     */
    public String getAiMagicRelativePath() {
        // Unlike aiMagicFilter, the non-privileged form starts at "YIIoT" without the DCIM prefix,
        // e.g. "YIIoT/u1/" plus aiMagicDirName.
        if (PlatformUtils.isPrivileged()) {
            return YI_NAME + File.separator + AccountManager.getInstance().getUser().getUserAccount() + File.separator + FileUtils.aiMagicDirName;
        } else {
            return IOT_NAME + File.separator + AccountManager.getInstance().getUser().getUserAccount() + File.separator + FileUtils.aiMagicDirName;
        }
    }

    public List<FileInfo> getAiMagicList() {
        return aiMagicList;
    }

    /**
     * Same pipeline as loadPhotos but scanning aiMagicFilter and filling aiMagicList; it also
     * records every image id it reaches so that flags for images outside this folder survive the
     * purge. Without permission or before init it returns an empty list and leaves aiMagicCount
     * unchanged.
     */
    public synchronized List<FileInfo> loadAiMagicPhotos() {
        aiMagicList.clear();
        final StringBuilder builder = new StringBuilder();
        if (!hasStoragePermission() || contentResolver == null) {
            return aiMagicList;
        }
        // remove image flag
        List<PhotoState> deletePhotoList = AppDataBase.Companion.getInstance().photoBeanDao().getAllPhotos();
        // Maps image id to deleteFlag; when the table holds one id twice, the later row wins.
        Map<String, Integer> imageIdMap = new HashMap<>();
        if (deletePhotoList != null) {
            for (PhotoState photoState : deletePhotoList) {
                AntsLog.d(TAG, "delete id " + photoState.photoId + " isDelete = " + photoState.deleteFlag);
                imageIdMap.put(photoState.photoId, photoState.deleteFlag);
            }
        }
        // Ids of flagged images that were found and hidden in this pass; their flags are taken off
        // the purge list below.
        Set<String> deletePhotoIds = new HashSet<>();
        // Every image id that reached the id step, flagged or not.
        Set<String> seenPhotoIds = new HashSet<>();
        // Only _ID and DATA are fetched; rows come back in descending path order.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.DATA + " like ?", new String[]{"%" + aiMagicFilter + "%"}, MediaStore.Images.Media.DATA + " desc");
        if (cursor != null) {
            String filePath;
            int iid;
            builder.append("(");
            while (cursor.moveToNext()) {
                int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (pathIndex != -1) {
                    filePath = cursor.getString(pathIndex);
                } else {
                    filePath = null;
                }
                if (TextUtils.isEmpty(filePath) || !filePath.endsWith(".jpg")) {
                    continue;
                }
                // Matches when another folder follows the filter, so "…/dir/x.jpg" is kept and
                // "…/dir/sub/x.jpg" skipped; the pattern is compiled again for each row.
                String regex = aiMagicFilter + "/[^/]+/";
                Pattern pattern = Pattern.compile(regex);
                if (pattern.matcher(filePath).find()) {
                    continue;
                }
                int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                if (idIndex != -1) {
                    iid = cursor.getInt(idIndex);
                } else {
                    continue;
                }
                // Recorded before both the date check and the hidden check.
                seenPhotoIds.add(String.valueOf(iid));
                builder.append(iid + ",");
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                String createDate = formatDate(fileName);
                if (TextUtils.isEmpty(createDate)) {
                    continue;
                }
                // Only a flag value of exactly 1 hides the image; any other value leaves it
                // listed.
                if (imageIdMap.containsKey(String.valueOf(iid)) && imageIdMap.get(String.valueOf(iid)) == 1) {
                    deletePhotoIds.add(String.valueOf(iid));
                    AntsLog.d(TAG, "ignore delete photo id = " + iid + " path = " + filePath);
                    continue;
                }
                FileInfo fileInfo = new FileInfo();
                fileInfo.fileType = iid; //把文件id放到type中
                // The formatted date goes into filePath and the real path into fileName, the
                // reverse of what the names suggest.
                fileInfo.filePath = createDate;
                try {
                    // A non-numeric prefix throws; the exception is caught and fileSize keeps its
                    // default.
                    fileInfo.fileSize = Long.valueOf(fileName.substring(0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileInfo.fileName = filePath;
                fileInfo.isLocal = false;
                aiMagicList.add(fileInfo);
            }
            cursor.close();
            // Drops the trailing comma; as in loadVideos the clause is only used when the list is
            // non-empty.
            builder.deleteCharAt(builder.length() - 1);
            builder.append(")");
        }

        if (aiMagicList.size() > 0) {
            // Thumbnail rows are matched to entries through fileType, which holds the image id.
            Cursor cursor1 = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Thumbnails.IMAGE_ID + " in " + builder, null, null);
            if (cursor1 != null) {
                String dataPath;
                int imageId;
                while (cursor1.moveToNext()) {
                    int dataIndex = cursor1.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                    int imageIdIndex = cursor1.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                    if (dataIndex == -1 || imageIdIndex == -1) {
                        continue;
                    }
                    dataPath = cursor1.getString(dataIndex);
                    imageId = cursor1.getInt(imageIdIndex);
                    // Thumbnails whose file is gone are skipped, leaving fileUrl unset.
                    if (!new File(dataPath).exists()) {
                        continue;
                    }
                    for (FileInfo fileInfo : aiMagicList) {
                        if (fileInfo.fileType == imageId) {
                            fileInfo.fileUrl = dataPath;
                            break;
                        }
                    }
                }
                cursor1.close();
            }
        }

        // Flags whose image was seen and hidden in this pass, and flags of images outside this
        // scan, are kept. Every other flag is purged by the delete below, including flags for
        // images skipped for date reasons.
        if (deletePhotoList != null) {
            Iterator<PhotoState> iterator = deletePhotoList.iterator();
            while (iterator.hasNext()) {
                PhotoState photoState = iterator.next();
                if (deletePhotoIds.contains(photoState.photoId) || !seenPhotoIds.contains(photoState.photoId)) {
                    iterator.remove();
                }
            }
        }
        // Called with what remains of the flag list, which is null if getAllPhotos returned null.
        AppDataBase.Companion.getInstance().photoBeanDao().deletePhotos(deletePhotoList);
        // Set only on this path, so the early return leaves the previous value.
        aiMagicCount = aiMagicList.size();
        AntsLog.d(TAG, "getAllPhotosInfo ai magic photoList.SIZE : " + aiMagicCount);
        return aiMagicList;
    }

    /**
     * 以下为图库相关逻辑
     */
    public String getUserRelativePath() {
        // The user's album folder relative to DCIM in form, e.g. "YiCamera/u1" or "YIIoT/u1".
        if (PlatformUtils.isPrivileged()) {
            return YI_NAME + File.separator + AccountManager.getInstance().getUser().getUserAccount();
        } else {
            return IOT_NAME + File.separator + AccountManager.getInstance().getUser().getUserAccount();
        }
    }

    /**
     * Not synchronized, unlike loadAiMagicPhotos. Without permission or before init it returns an
     * empty list and leaves photoCount as it was, which is why getPhotoSize can return -1.
     */
    public List<FileInfo> loadPhotos() {
        photoList.clear();
        final StringBuilder builder = new StringBuilder();
        if (!hasStoragePermission() || contentResolver == null) {
            return photoList;
        }
        // remove image flag
        List<PhotoState> deletePhotoList = AppDataBase.Companion.getInstance().photoBeanDao().getAllPhotos();
        Map<String, Integer> imageIdMap = new HashMap<>();
        if (deletePhotoList != null) {
            for (PhotoState photoState : deletePhotoList) {
                AntsLog.d(TAG, "delete id " + photoState.photoId + " isDelete = " + photoState.deleteFlag);
                imageIdMap.put(photoState.photoId, photoState.deleteFlag);
            }
        }
        Set<String> deletePhotoIds = new HashSet<>();
        // userDirFilter also matches the AI magic folder under it, so those rows arrive here and
        // are filtered out below.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.DATA + " like ?", new String[]{"%" + userDirFilter + "%"}, MediaStore.Images.Media.DATA + " desc");
        if (cursor != null) {
            String filePath;
            int iid;
            builder.append("(");
            while (cursor.moveToNext()) {
                int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (pathIndex != -1) {
                    filePath = cursor.getString(pathIndex);
                } else {
                    filePath = null;
                }
                if (TextUtils.isEmpty(filePath) || !filePath.endsWith(".jpg")) {
                    continue;
                }
                // The AI magic check runs before the subfolder regex so that the ids of those
                // images go into deletePhotoIds, which keeps their flags from being purged at the
                // end; the match is anywhere in the path, file name included.
                if (filePath.contains(FileUtils.aiMagicDirName)) {
                    LogUtils.debugTagged(TAG, "ignore ai magic path = " + filePath);
                    int aiIdIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    if (aiIdIndex != -1) {
                        deletePhotoIds.add(String.valueOf(cursor.getInt(aiIdIndex)));
                    }
                    continue;
                }
                // Skips anything in a subfolder of the user folder, e.g. "…/u1/a/x.jpg", and keeps
                // "…/u1/x.jpg".
                String regex = userDirFilter + "/[^/]+/";
                Pattern pattern = Pattern.compile(regex);
                if (pattern.matcher(filePath).find()) {
                    continue;
                }
                int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                if (idIndex != -1) {
                    iid = cursor.getInt(idIndex);
                } else {
                    continue;
                }
                // Appended before the date and hidden checks, so the IN list can include ids that
                // never reach photoList.
                builder.append(iid + ",");
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                String createDate = formatDate(fileName);
                if (TextUtils.isEmpty(createDate)) {
                    continue;
                }
                // A flag of exactly 1 hides the photo; the id is recorded so its flag survives the
                // purge below.
                if (imageIdMap.containsKey(String.valueOf(iid)) && imageIdMap.get(String.valueOf(iid)) == 1) {
                    deletePhotoIds.add(String.valueOf(iid));
                    AntsLog.d(TAG, "ignore delete photo id = " + iid + " path = " + filePath);
                    continue;
                }
                FileInfo fileInfo = new FileInfo();
                fileInfo.fileType = iid; //把文件id放到type中
                fileInfo.filePath = createDate;
                try {
                    // Holds the yyyyMMdd prefix of the name; a non-numeric prefix is caught and
                    // leaves the default.
                    fileInfo.fileSize = Long.valueOf(fileName.substring(0, 8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fileInfo.fileName = filePath;
                fileInfo.isLocal = false;
                photoList.add(fileInfo);
            }
            cursor.close();
            builder.deleteCharAt(builder.length() - 1);
            builder.append(")");
        }

        if (photoList.size() > 0) {
            Cursor cursor1 = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Thumbnails.IMAGE_ID + " in " + builder, null, null);
            if (cursor1 != null) {
                String dataPath;
                int imageId;
                while (cursor1.moveToNext()) {
                    int dataIndex = cursor1.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                    int imageIdIndex = cursor1.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                    if (dataIndex == -1 || imageIdIndex == -1) {
                        continue;
                    }
                    dataPath = cursor1.getString(dataIndex);
                    imageId = cursor1.getInt(imageIdIndex);
                    if (!new File(dataPath).exists()) {
                        continue;
                    }
                    for (FileInfo fileInfo : photoList) {
                        if (fileInfo.fileType == imageId) {
                            fileInfo.fileUrl = dataPath;
                            break;
                        }
                    }
                }
                cursor1.close();
            }
        }

        // Flags whose image was seen and hidden in this pass, and flags of AI magic images, are
        // kept. Every other flag is purged by the delete below, including flags for images skipped
        // earlier for other path, regex or date reasons.
        if (deletePhotoList != null) {
            Iterator<PhotoState> iterator = deletePhotoList.iterator();
            while (iterator.hasNext()) {
                PhotoState photoState = iterator.next();
                if (deletePhotoIds.contains(photoState.photoId)) {
                    iterator.remove();
                }
            }
        }
        AppDataBase.Companion.getInstance().photoBeanDao().deletePhotos(deletePhotoList);
        // The count covers only the photos shown, hidden ones left out.
        photoCount = photoList.size();
        AntsLog.d(TAG, "getAllPhotosInfo photoList.SIZE : " + photoCount);
        return photoList;
    }

    /**
     * Reads the DATA column for a content URI; returns null when no row comes back or the column
     * is absent. The cursor is closed in finally on every path.
     */
    @WorkerThread
    @Nullable
    public String queryDataPath(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * When not on the device, loadVideos is run with the id as its LIKE filter and the first hit
     * is returned, first meaning the greatest path in descending order; videoList and videoCount
     * are saved first and put back afterwards, so the shared album list is left as it was. On the
     * device the gallery database is asked for the row whose video_file_path is id.
     */
    public VideoInfo findVideo(String id, boolean isMyDevice) {
        if (!isMyDevice) {
            List<VideoInfo> savedList = new ArrayList<>(videoList);
            int savedCount = videoCount;
            // Copied because loadVideos returns the shared videoList itself, which is cleared on
            // the next line.
            List<VideoInfo> list = new ArrayList<>(loadVideos(id));
            videoList.clear();
            videoList.addAll(savedList);
            videoCount = savedCount;
            if (null == list || list.size() == 0 || null == list.get(0)) {
                return null;
            }
            return list.get(0);
        } else {
            return GalleryDbManager.getInstance().getVideoInfoDao().queryVideoInfo("video_file_path", id);
        }
    }

    public List<VideoInfo> getVideoList() {
        // The live shared list, not a copy.
        return videoList;
    }



    // The names AlbumManager's callers use for the operations above.

    public int getPhotoCount() {
        // Loads photos when the count is -1, as getPhotoSize does.
        return getPhotoSize();
    }

    public int getVideoCount() {
        return getVideoSize();
    }

    public List<FileInfo> getFiles() {
        return getPhotos();
    }

    /**
     * Loads the album's photos again (loadPhotos), so a list read after a delete leaves the
     * deleted ones out.
     */
    public List<FileInfo> getAlbumList() {
        // Reloading rebuilds photoList and purges stale hide flags as a side effect.
        return loadPhotos();
    }

    public List<FileInfo> getAiMagicFiles() {
        return getAiMagicList();
    }

    public List<VideoInfo> getVideoInfoList() {
        return getVideosInfo();
    }

    public List<VideoInfo> getVideoList(boolean isAntsManager) {
        return getVideos(isAntsManager);
    }

    public VideoInfo findVideoInfo(String id, boolean isMyDevice) {
        return findVideo(id, isMyDevice);
    }

    /**
     * The listed video whose file is filePath, or null.
     */
    public VideoInfo getVideoInfo(String filePath, boolean isAntsManager) {
        // Each call reloads the list through getVideos, replacing videoList and videoCount, before
        // the linear search.
        for (VideoInfo info : getVideos(isAntsManager)) {
            if (info != null && filePath != null && filePath.equals(info.filePath)) {
                return info;
            }
        }
        return null;
    }

    public boolean hasFile(String filePath) {
        return isImageSaved(filePath);
    }

    public boolean containsFile(String filePath) {
        return isImageSaved(filePath);
    }

    public boolean isImageInAlbum(String filePath) {
        return isImageSaved(filePath);
    }

    public boolean isInAlbum(String filePath) {
        return isImageSaved(filePath);
    }

    public boolean isInAlbum(String filePath, boolean isVideo) {
        // Videos are always looked up in MediaStore here, never in the gallery database.
        return isVideo ? isVideoSaved(filePath, false) : isImageSaved(filePath);
    }

    public boolean isFileInAlbum(String filePath, boolean isVideo) {
        return isInAlbum(filePath, isVideo);
    }

    public void addToAlbum(String srcPath, AlertCallback listener) {
        // Always takes the video path: MediaStore video insert on Q and later, file copy before.
        addVideoToAlbum(srcPath, listener);
    }

    /**
     * Only sends the delayed gallery broadcast; no file is copied.
     */
    public void addToAlbum(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void addVideo(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void addVideoToAlbum(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void notifyVideoAdded(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void notifyGallery(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void insertToGallery(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void notifyAlbumUpdate(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void prepareAlbumFile(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void refreshAlbumFile(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    /**
     * Unlike the notify aliases, this reaches the system media scanner directly.
     */
    public void notifyMediaScanner(Context context, String filePath) {
        scanFile(context, filePath);
    }

    /**
     * Sends the delayed broadcast with code 1003; nothing is deleted here.
     */
    public void removeMedia(Context context, String filePath) {
        notifyGalleryDelete(context, filePath);
    }

    public void removeVideoFile(Context context, String filePath) {
        notifyGalleryDelete(context, filePath);
    }

    public void deleteFiles(String photoIds) {
        deletePhotos(photoIds);
    }

    public void deleteFile(String photoId) {
        // deletePhotos splits on commas, so a comma-separated string deletes several ids through
        // this method too.
        deletePhotos(photoId);
    }

    public void remove(String photoId) {
        deletePhotos(photoId);
    }

    public void createThumbnail(String filePath, boolean isVideo, ThumbnailCallback listener) {
        fetchThumbnail(filePath, isVideo, listener);
    }

    public void createVideoThumbnail(String filePath, boolean isVideo, ThumbnailCallback listener) {
        fetchThumbnail(filePath, isVideo, listener);
    }

    public String getPathFromUri(Uri uri) {
        return queryDataPath(uri);
    }

    /**
     * Forgets the counts and lists, so the next read loads the album again.
     */
    public void clearCache() {
        // Only the counts are reset; photoList and videoList keep their entries until the next
        // load replaces them.
        resetCounts();
    }

    public void refresh() {
        resetCounts();
    }

    public void reload() {
        resetCounts();
    }

    public void addToMediaStore(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    public void addVideoToMediaStore(Context context, String filePath) {
        notifyGalleryAdd(context, filePath);
    }

    /**
     * Copies the video into the album (addVideoToAlbum) and tells the callback either way.
     */
    public void addVideo(String srcPath, boolean isVideo, final AddVideoCallback callback) {
        // Success passes the album path from onMessage; failure passes the content from onEvent,
        // which is srcPath for the Q path and the copy result for the older path. The callback
        // alone can't tell the two apart, and isVideo has no effect.
        addVideoToAlbum(srcPath, new AlertCallback() {
            @Override
            public void onMessage(String payload) {
                callback.addComplete(payload);
            }

            @Override
            public void onEvent(String eventName, String content) {
                callback.addComplete(content);
            }
        });
    }

    public void addAlbumRecord(String srcPath, boolean isVideo, AddVideoCallback callback) {
        addVideo(srcPath, isVideo, callback);
    }

    public void saveToAlbum(String srcPath, boolean isVideo, AddVideoCallback callback) {
        addVideo(srcPath, isVideo, callback);
    }

    public void createThumbnail(String filePath, boolean isVideo, boolean isManaged, final OnSuccessListener2 listener) {
        // The method reference adapts OnSuccessListener2 to ThumbnailCallback; the two flags are
        // passed by position in the order fetchThumbnailManaged expects, isManaged before isVideo,
        // and neither changes the path handed back.
        fetchThumbnailManaged(filePath, isManaged, isVideo, listener::onSuccess);
    }

    public void generateThumbnail(String filePath, boolean isVideo, boolean isManaged, final OnSuccessListener2 listener) {
        // Forwards with the same argument order as createThumbnail.
        createThumbnail(filePath, isVideo, isManaged, listener);
    }
}
