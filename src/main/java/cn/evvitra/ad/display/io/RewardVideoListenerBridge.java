/*
 * Adapts the EvvitraBiddingListener callbacks fired by DioDisplayAd to an
 * EvvitraBiddingRewardVideoListener. Most callbacks pass through under the same name, but exposure
 * becomes impression, skip becomes video skip, video complete becomes video play complete, and
 * play failure becomes show failure. onAdLoaded drops the View argument. Every method checks for a
 * null listener, so a bridge built with null silently drops events.
 */
package cn.evvitra.ad.display.io;

import android.view.View;

import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingRewardVideoListener;

/**
 * Forwards bidding listener callbacks to a reward video listener.
 */
public final class RewardVideoListenerBridge implements EvvitraBiddingListener {
    /**
     * The listener is final and set once in the constructor.
     */
    public final EvvitraBiddingRewardVideoListener listener;

    public RewardVideoListenerBridge(EvvitraBiddingRewardVideoListener l) {
        this.listener = l;
    }

    @Override
    public final void onAdClick() {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdClick();
    }

    @Override
    public final void onAdClose() {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdClose();
    }

    @Override
    public final void onAdExposure() {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdImpression();
    }

    @Override
    public final void onAdLoadFailure(int type, String desc) {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdLoadFailure(type, desc);
    }

    @Override
    public final void onAdLoaded(View view, double price, double favorableRate, String adOutBiddingMarkup, String bidCallBackID) {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdLoaded(price, favorableRate, adOutBiddingMarkup, bidCallBackID);
    }

    @Override
    public final void onAdPlayFailure(int type, String desc) {
        // Play failures and show failures both arrive at onAdShowFailure, so the reward listener
        // cannot tell them apart except by type and desc.
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdShowFailure(type, desc);
    }

    @Override
    public final void onAdRenderFailure(int type, String desc) {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdRenderFailure(type, desc);
    }

    @Override
    public final void onAdRenderSuccess() {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdRenderSuccess();
    }

    @Override
    public final void onAdShowFailure(int type, String desc) {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdShowFailure(type, desc);
    }

    @Override
    public final void onAdSkip() {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdVideoSkip();
    }

    @Override
    public final void onAdVideoComplete() {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdVideoPlayComplete();
    }

    @Override
    public final void onAdVideoStart() {
        EvvitraBiddingRewardVideoListener l = this.listener;
        if (l != null) l.onAdVideoStart();
    }
}
