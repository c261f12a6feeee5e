/*
 * Models one time-lapse recording entry. parseJson builds it from a server JSON object, and
 * Parcelable carries it between Android components. compareTo sorts entries newest createTime
 * first, while equals and hashCode identify an entry by id only. The download fields (videoSize,
 * isClicked, isDelete, downloadState, downloadProgress, videoLocalPath) are local state that
 * parseJson leaves at defaults and updateLocal copies from another instance. The local video file
 * lives under the cache root, then a per-date folder, then the id with an .mp4 suffix.
 */
package com.dorvania.yicamera.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.FileUtils;
import com.syvolin.log.AntsLog;

import java.io.File;

import org.json.JSONObject;

public class TimelapsedPhotography implements Comparable<TimelapsedPhotography>, Parcelable {
    public static final String TAG = "TimelapsedPhotography";

    public static final int EXPIRE_DAY = 10;
    /**
     * Ten days in milliseconds, 864,000,000, computed in int arithmetic before widening; the
     * product only stays correct while it fits in an int, which holds up to 24 days.
     */
    public static final long EXPIRE_DAY_LONG_INT = 10 * 24 * 60 * 60 * 1000;
    public static final int EDITABLE_DURATION = 3000;
    public static final String CACHE_DIR = "timelapsed";
    private static final String CALENDAR_END_TIME = "235959";
    public static final String TIMELAPSED_FILE_SUFFIX = ".mp4";
    public static final int DOWNLOAD_STATE_COMPLETED = 2;
    public static final int DOWNLOAD_STATE_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATE_UNKNOWN = 3;

    public String id;
    public long startTime; //开始时间
    public long createTime;
    public long updateTime;
    public long endTime;    //结束时间
    public int enable;      //是否可用，1:可用，0不可用
    public long duration;
    public String videoPlayUrl; //视频播放地址
    public String userId;
    public int state;           //状态 0 延时摄影中 1 延时摄影结束 2合成中 3合成结束
    public String uid;
    public int type;            //  0:非景物 1:景物

    public long videoSize;

    public boolean isClicked;
    public boolean isDelete;
    public int downloadState;
    public int downloadProgress;

    public String videoLocalPath;


    /**
     * Parses today's compact date with "235959" appended, then subtracts EXPIRE_DAY_LONG_INT,
     * giving a point ten days before that parsed end-of-today time.
     */
    public static long getExpireTimeInMilliSecond() {
        long zeroTime = AppDateUtil.parseCompactDateTime(AppDateUtil.todayCompactDate() + CALENDAR_END_TIME);
        return zeroTime - EXPIRE_DAY_LONG_INT;
    }

