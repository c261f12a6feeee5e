/*
 * Carries a single foreground-or-background flag; the two factory methods set it to true and to
 * false.
 */
package com.dorvania.yicamera.bean;

public class ForegroundFlag {
	public boolean foreground;

	public ForegroundFlag(boolean foreground) {
		this.foreground = foreground;
	}

	public static ForegroundFlag createForeground() {
		return new ForegroundFlag(true);
	}

	public static ForegroundFlag createBackground() {
		return new ForegroundFlag(false);
	}
}
