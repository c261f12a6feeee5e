package com.dorvania.yicamera.bean;

/**
 * Plain holder; duration is stored as given, not derived from startTime and endTime.
 */
public class RecordInfo {
	public long startTime;
	public long endTime;
	public long duration;
	public boolean isLocked;
	public int channel;
	public int quality;
	public int width;
	public int height;
}
