/*
 * Fills in and handles a dialog shown from the player, branching on the fragment's user type.
 * onShown sets the title and chooses one set of texts for cloud subscribers and another for
 * everyone else. Cancel opens an alarm notification route for non-free users, or logs a close
 * statistic for free users. Every cancel also logs a Q32 statistic. Confirm sends free users to a
 * cloud purchase, upgrade or management screen, and sends cloud subscribers to Smart AI settings.
 */
package com.syvolin.yiplayer.ui

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

class UpsellDialogListener(
    private val dialog: BaseStyleDialog,
    private val fragment: PlayerFragment
) : BaseStyleDialog.DialogListener {
    /**
     * Text depends on user type.
     */
    override fun onShown() {
        dialog.setTitle(fragment.getString(R.string.tn0))
        dialog.setTitleFontSize(20F)
        // Any user type other than CLoudSubscriber, FreeUser included, takes the else branch and
        // its second set of strings.
        if (fragment.userType === PlayerFragment.UserType.CLoudSubscriber) {
            dialog.setText(fragment.getString(R.string.nn0))
            dialog.setConfirmText(fragment.getString(R.string.o41))
            dialog.setCancelText(fragment.getString(R.string.sn0))
        } else {
            dialog.setText(fragment.getString(R.string.pn0))
            dialog.setConfirmText(fragment.getString(R.string.kd1))
            dialog.setCancelText(fragment.getString(R.string.tS1))
        }
    }

    override fun cancel() {
        // Every non-free type, CLoudSubscriber included, gets a settings route here instead of the
        // close statistic.
        if (fragment.userType !== PlayerFragment.UserType.FreeUser) {
            // When mDeviceInfo is null, the camera route is chosen and its uid extra is null.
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
            fragment.yiStatistic.create(BaseApplication.getInstance())
                .setName("Q78_live_smart_pop_click")
                .with("buttonName", "Close")
                .with("uid", fragment.uid ?: "")
                .send()
        }
        // Sent on every cancel, after whichever branch ran.
        fragment.yiStatistic.create(BaseApplication.getInstance())
            .setName("Q32")
            .with("buttonName", "\u786e\u8ba4\u5173\u95ed")
            .with("uid", fragment.uid ?: "")
            .send()
    }

    /**
     * Free users get an action; cloud subscribers get the Smart AI settings; for other user types
     * confirm does nothing here.
     */
    override fun confirm() {
        if (fragment.userType === PlayerFragment.UserType.FreeUser) {
            // Free users have three outcomes. With a BVA alert service present, they get the VIP
            // page when shouldShowUpgrade is true, or otherwise the cloud management screen
            // flagged to check the AI alert. Without one, they get goToBuyNewCloud with "a157" and
            // the uid.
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
            // The Try now statistic is sent after whichever screen was opened.
            fragment.yiStatistic.create(BaseApplication.getInstance())
                .setName("Q78_live_smart_pop_click")
                .with("buttonName", "Try now")
                .with("uid", fragment.uid ?: "")
                .send()
        } else if (fragment.userType === PlayerFragment.UserType.CLoudSubscriber) {
            fragment.openSmartAISettings()
        }
    }
}
