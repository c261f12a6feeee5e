/*
 * Plain data holder for one media item's name, path, url, size, status and progress.
 */
package com.dorvania.yicamera.bean;

public class MediaItem2 {
	public String name;
	public String path;
	public String url;
	public long size;
	public int status;
	public double progress;
}
