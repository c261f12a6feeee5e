// Stand-in for an ad mediation SDK (com.ad, not served by any registry): events of a rewarded
// video; with this stand-in only onAdLoadError ever comes.
package com.ad.adlistener;

import com.ad.adManager.LoadAdError;
import com.ad.adSource.IRewardVideoProvider;

public interface IRewardAdListener {
    void onAdLoadError(LoadAdError error);

    void onAdLoad(IRewardVideoProvider provider);

    void onVideoCached(IRewardVideoProvider provider);

    void onAdClose();

    void onAdShow();

    void onVideoComplete();

    void onAdExpose();

    void onAdClick();
}
