/*
 * Holds the state of one DisplayIo ad slot for the mediation layer. loadAd checks the config and
 * starts a request, and its listener fills displayedAd and adReceived. isAdReady checks both of
 * these plus the SDK's loaded flag, and destroy releases the ad. The biddingListener field is set
 * from outside and receives load results; each use of it here first checks it for null.
 */
package dio.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.total.mix.base.EvvitraAdBase;
import cn.evvitra.ad.total.mix.base.EvvitraThrowableUtils;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.ads.Ad;

/**
 * DisplayIo 广告实现，封装广告加载、就绪判断与资源释放。
 */
public final class DioDisplayAd implements EvvitraAdBase {
    public final Context context;

    public final EvvitraAdapterADConfig adapterConfig;
    /**
     * displayedAd and adReceived are public and written by DioAdRequestListener; readiness depends
     * on both being set, and releaseAd clears them together.
     */
    public Ad displayedAd;
    public boolean adReceived;
    public EvvitraBiddingListener biddingListener;

    /**
     * Constructor for the DisplayIoAd class.
     *
     * @param context       The context.
     * @param evvitraADConfig The ad configuration.
     **/
    public DioDisplayAd(Context context, EvvitraAdapterADConfig evvitraADConfig) {
        this.context = context;
        this.adapterConfig = evvitraADConfig;
        try {
            if (evvitraADConfig != null) {
                LogEvvitra.e("DisplayIoAd SlotID=" + evvitraADConfig.getSlotID());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Clearing the event listener before close stops SDK events from reaching this object during
     * teardown. adReceived is reset even when no ad was held.
     */
    private void releaseAd() {
        if (null != displayedAd) {
            displayedAd.setEventListener(null);
            displayedAd.close();
            displayedAd = null;
        }
        adReceived = false;
    }

    /**
     * Both early returns report a config error to the bidding listener, if one is set, and issue
     * no request. The placementId argument, not the config slot id, is what gets requested.
     */
    public final void loadAd(String placementId) {
        LogEvvitra.e("DisplayIoAd loadAd");
        adReceived = false;
        EvvitraAdapterADConfig config = adapterConfig;
        if (config == null) {
            LogEvvitra.e("DisplayIoAd loadAd: evvitraAdapterADConfig is null");
            if (biddingListener != null) {
                biddingListener.onAdLoadFailure(EvvitraAdBaseError.AD_CONFIG_IS_NULL.getErrorCode(), EvvitraAdBaseError.AD_CONFIG_IS_NULL.getErrorMessage());
            }
            return;
        }
        // Check if the slot ID is empty
        if (TextUtils.isEmpty(config.getSlotID())) {
            if (biddingListener != null) {
                biddingListener.onAdLoadFailure(EvvitraAdBaseError.AD_TAG_ID_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.AD_TAG_ID_IS_EMPTY.getErrorMessage());
            }
            return;
        }
        // Construct the banner size string
        String bannerSize = adapterConfig.getPlacewidth() + "x" + adapterConfig.getPlaceheight();
        LogEvvitra.e("DisplayIoAd loadAd SlotID=" + adapterConfig.getSlotID() + " bannerSize=" + bannerSize);
        try {
            adReceived = false;
            DioAdRequestHelper.createAndPopulateAdRequest(placementId, new DioAdRequestListener(this, placementId));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void destroy() {
        EvvitraThrowableUtils.upEventException(this::releaseAd);
    }

    @Override
    public final boolean isAdReady() {
        try {
            LogEvvitra.e("DisplayIoAd isAdReady=" + adReceived + " (null != displayedAd)=" + (null != displayedAd));
            // Ready only when the listener has stored an ad and the SDK still reports it loaded;
            // after releaseAd or a failed load this is false.
            return adReceived && null != displayedAd && displayedAd.isLoaded();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

}