    /**
     * A null input gives null. Missing keys become "" for strings and 0 for numbers. The device
     * uid is read from "devUid", not "uid".
     */
    public static TimelapsedPhotography parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        TimelapsedPhotography timelapsedPhotography = new TimelapsedPhotography();
        timelapsedPhotography.id = jsonObject.optString("id");
        timelapsedPhotography.startTime = jsonObject.optLong("startTime");
        timelapsedPhotography.createTime = jsonObject.optLong("createTime");
        timelapsedPhotography.updateTime = jsonObject.optLong("updateTime");
        timelapsedPhotography.endTime = jsonObject.optLong("endTime");
        timelapsedPhotography.duration = jsonObject.optLong("duration");
        timelapsedPhotography.enable = jsonObject.optInt("enable");
        timelapsedPhotography.videoPlayUrl = jsonObject.optString("videoPlayUrl");
        timelapsedPhotography.userId = jsonObject.optString("userId");
        timelapsedPhotography.state = jsonObject.optInt("state");
        timelapsedPhotography.uid = jsonObject.optString("devUid");
        timelapsedPhotography.type = jsonObject.optInt("type");
        return timelapsedPhotography;
    }


    @Override
    public int compareTo(@NonNull TimelapsedPhotography another) {
        // Descending order by createTime: an entry created at 200 compared with one at 100 gives
        // -1, so the newer one sorts first; equal times give 0.
        return createTime > another.createTime ? -1 : createTime == another.createTime ? 0 : 1;
    }

    @Override
    public String toString() {
        return "TimelapsedPhotography{" +
                "id='" + id + '\'' +
                ", videoPlayUrl='" + videoPlayUrl + '\'' +
                ", state=" + state +
                ", uid='" + uid + '\'' +
                ", type=" + type +
                ", isClicked=" + isClicked +
                ", downloadState=" + downloadState +
                ", downloadProgress=" + downloadProgress +
                '}';
    }

    public boolean isFileExists() {
        // True only when the download is marked completed, a local path is set, and the file is
        // actually on disk; a completed state with a deleted file still gives false.
        return downloadState == DOWNLOAD_STATE_COMPLETED
                && !TextUtils.isEmpty(videoLocalPath) && new File(videoLocalPath).exists();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimelapsedPhotography) {
            // Equality uses id alone, so two entries with the same id but different state or
            // download fields are equal.
            return id.equals(((TimelapsedPhotography)obj).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, with a null id giving 0, so hash-based
        // collections stay consistent with equals.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Copies only the local download and UI fields, so server fields on this object, such as state
     * or videoPlayUrl, are kept; a null argument leaves everything unchanged.
     */
    public void updateLocal(TimelapsedPhotography newPhotography) {
        if (newPhotography == null) {
            return;
        }
        videoSize = newPhotography.videoSize;
        isClicked = newPhotography.isClicked;
        isDelete = newPhotography.isDelete;
        downloadState = newPhotography.downloadState;
        downloadProgress = newPhotography.downloadProgress;
        videoLocalPath = newPhotography.videoLocalPath;

    }

    public boolean isEqual(TimelapsedPhotography newPhotography) {
        // True only when the argument is non-null and has the same id.
        return !(newPhotography == null || !this.id.equals(newPhotography.id));

    }

    public String getCachePath(Context context) {
        // createTime is in seconds and is multiplied by 1000 before it is formatted into the dated
        // subfolder name.
        File videoDirFile = new File(getCacheRootPath(context) + AppDateUtil.formatDateDashed(createTime * 1000)
                + File.separator);
        if (!videoDirFile.exists()) {
            // Creates the dated folder on first use, so callers can write to the returned path
            // directly.
            videoDirFile.mkdirs();
        }
        // For id "abc", the path ends in timelapsed, then the date folder, then "abc.mp4".
        String filePath = videoDirFile.getAbsolutePath() + File.separator + id + TIMELAPSED_FILE_SUFFIX;
        AntsLog.d(TAG, "filePath: " + filePath);
        return filePath;
    }

    public static String getCacheRootPath(Context context) {
        // Ends with a separator, so callers append a folder or file name directly.
        return FileUtils.getCacheDir(context) + File.separator + CACHE_DIR + File.separator;
    }


    /**
     * parseJson uses this no-arg constructor and fills the fields afterwards.
     */
    public TimelapsedPhotography() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field;
        // inserting or reordering one side alone would misalign every value after it.
        dest.writeString(this.id);
        dest.writeLong(this.startTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.enable);
        dest.writeLong(this.duration);
        dest.writeString(this.videoPlayUrl);
        dest.writeString(this.userId);
        dest.writeInt(this.state);
        dest.writeString(this.uid);
        dest.writeInt(this.type);
        dest.writeLong(this.videoSize);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any non-zero byte.
        dest.writeByte(this.isClicked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadState);
        dest.writeInt(this.downloadProgress);
        dest.writeString(this.videoLocalPath);
    }

    public TimelapsedPhotography(Parcel in) {
        this.id = in.readString();
        this.startTime = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.endTime = in.readLong();
        this.enable = in.readInt();
        this.duration = in.readLong();
        this.videoPlayUrl = in.readString();
        this.userId = in.readString();
        this.state = in.readInt();
        this.uid = in.readString();
        this.type = in.readInt();
        this.videoSize = in.readLong();
        this.isClicked = in.readByte() != 0;
        this.isDelete = in.readByte() != 0;
        this.downloadState = in.readInt();
        this.downloadProgress = in.readInt();
        this.videoLocalPath = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel through the
     * Parcel constructor.
     */
    public static final Creator<TimelapsedPhotography> CREATOR = new Creator<TimelapsedPhotography>() {
        @Override
        public TimelapsedPhotography createFromParcel(Parcel source) {
            return new TimelapsedPhotography(source);
        }

        @Override
        public TimelapsedPhotography[] newArray(int size) {
            return new TimelapsedPhotography[size];
        }
    };
}
