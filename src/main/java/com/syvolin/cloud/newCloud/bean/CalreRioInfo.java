/*
 * Describes one cloud recording entry: owner and device ids, start, end and creation times, up to
 * three local file paths, a download status, and selection and progress fields. Several
 * constructors fill different subsets of fields, and anything not passed keeps its Java default.
 * So cloudType stays CLOUD_TYPE_USUAL and groupId stays empty unless the constructor that takes
 * them is used.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * 新版云录像
 **/

@Keep
public class CalreRioInfo {
    public int id;
    public String timezoneId;
    public int videoSpeed;

    public String filePath;
    public String filePath2;
    public String filePath3;
    public long endTime;
    public long startTime;
    public int status;  //下载状态
    public long createTime;

    public String videoUrl;
    public String userId;
    public String uid;
    /**
     * Boxed, so it stays null unless the constructor taking ipcType sets it.
     */
    public Integer ipcType;

    public boolean isSelected;
    public int progress;

    /**
     * Codes for status, matching the download-state comment on that field: 0 done, 1 running, 2
     * failed.
     */
    public static final int COMPLETE = 0;
    public static final int PROGRESS = 1;
    public static final int FAIL = 2;

    public static final int CLOUD_TYPE_USUAL = 0; //普通云录像
    public static final int CLOUD_TYPE_GROUP = 1; //拼装云录像
    /**
     * Defaults to an ordinary recording; only the constructor taking cloudType changes it.
     */
    public int cloudType = CLOUD_TYPE_USUAL;
    public String groupId = "";

    public int size;

    public CalreRioInfo() {
    }

    /**
     * The only constructor that sets cloudType and groupId, so it is the one to use for assembled
     * group recordings.
     */
    public CalreRioInfo(int videoSpeed, int cloudType, String groupId, String userId, String uid, int status, long startTime, long endTime, long createTime) {
        this.videoSpeed = videoSpeed;
        this.cloudType = cloudType;
        this.groupId = groupId;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
    }

    public CalreRioInfo(int videoSpeed, String userId, String uid, int status, long startTime, long endTime, long createTime) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
    }

    public CalreRioInfo(int videoSpeed, String userId, String uid, int status, long startTime, long endTime, long createTime, Integer ipcType) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
        this.ipcType = ipcType;
    }

    /**
     * The only constructor that sets videoUrl, and it fills just the first file path.
     */
    public CalreRioInfo(int videoSpeed, String userId, String uid, String videoUrl, String filePath, int status, long startTime, long endTime, long createTime) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.videoUrl = videoUrl;
        this.filePath = filePath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
    }

    /**
     * Sets all three file paths, while videoUrl and ipcType stay null.
     */
    public CalreRioInfo(int videoSpeed, String userId, String uid, int status, long startTime, long endTime, long createTime, String filePath, String filePath2, String filePath3) {
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
        this.filePath = filePath;
        this.filePath2 = filePath2;
        this.filePath3 = filePath3;
    }
}
