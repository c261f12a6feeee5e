/*
 * Passes a bid outcome on to the LoadAdSourceManager: success logs the price and then calls
 * onLoadSuccess() without it, while failure hands the error to onLoadFailure(). Anything thrown by
 * the logging or by the loader is reported through upLoadCatchException instead of propagating to
 * the caller.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

public final class BidAdSourceListener implements AdLoadListener {
    public final LoadAdSourceManager loader;

    public BidAdSourceListener(LoadAdSourceManager loader) {
        this.loader = loader;
    }

    @Override
    public void onBidSuccess(double price) {
        try {
            LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadNative onAdLoadSuccess bidPrice=" + price);
            loader.onLoadSuccess();
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError error) {
        try {
            // The error must be non-null; a null error throws inside the try and is only reported.
            LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadNative onAdLoadFailure:" + error.getFullErrorInfo());
            loader.onLoadFailure(error);
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }
}
