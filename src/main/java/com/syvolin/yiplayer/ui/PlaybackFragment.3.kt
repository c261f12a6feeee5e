package com.syvolin.yiplayer.ui

import android.view.View
import android.widget.AdapterView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2
import logging.PlayerLog

class PlaybackFragment : BasePlaybackFragment(), CombinedPlayer.ControlListener, CameraHistorySeekBar.ProgressListener,
    View.OnClickListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var fromCloud = false
    private var uid: String? = ""
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private lateinit var playerViewModel: PlayerViewModel
    private var mIsRecord: Boolean = false//是否是显示录制控件
    private var leftSelectProgress: Long = 0//选择录制时间段左游标开始时间点
    private var rightSelectProgress: Long = 0//选择录制时间段右游标结束时间点
    private var leftSelectTimeX: Float = 0f
    private var rightSelectTimeX: Float = 0f
    private var mIsSelectDownloadTime: Boolean = false//是否刚选择完下载时间段
    private val RECORD_HALF_TIME: Long//录制半边时间

    private var binding: FragmentPlaybackBinding? = null

    private fun doSeek(time: Long) {
        mDeviceInfo?.let {
            disableButtons(false)
            AntsLog.d("PlayerFragment", "seek to:" + DateUtil2.formatClock(time))
            // The seek target is converted to device time using the device's UTC flag. Nothing
            // happens without device info.
            val deviceTime: Long = DateUtil2.localToDeviceTick(time, it.isUtc)
            playerViewModel.seekToWithDay(deviceTime)
        }
    }

    private var mIsViewDragging = false
    private fun doSeekExec(time: Long) {
        // Seeks are ignored while the selection area is being dragged. A seek fired mid-drag would
        // move the progress under the cursors.
        if (mIsViewDragging) {
            return;
        }
        doSeek(time)
        // Re-enable the cloud seek bar a while after the seek was sent
        doInUI({
            // This runs 10 s after the seek. It throws if mDeviceInfo has become null by then. The
            // seek bar stays disabled while the device is closed or a seek is still in progress.
            if (mDeviceInfo!!.isOpen && !PlayerComponentHolder.getInstance().isSeeking()) {
                binding?.cameraVideoSeekBar?.isEnabled = true
            }
        }, 10000)
    }

    private fun doSegmentVideoDelete() {
        binding?.recDateView?.isEnabled = false
        // A false mIsRecord makes the selection area work in delete mode rather than download
        // mode.
        mIsRecord = false
        binding?.ivDownload?.visibility = View.GONE
        binding?.ivDelete?.visibility = View.GONE
        binding?.ivDownloadAnim?.visibility = View.GONE
        binding?.tvConfirm?.text = getString(R.string.FS1)
        binding?.tvConfirm?.visibility = View.VISIBLE
        doRecordOrDeleteAVData(mIsRecord)
    }


    private fun doRecordOrDeleteAVData(isRecord: Boolean) {
        mIsSelectDownloadTime = true
        playerViewModel.pause()
        // If the binding is gone, this returns here, after playback has already been paused and
        // mIsSelectDownloadTime has been set.
        var progressC: Long = binding?.videoSeekBar?.progress ?: return
        // getSelectWidth takes seconds, so the millisecond half time is divided by 1000. The
        // result is the on-screen half width of the window.
        var progressX: Int = binding?.videoSeekBar?.getSelectWidth(RECORD_HALF_TIME / 1000) ?: return
        // The window spans RECORD_HALF_TIME on each side of the current progress, but the left
        // edge starts 1000 ms later. For example, with progress 100000 and a half time of 30000,
        // the selection runs from 71000 to 130000, which is 59 s.
        leftSelectProgress = progressC - RECORD_HALF_TIME + 1000
        rightSelectProgress = progressC + RECORD_HALF_TIME

        // The cursors are placed symmetrically around the middle of the shorter screen side, which
        // is where the current progress is drawn.
        leftSelectTimeX = (DisplayUtils.getShorterSide(activity!!) / 2 - progressX).toFloat()
        rightSelectTimeX = (DisplayUtils.getShorterSide(activity!!) / 2 + progressX).toFloat()
        binding?.dragSelectAreaView?.setVisibility(View.VISIBLE)
        updateSelectTime()
        binding?.dragSelectAreaView?.setLineColor(false)
        binding?.dragSelectAreaView?.initSelectTimeAndArea(progressX, leftSelectProgress, rightSelectProgress)
    }

    // Chooses the SD card (0) or cloud (1) player the first time playback starts
    private fun firstInitPlayer() {
        // Player selection happens only once. changeLiveStatus(false) below still runs on every
        // call.
        if (!firstInit) {
            PlayerLog.info(TAG, "first init player")
            firstInit = true
            // Cloud entry skips changePlaybackPlayer, so only playerType and the title views are
            // set here.
            if (fromCloud) {
                binding?.llRadio?.visibility = View.GONE
                binding?.tvCloudTitle?.visibility = View.VISIBLE
                binding?.llPlayTitle?.visibility = View.GONE
                playerType = 1
                binding?.tvCloud?.isSelected = true
            } else {
                if (mDeviceInfo != null) {
                    // A positive initSeektime means playback opens at a given time. In that case,
                    // an active, bound cloud service takes priority over the SD card.
                    if (initSeektime > 0) {
                        if (mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport) && mDeviceInfo!!.isSupportFeature(
                                DeviceFeature.cloudSupport
                            ) && mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService && mDeviceCloudInfo!!.hasBind()
                        ) {
                            binding?.tvCloud?.callOnClick()
                            PlayerLog.info(TAG, "on cloud click")
                        } else if (mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport) && mDeviceInfo!!.isSupportFeature(
                                DeviceFeature.cloudSupport
                            ) && playerViewModel.isHaveSdcard(mDeviceInfo!!) && !(mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService && mDeviceCloudInfo!!.hasBind())
                        ) {
                            // With SD card and cloud support but no active bound service, this
                            // flag chooses between the two. It defaults to cloud when unset.
                            if (SecurePreferences.getInstance()
                                    .getBoolean("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", true)
                            ) {
                                binding?.tvCloud?.callOnClick()
                            } else {
                                binding?.tvSdcard?.callOnClick()
                            }
                            PlayerLog.info(TAG, "on sd click")
                        } else {
                            if (!mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
                                binding?.tvSdcard?.visibility = View.GONE
                                binding?.llRadio?.visibility = View.GONE
                            }
                            // The playback preference defaults to true, so cloud is chosen here
                            // only after it was explicitly stored as false.
                            if (!SecurePreferences.getInstance()
                                    .getBoolean(getPlaybackKey(), true) && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)
                            ) {
                                binding?.tvCloud?.callOnClick()
                                PlayerLog.info(TAG, "on cloud click")
                            } else if (mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport) && mDeviceInfo!!.isSupportFeature(
                                    DeviceFeature.sdcardSupport
                                )
                            ) {
                                binding?.tvSdcard?.callOnClick()
                                PlayerLog.info(TAG, "on sd click")
                            } else {
                                binding?.tvCloud?.callOnClick()
                                PlayerLog.info(TAG, "on cloud click")
                                binding?.llRadio?.visibility = View.GONE
                                playerType = 1
                            }
                        }
                    } else {
                        // A device missing either feature gets the other player, and the SD/cloud
                        // switch is hidden.
                        if (!mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
                            binding?.llRadio?.visibility = View.GONE
                            playerType = 1
                        } else if (!mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)) {
                            binding?.llRadio?.visibility = View.GONE
                            playerType = 0
                        } else if (playerViewModel.isHaveSdcard(mDeviceInfo!!)) {
                            if (SecurePreferences.getInstance().getBoolean(getPlaybackKey(), true)) {
                                if (mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport) && mDeviceInfo!!.isSupportFeature(
                                        DeviceFeature.cloudSupport
                                    ) && mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService && mDeviceCloudInfo!!.hasBind()
                                ) {
                                    binding?.tvCloud?.callOnClick()
                                    playerType = 1
                                } else {
                                    binding?.tvSdcard?.callOnClick()
                                    playerType = 0
                                }
                            } else {
                                binding?.tvCloud?.callOnClick()
                                playerType = 1
                            }
                        } else {
                            binding?.tvCloud?.callOnClick()
                            playerType = 1
                        }
                    }
                }
                playerViewModel.changePlaybackPlayer(playerType)
            }
            PlayerLog.debug(TAG, "current player is " + (if (playerType == 0) "p2p" else "hls"))
            updateSeekbarView()
        }
        playerViewModel.changeLiveStatus(false)
    }

    private fun getDeviceWithoutBindService(): DeviceCloudInfo? {
        var deviceCloudInfo: DeviceCloudInfo? = null
        // When several devices match, the last one in list order wins. Returns null if none match.
        // A device with a null uid throws.
        for (deviceInfo in getDeviceDataSource().getDeviceList()) {
            val tempDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(deviceInfo.uid!!)
            if (tempDeviceCloudInfo != null && !tempDeviceCloudInfo.isInService && !tempDeviceCloudInfo.hasBind()) {
                deviceCloudInfo = tempDeviceCloudInfo
            }
        }
        return deviceCloudInfo
    }
}
