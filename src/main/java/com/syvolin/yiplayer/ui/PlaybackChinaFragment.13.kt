package com.syvolin.yiplayer.ui

import app.image.AdSwitchManager
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import java.io.File
import javax.inject.Inject
import log.delegate
import videodownload.VideoDownloadTask

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
    CombinedPlayer.ControlListener, CameraHistorySeekBar.SeekBarListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {
    var mIsSelectDownloadTime = false
    private var mDeviceInfo: DeviceInfo2? = null
    private var uid: String? = null
    var binding: FragmentPlaybackChinaBinding? = null
    var cloudAlertFragment: BaseFragment? = null
    private var fromCloud = false
    private var latestAlertInfo: AlertItem? = null

    private lateinit var imageAdapter: CloudImageAdapter
    private lateinit var playerViewModel: PlayerViewModel

    override fun cancelEdit() {
        if (!fromCloud && mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
            binding?.llRadio?.visibility = View.VISIBLE
            this.setTvCloudTitleVisible(View.GONE)
        }
        binding?.rlTime?.visibility = View.GONE
        binding?.rlEdit?.visibility = View.GONE
        binding?.llTip?.visibility = View.GONE
        binding?.dragSelectAreaView?.visibility = View.GONE

        val deviceInfo: DeviceInfo2? = mDeviceInfo
        // A SIM-card device without 4G cloud support gets no download, delete or free-trial
        // entries, the same as having no device or no cloud purchase option.
        if (deviceInfo == null || !deviceInfo.canBuyCloudServiceAll() || (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && !deviceInfo.isSupport4gCloud)) {
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else if (mDeviceInfo != null) {
            mDeviceInfo?.let {
                showDownLoadAndDeleteEntrance(it)
                val info = CloudManager.getInstance().findDeviceCloudInfo(uid)
                // The free-trial entry needs all of these: no cloud info for this uid, no bottom
                // web view, the optimization pref on, PAGE_SHOWFREETRIAL equal to 1, and the AI
                // reminder hidden.
                if (info == null && playerViewModel.showBottomYIWebView.value != true && SecurePreferences.getDefault()
                        .getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)
                    && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1 &&
                    binding?.rlCloudAIReminder?.visibility == View.GONE
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    statisticFreeBuy()
                } else {
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                }
            }
        }

        // Leaving edit mode clears the selection flag so updateSelectTime stops changing the
        // range, then resumes the player.
        mIsSelectDownloadTime = false
        playerViewModel.resume()
    }

    override fun changeDevice(uid: String) {
        this.uid = uid
        mDeviceInfo = deviceDataSource.findDevice(uid)
        mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
        // Every branch clears cloudAlertFragment and reshows the AI detection view. Only an owned,
        // in-service cloud device also queries the cloud flag.
        if (userDataSource.isSupportAi && mDeviceInfo != null && mDeviceInfo!!.isMyDevice) {
            if (mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && !mDeviceInfo!!.isSupport4gCloud) {
                cloudAlertFragment = null
                shoAlarmAIDetectionView()
            } else if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService) {
                queryCloudFlag()
                cloudAlertFragment = null
                shoAlarmAIDetectionView()
            } else {
                cloudAlertFragment = null
                shoAlarmAIDetectionView()
            }
        } else {
            cloudAlertFragment = null
            shoAlarmAIDetectionView()
        }
    }

    fun clearAlertWithTime() {
        if (userDataSource.isDeviceOnlineUid(uid ?: "") && CloudManager.getInstance()
                .hasActiveService(uid ?: "")
        ) {
            // Runs only when the device is online and has an active service. A null uid is checked
            // as an empty string.
            cloudAlertFragment?.getAlertWithTime(0, 0)
        }
    }

    override fun clearData() {
        cloudImageInfoList.clear()
        imageAdapter.notifyDataSetChanged()
        // Days are kept but marked as having no video and their events cleared, so the date view
        // still lists them.
        for (videoDay in mVideoDays) {
            videoDay.isHasVideo = false
            videoDay.seekBarEventList?.clear()
        }
        binding?.recDateView?.updateVideoDays()
        binding?.videoSeekBar?.clearEvents()
    }

    override fun dismissEventLoading() {
        dismissLoading()
    }

    override fun enableSeekBar(enable: Boolean) {}
    var mClickTime = 0L

    /**
     * 更新选中时间
     */
    private fun updateSelectTime() {
        // Does nothing outside download-time selection. The selected progress values are stored
        // even when the drag area is hidden, but the labels only change while it is visible.
        if (!mIsSelectDownloadTime) {
            return
        }
        binding?.videoSeekBar?.updateSelectTime(leftSelectTimeX, rightSelectTimeX)?.let {
            leftSelectProgress = it.first
            rightSelectProgress = it.second
            if (binding?.dragSelectAreaView?.visibility == View.VISIBLE) {
                binding?.dragSelectAreaView?.setSelectTime(leftSelectProgress, rightSelectProgress)
                binding?.tvStartTime?.text = DateUtil2.formatClock(leftSelectProgress)
                binding?.tvFinishTime?.text = DateUtil2.formatClock(rightSelectProgress)
            }
        }
    }

    private val mVideoDays = ArrayList<CloudVideoDay>()


    override fun isInited(): Boolean {
        return firstInit
    }

    private val cloudImageInfoList = ArrayList<CloudImageInfo>()
    override fun isLoading(isLoading: Boolean) {
        delegate.logMessage(TAG, "hls player is loading $isLoading")
        // Buttons are disabled while the player is loading and enabled again when it stops.
        disableButtons(!isLoading)
    }

    private var leftSelectTimeX = 0f
    private var rightSelectTimeX = 0f
    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0

    @Inject
    lateinit var yiStatistic: EventReporter

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    fun hasCloudVideo(): Boolean {
        // True only when the seek bar holds at least one event. A missing binding or event list
        // counts as no video.
        return binding?.videoSeekBar?.getmEvents() != null && (binding?.videoSeekBar?.getmEvents()?.size ?: 0) > 0
    }

    fun isCloudPlayBack(): Boolean {
        return isCloudTab()
    }

    override fun isCloudTab(): Boolean {
        return binding?.tvCloud?.isSelected == true
    }

    fun needAlertImprove(): Boolean {
        val deviceInfo = mDeviceInfo ?: return false
        val showColorful = SecurePreferences.getDefault()
            .getBooleanWithDefault("PREF_KEY_SHOW_SDCARD_ACCURATE_COLORFUL", false)
        val haveSdcard = playerViewModel.isHaveSdcard(deviceInfo)
        return showColorful && haveSdcard
    }

    fun needShowSDColorful(): Boolean {
        val sdColorfulEnabled = CloudManager.getInstance().isSdColorfulEnabled(uid ?: "")
        // Needs the colorful pref, an SD card on the device and the per-uid SD colorful flag. A
        // null uid is looked up as an empty string.
        return needAlertImprove() && sdColorfulEnabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cloud flag is queried again only on a successful result for request 10002.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            queryCloudFlag()
        }
    }

    private fun videoClick(info: AlertItem) {
        val deviceDataSource = deviceDataSource
        val deviceInfo = deviceDataSource?.findDevice(info.getDeviceDid())
        val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(info.getDeviceDid())
        // An alert already marked read plays straight away with an empty path, so the download
        // state below is never consulted.
        if (userDataSource.isAlertRead(info.deviceDid, info.alertTime)) {
            startPlayVideo("", info, isBallCamera(deviceInfo))
            delegate.logMessage(TAG, "show upsell")
            return
        }
        // Because && binds tighter than ||, this reads as "cloud in service" or "ads hidden".
        // Either one enables the download and save paths.
        if (cloudInfo != null && cloudInfo.isInService || AdSwitchManager.getInstance().isAdHidden()) {
            if (deviceInfo != null && deviceInfo.isBallCamera) {
                if (info.isExpire) {
                    mActivity.showLoading()
                    PlayerComponentHolder.cameraInterface.saveRecord(
                        helper.getConfig("USER_NAME"),
                        info,
                        VideoAlertCallback(info, this)
                    )
                } else {
                    startPlayVideo("", info, true)
                }
            } else {
                val alertItem = info
                val listener: VideoDownloadTask.DownloadCallback = object : VideoDownloadTask.DownloadCallback {

                    override fun onDownloadSuccess(_info: AlertItem, result: String) {
                        latestAlertInfo?.setVideoDownloadTaskProgress(3)
                        _info.setVideoDownloadTaskProgress(3)
                        PlayerComponentHolder.cameraInterface.deleteRecord(_info)
                        Log.d("videoClick", "--------------------info.isEqual(latestAlertInfo) = ${_info.isEqual(latestAlertInfo)}")
                        // Only the most recently tapped alert is played, so an older download
                        // finishing late cannot start a video the user has moved away from. The
                        // activity must also still be alive.
                        if (_info.isEqual(latestAlertInfo) && activity != null && !activity!!.isFinishing) {
                            startPlayVideo(result, _info, false)
                        }
                    }

                    override fun onDownloadFailed(_info: AlertItem) {
                        latestAlertInfo?.setVideoDownloadTaskProgress(4)
                        _info.setVideoDownloadTaskProgress(4)
                        PlayerComponentHolder.cameraInterface.deleteRecord(_info)

                        helper.showToast(R.string.NZ0)
                    }
                }
                // Recorded before any download starts so the success callback can tell whether
                // this is still the current alert.
                latestAlertInfo = info
                val alertUrl = info.alertVideoUrl
                val localPath = info.getVideoLocalPath(activity)
                if (info.isCanStartDownloadVideo) {
                    if (!helper.isNetworkAvailable) {
                        helper.showToast(R.string.Km1)
                        return
                    }
                    mActivity.showLoading()
                    // Low storage only warns; the download still goes ahead.
                    if (helper.isStorageLow) {
                        helper.showToast(R.string.n32)
                    }
                    // An expired alert is first saved through saveRecord, with progress 1 marking
                    // that request. If progress is already 1, this branch is skipped and the URL
                    // is downloaded directly below.
                    if (info.isExpire && info.videoDownloadTaskProgress != 1) {
                        helper.showToast(R.string.VN1)
                        info.setVideoDownloadTaskProgress(1)
                        PlayerComponentHolder.cameraInterface.saveRecord(
                            helper.getConfig("USER_NAME"),
                            alertItem,
                            VideoDownloadCallback(alertItem, this, listener)
                        )
                        return
                    }
                    info.setVideoDownloadTaskProgress(2)
                    helper.showToast(R.string.VN1)
                    VideoDownloadTask(alertItem, mActivity, listener).execute(alertUrl, localPath)
                } else if (info.videoDownloadTaskProgress == 2) {
                    helper.showToast(R.string.pg1)
                    return
                } else if (info.videoDownloadTaskProgress == 3) {
                    // Progress 3 with the file gone from disk resets the item to 0, drops its
                    // record and runs the click again.
                    val localFile = File(localPath)
                    if (localFile.exists()) {
                        startPlayVideo(localPath, info, false)
                    } else {
                        info.setVideoDownloadTaskProgress(0)
                        PlayerComponentHolder.cameraInterface.deleteRecord(info)
                        videoClick(info)
                    }
                }
            }
        } else {
            startPlayVideo("", info, isBallCamera(deviceInfo))
        }
    }


}
