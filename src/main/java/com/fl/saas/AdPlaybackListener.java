/*
 * Playback callbacks: close, progress and volume as doubles, a reward, show and play errors, and a
 * source string.
 */
package com.fl.saas;

import com.fl.saas.adx.base.exception.FLError;

public interface AdPlaybackListener {

    void onClose();

    void onProgress(double rate);

    void onVolumeChanged(double volume);

    void onReward(Reward reward);

    void onShowError(FLError flError);

    void onPlayError(FLError flError);

    void onSource(String source);
}
