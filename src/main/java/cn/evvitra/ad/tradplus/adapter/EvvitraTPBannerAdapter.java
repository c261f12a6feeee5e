/*
 * Adapts EvvitraBannerAd to TradPlus's banner adapter contract. loadCustomAd and getC2SBidding
 * both go through requestLoad, which checks the server extras for a slot id, initialises the SDK
 * with the application context and calls startLoadAd. startLoadAd builds a new banner with a
 * listener that turns Evvitra load, click, impression and close callbacks into TradPlus calls.
 * mIsAdLoaded and mTpBannerAd hold the outcome of the last successful load and are shared between
 * isReady and the cached-bid path in requestLoad. Errors are caught and printed, so no callback
 * throws back into TradPlus.
 */
package cn.evvitra.ad.tradplus.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.total.mix.core.banner.EvvitraBannerAd;
import cn.evvitra.ad.total.mix.core.banner.EvvitraBannerListener;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner代码样例,适配到TradPlus
 */
public class EvvitraTPBannerAdapter extends TPBannerAdapter {
    /**
     * Bridges EvvitraBannerAd to TradPlus. Load results go to mLoadAdapterListener and, in C2S
     * bidding mode, also to onC2STokenListener. Display events reach TradPlus only through
     * mTpBannerAd.
     */
    private EvvitraBannerAd mEvvitraBannerAd;
    private TPBannerAdImpl mTpBannerAd; //自定义一个TPBannerAdImpl实例, 用于回传展示,点击等事件
    private boolean mIsAdLoaded;
    private String mPlacementId;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;

