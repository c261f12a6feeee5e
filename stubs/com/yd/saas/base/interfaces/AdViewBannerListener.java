// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: only onAdFailed is called.
package com.yd.saas.base.interfaces;

import android.view.View;

import com.yd.saas.config.exception.YdError;

public interface AdViewBannerListener {
    void onReceived(View view);

    void onAdFailed(YdError error);

    void onAdClick(String info);

    void onAdExposure();

    void onClosed();
}
