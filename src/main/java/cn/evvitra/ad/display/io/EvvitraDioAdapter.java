/*
 * Connects the mediation base adapter to DioDisplayAd for banner, feed, interstitial and
 * reward-video formats. Each load method releases the previous ad of that format, creates a new
 * DioDisplayAd, attaches the listener, records the ad in mAdList and calls loadAd with the slot
 * ID. The show methods post a DioShowAdTask for the held interstitial or reward ad to the main
 * handler. destroy releases every tracked ad and clears the per-format fields, so initialize, then
 * load, then show is the expected order. Native and splash requests do nothing, and failures are
 * routed to EvvitraSDkManager.upLoadCatchException, either directly or through
 * EvvitraThrowableUtils.upEventException.
 */
package cn.evvitra.ad.display.io;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.total.mix.ad.bean.EvvitraLossReason;
import cn.evvitra.ad.total.mix.base.HandlerUtils;
import cn.evvitra.ad.total.mix.base.EvvitraAdBase;
import cn.evvitra.ad.total.mix.base.EvvitraThrowableUtils;
import cn.evvitra.ad.total.mix.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.total.mix.base.adapter.EvvitraMediaInitCallback;
import cn.evvitra.ad.total.mix.base.adapter.EvvitraNativeADSourceLoadListener;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;

import java.util.ArrayList;
import java.util.List;

import dio.adapter.DioDisplayAd;
import dio.adapter.DioShowAdTask;

/**
 * desc   : Dio SDK 适配器
 */
public class EvvitraDioAdapter extends BaseAdAdapter {

    /**
     * Each format has one slot: a new load replaces and destroys whatever the slot held, so at
     * most one live ad exists per format.
     */
    private DioDisplayAd evvitraBannerAd;
    private DioDisplayAd evvitraFeedAd;
    private DioDisplayAd evvitraInterstitialAd;
    private DioDisplayAd evvitraRewardVideoAd;
    /**
     * Holds every ad created here, so destroy can release them. Because destroyAndForget removes a
     * replaced ad, the list holds only the current ads, at most four.
     */
    private final List<EvvitraAdBase> mAdList = new ArrayList<>();

