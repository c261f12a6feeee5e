/*
 * Maps phone apps to integer codes stored in a private field.
 */
package com.lorretra.sdk_mrd2019.bean.common;

/**
 * 手机应用代码
 */
public enum PhoneAppCode {
    Other(0),//未知
    TikTok(1),//抖音
    KuaiShou(2);//快手

    private int code;

    PhoneAppCode(int code) {
        this.code = code;
    }
}
