/*
 * Reads and writes the video record length, which defaults to 6.
 */
package com.dorvania.yicamera.bean;

import org.json.JSONObject;

public class VideoRecordConfig {
	public static final String VIDEO_RECORD_LENGTH_KEY = "video_record_length";
	public int recordLength = 6;

	/**
	 * Always overwrites recordLength; a missing key gives 6.
	 */
	public void loadFromJson(JSONObject json) {
		recordLength = json.optInt(VIDEO_RECORD_LENGTH_KEY, 6);
	}

	/**
	 * Writes at the top level of json, not under a nested object.
	 */
	public void update(JSONObject json) {
		try {
			json.put(VIDEO_RECORD_LENGTH_KEY, recordLength);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
