/*
 * Pairs a timestamp with an enabled flag.
 */
package com.dorvania.yicamera.bean;

public class TimeFlag {
	public long timestamp;
	public boolean enabled;
}
