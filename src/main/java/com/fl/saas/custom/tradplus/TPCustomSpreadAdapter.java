/*
 * Adapts the FL splash ("spread") SDK to TradPlus's splash adapter, covering both plain loading
 * and client-side bidding. getC2SBidding stores the bid listener and reuses loadCustomAd. That
 * path checks the server config, initialises the SDK through TPCustomInitManager, builds an
 * FLSpread with a load listener and a display listener, and requests a splash. The loaded SpreadAd
 * is kept for readiness checks and for showing into the container view. Bid listener presence and
 * isBiddingLoaded decide whether results go to bidding callbacks or the load listener.
 */
package com.fl.saas.custom.tradplus;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.adx.api.FLSpread;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener;
import com.fl.saas.adx.base.interfaces.SpreadLoadListener;
import com.fl.saas.adx.util.CommConstant;
import com.fl.saas.adx.util.LogcatUtil;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class TPCustomSpreadAdapter extends TPSplashAdapter {

    private static final String TAG = CommConstant.getClassTag("TP", TPCustomSpreadAdapter.class);

    /**
     * Handed over by onADLoaded; readiness and showing go through it, while win and loss reports
     * go through flSpread.
     */
    private SpreadLoadListener.SpreadAd mSpreadAd;
    /**
     * Assigned only in the init success callback; clean nulls it together with mSpreadAd.
     */
    private FLSpread flSpread;

    /**
     * Becomes true once a splash has loaded and is not reset here, even by clean.
     */
    private boolean isBiddingLoaded;
    /**
     * When set by getC2SBidding, load results are reported as bid results instead of to
     * mLoadAdapterListener.
     */
    private OnC2STokenListener onC2STokenListener;

    @Override
    public void clean() {
        if (flSpread != null) {
            flSpread.destroy();
            flSpread = null;
            mSpreadAd = null;
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localMap, Map<String, String> serverMap,
                              OnC2STokenListener onC2STokenListener) {
        super.getC2SBidding(context, localMap, serverMap, onC2STokenListener);
        // Stored before loading because the load callbacks read it to decide where to report.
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
        return mSpreadAd != null ? mSpreadAd.isAdReady() : false;
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localMap, Map<String, String> serverMap) {
        // A load call that follows a successful bid reports loaded at once without requesting a
        // new splash.
        if (onC2STokenListener != null && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }
        // Both keys must be present; empty or null values are rejected by the check below.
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

        // The splash object exists only after the SDK initialises successfully.
        TPCustomInitManager.getInstance().initSDK(context, appId, new TPCustomInitManager.InitCallback() {
            @Override
            public void onSuccess() {
                flSpread = new FLSpread.Builder(context)
                        .setKey(placementId)
                        .setSpreadLoadListener(new SpreadLoadListener() {
                            @Override
                            public void onADLoaded(SpreadAd spreadAd) {
                                LogcatUtil.d(TAG, "onSplashAdLoad");
                                mSpreadAd = spreadAd;
                                Map<String, Object> map = new HashMap<>();
                                // The ECPM is divided by 100, so 180 is sent to TradPlus as 1.8.
                                map.put("ecpm", mSpreadAd.getEcpm() / 100d);
                                if (onC2STokenListener != null) {
                                    onC2STokenListener.onC2SBiddingResult(map);
                                } else if (mLoadAdapterListener != null) {
                                    mLoadAdapterListener.loadAdapterLoaded(null);
                                }
                                // Set after reporting, so only subsequent loadCustomAd calls use
                                // the short path.
                                isBiddingLoaded = true;
                            }
                        })
                        .setSpreadListener(new AdViewSpreadListener() {
                            @Override
                            public void onAdClick(String adLocationName) {
                                if (mShowListener != null) {
                                    mShowListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                if (mShowListener != null) {
                                    mShowListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdDisplay() {
                                if (mShowListener != null) {
                                    mShowListener.onAdShown();
                                }
                            }

                            @Override
                            public void onAdFailed(FLError adError) {
                                LogcatUtil.d(TAG, "onAdFailed" + adError);
                                // A failed load is reported as a failed bid. With no bid
                                // listener it is reported to the load listener.
                                if (onC2STokenListener != null) {
                                    onC2STokenListener.onC2SBiddingFailed("", adError.getMsg());
                                } else if (mLoadAdapterListener != null) {
                                    mLoadAdapterListener.loadAdapterLoadFailed(new TPError(adError.getMsg()));
                                }
                            }
                        })
                        .build();
                // The request runs after flSpread is assigned, so the loaded and failed callbacks
                // follow it.
                flSpread.requestSpread();
            }

            @Override
            public void onFailed() {
                // Initialisation failure reaches only the load listener, even while bidding.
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
            if (flSpread != null) {
                // The winning price is multiplied by 100 and truncated, so "3.456" becomes 345; a
                // parse error is caught and printed.
                flSpread.biddingResultUpload(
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
        if (mSpreadAd != null) {
            // Reports the win with this ad's ECPM and then shows the splash in the container view
            // held by the base adapter.
            flSpread.biddingResultUpload(
                    true,
                    flSpread.getECPM(),
                    0,
                    null
            );
            mSpreadAd.show(mAdContainerView);
        } else {
            // With no loaded splash, the show listener receives an error instead.
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
        }
    }

}
