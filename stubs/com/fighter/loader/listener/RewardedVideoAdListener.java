// Stand-in for the Reaper ad SDK (com.fighter.loader, not served by any registry): events of a
// rewarded video; with this stand-in only onFailed ever comes.
package com.fighter.loader.listener;

public interface RewardedVideoAdListener {
    void onRewardVideoAdLoad(RewardeVideoCallBack callBack);

    void onRewardVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onFailed(String requestId, String errMsg);

    void onAdShowError(String error);
}
