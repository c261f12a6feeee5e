package com.dorvania.yicamera.bean.gson;

/**
 * Gson model of the splash ad that SplashDownloadService stores under SPLASH_AD_INFO: which ad
 * source it came from, the screen ratio it was asked for, and the ad reply with its cached file.
 */
public class SplashConfig {
    public String adType;
    public int ratio;
    public MiSplashAdInfos miSplashAdInfos;
}
