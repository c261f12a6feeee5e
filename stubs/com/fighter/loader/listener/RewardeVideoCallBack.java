// Stand-in for the Reaper ad SDK (com.fighter.loader, not served by any registry): a loaded
// rewarded video; none is ever loaded by this stand-in.
package com.fighter.loader.listener;

import android.app.Activity;

public interface RewardeVideoCallBack {
    boolean isRewardedVideoAdLoaded();

    void showRewardedVideoAd(Activity activity);
}
