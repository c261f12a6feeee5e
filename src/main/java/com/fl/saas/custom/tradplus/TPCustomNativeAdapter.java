/*
 * Adapts FL mixed native ads to the TradPlus native adapter contract. loadCustomAd checks appId
 * and placementId from the server extras, asks TPCustomInitManager to initialize with the app id,
 * then loads a native ad through FLSDK.loadMixNative and wraps the result in a TPCustomNativeAd.
 * getC2SBidding stores a token listener first, so a load reports a price to it instead of
 * completing the load. The framework's next loadCustomAd call then hands over the stored wrapper
 * without requesting again. setLossNotifications reports a lost bid on the raw ad, and clean
 * releases the wrapper, which releases the ad.
 */
package com.fl.saas.custom.tradplus;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.adx.api.AdParams;
import com.fl.saas.adx.api.FLSDK;
import com.fl.saas.adx.api.mixNative.NativeAd;
import com.fl.saas.adx.api.mixNative.NativeLoadListener;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.util.CommConstant;
import com.fl.saas.adx.util.LogcatUtil;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public class TPCustomNativeAdapter extends TPNativeAdapter {

    private static final String TAG = CommConstant.getClassTag("TP", TPNativeAdapter.class);

    /**
     * Raw ad used by setLossNotifications; the wrapper below holds the same ad.
     */
    private NativeAd mNativeAd;

    /**
     * The wrapper handed to TradPlus; isReady reports only whether it exists.
     */
    private TPCustomNativeAd customNativeAd;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;
    /**
     * Set on any non-null load, but read only together with onC2STokenListener, so it
     * short-circuits loadCustomAd in bidding flows only.
     */
    private boolean isBiddingLoaded;


    @Override
    public void clean() {
        if (customNativeAd != null) {
            customNativeAd.clean();
            customNativeAd = null;
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.getC2SBidding(context, localExtras, serverExtras, onC2STokenListener);
        // Stored before loading so the load callbacks route results to the bidding listener.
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
        return customNativeAd != null;
    }


    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Second step of bidding: the ad from the bid is already wrapped, so it is handed over
        // without another request.
        if (onC2STokenListener != null && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoaded(customNativeAd);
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

        // Also rejects keys that are present but mapped to null or an empty string.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
            return;
        }

        TPCustomInitManager.getInstance().initSDK(context, appId, new TPCustomInitManager.InitCallback() {
            @Override
            public void onSuccess() {
                // Only the placement id goes into the request parameters; the app id was used for
                // initialization.
                AdParams adParams = new AdParams.Builder(placementId).build();
                FLSDK.loadMixNative(context, adParams, new NativeLoadListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        LogcatUtil.d(TAG, "onNativeAdLoaded");
                        // A null ad counts as no fill: a bidding failure, or a load failure without a bid listener.
                        if (nativeAd != null) {
                            mNativeAd = nativeAd;
                            customNativeAd = new TPCustomNativeAd(nativeAd);

                            Map<String, Object> adInfo = new HashMap<>();
                            // Price is divided by 100 for TradPlus; for example 250 is reported as
                            // 2.5.
                            adInfo.put("ecpm", nativeAd.getECPM() / 100.0);
                            if (onC2STokenListener != null) {
                                onC2STokenListener.onC2SBiddingResult(adInfo);
                            } else if (mLoadAdapterListener != null) {
                                mLoadAdapterListener.loadAdapterLoaded(customNativeAd);
                            }
                            isBiddingLoaded = true;
                        } else {
                            if (onC2STokenListener != null) {
                                onC2STokenListener.onC2SBiddingFailed("", "ad no fill");
                            } else if (mLoadAdapterListener != null) {
                                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("ad no fill"));
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(FLError error) {
                        LogcatUtil.d(TAG, "onAdFailed" + error);

                        // Load failures go to the bidding listener, or with no bid listener to
                        // mLoadAdapterListener.
                        if (onC2STokenListener != null) {
                            onC2STokenListener.onC2SBiddingFailed("", error.getMsg());
                        } else if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoadFailed(new TPError(error.getMsg()));
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                if (mLoadAdapterListener != null) {
                    // Init failure goes to the load listener even in a bidding flow.
                    mLoadAdapterListener.loadAdapterLoadFailed(new TPError("初始化sdk失败"));
                }
            }
        });
    }

    @Override
    public void setLossNotifications(String winPrice, String lossReason) {
        super.setLossNotifications(winPrice, lossReason);
        try {
            if (mNativeAd != null) {
                // The win price is multiplied by 100 and truncated, so "2.5" uploads 250; a null
                // or unparsable price throws, is caught, and nothing is uploaded.
                mNativeAd.biddingResultUpload(false, (int) (Double.parseDouble(winPrice) * 100), 0, BiddingFailedReason.LOST_TO_HIGHER_BID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
