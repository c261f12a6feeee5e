package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import app.rx.DeviceInfo2
import app.rx.SeekBarEvent
import kotlin.jvm.internal.Ref

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {
    var binding: FragmentPlaybackChinaBinding? = null

    private var mDeviceInfo: DeviceInfo2? = null

    private var sdcardFragment: BaseFragment? = null

    private var uid: String? = null

    private fun setSdCardSeekBarEvent(events: List<SeekBarEvent>) {
        setSeekBarEvent(
            events,
            binding?.cameraVideoSeekBar,
            sdcardFragment,
            needShowSDColorful()
        )
    }

    private fun setSeekBarEvent(
        events: List<SeekBarEvent>?,
        seekBar: CameraHistorySeekBar?,
        fragment: BaseFragment?,
        needColorful: Boolean
    ) {
        if (needColorful) {
            setColorfulEvents(events, seekBar?.alertEvents, seekBar)
            if (fragment != null) {
                // With the colorful display, an empty or null event list on the cloud tab makes
                // the fragment request alerts for time 0 to 0.
                if (events.isNullOrEmpty() && isCloudTab()) {
                    fragment.getAlertWithTime(0, 0)
                }
            }
        }
        // The events are always passed to the seek bar, after the colorful step, whether or not
        // colorful display is on.
        seekBar?.setEvents(events)
    }

    private fun setTvCloudTitleVisible(visible: Int) {
        binding?.tvCloudTitle?.let {
            it.visibility = visible
        }

        // Branch order matters: a SIM-card device without 4G cloud is handled before the SD card
        // and cloud checks. With no device info or no matching branch, the title text and
        // selection stay as they were.
        if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && !mDeviceInfo!!.isSupport4gCloud()) {
            binding?.tvCloudTitle?.let {
                it.text = getString(R.string.bE0)
            }
            binding?.tvCloud?.let {
                it.isSelected = false
            }
        } else if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
            binding?.tvCloudTitle?.let {
                it.text = getString(R.string.SD0)
            }
            binding?.tvCloud?.let {
                it.isSelected = true
            }
        } else if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)) {
            binding?.tvCloudTitle?.let {
                it.text = getString(R.string.bE0)
            }
            binding?.tvCloud?.let {
                it.isSelected = false
            }
        }
    }

    private fun shoAlarmAIDetectionView() {
        binding?.tvCloud?.let {
            // The selected state set in setTvCloudTitleVisible chooses between the cloud view and
            // the SD card view.
            if (it.isSelected) {
                showCloudAlarmAIDetectionView()
            } else {
                controlSDCCardServiceUpdateView()
            }
        }
    }

    // Click on the cloud AI reminder: opens the matching service page and reports the click
    private fun onCloudAIReminderClick(noCloudNoAlert: Ref.BooleanRef, freeTrial: Ref.BooleanRef, view: View) {
        // The flags are read when the click happens, so values changed after the listener was set
        // still apply.
        if (noCloudNoAlert.element) {
            CloudManager.getInstance().openCloudPurchasePage("a135", uid ?: "")
            yiStatistic.create(BaseApplication.getInstance()).event("Q04")
                .with(
                    "noclouldnoalert",
                    "\u5b8c\u6574\u4e8b\u4ef6\u89c6\u9891\u5f55\u5236\uff0c\u79bb\u7ebf\u53ef\u89c2\u770b\uff08\u53bb\u5f00\u901a\uff09"
                )
                .with("uid", uid ?: "")
                .report()
        } else {
            CloudManager.getInstance().openAlertPurchasePage("a135", uid ?: "", freeTrial.element)
            yiStatistic.create(BaseApplication.getInstance()).event("Q04")
                .with(
                    "noclouldalert",
                    "\u8be5\u8bbe\u5907\u5df2\u5177\u5907AI\u8bc6\u522b\u80fd\u529b" +
                        (if (freeTrial.element) "\uff08\u514d\u8d39\u8bd5\u7528\uff09" else "\uff08\u53bb\u5f00\u901a\uff09")
                )
                .with("uid", uid ?: "")
                .report()
        }
    }

    private fun showCloudAlarmAIDetectionView() {
        binding?.rlCloudAIReminder?.visibility = View.GONE
        // An offline device or one without an active service keeps the alert content hidden and
        // never reaches the one-time dialog check.
        if (!userDataSource.isDeviceOnlineUid(uid ?: "")
            || (!CloudManager.getInstance().hasActiveService(uid ?: ""))
        ) {
            binding?.flCloudAlertContent?.visibility = View.GONE
            return
        }
        binding?.flEmpty?.visibility = View.GONE
        binding?.flCloudAlertContent?.visibility = View.VISIBLE
        initNewCloudAlertLayout()
        //判断是否显示提醒更新升级弹窗了
        if (SecurePreferences.getDefault()
                .getBooleanWithDefault(
                    "PREF_KEY_HAS_SHOW_CLOUD_ALARM_AI_DETECTION${userDataSource.getUserService().geAccount()}",
                    false
                )
        ) {
            //已经显示过了
            return
        }
        // The once-per-account flag below is written only after the dialog shows, so while senior
        // alerts are off the dialog can still appear later.
        if (!CloudManager.getInstance().isSeniorAlertEnabled(uid ?: "")) {
            return
        }
        showColorfuServiceUpdateTipDialog()
        SecurePreferences.getDefault().putBoolean(
            "PREF_KEY_HAS_SHOW_CLOUD_ALARM_AI_DETECTION${userDataSource.getUserService().geAccount()}",
            true
        )
    }

    private fun showCloudDateViewAndSeekBar() {
        // While the AI reminder is visible, the seek bar and date view stay hidden.
        // showCloudAlarmAIDetectionView sets the reminder to GONE, so calling this afterwards
        // shows them.
        if (binding?.rlCloudAIReminder?.visibility == View.VISIBLE) {
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.recDateView?.visibility = View.GONE
        } else {
            binding?.videoSeekBar?.visibility = View.VISIBLE
            binding?.recDateView?.visibility = View.VISIBLE
        }
    }
}
