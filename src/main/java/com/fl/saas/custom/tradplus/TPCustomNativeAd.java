/*
 * Wraps a loaded FL NativeAd for the TradPlus native ad interface, supplying its view, type and
 * material fields. Template (express) ads are laid out through getCustomAdContainer, which moves
 * the ad's media view into a NativeAdView container. Self-rendered ads go through
 * registerClickView, which puts the caller's layout inside that container and puts the container
 * in the layout's place. Both paths report a bidding win, attach a listener that passes
 * impression, click and close to the show listener, render the container and prepare the ad with
 * an activity. clean releases the ad.
 */
package com.fl.saas.custom.tradplus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.fl.saas.adx.api.mixNative.NativeAd;
import com.fl.saas.adx.api.mixNative.NativeAdView;
import com.fl.saas.adx.api.mixNative.NativeEventListener;
import com.fl.saas.adx.api.mixNative.NativeMaterial;
import com.fl.saas.adx.api.mixNative.NativePrepareInfo;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.util.CommConstant;
import com.fl.saas.adx.util.DeviceUtil;
import com.fl.saas.adx.util.LogcatUtil;
import com.fl.saas.adx.util.ViewHelper;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TPCustomNativeAd extends TPBaseAd {

    private static final String TAG = CommConstant.getClassTag("TP", TPCustomNativeAd.class);

    /**
     * Shared container, created lazily by whichever of getCustomAdContainer or registerClickView
     * runs first and reused after that.
     */
    private NativeAdView nativeAdView;
    /**
     * Null after clean, which makes getNativeAdType return 0, getTPNativeView and getRenderView
     * return null, and registerClickView do nothing.
     */
    private NativeAd mNativeAd;

    public TPCustomNativeAd(NativeAd nativeAd) {
        this.mNativeAd = nativeAd;
    }

    @Override
    public void clean() {
        if (mNativeAd != null) {
            mNativeAd.release();
            mNativeAd = null;
        }
    }


    @Override
    public int getNativeAdType() {
        // 1: template (express) ad, 0: self-rendered ad
        if (mNativeAd != null && mNativeAd.isNativeExpress()) {
            return 1;
        }

        return 0;
    }

    @Override
    public Object getNetworkObj() {
        // Returns the underlying NativeAd, or null after clean.
        return mNativeAd;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        if (nativeAdView == null) {
            // Created with the context from DeviceUtil, since no activity is passed in here.
            nativeAdView = new NativeAdView(DeviceUtil.getContext());
        }

        // Only express ads are rendered here; for a self-rendered ad the empty container is
        // returned and rendering happens in registerClickView.
        if (null != mNativeAd && mNativeAd.isNativeExpress()) {
            // Reports a win at the ad's own price; this runs each time the container is requested
            // for an express ad.
            mNativeAd.biddingResultUpload(true, mNativeAd.getECPM(), 0, null);
            mNativeAd.setNativeEventListener(new NativeEventListener() {
                @Override
                public void onAdImpressed(NativeAdView nativeAdView) {
                    LogcatUtil.d(TAG, "onAdImpressed");
                    // Video start, end and failure are only logged; impression, click and close
                    // reach the show listener.
                    if (null != mShowListener) mShowListener.onAdShown();
                }

                @Override
                public void onAdClicked(NativeAdView nativeAdView) {
                    LogcatUtil.d(TAG, "onAdClicked");
                    if (null != mShowListener) mShowListener.onAdClicked();
                }

                @Override
                public void onAdVideoStart(NativeAdView nativeAdView) {
                    LogcatUtil.d(TAG, "onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(NativeAdView nativeAdView) {
                    LogcatUtil.d(TAG, "onAdVideoEnd");
                }

                @Override
                public void onAdFailed(NativeAdView nativeAdView, FLError error) {
                    LogcatUtil.d(TAG, "onAdFailed");
                }

                @Override
                public void onAdClose(NativeAdView nativeAdView) {
                    LogcatUtil.d(TAG, "onAdClose");
                    if (null != mShowListener) mShowListener.onAdClosed();
                }
            });

            View renderView = getRenderView();
            // Without material there is no media view, so the container is returned with the
            // listener set but not rendered or prepared.
            if(null != renderView){
                //将AdContainer添加到渲染的父布局上
                ViewHelper.removeParent(renderView);
                nativeAdView.addView(renderView);
                //将AdContainer应用到视图上
                ViewHelper.removeParent(nativeAdView);
                mNativeAd.renderAdContainer(nativeAdView, null);

                NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
                // The activity comes from DeviceUtil's top activity, not from a caller.
                nativePrepareInfo.setActivity(DeviceUtil.getTopActivity());
                mNativeAd.prepare(nativePrepareInfo);
            }
        }

        return nativeAdView;
    }

    @Override
    public List<View> getMediaViews() {

        // No separate media views are exposed; the media view reaches TradPlus through
        // getRenderView and getTPNativeView instead.
        return Collections.emptyList();
    }

    @Override
    public void registerClickView(ViewGroup viewGroup, ArrayList<View> clickViews) {

        Activity activity = DeviceUtil.getTopActivity();
        // Without an ad, a top activity or a layout, nothing is registered and no listener is
        // attached.
        if (null == mNativeAd || activity == null || viewGroup == null) {
            return;
        }

        // Same win report and listener as the express path in getCustomAdContainer.
        mNativeAd.biddingResultUpload(true, mNativeAd.getECPM(), 0, null);
        mNativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdImpressed");
                if (null != mShowListener) mShowListener.onAdShown();
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdClicked");
                if (null != mShowListener) mShowListener.onAdClicked();
            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdVideoStart");
            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdVideoEnd");
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, FLError error) {
                LogcatUtil.d(TAG, "onAdFailed");
            }

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdClose");
                if (null != mShowListener) mShowListener.onAdClosed();
            }
        });

        //创建 AdContainer
        if (nativeAdView == null) {
            nativeAdView = new NativeAdView(activity);
        }

        // Detaches the container from any earlier host so it can be inserted in viewGroup's place
        // below.
        ViewHelper.removeParent(nativeAdView);
        // viewGroup must leave its parent before nativeAdView.addView(viewGroup) below, or that
        // call throws. The container takes viewGroup's former index and layout params.
        ViewParent viewParent1 = viewGroup.getParent();
        // If viewGroup has no ViewGroup parent, the container is not inserted anywhere and only
        // wraps viewGroup.
        if (viewParent1 instanceof ViewGroup) {
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            int index = ((ViewGroup) viewParent1).indexOfChild(viewGroup);
            ((ViewGroup) viewParent1).removeView(viewGroup);
            ((ViewGroup) viewParent1).addView(nativeAdView, index, layoutParams);
            // The container now holds viewGroup's place, size and margins, so viewGroup fills it.
            viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        nativeAdView.addView(viewGroup);

        if (mNativeAd.isNativeExpress()) {
            // Express ads render their own content, so no content view is passed.
            mNativeAd.renderAdContainer(nativeAdView, null);
            NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
            nativePrepareInfo.setActivity(activity);
            mNativeAd.prepare(nativePrepareInfo);
        } else {
            // Self-rendered ads pass the caller's layout as content, and the click views become
            // the ad's clickable areas; a null list leaves click views unset.
            mNativeAd.renderAdContainer(nativeAdView, viewGroup);
            NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
            nativePrepareInfo.setActivity(activity);
            if (null != clickViews) {
                nativePrepareInfo.setClickView(clickViews.toArray(new View[0]));
            }

            mNativeAd.prepare(nativePrepareInfo);
        }
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        // Null when the ad has been released or has no material.
        if (mNativeAd == null || mNativeAd.getAdMaterial() == null) {
            return null;
        }
        NativeMaterial adMaterial = mNativeAd.getAdMaterial();
        TPNativeAdView tpNativeAdView = new TPNativeAdView();
        tpNativeAdView.setTitle(adMaterial.getTitle());
        // The material's description fills the subtitle slot.
        tpNativeAdView.setSubTitle(adMaterial.getDescription());
        tpNativeAdView.setCallToAction(adMaterial.getCallToAction());
        tpNativeAdView.setMainImageUrl(adMaterial.getMainImageUrl());
        tpNativeAdView.setMediaView(adMaterial.getAdMediaView());
        tpNativeAdView.setIconImageUrl(adMaterial.getIconUrl());
        tpNativeAdView.setVideoUrl(adMaterial.getVideoUrl());

        return tpNativeAdView;
    }

    @Override
    public View getRenderView() {
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            // The render view is the material's media view; getCustomAdContainer moves it into the
            // container for express ads.
            return mNativeAd.getAdMaterial().getAdMediaView();
        }

        return null;
    }
}
