package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * One camera's ad banners from CloudService.getDeviceAdBanners, keyed by uid in
 * DeviceAdBannerManager: one banner per place (live, message, playback).
 */
@Keep
public class DeviceAdBanner {
    public String uid;
    public AdBanner livePicUrl01;
    public AdBanner livePicUrl02;
    public AdBanner messagePicUrl01;
    public AdBanner playbackPicUrl01;
    public AdBanner playbackPicUrl02;
}
