/*
 * Holds one list row's display data; only position is set at construction.
 */
package com.dorvania.yicamera.bean;

public class ListItem {
	public int position;
	public String title;
	public String subtitle;
	public String iconUrl;
	public String tag;
	public int value;
	public boolean checked;

	public ListItem(int position) {
		this.position = position;
	}
}
