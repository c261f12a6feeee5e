/*
 * Screen off and on states, paired with the codes 0 and 1.
 */
package com.lorretra.sdk_mrd2019.bean.common;

/**
 * 手机屏幕状态
 */
public enum ScreenStatus {

    OFF(0),//息屏
    ON(1);//亮屏

    private int statue;

    ScreenStatus(int statue) {
        this.statue = statue;
    }
}
