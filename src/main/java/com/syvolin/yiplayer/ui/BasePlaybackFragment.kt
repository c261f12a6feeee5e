/*
 * Base class for playback fragments, holding the initial seek time, SIM info, player type and an
 * init flag. Its open methods are hooks that subclasses override; here most of them do nothing or
 * return defaults.
 */
package com.syvolin.yiplayer.ui

import com.dorvania.yicamera.bean.SimInfo
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DateUtil2
import app.log.Logger

open class BasePlaybackFragment: BaseFragment() {

    //是否初始化了
    var firstInit = false
    val TAG = "BasePlaybackFragment"
    var initSeektime : Long = 0
    var simInfo: SimInfo? = null
    var playerType = 0

    /**
     * Reports the flag as set by subclasses, since nothing in this class changes it.
     */
    open fun isInited(): Boolean {
        return firstInit
    }

    /**
     * Defaults to false, meaning not on the cloud tab, unless a subclass overrides it.
     */
    open fun isCloudTab(): Boolean {
        return false
    }

    open fun changeDevice(uid: String) {

    }

    /**
     * Logs the time in readable form, then keeps the raw value for a later seek.
     */
    open fun setInitSeekTime(seektime: Long) {
        Logger.info(TAG, "seek time ${DateUtil2.formatDateTimeSeconds(seektime)}")
        initSeektime = seektime
    }

    open fun setSiminfo(info: SimInfo?) {
        this.simInfo = info
    }

    open fun seekToTime(timestamp: Long) {

    }

    open fun seekToWithDay(time: Long) {

    }

    open fun toCloudTab() {

    }
}
