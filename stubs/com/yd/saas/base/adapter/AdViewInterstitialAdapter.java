// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the base of interstitial adapters.
package com.yd.saas.base.adapter;

import android.app.Activity;

public abstract class AdViewInterstitialAdapter extends AdViewAdapter {
    public abstract void showInterstitial(Activity activity);
}
