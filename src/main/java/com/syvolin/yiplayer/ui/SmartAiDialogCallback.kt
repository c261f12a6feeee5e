/*
 * Fills in and reacts to the smart AI prompt dialog according to the fragment's user type. When
 * the dialog is shown, it sets the title and a font size of 20, with one set of texts for cloud
 * subscribers and another for every other type. Cancel opens an alarm-notify screen for non-free
 * users and logs a close event for free users. Confirm sends free users to an upgrade, management
 * or purchase flow and subscribers to the smart AI settings.
 */
package com.syvolin.yiplayer.ui

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

class SmartAiDialogCallback(private val baseStyleDialog: BaseStyleDialog, private val fragment: MultiCameraPlayerFragment) : BaseStyleDialog.DialogListener {
    override fun onShown() {
        baseStyleDialog.title = fragment.getString(R.string.tn0)
        baseStyleDialog.setTitleFontSize(20F)
        // This is an identity check on the enum, and every type other than CLoudSubscriber gets
        // the second text set.
        if (fragment.userType === MultiCameraPlayerFragment.UserType.CLoudSubscriber) {
            baseStyleDialog.text = fragment.getString(R.string.nn0)
            baseStyleDialog.confirmText = fragment.getString(R.string.o41)
            baseStyleDialog.cancelText = fragment.getString(R.string.sn0)
        }
        else {
            baseStyleDialog.text = fragment.getString(R.string.pn0)
            baseStyleDialog.confirmText = fragment.getString(R.string.kd1)
            baseStyleDialog.cancelText = fragment.getString(R.string.tS1)
        }
    }

    override fun cancel() {
        // Every non-free type, subscribers included, is routed to an alarm-notify screen. Only
        // free users get the Q78 close event.
        if (fragment.userType !== MultiCameraPlayerFragment.UserType.FreeUser) {
            // Devices whose info reports obteVelSupport go to the baby alarm route. All others,
            // including a null device info, go to the camera alarm route with a null uid.
            if (fragment.mDeviceInfo != null && fragment.mDeviceInfo!!.obteVelSupport()) {
                ARouter.getInstance().build("/system/baby_alarm_notify")
                    .withString("uid", fragment.mDeviceInfo?.uid)
                    .navigation()
            } else {
                ARouter.getInstance().build("/system/camera_alarm_notify")
                    .withString("uid", fragment.mDeviceInfo?.uid)
                    .navigation()
            }
        } else {
            fragment.yiStatistic.create(BaseApplication.instance)
                .setName("Q78_live_smart_pop_click")
                .with("buttonName", "Close").with("uid", fragment.uid ?: "")
                .send()
        }
        // Sent on every cancel, whatever the user type.
        fragment.yiStatistic.create(BaseApplication.instance)
            .setName("Q32")
            .with("buttonName", "确认关闭").with("uid", fragment.uid ?: "")
            .send()
    }

    override fun confirm() {
        // Free users get an action here; cloud subscribers get the smart AI settings.
        if (fragment.userType === MultiCameraPlayerFragment.UserType.FreeUser) {
            val alertService = CloudManager.instance.findBvaAlertService()
            // With an alert service present, shouldShowUpgrade picks between the VIP manage screen
            // and the cloud management activity opened with the AI alert check extra set to true.
            if (alertService != null) {
                if(CloudManager.instance.shouldShowUpgrade()) {
                    CloudManager.instance.openVipManage()
                } else {
                    val i = Intent(fragment.context, CloudManagementActivity::class.java)
                    i.putExtra("INTENT_KEY_CHECK_AI_ALERT",true)
                    fragment.startActivity(i)
                }
            } else {
                // With no alert service, the buy flow is opened with a157 and the fragment's uid.
                CloudManager.instance.goToBuyNewCloud("a157", fragment.uid)
            }
            // The Try now event is sent after whichever of the three flows ran.
            fragment.yiStatistic.create(BaseApplication.instance)
                .setName("Q78_live_smart_pop_click")
                .with("buttonName", "Try now").with("uid", fragment.uid ?: "")
                .send()
        } else if (fragment.userType === MultiCameraPlayerFragment.UserType.CLoudSubscriber) {
            // Any user type other than free or subscriber does nothing on confirm and sends no
            // event.
            fragment.openSmartAISettings()
        }
    }
}
