/*
 * Records an uploaded video's URLs and local path, which stay valid for 30 days after creation.
 */
package com.dorvania.yicamera.bean;

import com.dorvania.yicamera.bean.gson.UploadBean;

public class ShareVideo {
    public static final int EXPIRE_DAYS = 30;
    /**
     * 30 days is 2,592,000 seconds.
     */
    public static final long EXPIRE_SECONDS = 60 * 60 * 24 * EXPIRE_DAYS;
    public long createTime;
    public String uploadUrl;
    public String downloadUrl;
    public String localPath;
    public String videoShareUrl;

    /**
     * Returns null for a null bean; createTime is stamped in milliseconds at call time.
     */
    public static ShareVideo fromUpload(String localPath, UploadBean uploadBean) {
        if (uploadBean == null) {
            return null;
        }
        ShareVideo video = new ShareVideo();
        video.localPath = localPath;
        video.downloadUrl = uploadBean.downloadUrl;
        video.videoShareUrl = uploadBean.videoShareUrl;
        video.uploadUrl = uploadBean.uploadUrl;
        video.createTime = System.currentTimeMillis();
        return video;
    }

    /**
     * Elapsed milliseconds are divided by 1000 before the comparison, so a share made 29 days ago
     * (2,505,600 seconds) is still valid.
     */
    public boolean isValid() {
        long now = System.currentTimeMillis();
        return (now - createTime) / 1000 < EXPIRE_SECONDS;
    }
}