    @Override
    public void destroy() {
        EvvitraThrowableUtils.upEventException(() -> {
            for (EvvitraAdBase ad : mAdList) {
                // Each destroy has its own try/catch, so one failing ad does not stop the others
                // from being released.
                try {
                    ad.destroy();
                } catch (Throwable t) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(t);
                }
            }
            // The list is cleared after the loop rather than during it, because removing entries
            // while iterating would throw ConcurrentModificationException.
            mAdList.clear();
            // With the fields nulled, isAdReady returns false and both show methods do nothing
            // until a new load.
            evvitraBannerAd = null;
            evvitraFeedAd = null;
            evvitraInterstitialAd = null;
            evvitraRewardVideoAd = null;
        });
    }

    @Override
    public String getNetworkName() {
        return "";
    }

    @Override
    public void initialize(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback callback) {
        try {
            EvvitraDioSDK.getInstance().init(application, config, callback);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public boolean isAdReady() {
        // Returns true as soon as any format is ready, checking banner, then feed, interstitial
        // and reward. A throwable from any check is reported and the result is false.
        try {
            if (evvitraBannerAd != null && evvitraBannerAd.isAdReady()) {
                return true;
            }
            if (evvitraFeedAd != null && evvitraFeedAd.isAdReady()) {
                return true;
            }
            if (evvitraInterstitialAd != null && evvitraInterstitialAd.isAdReady()) {
                return true;
            }
            return evvitraRewardVideoAd != null && evvitraRewardVideoAd.isAdReady();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public void loadBannerAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        EvvitraThrowableUtils.upEventException(() -> {
            // The previous banner is released first, so repeated loads neither leak ads nor grow
            // mAdList.
            destroyAndForget(evvitraBannerAd);
            DioDisplayAd ad = new DioDisplayAd(context, config);
            evvitraBannerAd = ad;
            // The listener is attached before loadAd, so callbacks fired during loading reach it.
            ad.biddingListener = listener;
            mAdList.add(ad);
            evvitraBannerAd.loadAd(config.getSlotID());
        });
    }

    @Override
    public void loadFeedAD(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        EvvitraThrowableUtils.upEventException(() -> {
            destroyAndForget(evvitraFeedAd);
            // Feed ads are built from the Activity passed in, while the other formats take a plain
            // Context.
            DioDisplayAd ad = new DioDisplayAd(activity, config);
            evvitraFeedAd = ad;
            ad.biddingListener = listener;
            mAdList.add(ad);
            evvitraFeedAd.loadAd(config.getSlotID());
        });

    }

    @Override
    public void loadInterstitialAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        EvvitraThrowableUtils.upEventException(() -> {
            destroyAndForget(evvitraInterstitialAd);
            DioDisplayAd ad = new DioDisplayAd(context, config);
            evvitraInterstitialAd = ad;
            ad.biddingListener = listener;
            mAdList.add(ad);
            evvitraInterstitialAd.loadAd(config.getSlotID());
        });

    }

    @Override
    public void loadNativeAD(Context context, EvvitraAdapterADConfig config, EvvitraNativeADSourceLoadListener listener) {
        EvvitraThrowableUtils.upEventException(() -> {
            // 自渲染不做处理
        });
    }

    @Override
    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingRewardVideoListener listener) {
        // The outer try reports throwables that escape the upEventException wrapper as well.
        try {
            EvvitraThrowableUtils.upEventException(() -> {
                destroyAndForget(evvitraRewardVideoAd);
                DioDisplayAd ad = new DioDisplayAd(context, config);
                evvitraRewardVideoAd = ad;
                // DioDisplayAd takes a EvvitraBiddingListener, so the reward listener is wrapped to
                // translate callback names.
                ad.biddingListener = new RewardVideoListenerBridge(listener);
                mAdList.add(ad);
                evvitraRewardVideoAd.loadAd(config.getSlotID());
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadSplashAD(Context context, EvvitraAdapterADConfig config, EvvitraBiddingListener listener) {
        EvvitraThrowableUtils.upEventException(() -> {
            // splash 不做处理
        });
    }

    @Override
    public void notifyWinPriceFailure(EvvitraLossReason reason) {
    }

    @Override
    public void notifyWinPriceSuccess() {

    }

    @Override
    public void showInterstitialAD(Activity activity) {
        EvvitraThrowableUtils.upEventException(() -> {
            if (evvitraInterstitialAd != null) {
                // Showing is posted to the main handler, so the caller may be on any thread and
                // the ad is shown after this method returns. If no interstitial has been loaded,
                // nothing happens.
                HandlerUtils.getMainHandler().post(new DioShowAdTask(evvitraInterstitialAd, activity));
            }
        });

    }

    @Override
    public void showRewardVideoAD(Activity activity) {
        try {
            if (evvitraRewardVideoAd != null) {
                // This follows the same main-handler posting as showInterstitialAD, applied to the
                // reward ad.
                HandlerUtils.getMainHandler().post(new DioShowAdTask(evvitraRewardVideoAd, activity));
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void showSplashAD(Activity activity, ViewGroup viewGroup) {
        EvvitraThrowableUtils.upEventException(() -> {
            // splash 不做处理
        });
    }

    // ---------------- helpers ----------------

    private void destroyAndForget(DioDisplayAd ad) {
        // A null argument means no earlier ad of that format exists, so there is nothing to
        // release.
        if (ad == null) {
            return;
        }
        try {
            ad.destroy();
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
        // The ad is removed from the list even if destroy threw, so a failed ad is not destroyed a
        // second time later.
        mAdList.remove(ad);
    }
}
