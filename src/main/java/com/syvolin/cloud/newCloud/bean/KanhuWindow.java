/*
 * Plain holder for a window's integer type and its title and body text.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * 看护的窗口信息
 */
@Keep
public class KanhuWindow {
    public int type;
    public String title;
    public String body;
}
