/*
 * Forwards each display-ad lifecycle callback from the brandio AdEventListener to the
 * EvvitraBiddingListener on the wrapped DioDisplayAd, logging the event first. Every callback
 * reads displayAd.biddingListener when the event arrives, so a listener attached after
 * construction still receives events. When it is null, only the log line is written. onShown
 * reports exposure and render success together, and onSoundToggle only logs.
 */
package com.evvitra.ad.display;

import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.listeners.AdEventListener;

import dio.adapter.DioDisplayAd;

public final class DisplayIoAdEventListener implements AdEventListener {

    public final DioDisplayAd displayAd;

    public DisplayIoAdEventListener(DioDisplayAd dioDisplayAd) {
        this.displayAd = dioDisplayAd;
    }

    @Override
    public final void onAdStarted(Ad ad) {
        LogEvvitra.e("DisplayIoAd onAdStarted");
        // Copying the field into a local keeps the null check and the call on the same reference.
        EvvitraBiddingListener listener = displayAd.biddingListener;
        if (listener != null) {
            listener.onAdVideoStart();
        }
    }

    @Override
    public final void onAdCompleted(Ad ad) {
        LogEvvitra.e("DisplayIoAd onAdCompleted");
        EvvitraBiddingListener listener = displayAd.biddingListener;
        if (listener != null) {
            listener.onAdVideoComplete();
        }
    }

    @Override
    public final void onClicked(Ad ad) {
        LogEvvitra.e("DisplayIoAd onClicked");
        EvvitraBiddingListener listener = displayAd.biddingListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public final void onShown(Ad ad) {
        LogEvvitra.e("DisplayIoAd onShown");
        EvvitraBiddingListener listener = displayAd.biddingListener;
        if (listener != null) {
            listener.onAdExposure();
            // Render success is reported after exposure, so the bidding side sees them in that
            // order.
            displayAd.biddingListener.onAdRenderSuccess();
        }
    }

    @Override
    public final void onSoundToggle(boolean bool) {
        LogEvvitra.e("DisplayIoAd onSoundToggle");
    }

    @Override
    public final void onClosed(Ad ad) {
        LogEvvitra.e("DisplayIoAd onClosed");
        EvvitraBiddingListener listener = displayAd.biddingListener;
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public final void onFailedToShow(Ad ad, DIOError dioError) {
        // The numeric code and message from DIOError are passed unchanged to onAdPlayFailure
        // below.
        LogEvvitra.e("DisplayIoAd onFailedToShow: " + dioError.getErrorCode().getValue() + ", " + dioError.getMessage());
        EvvitraBiddingListener listener = displayAd.biddingListener;
        if (listener != null) {
            listener.onAdPlayFailure(dioError.getErrorCode().getValue(), dioError.getMessage());
        }
    }
}
