// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): no ad is ever
// fetched; loadAD tells the listener the load failed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(-1, "no ad: the ad SDK is not available")));
        }
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAD() {
    }
}
