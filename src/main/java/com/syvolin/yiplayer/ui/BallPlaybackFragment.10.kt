package com.syvolin.yiplayer.ui

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.image.AdSwitchManager
import app.log.LogKt
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import videodownload.VideoDownloadTask
import java.io.File
import javax.inject.Inject

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    private var uid: String? = null

    private var mDeviceInfo: DeviceInfo2? = null

    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    private var fromCloud = false

    private val mVideoDays: ArrayList<CloudVideoDay> = ArrayList()

    private lateinit var imageAdapter: CloudImageAdapter

    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    private var binding: FragmentPlaybackChinaBinding? = null

    private var latestAlertInfo: AlertItem? = null

    var mIsSelectDownloadTime = false

    private lateinit var playerViewModel: PlayerViewModel

    var mClickTime = 0L

    private fun videoClick(info: AlertItem) {
        val deviceInfo: DeviceInfo2? = deviceDataSource.findDevice(info.deviceDid)
        val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(info.deviceDid)
        // An alert already marked read plays directly, skipping the cloud and download checks. The
        // third argument follows isBallCamera.
        if (userDataSource.isAlertRead(info.deviceDid, info.alertTime)) {
            if (deviceInfo?.isBallCamera == true) {
                startPlayVideo("", info, true)
            } else {
                startPlayVideo("", info, false)
            }
            LogKt.delegate.info(TAG, "show upsell")
        } else if (cloudInfo?.isInService == true || AdSwitchManager.getInstance().isAdHidden) {
            // 球机
            if (deviceInfo?.isBallCamera == true) {
                // Expired ball-camera alerts are fetched again through saveRecord first.
                // VideoAlertCallback then hides the loading indicator and starts playback.
                if (info.isExpire) {
                    mActivity.showLoading()
                    PlayerComponentHolder.getCameraInterface()
                        .saveRecord(
                            helper.getConfig("USER_NAME"),
                            info,
                            VideoAlertCallback(info, this)
                        )
                } else {
                    startPlayVideo("", info, true)
                }
            } else {
                val downloadCallback = object : VideoDownloadTask.DownloadCallback {

                    override fun onDownloadSuccess(info: AlertItem, videoUrl: String) {
                        // Progress codes as set in this method: 1 record refresh pending, 2
                        // downloading, 3 downloaded, 4 failed, 0 reset. Both objects are updated
                        // because the refreshed item from saveRecord can be a different instance
                        // from the one tapped.
                        latestAlertInfo?.videoDownloadTaskProgress = 3
                        info.videoDownloadTaskProgress = 3
                        PlayerComponentHolder.getCameraInterface().deleteRecord(info)
                        Log.d(
                            "videoClick",
                            "--------------------info.isEqual(latestAlertInfo) = ${
                                info.isEqual(
                                    latestAlertInfo
                                )
                            }"
                        )
                        // Only the most recently tapped alert may start playback. A download from
                        // an earlier tap that finishes later only records its state. Nothing plays
                        // once the activity is gone or finishing.
                        if (info.isEqual(latestAlertInfo) && activity != null && !activity!!.isFinishing) {
                            startPlayVideo(videoUrl, info, false)
                        }
                    }

                    override fun onDownloadFailed(info: AlertItem) {
                        // This is the same two-object update as on success, with code 4. The
                        // record is deleted so that a later tap starts over.
                        latestAlertInfo?.videoDownloadTaskProgress = 4
                        info.videoDownloadTaskProgress = 4
                        PlayerComponentHolder.getCameraInterface().deleteRecord(info)
                        helper.showToast(R.string.NZ0)
                    }
                }
                // This is recorded before any download starts. The download callbacks compare
                // against it to decide whether to play.
                latestAlertInfo = info
                val videoPath = info.getVideoLocalPath(activity)
                if (info.isCanStartDownloadVideo) {
                    // This check runs before showLoading, so an offline tap leaves no loading
                    // indicator on screen.
                    if (!helper.isNetworkAvailable()) {
                        helper.showToast(R.string.Km1)
                        return
                    }
                    mActivity.showLoading()
                    if (helper.isMobileNetwork()) {
                        helper.showToast(R.string.n32)
                    }
                    // An expired alert gets its record refreshed before downloading. A second tap
                    // while that refresh is pending (progress 1) skips the refresh and downloads
                    // with the URL already held.
                    if (info.isExpire && info.videoDownloadTaskProgress != 1) {
                        helper.showToast(R.string.VN1)
                        info.videoDownloadTaskProgress = 1
                        PlayerComponentHolder.getCameraInterface().saveRecord(
                            helper.getConfig("USER_NAME"),
                            info,
                            DownloadAlertCallback(info, this, downloadCallback)
                        )
                    } else {
                        info.videoDownloadTaskProgress = 2
                        helper.showToast(R.string.VN1)
                        val videoLocalPath = info.getVideoLocalPath(activity)
                        VideoDownloadTask(info, mActivity, downloadCallback).execute(
                            info.alertVideoUrl, videoLocalPath
                        )
                    }
                } else if (info.videoDownloadTaskProgress == 2) {
                    // 正在下载
                    helper.showToast(R.string.pg1)
                } else if (info.videoDownloadTaskProgress == 3) {
                    // 有地址则进入到mp4播放界面
                    if (File(videoPath).exists()) {
                        startPlayVideo(videoPath, info, false)
                    } else {
                        // 本地文件被删除 重新下载
                        info.videoDownloadTaskProgress = 0
                        // With progress back at 0, the re-entry cannot take the downloaded branch
                        // again, so this adds at most one level of recursion.
                        PlayerComponentHolder.getCameraInterface().deleteRecord(info)
                        videoClick(info)
                    }
                }
            }
        } else if (deviceInfo?.isBallCamera == true) {
            startPlayVideo("", info, true)
        } else {
            startPlayVideo("", info, false)
        }
    }


    override fun cancelEdit() {
        // mDeviceInfo!! is reached only when not from cloud, because && short-circuits.
        if (!fromCloud && mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
            binding?.llRadio?.visibility = View.VISIBLE
            setTvCloudTitleVisible(View.GONE)
        }
        binding?.rlTime?.visibility = View.GONE
        binding?.rlEdit?.visibility = View.GONE
        binding?.llTip?.visibility = View.GONE
        binding?.dragSelectAreaView?.visibility = View.GONE

        // Download and delete are offered only on the user's own devices without simcard support.
        // All other cases hide them along with the free-trial button.
        if (mDeviceInfo?.isMyDevice == true && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.ivDelete?.visibility = View.VISIBLE

            val bindDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)

            val hasCloud = (bindDeviceCloudInfo != null)
            if (hasCloud) {
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            } else {

                // The free-trial button requires the bottom web view not to be showing, the
                // optimization flag to be true, and PAGE_SHOWFREETRIAL to equal 1.
                val isShowFreeTrialBtn =
                    if (playerViewModel.showBottomYIWebView.value == true) false
                    else (SecurePreferences.getDefault().getBooleanWithDefault(
                        "PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG",
                        false
                    ) && SecurePreferences.getDefault().getIntWithDefault(
                        "PAGE_SHOWFREETRIAL",
                        0
                    ) == 1)
                if (isShowFreeTrialBtn) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE

                    // A statistic is reported every time the button is made visible here.
                    statisticFreeBuy()
                } else {
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                }
            }
        } else {
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
        // Leaving edit mode also ends download selection and resumes the player.
        mIsSelectDownloadTime = false
        playerViewModel.resume()
    }

    override fun changeDevice(uid: String) {
        this.uid = uid
        mDeviceInfo = deviceDataSource.findDevice(uid)
        mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
        // The cloud flag is queried only for AI-capable accounts, on own devices without simcard
        // support, with cloud service in force.
        if (userDataSource.isSupportAi() && mDeviceInfo?.isMyDevice == true && !mDeviceInfo!!.isSupportFeature(
                DeviceFeature.simcardSupport
            ) && mDeviceCloudInfo?.isInService == true
        ) {
            queryCloudFlag()
        }
    }

    override fun clearData() {
        cloudImageInfoList.clear()

        imageAdapter.notifyDataSetChanged()
        // Day entries are kept and only emptied, so the date view still lists the same days.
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

    override fun enableSeekBar(enable: Boolean) {
    }

    override fun isLoading(isLoading: Boolean) {
        LogKt.delegate.info(TAG, "hls player is loading ${isLoading}")
        disableButtons(!isLoading)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 10002 re-queries the cloud flag.
        if ((requestCode == 10002) && (resultCode == Activity.RESULT_OK)) {
            queryCloudFlag()
        }
    }

    private class VideoAlertCallback(var info: AlertItem, var ref: BallPlaybackFragment) : Callback<AlertItem?> {
        override fun onFailure(param1Errcode: Int) {
            LogKt.e("ApiClient", "PlayMp4Activity:saveRecord onFailure:$param1Errcode")
            ref.mActivity.dismissLoading()
            // Users who are not registered in the community get no toast. ERR_NETWORK_2 is matched
            // by its own case before reaching else.
            when (param1Errcode) {
                ERR.REQUEST_TIME_OUT -> {
                    ref.helper.showToast(R.string.diuvision_WY1)
                }

                ERR.USER_NOT_LOGIN -> {
                    ref.helper.showToast(R.string.RWNh)
                }

                CommonErrCode.ERR_COMMUNITY_USER_IS_NOT_REGISTER -> {}
                ERR.ERR_NETWORK_2 -> {
                    ref.helper.showToast(R.string.Zm0)
                }

                else -> if ((param1Errcode == ERR.ERR_NETWORK_1) || (param1Errcode == ERR.ERR_NETWORK_2)) {
                    ref.helper.showToast(R.string.Zm0)
                } else {
                    ref.helper.showToast(R.string.VN1)
                }
            }
        }

        override fun onSuccess(alertInfo: AlertItem?) {
            ref.mActivity.dismissLoading()
            // info is replaced only by a returned item that is still in time.
            if (alertInfo != null && alertInfo.isAlertStillTime) {
                info = alertInfo
            }
            ref.startPlayVideo("", alertInfo!!, true)
        }

    }

    override fun playbackPlay() {
    }

    override fun playbackPause() {
        if (CombinedPlayer.mBSuccess) {
            CombinedPlayer.TAG = TAG
            CombinedPlayer.LiveStartPause()
        }
    }

    override fun playbackStop() {
        // CombinedPlayer is used through static members, and its TAG is set to this fragment's
        // before each call.
        CombinedPlayer.TAG = TAG
        CombinedPlayer.stop()
    }

    override fun reloadVideo(resume: Boolean) {
        CombinedPlayer.TAG = TAG
        // The resume flag is not consulted. A player that has already succeeded toggles pause;
        // otherwise playback starts from the HLS URL.
        if (CombinedPlayer.mBSuccess) {
            CombinedPlayer.LiveStartPause()
        } else {
            CombinedPlayer.LiveStartPlay(
                ApiClient.getInstance().hlsPlayUrl,
                binding?.playerView
            )
        }
    }

    override fun onVideoViewRemove() {
        binding?.llSlideContainer?.visibility = View.VISIBLE
        binding?.recDateView?.resetShowDate()
        binding?.layoutTime?.visibility = View.GONE
        binding?.layoutPlay?.visibility = View.GONE
    }

    override fun onVideoViewRecovery() {
        CombinedPlayer.TAG = TAG
        CombinedPlayer.setScreenDirection(activity)
    }

    override fun setContentLayoutVisible(visible: Boolean) {
        binding?.llContent?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.layoutPlay?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onShowDragSelect(alertItem: AlertItem?) {
        mIsSelectDownloadTime = true
        // Selection starts 20 s before the current position, rounded by aroundStartTime. It spans
        // the alert duration plus 1 s, or MIN_DOWNLOAD_VIDEO_DURATION when the duration is 0. E.g.
        // start 1,000,000 and progress 60,000 give 1,040,000 before rounding, and a 15,000 ms
        // alert then ends 16,000 ms after the left edge.
        leftSelectProgress = PlaybackHelper.aroundStartTime(
            CombinedPlayer.getStartTime() + CombinedPlayer.getProgress() - 20000
        )
        rightSelectProgress =
            leftSelectProgress + if (alertItem?.duration == 0) PlaybackHelper.MIN_DOWNLOAD_VIDEO_DURATION else alertItem?.duration!! + 1000
        binding?.videoSeekBar?.startDrawListener()
        binding?.dragSelectAreaView?.visibility = View.VISIBLE
    }

    override fun onTopSeekBarClick(timeMillis: Long) {
    }

    override fun onAlertClick(alertItem: AlertItem?) {
        startPlayVideo(null, alertItem, false)
    }

    override fun setDeviceNameVisible(visible: Boolean) {
        LogKt.i(TAG, "setDeviceNameVisible visible =$visible");
        if (visible) {
            // The device is looked up again each time the name is shown, so the current name is
            // displayed.
            mDeviceInfo = deviceDataSource.findDevice(uid)
            binding?.tvDeviceName?.visibility = View.VISIBLE
            binding?.tvDeviceName?.text = mDeviceInfo?.name
        } else {
            binding?.tvDeviceName?.visibility = View.GONE
        }
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {

    }

    override fun onProgressChanged(timeMillis: Long) {
        // The drag area follows playback only while a download range is being selected.
        if (mIsSelectDownloadTime) {
            binding?.dragSelectAreaView?.progress = timeMillis
        }
        binding?.videoSeekBar?.updateProgress(timeMillis)
    }

    private var leftSelectTimeX = 0f
    private var rightSelectTimeX = 0f

    private var leftSelectProgress = 0L
    private var rightSelectProgress = 0L

    override fun onMove(leftTimeX: Float, rightTimeX: Float) {
        leftSelectTimeX = leftTimeX
        rightSelectTimeX = rightTimeX
        updateSelectTime()
    }

    override fun onSliding() {
        playerViewModel.pause()
    }

    override fun onEndSlide() {
        val newP1 = leftSelectProgress
        val newP2 = rightSelectProgress
        // Spans longer than MAX_DOWNLOAD_VIDEO_DURATION are refused before any request is made.
        if (newP2 - newP1 > Const.MAX_DOWNLOAD_VIDEO_DURATION) {
            ToastManager.showToast("时间不能超过1分钟")
            return
        }

        if (newP1 >= 0) {
            // A drag end within 1000 ms of the previous request is dropped, so one gesture sends
            // one download.
            if (System.currentTimeMillis() - mClickTime < 1000) {
                return
            }
            mClickTime = System.currentTimeMillis()
            // The range is sent as "left-right" in milliseconds, e.g. "1040000-1056000".
            val serialNumber = "${newP1}-${newP2}"

            // The callbacks, in order, handle: request started, no cloud service (purchase prompt,
            // entry code "3"), failure, and success with the path to play.
            playerViewModel.downloadSerialNumber(serialNumber, {
                mActivity.showLoading()
            }, {
                mDeviceInfo?.let { it1 -> buyCloudTip(it1) }
                mDeviceInfo?.let { it1 -> yiStatistic.cloudBuyEntry(it1.uid, "3") }
            }, {
                mDeviceInfo?.let { it1 -> yiStatistic.playMonitorDownload(it1.uid, userDataSource.loginUid) }
                helper.showToast(R.string.NZ0)
            }, {
                mDeviceInfo?.let { it1 -> yiStatistic.playMonitorDownload(it1.uid, userDataSource.loginUid) }
                startPlayVideo(it, null, true);
            })
        }
    }

    override fun onValueChanged(value: Int) {
        super.onValueChanged(value)
    }

    override fun onChanged(timeMillis: Long) {
        LogKt.i(TAG, "DragSelect progress:${timeMillis} ")

        binding?.videoSeekBar?.updateProgress(timeMillis)
        playerViewModel.doSeek(timeMillis)
    }


    private fun updateSelectTime() {
        // Drag positions are ignored outside download selection.
        if (!mIsSelectDownloadTime) return
        val pair = binding?.videoSeekBar?.updateSelectTime(leftSelectTimeX, rightSelectTimeX)
        pair?.apply {
            leftSelectProgress = first;
            rightSelectProgress = second;
            // The progress pair is stored even while the drag area is hidden. Only its display and
            // the time labels wait until it is visible.
            if (binding?.dragSelectAreaView?.visibility == View.VISIBLE) {
                binding?.dragSelectAreaView?.setSelectTime(
                    leftSelectProgress,
                    rightSelectProgress
                )
                binding?.tvStartTime?.text = DateUtil2.formatClock(leftSelectProgress)
                binding?.tvFinishTime?.text = DateUtil2.formatClock(rightSelectProgress)
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        LogKt.i(TAG, "onItemClick")
        // Positions beyond the list, and taps within 1000 ms of the previous one, are ignored.
        if (cloudImageInfoList.size <= position || helper.isFastClick(1000)) {
            return
        }
        binding?.llSlideContainer?.visibility = View.GONE
        binding?.recDateView?.updateCurrentDate(cloudImageInfoList[position])
    }


    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
    private inner class DownloadAlertCallback(
        private var mAlertInfo: AlertItem, context: BallPlaybackFragment,
        onDownloadCallback: VideoDownloadTask.DownloadCallback
    ) : Callback<AlertItem?> {

        private var mOnDownloadCallback: VideoDownloadTask.DownloadCallback? = null

        override fun onSuccess(info: AlertItem?) {
            mActivity.dismissLoading()
            // A download runs only when the refreshed item is still in time and downloadable. That
            // item replaces mAlertInfo, so the download uses its URL and it carries progress 2.
            if (info != null && info.isAlertStillTime && info.isDownloadable) {
                mAlertInfo = info
                mAlertInfo.videoDownloadTaskProgress = 2
                helper.showToast(R.string.VN1)
                VideoDownloadTask(
                    mAlertInfo, mActivity, mOnDownloadCallback
                ).execute(
                    mAlertInfo.alertVideoUrl, mAlertInfo.getVideoLocalPath(
                        activity
                    )
                )
            } else {
                LogKt.e(TAG, "saveRecord fail!get listMp4EventList null")
                mActivity.dismissLoading()
                helper.showToast(R.string.share_3p0)
            }
        }

        override fun onFailure(param1Errcode: Int) {
            LogKt.e(TAG, "PlayMp4Activity:saveRecord onFailure:$param1Errcode")
            mActivity.dismissLoading()
            // This is the same error mapping as VideoAlertCallback, except that a timeout falls
            // through to the generic message.
            if (param1Errcode == ERR.USER_NOT_LOGIN) {
                helper.showToast(R.string.RWNh)
            } else if ((param1Errcode == CommonErrCode.ERR_COMMUNITY_USER_IS_NOT_REGISTER)) {
            } else if ((param1Errcode == ERR.ERR_NETWORK_1) || (param1Errcode == ERR.ERR_NETWORK_2)) {
                helper.showToast(R.string.Zm0)
            } else {
                helper.showToast(R.string.VN1)
            }
        }

        init {
            mOnDownloadCallback = onDownloadCallback
        }
    }


}
