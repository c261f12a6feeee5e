package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2
import kotlin.math.roundToLong

class BallPlaybackFragment :
    BasePlaybackFragment(),
    View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var uid: String? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * 更新 SDCard 视图，设置录像卡录像的按钮显示控件，会根据 sdcard 卡处于的状态做一些显示（区分国内）
     */
    private fun updateSeekbarView() {
        val playType: Int = getPlayerType()
        // Type 0 uses sdcardDateView and cameraVideoSeekBar; any other type switches to
        // recDateView and videoSeekBar.
        if (playType == 0) {
            binding?.apply {
                sdcardDateView?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
                recDateView?.visibility = View.GONE
                videoSeekBar?.visibility = View.GONE
                cameraVideoSeekBar?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            }
            if (mDeviceInfo != null &&
                !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
            ) {
                // The status bar shows only for the user's own device on the China fragment, on a
                // wifi-only account, with no cloud info or an inactive cloud service.
                if (mDeviceInfo!!.isMyDevice &&
                    playerViewModel.useChinaFragment() && getUserDataSource().isWifiOnly() &&
                    (mDeviceCloudInfo == null || !mDeviceCloudInfo!!.isInService)
                ) {
                    val deviceCamera = PlayerComponentHolder.getCameraInterface().getCameraByDevice(mDeviceInfo!!)
                    // With tfstat 5 the status bar stays hidden, so the tfstat 5 test below never
                    // matches inside this block.
                    if (deviceCamera != null && deviceCamera.cameraInfo.deviceInfo != null &&
                        deviceCamera.cameraInfo.deviceInfo.tfstat.toInt() != 5
                    ) {
                        binding?.llSdcardStatus?.visibility = View.VISIBLE
                        binding?.tvSdcardStatus?.text =
                            if (getUserDataSource().isSupportAi()) {
                                // The text is set here first; the warning branch below may set it
                                // again.
                                getString(R.string.YE0)
                            } else {
                                getString(R.string.X20)
                            }
                        binding?.ivSdcardStatus?.visibility = if (getUserDataSource().isSupportAi()) View.VISIBLE else View.GONE
                        val deviceInfo = PlayerComponentHolder.getCameraInterface().getCameraByDevice(mDeviceInfo!!)
                        if (deviceInfo != null && deviceInfo.cameraInfo != null && deviceInfo.cameraInfo.deviceInfo != null) {
                            var freeSpaceRate: Long = 0
                            val total = deviceInfo.cameraInfo.deviceInfo.total
                            // A zero or negative total skips the division; the rate stays 0,
                            // counted as under 80.
                            if (total > 0) {
                                val ssd = deviceInfo.cameraInfo.deviceInfo.free
                                // Share of the card in use as a rounded percent, not free space:
                                // total 1000 and free 150 give 85.
                                freeSpaceRate = ((total - ssd) * 100.0 / total).roundToLong()
                            }
                            if (freeSpaceRate >= 80) {
                                // Keyed per account and uid and defaults to true, so the hint
                                // shows until a false value is stored under this key.
                                val isShow = SecurePreferences.getDefault().getBooleanWithDefault(
                                    "PLAYBACK_SDCARD_NO_SPACE_" + getUserDataSource().getUserService().getUserAccountWithArea() + uid,
                                    true
                                )
                                if (isShow) {
                                    binding?.tvsdNoSpace?.visibility = View.VISIBLE
                                }
                            }
                            // Warning style applies when tfstat is 2 or 5 or the card is at least
                            // 80% used; otherwise the normal style is restored.
                            if (deviceInfo.cameraInfo.deviceInfo.tfstat.toInt() != 2 &&
                                deviceInfo.cameraInfo.deviceInfo.tfstat.toInt() != 5 &&
                                freeSpaceRate < 80
                            ) {
                                binding?.llSdcardStatus?.setBackgroundResource(R.drawable.P6)
                                binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.s2))
                                binding?.ivSdcardStatusException?.visibility = View.GONE
                                binding?.ivSdcardStatus?.setImageResource(R.drawable.ll)
                            } else {
                                binding?.llSdcardStatus?.setBackgroundResource(R.drawable.Q6)
                                binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.R4))
                                if (getUserDataSource().isSupportAi()) {
                                    binding?.tvSdcardStatus?.text = getString(R.string.YE0)
                                    binding?.ivSdcardStatusException?.visibility = View.VISIBLE
                                    binding?.ivSdcardStatus?.setImageResource(R.drawable.ml)
                                } else {
                                    // Without AI support the warning is marked only by the "! "
                                    // prefix, since the exception icon stays hidden.
                                    binding?.tvSdcardStatus?.text = "! " + getString(R.string.X20)
                                    binding?.ivSdcardStatusException?.visibility = View.GONE
                                }
                            }
                        } else {
                            binding?.llSdcardStatus?.setBackgroundResource(R.drawable.P6)
                            binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.s2))
                            binding?.ivSdcardStatusException?.visibility = View.GONE
                            binding?.ivSdcardStatus?.setImageResource(R.drawable.ll)
                        }
                        val isShowSpaceUpgrade = SecurePreferences.getDefault().getBooleanWithDefault(
                            "PLAYBACK_SDCARD_SPACE_UPGRADE_" + getUserDataSource().getUserService().getUserAccountWithArea() + uid,
                            true
                        )
                        if (isShowSpaceUpgrade) {
                            initSdcardUpgradeLayout()
                            binding?.llSdcardContent?.visibility = View.VISIBLE
                        } else {
                            binding?.llSdcardContent?.visibility = View.GONE
                        }
                        val isAlertList = SecurePreferences.getDefault().getBooleanWithDefault(
                            "PLAYBACK_ALERT_LIST_" + getUserDataSource().getUserService().getUserAccountWithArea() + uid,
                            true
                        )
                        if (isAlertList) {
                            initSdcardAlertLayout()
                            binding?.llSdcardAlertContent?.visibility = View.VISIBLE
                        } else {
                            binding?.llSdcardAlertContent?.visibility = View.GONE
                        }
                    } else {
                        binding?.llSdcardStatus?.visibility = View.GONE
                    }
                } else {
                    binding?.llSdcardStatus?.visibility = View.GONE
                }
            } else {
                binding?.llSdcardStatus?.visibility = View.GONE
            }
            // With type 0 download, delete and the free-buy prompt are always hidden.
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.llSdcardStatus?.visibility = View.GONE
            // With an empty device list cache these two views keep whatever visibility they had.
            if (getDeviceDataSource().getDeviceListCache().isNotEmpty()) {
                binding?.recDateView?.visibility = View.VISIBLE
                binding?.videoSeekBar?.visibility = View.VISIBLE
            }
            binding?.cameraVideoSeekBar?.visibility = View.GONE
            binding?.llSdcardContent?.visibility = View.GONE
            binding?.llSdcardAlertContent?.visibility = View.GONE

            if (mDeviceInfo != null &&
                mDeviceInfo!!.isMyDevice && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
            ) {
                binding?.ivDownload?.visibility = View.VISIBLE
                binding?.ivDelete?.visibility = View.VISIBLE

                // storage plan
                if (CloudManager.getInstance().findDeviceCloudInfo(uid) == null &&
                    playerViewModel.showBottomYIWebView.value != true &&
                    SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
                    SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    // Counted on every refresh that shows the offer, not once per screen.
                    statisticFreeBuy()
                    showCloudPrompt()
                } else {
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                    showCloudPrompt()
                }
                // Both branches above already called showCloudPrompt, so returning keeps it to one
                // call.
                return
            } else {
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            }
        }
        // Every other path ends here, so each call runs showCloudPrompt exactly once.
        showCloudPrompt()
    }
}
