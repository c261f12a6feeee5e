/*
 * Fetches ads for a slot through the shared AdRequestManager. On success it wraps the list in a
 * new Reward, which delivers it to the playback listener. Failures other than code 1001 go to the
 * listener's onPlayError. The static accessors let the anonymous callback read and set the
 * loader's fields.
 */
package com.fl.saas;

import com.fl.saas.adx.base.exception.FLError;

import java.util.List;

public class AdLoader2 {


    private final AdPlaybackListener listener;
    private final boolean autoReload;
    /**
     * Holds the Reward from the latest successful load; it is null until then, so cancel() does
     * nothing before the first success.
     */
    private Reward currentRequest;

    public AdLoader2(AdPlaybackListener adapter, boolean autoReload) {
        this.listener = adapter;
        this.autoReload = autoReload;
    }

    public static AdPlaybackListener getListener(AdLoader2 adLoader) {
        return adLoader.listener;
    }

    public static Reward getCurrentRequest(AdLoader2 adLoader) {
        return adLoader.currentRequest;
    }

    public static boolean isAutoReload(AdLoader2 adLoader) {
        return adLoader.autoReload;
    }

    public static Reward setCurrentRequest(AdLoader2 adLoader2, Reward reward) {
        adLoader2.currentRequest = reward;
        return reward;
    }


    public void cancel() {
        if (currentRequest != null) {
            currentRequest.cancel();
        }
    }

    /**
     * isAutoReLoad only reaches the request manager; the Reward built on success takes the
     * autoReload fixed in the constructor.
     */
    public void load(String slotId, String materialId, boolean isAutoReLoad) {
        AdRequestManager.getInstance().request(slotId, materialId, isAutoReLoad, new AdListListener() {
                    @Override
                    public void onAdLoaded(List ads) {
                        currentRequest = setCurrentRequest(AdLoader2.this, new Reward(isAutoReload(AdLoader2.this)));
                        getCurrentRequest(AdLoader2.this).deliver(ads, getListener(AdLoader2.this));
                    }

                    @Override
                    public void onAdFailed(FLError error) {
                        // A null listener, a null error or code 1001 is dropped without a report.
                        if (getListener(AdLoader2.this) != null && error != null && error.getCode() != 1001) {
                            getListener(AdLoader2.this).onPlayError(error);
                        }
                    }
                }
        );
    }
}
