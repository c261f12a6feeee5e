/*
 * Gives fragments a base for alert screens, with empty default hooks and a shared route into live
 * view. The toLive overloads chain down to the seven-argument form, each one adding false for the
 * flags it lacks. That final form checks that the fragment is attached, looks up the device by did
 * and passes the call to the hosting BaseActivity. showPlayCode opens a PlayCodeDialogFragment set
 * up with the device and the listener it is given.
 */
package com.dorvania.yicamera.fragment

import app.rx.DeviceInfo2
import com.dorvania.yicamera.R
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.PlayCodeDialogFragment
import com.syvolin.callspi.app.BaseActivity

open class BaseAlertFragment :  BaseFragment(){
    /**
     * The default is an empty id, and subclasses override this to return their device.
     */
    open fun getDeviceId():String {
        return ""
    }

    override fun cancelEdit() {

    }

    override fun showPlayCode(deviceInfo: DeviceInfo2?, onCodeVerifyListener: PlayCodeDialogFragment.OnCodeVerifyListener?) {
        val fragment = PlayCodeDialogFragment().apply {
            this.deviceInfo = deviceInfo
            this.onCodeVerifyListener = onCodeVerifyListener
        }
        fragment.show(activity)
    }


    /**
     * Calling with only these three arguments is the same as calling with isFullScreen,
     * isListPlay, needPause and checkMessage all false.
     */
    open fun toLive(did: String?, isNeedPinCode: Boolean, alertTime: Long) {
        toLive(did, isNeedPinCode, alertTime, false)
    }

    open fun toLive(did: String?, isNeedPinCode: Boolean, alertTime: Long, isFullScreen: Boolean) {
        toLive(did, isNeedPinCode, alertTime, isFullScreen, false)
    }

    open fun toLive(did: String?, isNeedPinCode: Boolean, alertTime: Long, isFullScreen: Boolean, isListPlay: Boolean) {
        toLive(did, isNeedPinCode, alertTime, isFullScreen, isListPlay, false, false)
    }

    open fun toLive(did: String?, isNeedPinCode: Boolean, alertTime: Long, isFullScreen: Boolean, isListPlay: Boolean, needPause: Boolean, checkMessage: Boolean) {
        // Returns without doing anything when the fragment is not attached to an activity.
        activity?:let {
            return
        }
        val deviceInfo = DevicesManager.getInstance().findByDid(did)
        // An unknown did shows a short toast and stops, so no live screen opens.
        if (deviceInfo == null) {
            helper.showShortToastById(R.string.ij1)
            return
        }

        // Hosts that are not BaseActivity are ignored. The fifth argument to BaseActivity.toLive
        // is always passed as false here.
        if (activity != null && activity is BaseActivity) {
            val baseLiveActivity = activity as BaseActivity
            baseLiveActivity.toLive(deviceInfo, isNeedPinCode, alertTime, isFullScreen, false, isListPlay, needPause, checkMessage)
        }
    }

    open fun showKanhuUnreadMsg(uid: String) {

    }


}
