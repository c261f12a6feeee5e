/*
 * Sets up and handles a BaseStyleDialog for the ball camera player fragment. It reads
 * fragment.userType again in every callback to choose texts and actions. onShown sets the title
 * and one of two text sets. confirm sends free users into a cloud purchase, upgrade or management
 * flow and reports a click. cancel either reports or opens an alarm notification route, and then
 * always reports Q32.
 */
package com.syvolin.yiplayer.ui

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

class AiAlertDialogListener(
    private val baseDialog: BaseStyleDialog,
    private val fragment: BallCameraPlayerFragment
) : BaseStyleDialog.DialogListener {
    /**
     * Cloud subscribers get the smart-AI settings opened when they press the confirm button.
     */
    override fun onShown() {
        baseDialog.setTitle(fragment.getString(R.string.tn0))
        baseDialog.setTitleFontSize(20f)
        // Only CLoudSubscriber gets this text set; FreeUser and any other user type get the else
        // branch.
        if (fragment.userType == BallCameraPlayerFragment.UserType.CLoudSubscriber) {
            baseDialog.setText(fragment.getString(R.string.nn0))
            baseDialog.setConfirmText(fragment.getString(R.string.o41))
            baseDialog.setCancelText(fragment.getString(R.string.sn0))
        } else {
            baseDialog.setText(fragment.getString(R.string.pn0))
            baseDialog.setConfirmText(fragment.getString(R.string.kd1))
            baseDialog.setCancelText(fragment.getString(R.string.tS1))
        }
    }

    /**
     * Free users get an action and a report here; cloud subscribers get the smart-AI settings;
     * other user types close the dialog with no navigation and no report.
     */
    override fun confirm() {
        if (fragment.userType == BallCameraPlayerFragment.UserType.FreeUser) {
            // If a BvaAlertService exists, shouldShowUpgrade picks VIP management or the
            // management screen; if none exists, the purchase flow opens for the fragment uid.
            if (CloudManager.getInstance().findBvaAlertService() != null) {
                if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openVipManage()
                } else {
                    val intent = Intent(fragment.context, CloudManagementActivity::class.java)
                    intent.putExtra("INTENT_KEY_CHECK_AI_ALERT", true)
                    fragment.startActivity(intent)
                }
            } else {
                CloudManager.getInstance().goToBuyNewCloud("a157", fragment.uid)
            }
            // This report is sent after whichever of the three flows ran, and a null uid is sent
            // as an empty string.
            fragment.yiStatistic.create(BaseApplication.getApp()).event("Q78_live_smart_pop_click")
                .with("buttonName", "Try now").with("uid", fragment.uid ?: "")
                .report()
        } else if (fragment.userType == BallCameraPlayerFragment.UserType.CLoudSubscriber) {
            fragment.openSmartAISettings()
        }
    }

    override fun cancel() {
        if (fragment.userType == BallCameraPlayerFragment.UserType.FreeUser) {
            fragment.yiStatistic.create(BaseApplication.getApp()).event("Q78_live_smart_pop_click")
                .with("buttonName", "Close").with("uid", fragment.uid ?: "").report()
        } else {
            // A null mDeviceInfo makes this false, so the camera route is built with a null uid.
            if (fragment.mDeviceInfo?.obteVelSupport() == true) {
                ARouter.getInstance().build("/system/baby_alarm_notify")
                    .withString("uid", fragment.mDeviceInfo?.uid).navigation()
            } else {
                ARouter.getInstance().build("/system/camera_alarm_notify")
                    .withString("uid", fragment.mDeviceInfo?.uid).navigation()
            }
        }

        // This runs for every user type after the branch, so free users send two reports for each
        // cancel.
        fragment.yiStatistic.create(BaseApplication.getApp())
            .event("Q32").with("buttonName", "确认关闭")
            .with("uid", fragment.uid ?: "").report()
    }

}
