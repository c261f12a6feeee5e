/*
 * Loads one Evvitra feed ad for TradPlus and relays its results. startLoadAd builds an
 * EvvitraFeedAd for an Activity and registers a listener on it. A load failure goes to the bidding
 * listener, then the load listener, then the LoadCallBack. A success first reports the price for
 * bidding, then hands one EvvitraTPFeedBaseAd wrapping the ad view to the load listener and the
 * callback. Later impression, click and close events pass through that wrapper to the TradPlus
 * show listener it inherits, and destroy and the wrapper's clean share the one EvvitraFeedAd held
 * by the outer instance.
 */
package cn.evvitra.ad.tradplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.total.mix.core.feed.EvvitraFeedAd;
import cn.evvitra.ad.total.mix.core.feed.EvvitraFeedListener;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Bridges one Evvitra feed ad into TradPlus load, bidding and show callbacks. evvitraTPFeedAd stays
 * null until a load succeeds.
 */
public class EvvitraTPFeedAd {
    /**
     * Each of the three listeners may be null; every use checks it before calling.
     */
    private TPLoadAdapterListener mLoadAdapterListener;
    private TPBaseAdapter.OnC2STokenListener mOnC2STokenListener;
    private EvvitraFeedAd mEvvitraFeedAd;
    private EvvitraTPFeedBaseAd evvitraTPFeedAd;
    /**
     * Told last on each load outcome: true with the wrapper on success, false with null on
     * failure.
     */
    private EvvitraTPNativeAdapter.LoadCallBack mLoadCallBack;

    public EvvitraTPFeedAd(TPLoadAdapterListener adapterListener, TPBaseAdapter.OnC2STokenListener onC2STokenListener, EvvitraTPNativeAdapter.LoadCallBack loadCallBack) {
        mLoadAdapterListener = adapterListener;
        mOnC2STokenListener = onC2STokenListener;
        mLoadCallBack = loadCallBack;
    }

