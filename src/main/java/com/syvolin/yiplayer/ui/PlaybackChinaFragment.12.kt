package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import app.rx.DeviceInfo2
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private lateinit var playerViewModel: PlayerViewModel
    private var uid: String? = null

    // Sets the SD card, cloud and download views for the current player type (0 = SD card playback).
    private fun updateSeekbarView() {
        if (playerType == 0) {
            binding?.sdcardDateView?.visibility =
                if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.cameraVideoSeekBar?.visibility =
                if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            // The SD card status row is only considered when all of these hold: the device has no
            // SIM support or supports 4G cloud, cloud service can be bought, the China fragment is
            // in use, the user is Wi-Fi only, and the device is not in cloud service.
            if ((mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) != true || mDeviceInfo?.isSupport4gCloud == true)
                && mDeviceInfo?.canBuyCloudServiceAll() == true
                && playerViewModel.useChinaFragment() && getUserDataSource().isWifiOnly
                && !(mDeviceCloudInfo?.isInService == true)
            ) {
                // mDeviceInfo cannot be null here, because the condition above required
                // canBuyCloudServiceAll() to be true.
                val camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(
                    mDeviceInfo!!
                )
                // The status row is hidden when there is no camera, when the camera has no device
                // info, or when tfstat equals 5.
                if (camera == null
                    || camera.cameraInfo.deviceInfo == null
                    || camera.cameraInfo.deviceInfo.tfstat.toInt() == 5
                ) {
                    binding?.llSdcardStatus?.visibility = View.GONE
                } else {
                    binding?.llSdcardStatus?.visibility = View.VISIBLE
                    // This is the default text and icon. The branch below may replace them with
                    // the warning variant.
                    binding?.tvSdcardStatus?.text =
                        resources.getString(if (getUserDataSource().isSupportAi) R.string.YE0 else R.string.X20)
                    binding?.ivSdcardStatus?.visibility =
                        if (getUserDataSource().isSupportAi) View.VISIBLE else View.GONE

                    val interfaceCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo!!)
                    if (interfaceCamera != null && interfaceCamera.cameraInfo != null && interfaceCamera.cameraInfo.deviceInfo != null) {
                        val deviceInfo = interfaceCamera.cameraInfo.deviceInfo
                        var mUsagePercentage = 0L
                        val total = deviceInfo.total
                        val useRate = deviceInfo.free
                        if (total > 0) {
                            // Rounded used share of the card, with free space subtracted from
                            // total. For example, total 32000 and free 8000 give round(24000 *
                            // 100.0 / 32000) = 75. If total is zero or negative, this is skipped
                            // and the share stays 0, so there is no division by zero.
                            mUsagePercentage = Math.round((total - useRate) * 100.0 / total)
                        }

                        // 提示sd卡空间不足
                        if (mUsagePercentage >= 80 && SecurePreferences.getDefault().getBooleanWithDefault(
                                "PLAYBACK_SDCARD_NO_SPACE_" + getUserDataSource().userService.userAccountWithArea + uid, true)
                        ) {
                            binding?.tvsdNoSpace?.visibility = View.VISIBLE
                        }

                        // 根据卡状态及使用率显示不同
                        if (deviceInfo.tfstat.toInt() == 2 || deviceInfo.tfstat.toInt() == 5 || mUsagePercentage >= 80) {
                            binding?.llSdcardStatus?.setBackgroundResource(R.drawable.Q6)
                            binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.R4))
                            if (getUserDataSource().isSupportAi) {
                                binding?.tvSdcardStatus?.text = resources.getString(R.string.YE0)
                                binding?.ivSdcardStatusException?.visibility = View.VISIBLE
                                binding?.ivSdcardStatus?.setImageResource(R.drawable.ml)
                            } else {
                                binding?.tvSdcardStatus?.text = "! " + resources.getString(R.string.X20)
                                binding?.ivSdcardStatusException?.visibility = View.GONE
                            }
                        } else {
                            binding?.llSdcardStatus?.setBackgroundResource(R.drawable.P6)
                            binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.s2))
                            binding?.ivSdcardStatusException?.visibility = View.GONE
                            binding?.ivSdcardStatus?.setImageResource(R.drawable.ll)
                        }
                    } else {
                        binding?.llSdcardStatus?.setBackgroundResource(R.drawable.P6)
                        binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.s2))
                        binding?.ivSdcardStatusException?.visibility = View.GONE
                        binding?.ivSdcardStatus?.setImageResource(R.drawable.ll)
                    }

                    //sd卡空间升级布局
                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                            "PLAYBACK_SDCARD_SPACE_UPGRADE_" + getUserDataSource().userService.userAccountWithArea + uid, true) && mDeviceInfo?.isOnlySupportFall == false
                    ) {
                        initSdcardUpgradeLayout()
                        binding?.llSdcardContent?.visibility = View.VISIBLE
                    } else {
                        binding?.llSdcardContent?.visibility = View.GONE
                    }
                    //sd卡告警列表
                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                            "PLAYBACK_ALERT_LIST_" + getUserDataSource().userService.userAccountWithArea + uid, true)
                    ) {
                        initSdcardAlertLayout()
                        binding?.llSdcardAlertContent?.visibility = View.VISIBLE
                    } else {
                        binding?.llSdcardAlertContent?.visibility = View.GONE
                    }
                }
            } else {
                binding?.llSdcardStatus?.visibility = View.GONE
            }
            initNewSdCardLayout()
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            // For any type other than SD card playback, every SD card view is hidden, including
            // the alert frame.
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.llSdcardStatus?.visibility = View.GONE
            binding?.cameraVideoSeekBar?.visibility = View.GONE
            binding?.llSdcardContent?.visibility = View.GONE
            binding?.llSdcardAlertContent?.visibility = View.GONE
            binding?.flSdcardAlertContent?.visibility = View.GONE
            if (mDeviceInfo?.canBuyCloudServiceAll() == true
                && (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) != true || mDeviceInfo?.isSupport4gCloud == true)
            ) {
                showDownLoadAndDeleteEntrance(mDeviceInfo!!)
                // With the defaults of false and 0, the free-trial entry stays hidden unless both
                // preferences have been stored. It is also hidden whenever cloud info is cached
                // for this uid.
                if (CloudManager.getInstance().findDeviceCloudInfo(uid) == null && playerViewModel.showBottomYIWebView.value != true && SecurePreferences.getDefault()
                        .getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)
                    && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    statisticFreeBuy()
                    showCloudPrompt()
                    // Both early returns call showCloudPrompt first, so every path calls it
                    // exactly once.
                    return
                }
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                showCloudPrompt()
                return
            }
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
        // This is reached by the SD card branch and by devices where cloud service cannot be
        // bought.
        showCloudPrompt();
    }
}
