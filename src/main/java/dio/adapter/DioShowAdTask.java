/*
 * Shows the ad held by a DioDisplayAd on a given activity. It checks that the activity is alive,
 * then the owner's readiness, then the ad itself. Any failing step is reported to the bidding
 * listener as a show failure, and exceptions are reported to the SDK manager.
 */
package dio.adapter;

import android.app.Activity;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.ads.Ad;

/**
 * 广告展示任务，检查 Activity 与广告状态后展示广告。
 */
public final class DioShowAdTask implements Runnable {

    public final DioDisplayAd owner;
    public final Activity activity;
    public DioShowAdTask(DioDisplayAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The logged flag is true when the activity cannot be used, not when it is present.
            LogEvvitra.e("DisplayIoAd show activity=" + (activity == null || activity.isDestroyed() || activity.isFinishing()));
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                EvvitraBiddingListener l = owner.biddingListener;
                if (l != null) {
                    l.onAdShowFailure(10020, "Activity is null or finishing");
                }
                LogEvvitra.e("DisplayIoAd showAd activity is null");
                // A dead activity is also uploaded as a synthetic throwable, unlike the not-ready
                // case, which only calls the listener.
                EvvitraSDkManager.getInstance().upLoadCatchException(new Throwable("DisplayIoAd activity is null"));
                return;
            }
            if (!owner.isAdReady()) {
                EvvitraBiddingListener l = owner.biddingListener;
                if (l != null) {
                    l.onAdShowFailure(EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorCode(), EvvitraAdBaseError.AD_NOT_READY_ERROR.getErrorMessage());
                }
                return;
            }
            // displayedAd is read once into a local and checked again, so the ad that is shown is
            // the one that was tested.
            Ad ad = owner.displayedAd;
            if (ad != null && ad.isLoaded()) {
                ad.showAd(activity);
            } else {
                EvvitraBiddingListener l = owner.biddingListener;
                if (l != null) {
                    l.onAdShowFailure(10020, "ad is null or not loaded");
                }
                LogEvvitra.e("DisplayIoAd ad is null or not loaded");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
