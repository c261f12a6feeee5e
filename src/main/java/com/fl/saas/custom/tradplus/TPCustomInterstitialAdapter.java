/*
 * Adapts the FLInterstitial ad to the TradPlus interstitial adapter contract, reading appId and
 * placementId from the server extras. loadCustomAd checks those extras, asks TPCustomInitManager
 * to initialize with the app id, then builds and requests an FLInterstitial. That ad's listener
 * passes readiness and failure to the load or bidding listener, and display, click and close to
 * the show listener. For client-to-server bidding, getC2SBidding stores the token listener and
 * runs the same load; readiness reports a price and sets isBiddingLoaded, and a later loadCustomAd
 * call then reports loaded without a new request. showAd reports a win before showing,
 * setLossNotifications reports a loss, and clean destroys the ad.
 */
package com.fl.saas.custom.tradplus;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.adx.api.FLInterstitial;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.adx.util.CommConstant;
import com.fl.saas.adx.util.LogcatUtil;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class TPCustomInterstitialAdapter extends TPInterstitialAdapter {

    private static final String TAG = CommConstant.getClassTag("TP", TPCustomInterstitialAdapter.class);


    /**
     * Created only after SDK init succeeds; null before that and after clean, which makes isReady
     * false and sends showAd to its error branch.
     */
    private FLInterstitial flInterstitial;
    /**
     * Non-null means this adapter is in a bidding flow; it decides whether load results go to this
     * listener or to mLoadAdapterListener.
     */
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;
    /**
     * Set once an ad is ready during bidding, so the follow-up loadCustomAd reuses the ad already
     * loaded.
     */
    private boolean isBiddingLoaded;


    @Override
    public void clean() {
        if (flInterstitial != null) {
            flInterstitial.destroy();
            flInterstitial = null;
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.getC2SBidding(context, localExtras, serverExtras, onC2STokenListener);
        // Stored before loading so the ready and failed callbacks see a bidding flow and route
        // results to this listener.
        this.onC2STokenListener = onC2STokenListener;
        loadCustomAd(context, localExtras, serverExtras);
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
        if (flInterstitial != null) {
            return flInterstitial.isReady();
        } else {
            return false;
        }
    }

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Second step of bidding: the ad was already requested and is ready, so loaded is reported
        // straight away instead of requesting again. Without a token listener this branch is never
        // taken.
        if (onC2STokenListener != null && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }

        if (context == null || serverExtras == null || serverExtras.isEmpty() || !serverExtras.containsKey("appId") || !serverExtras.containsKey("placementId")) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
            return;
        }


        final String appId = serverExtras.get("appId");
        final String placementId = serverExtras.get("placementId");

        // containsKey alone lets through a key mapped to null or an empty string; this check
        // rejects those.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
            return;
        }

        TPCustomInitManager.getInstance().initSDK(context, appId, new TPCustomInitManager.InitCallback() {
            @Override
            public void onSuccess() {
                flInterstitial = new FLInterstitial.Builder(context).setKey(placementId).setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        LogcatUtil.d(TAG, "flInterstitial onAdReady");
                        Map<String, Object> adInfo = new HashMap<>();
                        // The SDK price is divided by 100 before being reported as ecpm; for
                        // example 1234 becomes 12.34.
                        adInfo.put("ecpm", flInterstitial.getEcpm() / 100.0);
                        if (onC2STokenListener != null) {
                            onC2STokenListener.onC2SBiddingResult(adInfo);
                            // Set after the bid result so the framework's later loadCustomAd call
                            // takes the early return.
                            isBiddingLoaded = true;
                        } else if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoaded(null);
                        }
                    }

                    @Override
                    public void onAdDisplay() {
                        LogcatUtil.d(TAG, "flInterstitial onAdDisplay");
                        if (mShowListener != null) {
                            mShowListener.onAdShown();
                        }
                    }

                    @Override
                    public void onAdFailed(FLError error) {
                        LogcatUtil.d(TAG, "onAdFailed" + error);
                        if (onC2STokenListener != null) {
                            // During bidding, load failures go to the bidding listener.
                            onC2STokenListener.onC2SBiddingFailed("", error.getMsg());
                        } else if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoadFailed(new TPError(error.getMsg()));
                        }
                    }

                    @Override
                    public void onAdClick(String s) {
                        LogcatUtil.d(TAG, "flInterstitial onAdClick");
                        if (mShowListener != null) {
                            mShowListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogcatUtil.d(TAG, "flInterstitial onAdClosed");
                        if (mShowListener != null) {
                            mShowListener.onAdClosed();
                        }
                    }
                }).build();
                flInterstitial.requestInterstitial();
            }

            @Override
            public void onFailed() {
                if (mLoadAdapterListener != null) {
                    // Initialization failure is reported only to the load listener, whether or not
                    // bidding is in progress.
                    mLoadAdapterListener.loadAdapterLoadFailed(new TPError("初始化sdk失败"));
                }
            }
        });
    }

    @Override
    public void setLossNotifications(String winPrice, String lossReason) {
        super.setLossNotifications(winPrice, lossReason);
        try {
            if (flInterstitial != null) {
                // The winning price string is scaled by 100 and truncated to int, so "12.345"
                // becomes 1234; a null or non-numeric price throws, is caught, and nothing is
                // uploaded.
                flInterstitial.biddingResultUpload(false, (int) (Double.parseDouble(winPrice) * 100), 0, BiddingFailedReason.LOST_TO_HIGHER_BID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAd() {
        if (flInterstitial != null) {
            // Reports a win at the ad's own price right before showing, so each showAd call
            // uploads a win result.
            flInterstitial.biddingResultUpload(true, flInterstitial.getECPM(), 0, null);
            flInterstitial.show();
        } else {
            // With no ad object (never loaded, init failed, or cleaned) the show listener gets a
            // video error instead of a show.
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
        }
    }
}
