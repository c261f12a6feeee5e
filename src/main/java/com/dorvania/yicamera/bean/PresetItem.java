/*
 * Holds a preset number with its file path and deleted flag, and sorts by preset in ascending
 * order.
 */
package com.dorvania.yicamera.bean;

public class PresetItem implements Comparable<PresetItem> {
	public String filePath;
	public int preset;
	public boolean deleted;

	/**
	 * Preset 1 sorts before preset 3; equal presets compare as 0.
	 */
	@Override
	public int compareTo(PresetItem another) {
		if (another == null) {
			return 1;
		}
		if (another.preset > preset) {
			return -1;
		} else if (another.preset < preset) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public String toString() {
		return "preset:" + preset + ", isDelete:" + deleted + ", filePath:" + filePath;
	}
}