    /**
     * The field is cleared after destroying, so a repeat call, such as destroy() after clean(),
     * finds null and does nothing; the wrapper in evvitraTPFeedAd is left in place.
     */
    public void destroy() {
        try {
            if (mEvvitraFeedAd != null) {
                mEvvitraFeedAd.destroy();
                mEvvitraFeedAd = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only an Activity context can build the ad. Any other context ends the call here with a log
     * line, and the bidding, load and callback listeners are told the load failed.
     */
    public void startLoadAd(final Context context, String adSourceId) {
        try {
            LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd startLoadAd");
            // The config is built before the context check, with the ad source id as the slot ID.
            EvvitraSlotConfig slot_config = new EvvitraSlotConfig.Builder().setSlotID(adSourceId).setImageScale(3).build();
            if (!(context instanceof Activity)) {
                LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd context is not a Activity");
                // No network error exists on this path, so only a message is sent; the TPError
                // below also gets no error code.
                if (mOnC2STokenListener != null) {
                    mOnC2STokenListener.onC2SBiddingFailed("", "context is not a Activity");
                }
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError();
                    tpError.setErrorMessage("context is not a Activity");
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
                if (mLoadCallBack != null) {
                    mLoadCallBack.loadFinish(false, null);
                }
                return;
            }
            Activity mActivity = (Activity) context;
            // Kept in the field so destroy() and the wrapper's clean() can release it later.
            mEvvitraFeedAd = new EvvitraFeedAd(mActivity, slot_config);
            mEvvitraFeedAd.setEvvitraFeedListener(new EvvitraFeedListener() {

                @Override
                public void onAdFeedImpression() {
                    try {
                        LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd onAdFeedImpression");
                        // Read once into a local so the null check and the call see the same
                        // wrapper; an impression arriving before onFeedAdLoaded finds null and is
                        // dropped.
                        EvvitraTPFeedBaseAd tpFeedBaseAd = evvitraTPFeedAd;
                        if (tpFeedBaseAd != null) {
                            tpFeedBaseAd.onAdShown();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFeedAdClick() {
                    try {
                        LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd onFeedAdClick");
                        // As with impressions, a click before a successful load has no wrapper and
                        // is not reported.
                        EvvitraTPFeedBaseAd tpFeedBaseAd = evvitraTPFeedAd;
                        if (tpFeedBaseAd != null) {
                            tpFeedBaseAd.onAdClicked();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFeedAdClose() {
                    try {
                        LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd onFeedAdClose");
                        EvvitraTPFeedBaseAd tpFeedBaseAd = evvitraTPFeedAd;
                        if (tpFeedBaseAd != null) {
                            tpFeedBaseAd.onAdClosed();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFeedAdFailedToLoad(EvvitraAdError evvitraAdError) {
                    try {
                        // With a null error nothing is reported, so neither the bidding listener,
                        // the load listener nor the callback hears of the failure.
                        if (evvitraAdError != null) {
                            LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd  onFeedAdFailedToLoad" + evvitraAdError.getCode() + evvitraAdError.getDesc());
                            if (mOnC2STokenListener != null) {
                                mOnC2STokenListener.onC2SBiddingFailed(evvitraAdError.getCode(), evvitraAdError.getDesc());
                            }
                            if (mLoadAdapterListener != null) {
                                TPError tpError = new TPError();
                                tpError.setErrorCode(evvitraAdError.getCode());
                                tpError.setErrorMessage(evvitraAdError.getDesc());
                                mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                            }
                            if (mLoadCallBack != null) {
                                mLoadCallBack.loadFinish(false, null);
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onFeedAdLoaded(View view, double v) {
                    try {
                        LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd onAdLoadSuccess" + v);
                        if (null != mOnC2STokenListener) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("ecpm", v);
                            mOnC2STokenListener.onC2SBiddingResult(map);
                        }
                        // The wrapper is stored before any listener runs, so impression, click and
                        // close events that follow reach it, and the load listener and callback
                        // get the same instance.
                        evvitraTPFeedAd = new EvvitraTPFeedBaseAd(view);
                        if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoaded(evvitraTPFeedAd);
                        }
                        if (mLoadCallBack != null) {
                            mLoadCallBack.loadFinish(true, evvitraTPFeedAd);
                        }
                    } catch (Throwable throwable) {
                        // A throw from one listener skips the later ones: if the bidding listener
                        // throws, loadAdapterLoaded and loadFinish are never called.
                        throwable.printStackTrace();
                    }

                }
            });
            // The listener is set before loading, so no result can arrive without a receiver.
            mEvvitraFeedAd.loadAd();
            LogEvvitraDemo.e("EvvitraTPNativeAdapter EvvitraTPFeedAd loadFeed");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner rather than static, so clean() can reach the outer destroy() and the outer listener
     * can call the relay methods below.
     */
    public class EvvitraTPFeedBaseAd extends TPBaseAd {
        private View mFeedView;

        public EvvitraTPFeedBaseAd(View feedView) {
            mFeedView = feedView;
        }

        /**
         * Cleaning the wrapper destroys the shared EvvitraFeedAd of the outer instance.
         */
        @Override
        public void clean() {
            try {
                EvvitraTPFeedAd.this.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * No custom container, media views, network object or TPNativeView are supplied; TradPlus
         * gets only the ready-made view from getRenderView.
         */
        @Override
        public ViewGroup getCustomAdContainer() {
            return null;
        }

        @Override
        public List<View> getMediaViews() {
            return Collections.emptyList();
        }

        @Override
        public int getNativeAdType() {
            return 1;
        }

        @Override
        public Object getNetworkObj() {
            return null;
        }

        /**
         * Returns the view passed in when the ad loaded, or null if the network delivered none.
         */
        @Override
        public View getRenderView() {
            if (mFeedView != null) {
                return mFeedView;
            }
            return null;
        }

        /**
         * Registers nothing; clicks reach TradPlus only through onFeedAdClick and onAdClicked.
         */
        @Override
        public void registerClickView(ViewGroup viewGroup, ArrayList<View> arrayList) {

        }

        @Override
        public TPNativeAdView getTPNativeView() {
            return null;
        }

        /**
         * mShowListener is inherited from TPBaseAd; until TradPlus sets it, the event is dropped.
         * The local copy keeps the null check and the call on one reference.
         */
        public void onAdClicked() {
            try {
                TPShowAdapterListener showListener = mShowListener;
                if (showListener != null) {
                    showListener.onAdClicked();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void onAdClosed() {
            try {
                TPShowAdapterListener showListener = mShowListener;
                if (showListener != null) {
                    showListener.onAdClosed();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void onAdShown() {
            try {
                TPShowAdapterListener showListener = mShowListener;
                if (showListener != null) {
                    showListener.onAdShown();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
