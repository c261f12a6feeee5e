/*
 * On any message on its looper, this handler shows the TaskActivity's rewarded video ad and
 * reports a "WhRewardeVideoStartShow" event first, but only if the callback says an ad is loaded;
 * otherwise it logs under the activity's tag.
 */
package com.syvolin.cloud.newCloud.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import log.delegate

class RewardVideoHandler(private val activity: TaskActivity, looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (activity.mRewardeVideoCallBack != null && activity.mRewardeVideoCallBack!!.isRewardedVideoAdLoaded) {
            activity.yiStatistic.create(activity)
                .event("WhRewardeVideoStartShow").flag(true).report()
            activity.mRewardeVideoCallBack!!.showRewardedVideoAd(activity)
        } else {
            delegate.logWithTag(activity.getTAG(), "showVideoAd mTtRewardVideoAd IS NULL")
        }
    }
}
