/*
 * Receives native ad load results for a FeedCustomizedManager and calls finishLoad on it first. It
 * then passes the result on to the manager's nativeAdListener if one is set. Both callbacks follow
 * the same order and report any thrown exception to the SDK manager.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.adapter.EvvitraNativeAdvert;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.natives.EvvitraNativeADListener;

public final class NativeAdListenerProxy implements EvvitraNativeADListener {

    public final FeedCustomizedManager manager;

    public NativeAdListenerProxy(FeedCustomizedManager evvitraNativeManager) {
        this.manager = evvitraNativeManager;
    }

    @Override
    public final void onAdLoadSuccess(EvvitraNativeAdvert evvitraNativeAdvert) {
        try {
            // finishLoad runs before the price is read and the outer listener is looked up. If
            // reading the price throws, the listener is never called, but finishLoad has already
            // run.
            manager.finishLoad();
            LogEvvitra.e("EvvitraNativeManager onAdBiddingSuccess price=" + evvitraNativeAdvert.getEvvitraNativeAdData().getPrice() + " isFinished=");
            EvvitraNativeADListener evvitraNativeADListener = manager.nativeAdListener;
            if (evvitraNativeADListener != null) {
                evvitraNativeADListener.onAdLoadSuccess(evvitraNativeAdvert);//回调加载成功
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError evvitraAdError) {
        try {
            manager.finishLoad();
            LogEvvitra.e("EvvitraNativeManager onAdFailure  isFinished=");
            // The listener is read from the manager at callback time, so one set or cleared after
            // the load started is the one used.
            EvvitraNativeADListener evvitraNativeADListener = manager.nativeAdListener;
            if (evvitraNativeADListener != null) {
                evvitraNativeADListener.onAdLoadFailure(evvitraAdError);//回调加载失败
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

}
