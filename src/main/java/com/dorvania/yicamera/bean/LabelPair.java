/*
 * Plain data holder for one pair of key and value strings.
 */
package com.dorvania.yicamera.bean;

public class LabelPair {
	public String key;
	public String value;
}
