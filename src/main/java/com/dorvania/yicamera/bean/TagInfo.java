/*
 * Holds a tag's id, name and color; createdAt is a boxed Long and may be null.
 */
package com.dorvania.yicamera.bean;

public class TagInfo {
	public String tagId;
	public String tagName;
	public String tagColor;
	public Long createdAt;
}