    /**
     * Falls back to an empty string if the init manager throws.
     */
    @Override
    public String getNetworkName() {
        try {
            return EvvitraTPInitManager.getInstance().getNetworkName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getNetworkVersion() {
        try {
            return EvvitraTPInitManager.getInstance().getNetworkVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Requires both a live banner and a completed load. clean nulls the banner, so this returns
     * false after clean even though mIsAdLoaded may still be true.
     */
    @Override
    public boolean isReady() {
        try {
            if (mEvvitraBannerAd != null && mIsAdLoaded) {
                LogEvvitraDemo.e("EvvitraTPBannerAdapter  isReady true");
                return true;
            } else {
                LogEvvitraDemo.e("EvvitraTPBannerAdapter isAdReady false");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Only the server extras (map1) are used; the local extras map is ignored.
     */
    @Override
    public void loadCustomAd(Context context, Map<String, Object> map, Map<String, String> map1) {
        try {
            LogEvvitraDemo.e("EvvitraTPBannerAdapter loadCustomAd... ");
            requestLoad(context, map1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys and drops the banner. mTpBannerAd and mIsAdLoaded are left as they are.
     */
    @Override
    public void clean() {
        try {
            LogEvvitraDemo.e("EvvitraTPBannerAdapter  clean");
            if (mEvvitraBannerAd != null) {
                mEvvitraBannerAd.destroy();
                mEvvitraBannerAd = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> map, Map<String, String> map1, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        try {
            LogEvvitraDemo.e("EvvitraTPBannerAdapter getC2SBidding... ");
            // Storing the token listener first makes the load outcome also reach the bidding side.
            // The listener is never cleared, so a later loadCustomAd on this adapter takes the
            // cached path in requestLoad.
            this.onC2STokenListener = onC2STokenListener;
            requestLoad(context, map1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestLoad(Context context, Map<String, String> serverExtra) {
        try {
            // After a bid has loaded, a following loadCustomAd reports the cached mTpBannerAd as
            // loaded without a new request. mTpBannerAd is created whenever the load succeeds.
            if (onC2STokenListener != null && mIsAdLoaded) {
                if (mTpBannerAd != null) {
                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
                    }
                    LogEvvitraDemo.e("EvvitraTPBannerAdapter adLoaded...");
                    return;
                }
            }
            // An empty or null extras map fails both the bid and the load. Both listeners are told
            // because either may be the one TradPlus is waiting on.
            if (serverExtra == null || serverExtra.isEmpty()) {
                LogEvvitraDemo.e("EvvitraTPBannerAdapter Native Network or Custom Event adapter was configured incorrectly.");
                if (onC2STokenListener != null) {
                    onC2STokenListener.onC2SBiddingFailed("", "Native Network or Custom Event adapter was configured incorrectly.");
                }
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
                }
                return;
            }

            mPlacementId = serverExtra.get(EvvitraTPConstants.PLACEMENT_ID);
            LogEvvitraDemo.e("EvvitraTPBannerAdapter startBiddingRequest placementId=" + mPlacementId + " this=" + this);

            // Rejects both a missing key and an empty value, for example a map holding only app_id
            // or one with slot_id set to "".
            if (TextUtils.isEmpty(mPlacementId)) {
                if (onC2STokenListener != null) {
                    onC2STokenListener.onC2SBiddingFailed("", EvvitraTPConstants.EVVITRA_SLOT_KEY_ERROR);
                }
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(new TPError(EvvitraTPConstants.EVVITRA_SLOT_KEY_ERROR));
                }
                return;
            }
            // The SDK is initialised before every load, with the application context so that the
            // Activity is not held.
            EvvitraTPInitManager.getInstance().initSDKConfig(context.getApplicationContext(), serverExtra);
            startLoadAd(context, mPlacementId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    //此方法用于自己代码逻辑请求
    private void startLoadAd(Context context, String slotId) {
        try {
            LogEvvitraDemo.e("EvvitraTPBannerAdapter startLoadAd");
            EvvitraSlotConfig evvitraSlotConfig;
            // Each load builds a new config with the slot id and an image scale of 3.
            evvitraSlotConfig = new EvvitraSlotConfig
                    .Builder()
                    .setSlotID(slotId)// 广告位ID
                    .setImageScale(3)
                    .build();
            mEvvitraBannerAd = new EvvitraBannerAd(context, evvitraSlotConfig);
            mEvvitraBannerAd.setEvvitraBannerListener(new EvvitraBannerListener() {

                @Override
                public void onBannerAdClicked() {
                    try {
                        LogEvvitraDemo.e("EvvitraTPBannerAdapter  onBannerAdClicked");
                        // Reads the field into a local so that one check and one call use the same
                        // object. Events arriving before the first successful load find it null
                        // and are dropped.
                        TPBannerAdImpl tpBannerAd = mTpBannerAd;
                        if (tpBannerAd != null) {
                            tpBannerAd.adClicked();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBannerAdClosed() {
                    try {
                        LogEvvitraDemo.e("EvvitraTPBannerAdapter  onBannerAdClosed");
                        TPBannerAdImpl tpBannerAd = mTpBannerAd;
                        if (tpBannerAd != null) {
                            tpBannerAd.adClosed();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBannerAdFailedToLoad(EvvitraAdError adError) {
                    try {
                        // A null error is dropped without telling either listener, so TradPlus
                        // gets no failure for that load.
                        if (adError != null) {
                            LogEvvitraDemo.e("EvvitraTPBannerAdapter  onBannerAdFailedToLoad " + adError.getCode() + adError.getDesc());
                            if (onC2STokenListener != null) {
                                onC2STokenListener.onC2SBiddingFailed(adError.getCode(), adError.getDesc());
                            }
                            if (mLoadAdapterListener != null) {
                                TPError error = new TPError();
                                error.setErrorCode(adError.getCode());
                                error.setErrorMessage(adError.getDesc());
                                mLoadAdapterListener.loadAdapterLoadFailed(error);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBannerAdImpression() {
                    try {
                        LogEvvitraDemo.e("EvvitraTPBannerAdapter  onBannerAdImpression");
                        TPBannerAdImpl tpBannerAd = mTpBannerAd;
                        if (tpBannerAd != null) {
                            tpBannerAd.adShown();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBannerAdLoaded(double ecpm) {
                    try {
                        LogEvvitraDemo.e("EvvitraTPBannerAdapter  onAdLoadSuccess " + ecpm);
                        // If clean has nulled the banner before this callback arrives, the load is
                        // reported as a configuration failure instead of a success.
                        if (mEvvitraBannerAd != null) {

                            Map<String, Object> info = new HashMap<>();
                            info.put("ecpm", ecpm);
                            if (onC2STokenListener != null) {
                                onC2STokenListener.onC2SBiddingResult(info);
                            }
                            mTpBannerAd = new TPBannerAdImpl(null, mEvvitraBannerAd);
                            if (mLoadAdapterListener != null) {
                                mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
                            }
                            // Set last, after the listeners have been told; from here on isReady
                            // and the cached-bid path in requestLoad treat this banner as loaded.
                            mIsAdLoaded = true;
                        } else {
                            if (onC2STokenListener != null) {
                                onC2STokenListener.onC2SBiddingFailed("", "Native Network or Custom Event adapter was configured incorrectly.");
                            }
                            if (mLoadAdapterListener != null) {
                                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Cleared before the request so that isReady reports false while a new load is
            // running. A success delivered during loadAd itself still sets the flag back to true
            // afterwards.
            mIsAdLoaded = false;
            mEvvitraBannerAd.loadAd();
            LogEvvitraDemo.e("EvvitraTPBannerAdapter loadBanner");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
