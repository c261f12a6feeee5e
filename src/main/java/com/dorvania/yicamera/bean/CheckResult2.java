/*
 * Holds one check reply; toString prints only checkAfter, ret and uid.
 */
package com.dorvania.yicamera.bean;

public class CheckResult2 {
	public int ret;
	public int checkAfter;
	public String uid;
	public int retryCount;
	public int activeTag;

	@Override
	public String toString() {
		return "checkAfter:" + checkAfter + ",ret:" + ret + ",uid:" + uid;
	}
}
