/*
 * Plain data holder for one cloud video file's flags, time range, duration, size, type and
 * channel.
 */
package com.dorvania.yicamera.bean;

public class CloudVideoInfo {
	public String fileName;
	public boolean isFavorite;
	public boolean isLocked;
	public boolean isDownloaded;
	public boolean isShared;
	public int status;
	public int quality;
	public long startTime;
	public long endTime;
	public long duration;
	public long fileSize;
	public int videoType;
	public int channel;
	public long createTime;
}
