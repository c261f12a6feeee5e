// Stand-in for an ad mediation SDK (com.ad, not served by any registry): no ad is ever fetched;
// loadReward tells the listener the load failed.
package com.ad.adManager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ad.adlistener.IRewardAdListener;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadReward(Activity activity, String posId, IRewardAdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadError(new LoadAdError(-1, "no ad: the ad SDK is not available")));
        }
    }
}
