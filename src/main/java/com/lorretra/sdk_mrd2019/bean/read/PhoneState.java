/*
 * Deprecated holder for the phone's screen status and the app in use, both kept as plain ints. The
 * one-argument constructor leaves usingApp at 0.
 */
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * 手机屏幕状态
 *
 */
@Deprecated
public class PhoneState extends MrdBean {
    private int screenStatus ;//手机屏幕状态 0：息屏 1：亮屏
    private int usingApp ;//手机应用

    public PhoneState() {
    }


    public int getScreenStatus() {
        return screenStatus;
    }

    public int getUsingApp() {
        return usingApp;
    }

    /**
     * Setters return this for chaining and accept any int, not only the 0 and 1 screen codes.
     */
    public PhoneState setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;
        return this;
    }

    public PhoneState setUsingApp(int usingApp) {
        this.usingApp = usingApp;
        return this;
    }

    public PhoneState(int screenStatus) {
        this.screenStatus = screenStatus;
    }

    public PhoneState(int screenStatus, int usingApp) {
        this.screenStatus = screenStatus;
        this.usingApp = usingApp;
    }
}
