/*
 * Reads metadata from media files with a MediaMetadataRetriever created and released on each call,
 * and records played media types through MediaRecord.MediaConfig. The metadata readers return 0,
 * an empty string or the default size for an empty path. Exceptions from setDataSource are not
 * caught and reach the caller.
 */
package com.dorvania.yicamera.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

public class MediaUtil {
    public static final String TAG = "MediaUtil";
    /**
     * 多媒体类型，音频
     */
    public static final int TYPE_AUDIO =  1;
    /**
     * 多媒体类型，视频
     */
    public static final int TYPE_VIDEO = 2;

    /**
     * Fallback size returned by getVideoSize for an empty path or a dimension that does not parse.
     */
    public static final int DEFAULT_WIDTH= 640;
    public static final int DEFAULT_HEIGHT = 360;

    /**
     * 记录视频播放
     */
    public static void recordVideoPlay(Context context, String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }

        // The URL only decides whether anything is recorded; it is not passed to the config.
        new MediaRecord.MediaConfig(context).setMediaType(TYPE_VIDEO);
    }
    /**
     * 记录媒体播放类型
     */
    public static void recordMedia(Context context, int type) {
        new MediaRecord.MediaConfig(context).setMediaType(type);
    }

    /**
     * 返回媒体文件时长
     *
     * @param path 媒体文件
     * @return 媒体文件时长，单位为毫秒
     */
    public static long getDurationMs(String path) {
        // Releasing in finally frees the retriever even when setDataSource throws, though that
        // exception still propagates. A missing duration tag gives 0.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration;
        try {
            mmr.setDataSource(path);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration == null ? 0 : Long.parseLong(duration);
    }

    /**
     * 返回媒体文件的流派(genre)信息
     *
     * @param path 媒体文件
     * @return  媒体文件的流派信息
     */
    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // Returns the genre tag rather than a MIME type, and null when the file has none.
        mmr.setDataSource(path);
        String mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mimeType;
    }

    /**
     * 返回媒体文件的轨道数
     *
     * @param path 媒体文件
     * @return 媒体文件的轨道数
     */
    public static int getMetadataInt(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        // A missing track count gives 0, and a non-numeric value throws NumberFormatException.
        String numTracks = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS);
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return numTracks == null ? 0 : Integer.parseInt(numTracks);
    }

    /**
     * 返回视频文件的宽高
     *
     * @param path 视频文件
     * @return 0：视频文件的宽度; 1：视频文件的高度
     */
    public static int[] getVideoSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return new int[]{DEFAULT_WIDTH, DEFAULT_HEIGHT};
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String videoWidth, videoHeight;
        int width = DEFAULT_WIDTH, height = DEFAULT_HEIGHT;
        try {
            retriever.setDataSource(path);
            videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Width and height parse separately, so a null or bad height after a good width keeps the
        // parsed width with the default height, giving for example {1920, 360}.
        // Integer.parseInt(null) also throws NumberFormatException.
        try {
            width = Integer.parseInt(videoWidth);
            height = Integer.parseInt(videoHeight);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return new int[]{width, height};
    }
}
