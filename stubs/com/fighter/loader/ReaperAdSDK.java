// Stand-in for the Reaper ad SDK (com.fighter.loader, not served by any registry): it never
// becomes initialised here, and a load tells the listener it failed.
package com.fighter.loader;

import android.app.Activity;
import android.content.Context;

import com.fighter.loader.adspace.ReaperRewardedVideoAdSpace;
import com.fighter.loader.listener.RewardedVideoAdListener;

public class ReaperAdSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static boolean isInited() {
        return false;
    }

    public static LoadManager getLoadManager() {
        return new LoadManager();
    }

    public static class LoadManager {
        public void loadRewardedVideoAd(ReaperRewardedVideoAdSpace space, Activity activity, RewardedVideoAdListener listener) {
            if (listener != null) listener.onFailed("", "no ad: the ad SDK is not available");
        }
    }
}
