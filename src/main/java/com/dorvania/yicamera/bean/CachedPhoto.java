/*
 * Describes one cached snapshot image, orders snapshots newest first, and derives its local file
 * path and its expiry.
 */
package com.dorvania.yicamera.bean;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.dorvania.yicamera.util.FileNameUtils;
import com.decoder.util.DateUtil;

import java.io.File;

public class CachedPhoto implements Comparable<CachedPhoto>{
	public static final String CACHE_DIR_NAME = "ivCache";
	public static final int TYPE_SNAPSHOT = 1;

    public static final int STATUS_PENDING = 100; //待下载
    public static final int STATUS_DOWNLOADING = 101; //下载中
    public static final int STATUS_DONE = 102; //下载完成
    public static final int STATUS_FAILED = 103; //下载失败

	public String uid;
	public String name;
	public String url;
	public String thumbnailUrl;
	public int mediaType;
	public int eventType;
	public long createTime;
	public long expireTime;
	public long timestamp;

	/**
	 * Sorts by timestamp in descending order: a photo with timestamp 200 comes before one with
	 * 100.
	 */
	@Override
	public int compareTo(@NonNull CachedPhoto another) {
		if (another == null) {
			return 1;
		}
		if (timestamp < another.timestamp) {
			return 1;
		} else if (timestamp > another.timestamp) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Builds ivCache/<formatted event date>/<uid>_<timestamp>.jpg through FileNameUtils; uid A1
	 * with timestamp 1700 gives the file name A1_1700.jpg.
	 */
	public String getImageFile(Context ctx) {
		String dir = CACHE_DIR_NAME + File.separator + DateUtil.formatToEventDateStyle(timestamp);
		String name = uid + "_" + timestamp + ".jpg";
		return FileNameUtils.buildFilePath(ctx, dir, name);
	}

	public Pair<String, String> getUrlPair() {
		return new Pair<>(url, thumbnailUrl);
	}

	/**
	 * expireTime is compared with the current time in seconds; zero or a negative value means the
	 * photo never expires.
	 */
	public boolean isExpired() {
		return expireTime > 0 && expireTime < System.currentTimeMillis() / 1000L;
	}
}
