// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: only onAdFailed is called; no reward is ever earned.
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdShow();

    void onAdFailed(YdError error);

    void onAdClick(String info);

    void onAdClose();

    void onSkipVideo();

    void onVideoCompleted();

    void onVideoReward(double reward);
}
