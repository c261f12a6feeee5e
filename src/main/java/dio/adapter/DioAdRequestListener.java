/*
 * Receives the outcome of one DisplayIo ad request and writes it back into the owning
 * DioDisplayAd. A received ad is stored and given an event listener, then turned into a view and
 * passed with its eCPM to the bidding listener. Load failure and no-fill both map to the same
 * load-failure callback. Each callback catches and reports its own exceptions.
 */
package dio.adapter;

import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.listeners.AdRequestListener;
import com.evvitra.ad.display.DisplayIoAdEventListener;

/**
 * DisplayIo 广告请求回调监听器，处理广告加载成功、失败与无广告三种情况。
 */
public final class DioAdRequestListener implements AdRequestListener {

    public final DioDisplayAd owner;
    public final String placementId;
    public DioAdRequestListener(DioDisplayAd owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public final void onAdReceived(Ad ad) {
        try {
            // adReceived and displayedAd are set first, so isAdReady can see the ad even if the
            // event listener, the price lookup or the view binding that follow throw.
            owner.adReceived = true;
            owner.displayedAd = ad;
            ad.setEventListener(new DisplayIoAdEventListener(owner));
            double price = ad.getEcpm();
            LogEvvitra.e("DisplayIoAd onAdLoaded() "
                    + " pid= " + placementId + " ," + "price= " + price);
            EvvitraBiddingListener l = owner.biddingListener;
            if (l != null) {
                // The view can be null when binding fails; it is still forwarded, together with
                // the price, a fixed 0.0, a null and the tag DIO.
                l.onAdLoaded(DioAdViewBinder.getAdView(ad, owner.context), price, 0.0, null, "DIO");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onFailedToLoad(final DIOError error) {
        try {
            LogEvvitra.e("DisplayIoAd onFailedToLoad: " + error.getErrorCode().getValue() + ", " + error.getMessage());
            EvvitraBiddingListener l = owner.biddingListener;
            if (l != null) {
                l.onAdLoadFailure(error.getErrorCode().getValue(), error.getMessage());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onNoAds(DIOError error) {
        try {
            // Downstream code cannot tell no-fill from a load failure: both paths pass the same
            // SDK error code value and message.
            LogEvvitra.e("DisplayIoAd onNoAds: " + error.getErrorCode().getValue() + ", " + error.getMessage());
            EvvitraBiddingListener l = owner.biddingListener;
            if (l != null) {
                l.onAdLoadFailure(error.getErrorCode().getValue(), error.getMessage());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
