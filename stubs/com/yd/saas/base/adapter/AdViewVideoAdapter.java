// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): the base of reward-video adapters.
package com.yd.saas.base.adapter;

import android.app.Activity;

public abstract class AdViewVideoAdapter extends AdViewAdapter {
    public abstract void showRewardVideo(Activity activity);

    protected void onRewardEvent() { }
}
