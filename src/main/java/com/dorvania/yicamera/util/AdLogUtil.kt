/*
 * Builds ad analytics event names from an event type, a placement scene and a caller-supplied key,
 * and reports each one to the statistics helper while echoing the name to the debug log. The AD_
 * constants fill the type slot and the SCENE_, SPLASH_ and SOURCE_ constants fill the scene slot,
 * but callers may pass any strings.
 */
package com.dorvania.yicamera.util

import android.content.Context
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.log.AntsLog
import kotlin.jvm.JvmStatic

class AdLogUtil {

    companion object {
        /**
         * Event-type values, used as the first segment of the composed event name.
         */
        const val AD_REQ = "AdReq"
        const val AD_RESP_SUCCESS = "AdRespSuccess"
        const val AD_DISPLAY_SUCCESS = "AdDisplaySuccess"
        const val AD_DISPLAY_FAILURE = "AdDisplayFailure"
        const val AD_CLICK = "AdClick"
        const val AD_REWARD = "AdReward"

        const val TAG = "AdLogUtil"

        /**
         * Scene codes, used as the middle segment of the event name.
         */
        const val SCENE_TP = "tp" //浮窗广告
        const val SCENE_YQ = "yq" //原生
        const val SCENE_MS = "ms" //视频
        const val SOURCE_GOO = "goo" //来源
        const val SCENE_TR = "tr" //插屏广告
        const val SPLASH_COLD = "Splashcold" //开屏
        const val SPLASH_HOT = "Splashhot" //开屏
        const val SCENE_INTERSTITIAL = "int" //插页广告
        const val SCENE_HOME_PAGE = "hp"
        const val SCENE_CENTER_HOME_PAGE = "centerhp"
        const val SCENE_REWARD = "reward"
        const val SCENE_HIGHLIGHT = "highlight"
        const val SCENE_LIVE = "live"
        const val SCENE_REPLAY = "replay"
        const val SCENE_ALARM = "alarm"
        const val SCENE_MINE = "mine"

        const val SCENE_REWARDS_HUB_NATIVE = "RewardsHubnative"
        const val SCENE_LIVE_INTERSTITIAL = "liveint"
        const val SCENE_LIVE_TP = "livertp"
        const val SCENE_ALARM_TP = "alarmtp"
        const val SCENE_ALERT_REWARD = "alertreward"
        const val SCENE_HOME_BANNER = "homebanner"
        const val SCENE_BINDING_WAIT_ADS = "binding_wait_ads"

        /**
         * Joins the three parts with underscores, so AD_CLICK, SCENE_LIVE and key "1" report
         * "AdClick_live_1". The map is passed through unchanged as the event parameters. Empty
         * parts are not skipped, so an empty key leaves a trailing underscore.
         */
        @JvmStatic
        fun logAdEvent(context: Context, type: String, scene: String, key: String, map: HashMap<String, String>) {
            StatisticHelper.reportEvent(context, type + "_" + scene + "_" + key, map)
            AntsLog.d(TAG, "onEvent: " + type + "_" + scene + "_" + key)
        }
    }

}
