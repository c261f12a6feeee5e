/*
 * Holds one generated video job for a user's device: its speed, cloud type, group, source URL,
 * local file path, time range and progress status.
 */
package com.dorvania.yicamera.bean;

public class CalreRio{
    /**
     * Values for cloudType.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EVENT = 1;

    public static final int STATUS_NONE = 0;
    //正在生成
    public static final int STATUS_RUNNING = 1;
    //已经完成
    public static final int STATUS_DONE = 2;

    public int id;
    public int videoSpeed;
    public int cloudType;
    public String groupId;
    public String userId;
    public String uid;
    public String videoUrl;
    public String filePath;
    public int status;
    public long startTime;
    public long endTime;
    public long createTime;
    /**
     * selected, index, count and name are set by no constructor, so they start as false, 0, 0 and
     * null.
     */
    public boolean selected;
    public int index;
    public int count;
    public String name;

    /**
     * Uses TYPE_NORMAL and an empty groupId, so groupId starts out non-null.
     */
    public CalreRio() {
        cloudType = TYPE_NORMAL;
        groupId = "";
    }

    /**
     * Also defaults cloudType to TYPE_NORMAL and groupId to empty; every other argument is copied
     * as given.
     */
    public CalreRio(int videoSpeed, String userId, String uid, String videoUrl, String filePath,
                       int status, long startTime, long endTime, long createTime) {
        cloudType = TYPE_NORMAL;
        groupId = "";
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
     * Same as the previous constructor, except that videoUrl and filePath are left null.
     */
    public CalreRio(int videoSpeed, String userId, String uid, int status, long startTime, long endTime, long createTime) {
        cloudType = TYPE_NORMAL;
        groupId = "";
        this.videoSpeed = videoSpeed;
        this.userId = userId;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.createTime = createTime;
    }

    /**
     * Takes cloudType and groupId explicitly, so a null groupId stays null; videoUrl and filePath
     * stay null.
     */
    public CalreRio(int videoSpeed, int cloudType, String groupId, String userId,
                       String uid, int status, long startTime, long endTime, long createTime) {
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
}
