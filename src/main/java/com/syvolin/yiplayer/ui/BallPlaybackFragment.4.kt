package com.syvolin.yiplayer.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.rx.DeviceInfo2
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import java.util.ArrayList

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener,  AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var uid: String? = null
    private val sdcardImageInfoList: MutableList<CloudImageInfo> = ArrayList()
    companion object {
        private fun onSdcardAlertItemClick(
            self: BallPlaybackFragment,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // The position comes from the adapter view, so it is range-checked before indexing.
            if (position >= 0 && position < self.sdcardImageInfoList.size) {
                val info = self.sdcardImageInfoList[position]
                val alertItem = PlayerComponentHolder.getCameraInterface().getRecordById(info.alertMid)
                if (alertItem != null) {
                    self.alertClick(alertItem)
                    self.yiStatistic.create(BaseApplication.getInstance()).event("uv_AIjiansuo_click").report()
                }
            }
        }
    }

    private fun initSdcardUpgradeLayout() {
        val layout = binding?.llSdcardContent ?: return
        // Inflate the card only once; if the container already has children, a second call would
        // stack duplicate cards.
        if (layout.childCount != 0) return
        val root = LayoutInflater.from(activity).inflate(R.layout.k5, null, false)
        val tvUsedSdcardSpace = root.findViewById<TextView>(R.id.qC)
        val tvSdcardUpgradeDesc = root.findViewById<TextView>(R.id.sC)
        val tvCloudDesc = root.findViewById<TextView>(R.id.rC)
        // The text is hidden here but may still be filled in below.
        if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.hiddenSdUse)) {
            tvUsedSdcardSpace?.visibility = View.GONE
        }
        //sd卡使用情况
        val sdcardCamera = PlayerComponentHolder.getCameraInterface().getCameraByDevice(mDeviceInfo!!)
        if (null != sdcardCamera && sdcardCamera.cameraInfo != null
            && sdcardCamera.cameraInfo.deviceInfo != null
        ) {
            val sdcard = sdcardCamera.cameraInfo.deviceInfo
            // A zero or negative total yields 0% instead of dividing by zero. For example, total
            // 32000 and free 8000 give round(24000 * 100.0 / 32000) = 75.
            val scale = if (sdcard.total > 0) {
                Math.round((sdcard.total - sdcard.free) * 100.0 / sdcard.total)
            } else {
                0L
            }
            if (userDataSource.isSupportAi) {
                tvUsedSdcardSpace.text =
                    getString(R.string.VE0) + scale + "%"
            } else {
                tvUsedSdcardSpace.text = "$scale" + "%"
            }
        }
        val tvGotoUpgrade = root.findViewById<TextView>(R.id.tC)
        if (userDataSource.isSupportAi) {
            val configTriale =
                SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0)
            val isShowFreeTrial = SecurePreferences.getDefault()
                .getIntWithDefault("PAGE_SHOWFREETRIAL", 0)
            // Only the low bit of PAGE_SHOWFREETRIAL is compared. Both keys default to 0, so with
            // neither stored the labels match and this text is set.
            if (configTriale == (isShowFreeTrial and 1)) {
                tvGotoUpgrade.setText(R.string.FE0)
            }
        } else {
            tvSdcardUpgradeDesc.setText(R.string.a30)
            tvCloudDesc.setText(R.string.Y20)
            tvGotoUpgrade.setText(R.string.Z20)
        }
        // The payment page receives true only when both preferences are exactly 1, which is
        // stricter than the bit comparison above.
        tvGotoUpgrade?.setOnClickListener { v: View? ->
            CloudManager.getInstance().openPaymentPage(
                "a45", uid, SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1 && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1 //根据免费试用开启
            )
            yiStatistic.create(BaseApplication.getInstance()).event("uv_shengjiyuncunchu_click").report()
        }
        root.findViewById<View>(R.id.Ve).setOnClickListener(View.OnClickListener { v: View? ->
            if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
                return@OnClickListener
            }
            val closeTipDialogFragment = SDcardUpgradeCloseTipDialogFragment()
            closeTipDialogFragment.setOnSDcardUpgradeCloseTipListener {
                if (null != binding) {
                    binding?.llSdcardContent?.removeAllViews()
                }
                // Closing is recorded per account and per device uid, so dismissing it on one
                // camera does not affect another.
                SecurePreferences.getDefault().putBoolean(
                    "PLAYBACK_SDCARD_SPACE_UPGRADE_" + userDataSource.userService.getUserAccountWithArea() + uid,
                    false
                )
                yiStatistic.create(BaseApplication.getInstance()).event("uv_cunchukapian_close").report()
            }
            closeTipDialogFragment.show(activity)
        })
        layout.addView(root)
    }

}
