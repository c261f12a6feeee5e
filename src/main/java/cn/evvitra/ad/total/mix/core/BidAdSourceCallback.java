/*
 * Forwards a bidding ad source's load outcome to its LoadAdSourceManager. Success calls
 * onBidSuccess and failure passes the error to onBidFailure.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

public final class BidAdSourceCallback implements AdLoadListener {
    public final LoadAdSourceManager source;

    public BidAdSourceCallback(LoadAdSourceManager source) {
        this.source = source;
    }

    @Override
    public final void onLoadSuccess(double bidPrice) {
        try {
            // The bid price is only logged; onBidSuccess receives no price.
            LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadSuccess bidPrice=" + bidPrice);
            this.source.onBidSuccess();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError error) {
        try {
            // A null error throws inside getFullErrorInfo; that is caught and uploaded, so
            // onBidFailure is then not called.
            LogEvvitra.e("EvvitraLoadAdSourceManager EvvitraBidAdSource loadSplash onAdLoadFailure:" + error.getFullErrorInfo());
            this.source.onBidFailure(error);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
