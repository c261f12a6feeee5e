/*
 * Adapts the FL rewarded-video SDK to TradPlus's reward adapter, covering both plain loading and
 * client-side bidding. getC2SBidding stores the bid listener and then runs the same loadCustomAd
 * path. That path validates the server config, initialises the SDK through the shared
 * TPCustomInitManager, builds an FLVideo and requests it. Video callbacks report loading, showing,
 * clicks, closing and rewards back to TradPlus. The bid listener field and isBiddingLoaded decide
 * whether results go to the bidding callbacks or to the load listener, and a later loadCustomAd
 * after a successful bid answers at once.
 */
package com.fl.saas.custom.tradplus;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.adx.api.FLVideo;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewVideoListener;
import com.fl.saas.adx.util.CommConstant;
import com.fl.saas.adx.util.LogcatUtil;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class TPCustomRewardAdapter extends TPRewardAdapter {

    private static final String TAG = CommConstant.getClassTag("TP", TPRewardAdapter.class);

    /**
     * Assigned only inside the init success callback, so it stays null until the SDK is
     * initialised and again after clean; isReady, showAd and the loss notice all check for null.
     */
    private FLVideo flVideo;

    /**
     * Set once a video has been prepared; nothing in this class resets it, so it stays true after
     * clean.
     */
    private boolean isBiddingLoaded;
    /**
     * Non-null only after getC2SBidding; when present, load outcomes go to bidding callbacks
     * instead of mLoadAdapterListener.
     */
    private OnC2STokenListener onC2STokenListener;

    @Override
    public void clean() {
        if (flVideo != null) {
            flVideo.destroy();
            flVideo = null;
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localMap, Map<String, String> serverMap,
                              OnC2STokenListener onC2STokenListener) {
        super.getC2SBidding(context, localMap, serverMap, onC2STokenListener);
        // Must be stored before loadCustomAd runs, because the load callbacks read this field to
        // choose where to report.
        this.onC2STokenListener = onC2STokenListener;
        loadCustomAd(context, localMap, serverMap);
    }

    @Override
    public String getNetworkName() {
        return "funlink";
    }

    @Override
    public String getNetworkVersion() {
        return "2.9.0";
    }

    @Override
    public boolean isReady() {
        if (flVideo != null) {
            return flVideo.isReady();
        }
        return false;
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localMap, Map<String, String> serverMap) {
        // After a successful bid the ad is already prepared, so a further load call just reports
        // loaded without a second request.
        if (onC2STokenListener != null && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }
        // Both keys must exist; the next check then rejects keys that are present but hold null or
        // empty values.
        if (context == null || serverMap == null || serverMap.isEmpty() ||
                !serverMap.containsKey("appId") || !serverMap.containsKey("placementId")) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(
                        new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
            return;
        }

        String appId = serverMap.get("appId");
        String placementId = serverMap.get("placementId");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(
                        new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
            return;
        }

        // The video object is built only after initialisation succeeds.
        TPCustomInitManager.getInstance().initSDK(context, appId, new TPCustomInitManager.InitCallback() {
            @Override
            public void onSuccess() {
                FLVideo.Builder builder = new FLVideo.Builder(context)
                        .setKey(placementId)
                        .setMute(true);
                flVideo = builder.setVideoListener(new AdViewVideoListener() {
                    @Override
                    public void onAdClick(String adLocationName) {
                        LogcatUtil.d(TAG, "onAdClick");
                        if (mShowListener != null) {
                            mShowListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogcatUtil.d(TAG, "onAdClose");
                        if (mShowListener != null) {
                            mShowListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(FLError error) {
                        LogcatUtil.d(TAG, "onAdFailed" + error);
                        // A failed load is reported as a failed bid. With no bid listener it is
                        // reported to the load listener.
                        if (onC2STokenListener != null) {
                            onC2STokenListener.onC2SBiddingFailed("", error.getMsg());
                        } else if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoadFailed(new TPError(error.getMsg()));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogcatUtil.d(TAG, "onAdShow");
                        if (mShowListener != null) {
                            mShowListener.onAdShown();
                        }
                    }

                    @Override
                    public void onSkipVideo() {
                        LogcatUtil.d(TAG, "onSkipVideo");
                    }

                    @Override
                    public void onVideoCompleted() {
                        LogcatUtil.d(TAG, "onVideoCompleted");
                    }

                    @Override
                    public void onVideoPrepared() {
                        LogcatUtil.d(TAG, "onVideoPrepared");
                        Map<String, Object> map = new HashMap<>();
                        // The SDK's ECPM is divided by 100 for TradPlus, so 250 is reported as
                        // 2.5.
                        map.put("ecpm", flVideo.getEcpm() / 100d);
                        if (onC2STokenListener != null) {
                            onC2STokenListener.onC2SBiddingResult(map);
                        } else if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoaded(null);
                        }
                        // Set after the result is reported, so only later loadCustomAd calls take
                        // the short path.
                        isBiddingLoaded = true;
                    }

                    @Override
                    public void onVideoReward(double reward) {
                        LogcatUtil.d(TAG, "onVideoReward, ecpm:" + reward);
                        if (mShowListener != null) {
                            mShowListener.onReward();
                        }
                    }
                }).build();
                // build() has already assigned flVideo, so the callbacks triggered by this request
                // can read it.
                flVideo.requestRewardVideo();
            }

            @Override
            public void onFailed() {
                // Initialisation failure goes only to the load listener, even while bidding.
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(
                            new TPError("初始化sdk失败"));
                }
            }
        });
    }

    @Override
    public void setLossNotifications(String WinPrice, String LossPrice) {
        super.setLossNotifications(WinPrice, LossPrice);
        try {
            if (flVideo != null) {
                // The winning price is scaled by 100, the inverse of the ECPM scaling, and
                // truncated: "2.359" becomes 235; an unparsable price is caught and only printed.
                flVideo.biddingResultUpload(
                        false,
                        (int) (Double.parseDouble(WinPrice) * 100),
                        0,
                        BiddingFailedReason.LOST_TO_HIGHER_BID
                );
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void showAd() {
        if (flVideo != null) {
            // The win is reported with the ad's own ECPM just before it is shown.
            flVideo.biddingResultUpload(
                    true,
                    flVideo.getECPM(),
                    0,
                    null
            );
            flVideo.show();
        } else {
            // With no video object, show fails through the show listener.
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
        }
    }

}
