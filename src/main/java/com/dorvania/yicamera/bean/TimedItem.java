/*
 * Holds a timestamp, a score and a label, sorted newest first.
 */
package com.dorvania.yicamera.bean;

public class TimedItem implements Comparable<TimedItem> {
	public long timestamp;
	public double score;
	public String label;

	/**
	 * Timestamp 200 sorts before 100; score is not compared.
	 */
	@Override
	public int compareTo(TimedItem another) {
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
}
