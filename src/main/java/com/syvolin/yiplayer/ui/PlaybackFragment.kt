/*
 * Drives the simpler playback page variant with two timelines: the cloud seek bar (playerType 1,
 * HLS) and the SD card bar (playerType 0, p2p), each with its own date strip. The shared
 * PlayerViewModel feeds data through the ControlListener overrides, and drags, taps and date picks
 * return to it as seeks and date changes. The edit button ivEdit toggles a selection mode for
 * downloading or deleting a range of cloud video, and clicking it again closes the mode.
 * showCloudPrompt picks which bind, purchase or no-device panels show from device features and
 * cloud service state. onCreateView injects and reads the arguments, and onViewCreated gets the
 * parent fragment's view models before initView.
 */
package com.syvolin.yiplayer.ui

import alert.PlaybackEvent
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import app.calrerio.CalreRioDao
import app.calrerio.CalreRioManager
import app.cloud.CloudUrls
import app.log.AppLogger
import app.log.LogDelegate
import app.log.Logger
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.rx.SeekBarEvent
import cloud.ellalix.CloudSdk
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.bean.SimInfo
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CalreRioInfo
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.fragment.CloudVideoDeleteFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.view.ScrollDateView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import com.uber.autodispose.AutoDispose
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject
import logging.PlayerLog

class PlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.ProgressListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {


    //全天删除的回调
    internal class AllDayDeleteDialogListener
    (private val fragment: PlaybackFragment, private val video: CloudVideoDay) : DialogClickListener {
        // Runs the whole-day delete for the captured day.
        override fun onLeftClick(dialog: SimpleDialogFragment) {
            fragment.doAllDayVideoDelete(video)
        }

        override fun onRightClick(dialog: SimpleDialogFragment) {}

    }

    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * Reloaded in onCreateView and changeDevice.
     */
    private var mDeviceInfo: DeviceInfo2? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private lateinit var cloudVideoViewModel: CloudVideoViewModel

    private lateinit var playerViewModel: PlayerViewModel
    /**
     * Cloud days copied in by setVideoDay.
     */
    private val mVideoDays: ArrayList<CloudVideoDay> = ArrayList()

    private var deleteVideoDay: CloudVideoDay? = null

    private var mCurrentDatePosition = 0

    private var timeStamp: String? = null

    /**
     * Descending by createTime, as updateImagePosition expects.
     */
    private val cloudImageInfoList = arrayListOf<CloudImageInfo>()

    private lateinit var imageAdapter: CloudImageAdapter
    private var isFullVideo = false
    private var uid: String? = null
    private var timer: Disposable? = null
    private var isCloudFirstSeeked = false
    private var cameraSeekBarInited = false
    private var isNeedPinCode = false
    private var isNearlysevenday = false
    private var nearlysevendayNumber = 0

    private var fromCloud = false
    private var mIsRecord = false
    /**
     * 300,000 ms. Downloads are limited to 600,000 ms.
     */
    private val RECORD_HALF_TIME = (5 * 60 * 1000L)
    /**
     * Deletes are limited to twice this, one hour.
     */
    private val DELETE_HALF_TIME = (30 * 60 * 1000L) // 半小时
    /**
     * 73,400,320 bytes.
     */
    private val DOWNLOAD_VIDEO_MIN_SIZE = 70L * 1024 * 1024 // 剩余空间大于70M才能下载

    private var mIsViewDragging = false
    /**
     * true while the selection area shows. Other classes may read it.
     */
    var mIsSelectDownloadTime: Boolean = false
        private set

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var deviceDataSource: CameraService
    private var binding: FragmentPlaybackBinding? = null

    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0L
    private var leftSelectTimeX = 0f
    private var rightSelectTimeX = 0f

    private var mSeekTime = 0L

    private var lastProgressChangeTime = -1L

    /**
     * Starts true here, unlike the China page.
     */
    private var canAutoSetSdSeekBarTime = true

    private var sdCurrentDatePostion = 0
    private val videoDownloadRecordListener: CalreRioManager.RecordListener =
        object : CalreRioManager.RecordListener {
            override fun onStart2(url: String, filePath: String) {}

            override fun onProgress(progress: Int) {}

            override fun onComplete() {
                recordComplete()
            }

            override fun onCancelled() {
                recordComplete()
            }

            override fun onError(error: Int) {
                recordComplete()
            }

            override fun onWarning(warningCode: Int) {}

            override fun onSizeChanged(size: Int) {}
        }

    /**
     * Runs the pending seek with mSeekTime without clearing it.
     */
    private val mSeekRunnable = Runnable { runSeek(this) }

    /**
     * Only restores auto-setting while the page is visible.
     */
    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable {
        if (!isHidden) {
            // 当用户操作时，该值 可被重新赋值
            canAutoSetSdSeekBarTime = true
        }
    }

    private fun buy4GService() {
        // A system card with a payment URL returns after its page. Other cards with an ICCID open
        // recharge, and with no SIM info the 4G route opens.
        if (simInfo != null && simInfo?.isSystemCard == 1) {
            if (!TextUtils.isEmpty(simInfo?.payUrl)) {
                if (simInfo!!.usePaymentPage()) {
                    val intent = Intent(activity, ChinaPurchaseActivity::class.java)
                    intent.putExtra(
                        "path",
                        simInfo!!.payUrl +
                            "?iccid=" +
                            simInfo!!.iccid +
                            "&uid=" +
                            mDeviceInfo?.uid +
                            "&name=" +
                            mDeviceInfo?.getNickName() +
                            "&packageType=2",
                    )
                    startActivity(intent)
                } else {
                    val uri = Uri.parse(simInfo?.payUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
                return
            }
        }

        if (simInfo != null && !TextUtils.isEmpty(simInfo?.iccid)) {
            val intent = Intent(activity, ChinaPurchaseActivity::class.java)
            intent.putExtra(
                "path",
                "https://h5.vendor.example/cnApph5/flowRecharge/trafficQuery?queryCode=" +
                    simInfo?.iccid +
                    "&iccidSource=" +
                    simInfo?.iccidSource +
                    "&packageType=2",
            )
            startActivity(intent)
        } else {
            ARouter.getInstance().build("/camera/4gnew").withString("uid", mDeviceInfo?.uid).navigation()
        }
    }

    private fun deleteCloudImageList(
        uid: String,
        startTime: Long,
        endTime: Long,
    ) {
        cloudVideoViewModel.deleteCloudImageList(uid, startTime, endTime)
        // Drops images in the inclusive millisecond range after informing the view model.
        val iter = cloudImageInfoList.iterator()
        while (iter.hasNext()) {
            val image = iter.next()
            if (startTime <= image.createTime && image.createTime <= endTime) {
                iter.remove()
            }
        }
        imageAdapter.notifyDataSetChanged()
    }

    private fun deleteConfirm() {
        LogDelegate.debugTagged(TAG, " mCurrentPosition: $mCurrentDatePosition mVideoDays: ${mVideoDays.size}")

        // Out-of-range indexes clear the flag and return.
        if (mCurrentDatePosition >= mVideoDays.size || mCurrentDatePosition < 0) {
            mIsSelectDownloadTime = false
            return
        } // 数组越界
        val day: CloudVideoDay = mVideoDays[mCurrentDatePosition]
        // Seconds are multiplied by 1000 for the formatter.
        val mmdd = DateUtil2.formatMonthDaySimple(day.timeStamp * 1000)
        // The last entry cannot be deleted whole.
        val isLast = (mCurrentDatePosition == mVideoDays.size - 1)

        val allDeleteFormat =
            StringFormatUtils.format(getString(R.string.FM0), mmdd)
        val deleteOneHour =
            StringFormatUtils.format(getString(R.string.PM0), mmdd)

        val fragment: CloudVideoDeleteFragment = CloudVideoDeleteFragment.newInstance(mmdd, true)
        // 0 deletes the whole day after confirmation. Any other value opens the segment selection.
        fragment.setListener { which ->
            // 0: delete the whole day, otherwise delete a segment
            if (which == 0) {
                if (isLast) {
                    helper.showToast(R.string.hT0)
                    mIsSelectDownloadTime = false
                } else {
                    helper.showMessageDialog(
                        allDeleteFormat,
                        object : DialogClickListener {
                            override fun onLeftClick(dialog: SimpleDialogFragment) {
                                doAllDayVideoDelete(day)
                            }

                            override fun onRightClick(dialog: SimpleDialogFragment) {
                            }
                        },
                    )
                }
            } else {
                doSegmentVideoDelete()
            }
        }
        fragment.show(childFragmentManager)
    }

    fun doAllDayVideoDelete(videoDay: CloudVideoDay?) {
        // Cleared even for a null day.
        mIsSelectDownloadTime = false
        if (videoDay == null) return
        // ivEdit toggles edit mode. Reached from the delete button, shown only in edit mode, this
        // closes it.
        binding?.ivEdit?.callOnClick()
        deleteVideoDay = videoDay
        val start: Long = videoDay.timeStamp
        // The range is in seconds: start plus 86,400.
        val end: Long = start + 24 * 60 * 60

        playerViewModel.pause()
        cloudVideoViewModel.deleteCloudInfo(uid!!, start, end)
    }

    private fun doDeleteAVData() {
        // Checks the recent hour, the one-hour limit, then overlap, and only overlap asks for
        // confirmation.
        if (isLatest1HourVideoIncluded) {
            helper.showToast(R.string.iT0)
            return
        }
        if ((rightSelectProgress - leftSelectProgress) > (DELETE_HALF_TIME * 2)) {
            helper.showToast(R.string.sT0)
            return
        }

        val events = binding?.videoSeekBar?.getmEvents()
        var hasEvent = false
        if (events != null) {
            // the selected range overlaps a recorded segment
            for (event in events) {
                // Overlap means an endpoint inside an event or an event inside the range.
                if ((event.startTimeValue <= leftSelectProgress && leftSelectProgress <= event.endTimeValue) ||
                    (event.startTimeValue <= rightSelectProgress && rightSelectProgress <= event.endTimeValue) ||
                    (leftSelectProgress <= event.startTimeValue && event.endTimeValue <= rightSelectProgress)
                ) {
                    hasEvent = true
                    break
                }
            }
        }

        if (hasEvent) {
            helper.showConfirmDialog(
                R.string.pT0,
                object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        // Confirm closes edit mode, enables the controls and sends the range in
                        // seconds.
                        binding?.ivEdit?.callOnClick()

                        binding?.recDateView?.isEnabled = true

                        binding?.videoSeekBar?.isEnabled = true

                        cloudVideoViewModel.deleteSeelctCloudInfo(
                            uid!!,
                            toSeconds(leftSelectProgress),
                            toSeconds(rightSelectProgress),
                        )
                    }

                    override fun onRightClick(dialog: SimpleDialogFragment) {
                    }
                },
            )
        } else {
            helper.showToast(R.string.tQ0)
        }
    }

    private fun disableButtons(enable: Boolean) {
        // The edit button also follows loading, and false leaves the cloud bar as it is.
        binding?.ivEdit?.isEnabled = enable
        binding?.recDateView?.isEnabled = enable
        if (enable) {
            binding?.videoSeekBar?.isEnabled = enable
        }
    }

    private fun doRecordAVData() {
        val fileDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) Environment.getExternalStorageDirectory() else Environment.getDataDirectory()
        val statFs = StatFs(fileDir.path)
        // Free bytes: blockSize times free blocks, which must exceed 70 MiB.
        val availableBlocks = statFs.blockSize.toLong() * statFs.availableBlocks
        if (availableBlocks <= DOWNLOAD_VIDEO_MIN_SIZE) {
            helper.showToast(R.string.TN0)
            return
        }
        if ((rightSelectProgress - leftSelectProgress) > (RECORD_HALF_TIME * 2)) {
            helper.showToast(R.string.yT0)
            return
        }
        val events = binding?.videoSeekBar?.getmEvents()
        var hasEvent = false
        if (events != null) {
            // the selected range overlaps a recorded segment
            for (event in events) {
                if ((event.startTimeValue <= leftSelectProgress && leftSelectProgress <= event.endTimeValue) ||
                    (event.startTimeValue <= rightSelectProgress && rightSelectProgress <= event.endTimeValue) ||
                    (leftSelectProgress <= event.startTimeValue && event.endTimeValue <= rightSelectProgress)
                ) {
                    hasEvent = true
                    break
                }
            }
        }

        if (hasEvent) {
            // Mobile data needs confirmation. Either way edit mode closes before the download.
            if (helper.isMobileNetwork()) {
                helper.showDialog(
                    R.string.oP0,
                    R.string.bS1,
                    R.string.pP0,
                    object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment) {
                            binding?.ivEdit?.callOnClick()
                            startDownloadVideo()
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment) {
                        }
                    },
                )
                return
            } else {
                binding?.ivEdit?.callOnClick()
                startDownloadVideo()
            }
        } else {
            helper.showToast(R.string.tQ0)
        }
    }

    private val INVALID_TIME_DIFF = 30 * 24 * 60 * 60 * 1000L
    private val ONE_HOUR_MILLI_SECONDS = 60 * 60 * 1000L

    private fun doSeek(time: Long) {
        // Converts to the device's tick by its UTC flag.
        mDeviceInfo?.let {
            disableButtons(false)
            AntsLog.d("PlayerFragment", "seek to:" + DateUtil2.formatClock(time))
            val deviceTime: Long = DateUtil2.localToDeviceTick(time, it.isUtc)
            playerViewModel.seekToWithDay(deviceTime)
        }
    }
    private fun doSeekExec(time: Long) {
        // Skipped while dragging.
        if (mIsViewDragging) {
            return;
        }
        doSeek(time)
        // Re-enable the cloud seek bar a while after the seek was sent
        doInUI({
            // Ten seconds later the SD bar is re-enabled for open, idle cameras.
            if (mDeviceInfo!!.isOpen && !PlayerComponentHolder.cameraInterface.isCameraBusy) {
                binding?.cameraVideoSeekBar?.isEnabled = true
            }
        }, 10000)
    }

    private fun doSegmentVideoDelete() {
        // Opens delete selection: mIsRecord false makes confirm delete.
        binding?.recDateView?.isEnabled = false
        mIsRecord = false
        binding?.ivDownload?.visibility = View.GONE
        binding?.ivDelete?.visibility = View.GONE
        binding?.ivDownloadAnim?.visibility = View.GONE
        binding?.tvConfirm?.text = getString(R.string.FS1)
        binding?.tvConfirm?.visibility = View.VISIBLE
        doRecordOrDeleteAVData(mIsRecord)
    }


    private fun doRecordOrDeleteAVData(isRecord: Boolean) {
        // Flag and pause come first, so they stay even if the seek bar is missing.
        mIsSelectDownloadTime = true
        playerViewModel.pause()
        var progressC: Long = binding?.videoSeekBar?.progress ?: return
        var progressX: Int = binding?.videoSeekBar?.getSelectWidth(RECORD_HALF_TIME / 1000) ?: return
        // Centred on progress: 12:00:00 gives 11:55:01 to 12:05:00.
        leftSelectProgress = progressC - RECORD_HALF_TIME + 1000
        rightSelectProgress = progressC + RECORD_HALF_TIME

        // x positions are half the shorter screen side minus and plus the width.
        leftSelectTimeX = (DisplayUtils.getShorterSide(activity!!) / 2 - progressX).toFloat()
        rightSelectTimeX = (DisplayUtils.getShorterSide(activity!!) / 2 + progressX).toFloat()
        binding?.dragSelectAreaView?.setVisibility(View.VISIBLE)
        updateSelectTime()
        binding?.dragSelectAreaView?.setLineColor(false)
        binding?.dragSelectAreaView?.initSelectTimeAndArea(progressX, leftSelectProgress, rightSelectProgress)
    }

    // Chooses the SD card (0) or cloud (1) player the first time playback starts
    private fun firstInitPlayer() {
        // Runs once per fragment. Clicking tabs also saves the preference through onClick.
        if (!firstInit) {
            PlayerLog.info(TAG, "first init player")
            firstInit = true
            // Cloud entry hides the tab row and title and selects cloud without a click.
            if (fromCloud) {
                binding?.llRadio?.visibility = View.GONE
                binding?.tvCloudTitle?.visibility = View.VISIBLE
                binding?.llPlayTitle?.visibility = View.GONE
                playerType = 1
                binding?.tvCloud?.isSelected = true
            } else {
                if (mDeviceInfo != null) {
                    // With a seek target: active bound cloud first, then the SD card with the
                    // activity flag, then the preference, SD, and finally cloud.
                    if (initSeektime > 0) {
                        if (mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport) && mDeviceInfo!!.isSupportFeature(
                                DeviceFeature.cloudSupport
                            ) && mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()
                        ) {
                            binding?.tvCloud?.callOnClick()
                            PlayerLog.info(TAG, "on cloud click")
                        } else if (mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport) && mDeviceInfo!!.isSupportFeature(
                                DeviceFeature.cloudSupport
                            ) && playerViewModel.isHaveSdcard(mDeviceInfo!!) && !(mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind())
                        ) {
                            // With SD card and cloud support but no active bound service, this
                            // flag chooses between the two. It defaults to the SD card when unset.
                            if (SecurePreferences.getInstance()
                                    .getBoolean("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", false)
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
                        // Without a seek target the features, the card and the preference decide.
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
                                    ) && mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()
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
                // The view model learns the chosen type.
                playerViewModel.changePlaybackPlayer(playerType)
            }
            PlayerLog.debug(TAG, "current player is " + (if (playerType == 0) "p2p" else "hls"))
            updateSeekbarView()
        }
        // Runs on every call.
        playerViewModel.changeLiveStatus(false)
    }

    private fun getDeviceWithoutBindService(): DeviceCloudInfo? {
        // Returns the last listed device with cloud info neither in service nor bound.
        var deviceCloudInfo: DeviceCloudInfo? = null
        for (deviceInfo in deviceDataSource.getDeviceList()) {
            val tempDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(deviceInfo.uid!!)
            if (tempDeviceCloudInfo != null && !tempDeviceCloudInfo.isInService() && !tempDeviceCloudInfo.hasBind()) {
                deviceCloudInfo = tempDeviceCloudInfo
            }
        }
        return deviceCloudInfo
    }

    /**
     * Per account and device. true means the SD card was the last tab.
     */
    private fun getPlaybackKey() = userDataSource.getUserService().geAccount() + "_" + uid + "_PLAY_BACK_TO_SDCARD"

    private fun initView() {
        disableButtons(false)
        binding?.cloudTempArrow?.setOnClickListener(this);
        // Others' devices hide the edit button.
        if (mDeviceInfo?.isOthers() == true) {
            binding?.ivEdit?.setVisibility(View.GONE);
        }

        //画选区的时间轴布局
        binding?.dragSelectAreaView?.setOnDragSelectListener(this);
        binding?.rlIotBuy?.setOnClickListener(this);
        // AI accounts get China panels, others overseas panels.
        if (userDataSource.isSupportAi()) {
            binding?.llNoCloudOversea?.setVisibility(View.GONE);
            binding?.llNoCloudChina?.setVisibility(View.VISIBLE);
            binding?.rlIotNewUser?.setVisibility(View.GONE);
            binding?.llNewUserChina?.setVisibility(View.VISIBLE);
        } else {
            binding?.llNoCloudOversea?.setVisibility(View.VISIBLE);
            binding?.llNoCloudChina?.setVisibility(View.GONE);
            binding?.rlIotNewUser?.setVisibility(View.VISIBLE);
            binding?.llNewUserChina?.setVisibility(View.GONE);
        }

        updateChinaNewUser()
        binding?.ivCloud?.setOnClickListener(this);
        binding?.llNewUserChina?.setOnClickListener(this);
        binding?.llNoCloudChina?.setOnClickListener(this);
        binding?.tvToBind?.setOnClickListener(this);
        binding?.tvToSubscribe?.setOnClickListener(this);
        binding?.tvBind?.setOnClickListener(this);
        binding?.tvAll?.setOnClickListener(this);
        binding?.tvCloud?.setOnClickListener(this);
        binding?.tvSdcard?.setOnClickListener(this);
        binding?.tvCancel?.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding?.tvConfirm?.getPaint()?.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding?.dragSelectAreaView?.setLineColor(false);
        binding?.tvCancel?.setOnClickListener(this);
        binding?.ivEdit?.setOnClickListener(this);
        binding?.ivDownload?.setOnClickListener(this);
        binding?.ivDownloadAnim?.setOnClickListener(this);
        binding?.ivDelete?.setOnClickListener(this);
        binding?.tvConfirm?.setOnClickListener(this);

        binding?.videoSeekBar?.setMode(0)
        binding?.cameraVideoSeekBar?.setMode(0)
        // Date changes go to the companion handlers.
        binding?.recDateView?.setPositionChangeListener { index, fromTouch ->
            onDateSelected(
                this,
                index,
                fromTouch
            )
        }
        binding?.sdcardDateView?.setPositionChangeListener { index, fromTouch ->
            onSdDateSelected(
                this,
                index,
                fromTouch
            )
        }
        imageAdapter = CloudImageAdapter(context, cloudImageInfoList)
        binding?.cloudImageListView?.setAdapter(imageAdapter);
        // The cast needs the empty view present.
        val emptyView = findView(R.id.dA) as TextView
        binding?.cloudImageListView?.setEmptyView(emptyView)
        binding?.cloudImageListView?.setOnItemClickListener(this)

        // 不支持云存储时隐藏云端相关布局
        mDeviceInfo?.let {
            if (!it.isSupportFeature(DeviceFeature.cloudSupport)) {
                binding?.cloudImageListView?.setVisibility(View.GONE);
                binding?.llNoCloud?.setVisibility(View.GONE);
                binding?.llNewUser?.setVisibility(View.GONE);
                binding?.llCloudList?.setVisibility(View.GONE);
            }
        }
        // Without a uid no seek listeners are set.
        if (!TextUtils.isEmpty(uid)) {
            //端上缩放监听
            binding?.videoSeekBar?.setScaleStatsListener { scaleStats ->
                onPlaybackPositionChanged(
                    this,
                    scaleStats
                )
            }
            //端上seekbar进度条的变化监听
            binding?.videoSeekBar?.setOnProgressChangeListener(this)
            //设备端录像屏显时间变化监听
            binding?.cameraVideoSeekBar?.setOnProgressChangeListener(this)
            //设备端录像屏显时间分段监听
            binding?.cameraVideoSeekBar?.setRecordStatusListener {
                onRecordingTipCheck(
                    this
                )
            }
        }


        // Runs after listeners exist.
        firstInitPlayer()

        //设备列表。没有设备
        if (fromCloud) {
            if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                && !deviceDataSource.getDeviceListCache().isEmpty()
            ) {
                binding?.llEdit?.setVisibility(View.VISIBLE);
                binding?.llRadio?.setVisibility(View.GONE);
            } else if (deviceDataSource.getDeviceListCache().isEmpty()) {
                binding?.llEdit?.setVisibility(View.GONE);
            }
        } else if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
            && !deviceDataSource.getDeviceListCache().isEmpty()
        ) {
            binding?.llEdit?.setVisibility(View.VISIBLE);
        } else if (deviceDataSource.getDeviceListCache().isEmpty()) {
            binding?.llEdit?.setVisibility(View.GONE);
        }

        // The SD strip starts with the view model's days.
        binding?.sdcardDateView?.setVideoDays(playerViewModel.getCameraVideoDays())
        // Observers follow the fragment's own lifecycle here.
        cloudVideoViewModel.loadingData.observe(this,
            androidx.lifecycle.Observer { o -> onLoadingStateChanged(this, o) })

        cloudVideoViewModel.deleteCloudData.observe(this,
            androidx.lifecycle.Observer {
                mIsSelectDownloadTime = false
                // Success removes the day's data and images. End is (timeStamp + 86,399) × 1000
                // ms.
                if (it != null) {
                    //选择好了直接返回删除的数据item更新UI
                    playerViewModel.deleteData(mCurrentDatePosition)
                    if (deleteVideoDay == null) {
                        AntsLog.e(TAG, "delete day is null, return directly")
                        return@Observer
                    }
                    deleteCloudImageList(
                        uid!!,
                        deleteVideoDay!!.timeStamp * 1000L,
                        (deleteVideoDay!!.timeStamp + (60 * 60 * 24L) - 1) * 1000L
                    )
                    helper.showToast(R.string.qt0);
                } else {
                    helper.showToast(R.string.pt0);
                }
            })

        // Segment delete results go to onDeleteResult.
        cloudVideoViewModel.deleteSeelctCloudData.observe(
            this,
            androidx.lifecycle.Observer { o ->
                onDeleteResult(
                    this,
                    o
                )
            })

        // The SD bar starts at now.
        binding?.cameraVideoSeekBar?.setProgress(System.currentTimeMillis())

    }

    private fun recordComplete() {
        // Posted to the UI thread for download callbacks.
        runOnUiThread {
            binding?.ivDownloadAnim?.visibility = View.GONE
        }
    }

    // check whether video included the lastest one hour or not
    private val isLatest1HourVideoIncluded: Boolean
        /**
         * Either endpoint within an hour of now.
         */
        private get() {
            val now = Date().time
            return Math.abs(now - leftSelectProgress) < ONE_HOUR_MILLI_SECONDS || Math.abs(now - rightSelectProgress) < ONE_HOUR_MILLI_SECONDS
        }

    //判断当前是否有7天套餐服务
    private val isNearbySevenDay: Boolean
        /**
         * Days left rounded up. No bean gives 0, which counts as near.
         */
        private get() {
            val nearlySevenDayBean = CloudManager.getInstance().getNearlySevenDayInfo()
            val serverTime = if (nearlySevenDayBean != null) nearlySevenDayBean.endTime - System.currentTimeMillis() else 0L
            nearlysevendayNumber = Math.ceil(serverTime.toDouble() / (24 * 60 * 60 * 1000))
                .toInt()
            return (userDataSource.isSupportAi() && nearlysevendayNumber <= 7)
        }

    companion object {
        /**
         * Success restarts the player, removes images in the millisecond range and the current
         * day's data.
         */
        private fun onDeleteResult(f: PlaybackFragment, id: String?) {
            if (id != null) {
                f.playerViewModel.start()
                f.deleteCloudImageList(f.uid!!, f.leftSelectProgress, f.rightSelectProgress)
                f.playerViewModel.deleteData(f.mCurrentDatePosition)
                f.helper.showToast(R.string.qt0)
            } else {
                f.helper.showToast(R.string.pt0)
            }
        }

        private fun onDateSelected(f: PlaybackFragment, position: Int, userSelect: Boolean) {
            // Invalid index, missing or disabled strip or no uid is ignored.
            if (position < 0 || position >= f.mVideoDays.size) {
                return
            }
            if (f.binding == null || f.binding!!.recDateView == null) {
                return
            }
            val dateView = f.binding!!.recDateView
            if (dateView == null || !dateView.isEnabled || TextUtils.isEmpty(f.uid)) {
                return
            }
            f.mCurrentDatePosition = position
            // The day changes before alerts are requested.
            f.playerViewModel.dateChanged(position)
            LogDelegate.debugTagged(f.TAG, "date changed position = $position")
            // A day with video disables the bar and checks the bind tip.
            if (f.binding?.recDateView?.hasVideo(f.mCurrentDatePosition) == true) {
                f.binding?.videoSeekBar?.isEnabled = false
                f.setCloudBindTip()
            } else {
                f.binding?.videoSeekBar?.isEnabled = true
            }
            val day = f.mVideoDays[position]
            if (f.uid != null) {
                f.playerViewModel.getAlertEvents(
                    1000L * day.timeStamp,
                    1000L * day.timeStamp + 24 * 3600 * 1000 - 1, f.uid!!, f
                )
            }
        }

        private fun onSdDateSelected(f: PlaybackFragment, position: Int, userSelect: Boolean) {
            // Out-of-range indexes are logged and ignored.
            if (position < 0 || f.binding == null || f.binding!!.sdcardDateView == null || position >= (f.binding!!.sdcardDateView?.videoDays?.size ?: 0)) {
                LogDelegate.errorTagged(
                    f.TAG,
                    "position is incorrect " + position + " + day size = " + f.binding?.sdcardDateView?.videoDays?.size
                )
                return
            }
            f.sdCurrentDatePostion = position
            val day = f.binding!!.sdcardDateView!!.videoDays[f.sdCurrentDatePostion]
            // User picks move the time to the first event's startTimeValue.
            if (userSelect && day != null && day.seekBarEventList != null && !day.seekBarEventList.isEmpty()) {
                f.playerViewModel.setCurrentTimeStamp(day.seekBarEventList[0].startTimeValue)
            }
            // Older SD devices clear the bar for empty days.
            if (f.mDeviceInfo != null && !f.mDeviceInfo!!.isSupportNewSD && day != null && day.seekBarEventList.isEmpty() && !day.isHasVideo) {
                f.binding!!.cameraVideoSeekBar?.setEvents(day.seekBarEventList)
            }
            if (f.uid != null) {
                // The name day is reused for the whole list. Alerts for the selected day are
                // requested.
                val day = f.binding?.sdcardDateView?.videoDays ?: return
                if (day?.get(position) == null) {
                    return
                }
                f.playerViewModel.getAlertEvents(
                    1000L * day[position].timeStamp,
                    1000L * day[position].timeStamp + 24 * 3600 * 1000 - 1 , f.uid!!, f
                )
            }
            f.playerViewModel.dateChanged(position)
            LogDelegate.debugTagged(f.TAG, "sdcard date changed position = $position")
        }

        private fun onPlaybackPositionChanged(f: PlaybackFragment, time: Int) {
            // Recomputes the selection times 600 ms after a scale change.
            f.handler.postDelayed({
                f.updateSelectTime()
            }, 600)
        }

        private fun onRecordingTipCheck(f: PlaybackFragment): Boolean {
            // Shows the tip when the camera interface reports connected.
            val isRecordingTip = PlayerComponentHolder.cameraInterface.isConnected()
            if (isRecordingTip && f.parentFragment is PlayerFragment) {
                (f.parentFragment as PlayerFragment).showRecordTipDialog()
            }

            return isRecordingTip
        }

        private fun onLoadingStateChanged(f: PlaybackFragment, isLoading: Boolean) {
            if (isLoading) {
                f.showLoading()
            } else {
                f.dismissLoading()
            }
        }

        /**
         * Allows player progress to move the SD bar.
         */
        private fun resetSdSeekBarAutoSet(f: PlaybackFragment) {
            f.canAutoSetSdSeekBarTime = true
        }

        private fun runSeek(f: PlaybackFragment) {
            // Runs the pending seek.
            f.doSeekExec(f.mSeekTime)
        }

        private fun onDeviceEvent(f: PlaybackFragment, event: PlaybackEvent) {
            // show the SD card views when the device has an SD card and is open
            val deviceInfo = f.mDeviceInfo
            // Shows the SD views for a card-bearing open device.
            if (deviceInfo != null) {
                if (!f.playerViewModel.isHaveSdcard(deviceInfo)) {
                    return
                }
                if (deviceInfo.isOpen) {
                    f.binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                    f.binding?.sdcardDateView?.visibility = View.VISIBLE
                    f.binding?.tvStatus?.visibility = View.GONE
                }
            }
        }

        private fun applySeekToDate(f: PlaybackFragment, position: Int) {
            // Cloud enables and moves. SD moves only inside the list.
            if (f.playerType == 1) {
                f.binding?.videoSeekBar?.isEnabled = true
                f.binding?.recDateView?.setEnabled(true)
                f.binding?.recDateView?.setPosition(position)
            } else {
                val length = f.binding?.sdcardDateView?.getVideoDays()?.size
                if (length != null && length > position) {
                    f.binding?.sdcardDateView?.setPosition(position)
                }
            }
        }

        private fun setCameraEventsLoaded(f: PlaybackFragment, sdCurrentDatePostion: Int, sdVideoDays: ArrayList<CloudVideoDay>, seekBarEvents: ArrayList<SeekBarEvent>) {
            // First call installs days and picks the events. Later calls always set the passed
            // events and refresh alerts for the last cloud day.
            f.sdCurrentDatePostion = sdCurrentDatePostion
            if (!f.cameraSeekBarInited) {
                Log.e(f.TAG, "first init camera seek bar")
                f.cameraSeekBarInited = true
                f.binding?.sdcardDateView?.videoDays = sdVideoDays
                f.binding?.sdcardDateView?.setPosition(f.sdCurrentDatePostion)
                if (sdVideoDays.size > sdCurrentDatePostion && !sdVideoDays[sdCurrentDatePostion].isHasVideo) {
                    f.binding?.cameraVideoSeekBar?.setEvents(sdVideoDays[sdCurrentDatePostion].seekBarEventList)
                } else {
                    f.binding?.cameraVideoSeekBar?.setEvents(seekBarEvents)
                }
            } else {
                LogDelegate.debugTagged(f.TAG, "update camera seek bar")
                f.binding?.sdcardDateView?.updateVideoDays()
                f.binding?.cameraVideoSeekBar?.setEvents(seekBarEvents)
                if (!f.mVideoDays.isEmpty() && f.uid != null) {
                    val time = f.mVideoDays[f.mVideoDays.size - 1].timeStamp
                    f.playerViewModel.getAlertEvents(
                        1000L * time,
                        1000L * time + 24 * 3600 * 1000 - 1,
                        f.uid!!, f
                    )
                }
            }
        }
    }

    private fun setCloudBindTip() {
        with(binding) {
            // Needs the cloud tab selected, a free service, an unbound device and cloud support.
            if (this?.tvCloud == null || this?.tvCloud?.isSelected != true ||
                CloudManager.getInstance().findFreeService() == null || getDeviceWithoutBindService() == null ||
                mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) != true) {
                this?.llCloudTempTip?.visibility = View.GONE
                return
            }
            this?.ivImageNotice?.setImageResource(R.drawable.Ij)
            this?.cloudTempArrow?.setImageResource(R.drawable.Im)
            this?.llToBind?.visibility = View.GONE
            // Near the plan's end the tip hides. Otherwise only the click is set.
            if (isNearbySevenDay) {
                this?.llCloudTempTip?.visibility = View.GONE
            } else this?.llCloudTempTip?.setOnClickListener {
                if (userDataSource.isSupportAi()){
                    CloudManager.getInstance().navigateToOldPerson()
                }else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                }

            }
        }
    }

    private fun setNotice() {}

    private fun startDownloadVideo() {
        // Enables the controls and starts the download record, then opens the list page.
        yiStatistic.create(context).event("YiPage_Playback_Download_Click").report()
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        val userProfile = userDataSource.getUserService()
        val calreRioInfo = CalreRioInfo(playerViewModel.getCurrentSpeed(), userProfile.getUserAccountWithArea(), uid, 1,
            leftSelectProgress, rightSelectProgress, System.currentTimeMillis())
        // The DAO is set up before the insert.
        CalreRioDao.getInstance().init(context!!.applicationContext)
        CalreRioDao.getInstance().insertRecord(calreRioInfo)
        CalreRioManager.getInstance().startCalreRio(calreRioInfo, scopeProvider)
        mIsSelectDownloadTime = false
        ARouter.getInstance().build("/cloud/videodownload").navigation()
    }

    private fun toSeconds(milliSeconds: Long): Long {
        return milliSeconds / 1000
    }

    private fun tvCloudSelected(): Boolean {
        // false when the tab view is missing.
        return binding?.tvCloud != null && binding?.tvCloud?.isSelected!!
    }

    private fun updateChinaNewUser(){
        val nearlySevenDayInfo = CloudManager.getInstance().nearlySevenDayInfo

        if (nearlySevenDayInfo == null){
            binding?.tvNewBuy?.setText(R.string.AN0)
            binding?.ivNewTip?.visibility = View.GONE
        }else {
            // New-user text needs the flag, time left and at least one device.
            if (nearlySevenDayInfo.newUserFlag == 1 && System.currentTimeMillis() < nearlySevenDayInfo.endTime &&
                    (deviceDataSource.getDeviceList2().isNotEmpty())) {
                binding?.tvNewBuy?.text = nearlySevenDayInfo.buttonTips
                binding?.ivNewTip?.visibility = View.VISIBLE
            }else {
                binding?.tvNewBuy?.setText(R.string.AN0)
                binding?.ivNewTip?.visibility = View.GONE
            }

        }
    }

    private fun updateSeekbarView() {
        // SD shows the strip and bar for open cameras and hides edit. Cloud shows edit for the
        // owner and the timeline when devices exist.
        if (playerType == 0) {
            binding?.ivEdit?.visibility = View.GONE
            binding?.tvSource?.setText(R.string.QD0)
            binding?.sdcardDateView?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.cameraVideoSeekBar?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
        } else {
            if (mDeviceInfo?.isMyDevice == true) {
                binding?.ivEdit?.visibility = View.VISIBLE
            }
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.tvSource?.setText(R.string.RD0)
            if (deviceDataSource.getDeviceListCache().isNotEmpty()) {
                binding?.recDateView?.visibility = View.VISIBLE
                binding?.videoSeekBar?.visibility = View.VISIBLE
            }
            binding?.cameraVideoSeekBar?.visibility = View.GONE
            // An active plan brings back a hidden timeline.
            if (BaseApplication.getInstance().isFenraTiaPlanActive()) {
                if (binding?.videoSeekBar?.visibility == View.GONE) {
                    binding?.recDateView?.visibility = View.VISIBLE
                    binding?.videoSeekBar?.visibility = View.VISIBLE
                }
            }
        }
        // Prompts refresh after each change.
        showCloudPrompt()
    }

    private fun updateSelectTime() {
        // Does nothing outside selection.
        if (!mIsSelectDownloadTime) return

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

    override fun isInited(): Boolean {
        return firstInit
    }

    override fun changeDevice(uid: String) {
        // Only the records change here.
        this.uid = uid
        mDeviceInfo = deviceDataSource.findDevice(uid)
        mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
    }

    override fun clearData() {
        cloudImageInfoList.clear()
        imageAdapter.notifyDataSetChanged()
        mVideoDays.forEach {
            it.isHasVideo = false
            it.seekBarEventList?.clear()
        }
        binding?.recDateView?.updateVideoDays()
        binding?.videoSeekBar?.clearEvents()
    }

    override fun isLoading(isLoading: Boolean) {
        app.log.delegate.infoTagged(TAG, "hls player is loading $isLoading")
        disableButtons(!isLoading)
    }

    override fun enableSeekBar(enable: Boolean) {

    }

    override fun dismissEventLoading() {
        dismissLoading()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Cloud: returns when already selected, else switches and saves false.
            R.id.ez -> {
                canAutoSetSdSeekBarTime = true
                if (binding?.tvCloud?.isSelected == true) {
                    return
                }
                binding?.tvCloud?.isSelected = true
                binding?.tvSdcard?.isSelected = false
                PlayerLog.info(TAG, "change current player to hls")
                playerType = 1
                playerViewModel.changePlaybackPlayer(playerType)
                updateSeekbarView()
                SecurePreferences.getDefault().putBoolean(getPlaybackKey(), false)
            }
            // SD: returns when already selected, else switches and saves true.
            R.id.CC -> {
                canAutoSetSdSeekBarTime = true
                if (binding?.tvSdcard?.isSelected == true) {
                    return
                }
                binding?.tvCloud?.isSelected = false
                binding?.tvSdcard?.isSelected = true
                PlayerLog.info(TAG, "change current player to p2p")
                playerType = 0
                playerViewModel.changePlaybackPlayer(playerType)
                updateSeekbarView()
                SecurePreferences.getDefault().putBoolean(getPlaybackKey(), true)
            }
            R.id.Vx -> {
                // Opens the image index for result code 4011.
                if (isNeedPinCode) {
                    PlayerLog.info(TAG, "need pincode to proceed")
                    return
                }
                ARouter.getInstance().build("/cloud/imageindex")
                    .withString("uid", uid)
                    .withParcelableArrayList("CURRENT_DATE", mVideoDays)
                    .withString("cloudImageIndexVideoTimeStamp", timeStamp)
                    .navigation(activity, 4011)
            }
            R.id.Vd -> {
                // A second tap closes edit: restores the tab row, hides the selection and resumes.
                if (binding?.ivEdit?.isSelected == true) {
                    binding?.ivEdit?.isSelected = false

                    if (!fromCloud && mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) binding?.llRadio?.visibility =
                        View.VISIBLE

                    binding?.rlTime?.visibility = View.GONE
                    binding?.rlEdit?.visibility = View.GONE
                    binding?.llTip?.visibility = View.GONE
                    binding?.dragSelectAreaView?.visibility = View.GONE
                    mIsSelectDownloadTime = false

                    playerViewModel.resume()
                    return
                }
                // A first tap opens edit: hides tabs and shows time, tip and buttons.
                binding?.ivEdit?.isSelected = true
                binding?.llRadio?.visibility = View.GONE
                binding?.tvStartTime?.text = "--:--:--"
                binding?.tvFinishTime?.text = "--:--:--"
                binding?.rlTime?.visibility = View.VISIBLE
                binding?.rlEdit?.visibility = View.VISIBLE
                binding?.llTip?.visibility = View.VISIBLE
                binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
                binding?.flEmpty?.visibility = View.GONE
                binding?.ivDownload?.visibility = View.VISIBLE
                binding?.ivDelete?.visibility = View.VISIBLE
                binding?.tvConfirm?.visibility = View.GONE

                if (CalreRioManager.getInstance().isRecording()) {
                    binding?.ivDownloadAnim?.visibility = View.VISIBLE
                    binding?.ivDownloadAnim?.drawable?.let { (it as? AnimationDrawable)?.start() }
                }
            }
            // Cancel closes through the edit toggle.
            R.id.Wy -> binding?.ivEdit?.callOnClick()
            R.id.ky -> ARouter.getInstance().build("/camera/type_select").navigation()
            R.id.KD -> {
                // The upgrade choice opens management.
                if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openCloudManagement()
                } else {
                    startActivity(Intent(context, CloudManagementActivity::class.java))
                }
            }
            R.id.LD -> {
                // SIM devices with 4G cloud buy data. Others use C4.
                if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && mDeviceInfo!!.isSupport4gCloud()) {
                    buy4GService()
                    return
                }
                CloudManager.getInstance().launchPurchase("C4", uid)
            }
            R.id.nd -> {
                // AI accounts use a5, others VIP or feature with a128.
                if (userDataSource.isSupportAi()) {
                    CloudManager.getInstance().openPurchaseForCloud("a5")
                } else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy("a128")
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.On1))
                            .withString("extra", getString(R.string.Ln1))
                            .withString("cloud_id", "a128")
                            .navigation()
                    }
                }
                if (fromCloud) {
                    yiStatistic.create(context).setName("Cloud_FreeTrial").setSendYi(false).setSendBraze(true).send()
                }
            }
            R.id.Ri, R.id.Vi -> {
                // 4G devices with a SIM card buy the 4G service instead of cloud storage
                if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && mDeviceInfo!!.isSupport4gCloud()) {
                    buy4GService()
                } else {
                    // New users before the end time use the new-user page. Others purchase, and
                    // without info the source is a5 or a10.
                    val cloudInfo = CloudManager.getInstance().getNearlySevenDayInfo()
                    cloudInfo?.let { cloud ->
                        if (cloud.newUserFlag == 1 && System.currentTimeMillis() < cloud.endTime) {
                            CloudManager.getInstance().goToNewWithUid("a5", uid)
                        } else {
                            CloudManager.getInstance().launchPurchase("a5", uid)
                        }
                    } ?: run {
                        CloudManager.getInstance().launchPurchase(if (fromCloud) "a5" else "a10", uid)
                    }
                }

                if (fromCloud) {
                    yiStatistic.create(context).setName("Cloud_FreeTrial").setSendYi(false).setSendBraze(true).send()
                }
            }
            R.id.zq -> {
                // AI accounts choose C3 when a notice applies, else C4.
                if (userDataSource.isSupportAi()) {
                    if (CloudManager.getInstance().needsPurchaseNotice()) {
                        yiStatistic.create(context).event("cloudChannel_watching").with("new", "success").report()
                        yiStatistic.create(context).event("NewCustomerPage_Click").with("enter", "cloudTab").report()
                        CloudManager.getInstance().launchPurchase("C3", uid)
                    } else {
                        yiStatistic.create(context).event("cloudChannel_watching").with("regular", "success").report()
                        CloudManager.getInstance().launchPurchase("C4", uid)
                    }
                } else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy(if (fromCloud) "a5" else "a128")
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.On1))
                            .withString("extra", getString(R.string.Ln1))
                            .withString("cloud_id", if (fromCloud) "a5" else "a128")
                            .navigation()
                    }
                }
                if (fromCloud) {
                    yiStatistic.create(context).setName("Cloud_FreeTrial").setSendYi(false).setSendBraze(true).send()
                }
            }
            R.id.g5 -> {
                // no action for this view
            }
            R.id.Td -> ARouter.getInstance().build("/cloud/videodownload").navigation()
            // Download selection here needs no permission check.
            R.id.Sd -> {
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvConfirm?.text = getString(R.string.KR1)
                binding?.tvConfirm?.visibility = View.VISIBLE
                mIsRecord = true
                doRecordOrDeleteAVData(true)
            }
            R.id.Hd -> {
                deleteConfirm()
            }
            R.id.Fz -> {
                // Confirm runs download or delete by mIsRecord.
                if (mIsRecord) {
                    doRecordAVData()
                } else {
                    doDeleteAVData()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait restores the strip of the current tab without checking the card.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.recDateView?.visibility = View.GONE
        } else {
            if (playerType == 1)
                binding?.recDateView?.visibility = View.VISIBLE
            else
                binding?.sdcardDateView?.visibility = View.VISIBLE
        }
        // Both strips scroll back to their position.
        binding?.sdcardDateView?.takeIf { binding !== null }?.let {
            it.setDateViewPosition(it.currentPosition, true)
        }
        binding?.recDateView?.takeIf { binding !== null }?.let {
            it.setDateViewPosition(it.currentPosition, true)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Taps seek to the image's time.
        if (parent == binding?.cloudImageListView) {
            val cloudImageInfo = cloudImageInfoList[position]
            this.playerViewModel.seekTo(cloudImageInfo.createTime)
        }
    }


    override fun onTouchWhenDisabled() {

    }
    override fun onDragingStateChanged(isViewDraging: Boolean) {
        Logger.log(TAG, "draging state changed $isViewDraging")
        // Cloud drags pass only outside selection.
        if (playerType == 1) {
            if (!mIsSelectDownloadTime) {
                this.playerViewModel.dragStateChanged(isViewDraging)
            }
        } else {
            this.playerViewModel.dragStateChanged(isViewDraging)
        }
    }
    override fun onProgressChanged(seekBar: CameraHistorySeekBar, time: Long) {
        // SD: old times or days without events only disable the bar when there is no card.
        // Otherwise a seek runs 1 s later and auto-set pauses 3 s.
        if (playerType != 1) {
            // 仅在时间足够近且当天有事件时延迟跳转，否则无SD卡时禁用进度条
            if (Date().time - time > INVALID_TIME_DIFF || this.playerViewModel.getCameraVideoDays().getOrNull(
                    sdCurrentDatePostion
                )?.seekBarEventList?.isEmpty() != false
            ) {
                if (mDeviceInfo == null || !this.playerViewModel.isHaveSdcard(mDeviceInfo!!)) {
                    binding?.cameraVideoSeekBar?.isEnabled = false
                }
            } else {
                canAutoSetSdSeekBarTime = false
                handler.removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
                handler.postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 3000L)
                mSeekTime = time
                handler.removeCallbacks(mSeekRunnable)
                handler.postDelayed(mSeekRunnable, 1000L)
                this.playerViewModel.updateChangingTime(-1L)
            }
        } else if (!mIsSelectDownloadTime) {
            if (mVideoDays.isNotEmpty() && mCurrentDatePosition < mVideoDays.size && mVideoDays[mCurrentDatePosition].isHasVideo) {
                this.playerViewModel.seekTo(time)
            } else {
                this.playerViewModel.updateChangingTime(-1)
                Logger.log(TAG, "no video, do nothing")
            }
        }
    }

    override fun onProgressChanging(time: Long, fromSeekBar: Boolean) {
        // Cloud follows the drag. SD updates only for user drags on days with video.
        if (playerType == 1) {
            this.playerViewModel.onProgressChanging(time)
            if (fromSeekBar && !mIsSelectDownloadTime) {
                this.playerViewModel.updateChangingTime(time)
            }
            updateSelectTime()
        } else {
            if (fromSeekBar) {
                if (binding?.sdcardDateView?.getVideoDays() != null && (binding?.sdcardDateView?.getVideoDays()?.size ?: 0) > sdCurrentDatePostion) {
                    val day: CloudVideoDay? =
                        binding?.sdcardDateView?.getVideoDays()?.get(sdCurrentDatePostion)
                    if (day != null && day.isHasVideo) {
                        this.playerViewModel.updateChangingTime(time)
                    }
                }
            }
        }
    }
    override fun onDragChanged(isLeft: Boolean, x: Float) {
        if (binding?.videoSeekBar != null) {
            // The time is read from the bar for the handle's x.
            val selectTime = binding?.videoSeekBar?.getCurrentSelectTime(x)
            if (isLeft) {
                leftSelectTimeX = x
                leftSelectProgress = selectTime!!
                binding?.dragSelectAreaView?.setLeftSelectTime(selectTime)
                binding?.tvStartTime?.text = (DateUtil2.formatClock(selectTime))
            } else {
                rightSelectTimeX = x
                rightSelectProgress = selectTime!!
                binding?.dragSelectAreaView?.setRightSelectTime(selectTime)
                binding?.tvFinishTime?.text = (DateUtil2.formatClock(selectTime))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection before the device lookup.
        PlayerComponentHolder.playerComponent.injectPlayback(this)
        if (arguments != null) {
            uid = requireArguments().getString("uid")
            fromCloud = requireArguments().getBoolean("FROM_CLOUD")
            isFullVideo = requireArguments().getBoolean("FROM_FULL_VIDEO", false)
            if (!uid.isNullOrEmpty()) {
                mDeviceInfo = deviceDataSource.findDevice(uid!!)
                mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
            }
        }
        binding = FragmentPlaybackBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops callbacks and pending runnables.
        CalreRioManager.getInstance().removeListener(videoDownloadRecordListener)
        handler.removeCallbacksAndMessages(null)
        if (timer != null) {
            if (!timer!!.isDisposed) {
                timer!!.dispose()
            }
        }
        timer = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.log(TAG, "onhidden, do nothing")
        } else {
            // Non-overseas accounts refresh the new-user text.
            if (!userDataSource.isOverseas()) {
                updateChinaNewUser()
            }
            firstInitPlayer()
            if (playerType == 0) {
                setCameraEvents(
                    this.playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>,
                    this.playerViewModel.getCameraCurrentDay(),
                    this.playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>
                )
            }
            this.playerViewModel.resume()
            canAutoSetSdSeekBarTime = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses in every case.
        this.playerViewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        setNotice()
        AntsLog.d(TAG, "onResume")
        // The cloud record is reloaded and the prompts refresh.
        if (uid != null) {
            mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
        }
        showCloudPrompt()
        // The first cloud resume is marked. SD tabs apply camera events, and the next block
        // applies them again.
        if (!fromCloud && (playerType != 1 || !isCloudFirstSeeked)) {
            if (playerType == 1) {
                isCloudFirstSeeked = true
                AntsLog.d(TAG, "onResume1")

            } else {
                setCameraEvents(
                    this.playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>,
                    this.playerViewModel.getCameraCurrentDay(),
                    this.playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>
                )
                AntsLog.d(TAG, "onResume2")
            }
        }

        if (playerType == 0) {
            setCameraEvents(
                this.playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>,
                this.playerViewModel.getCameraCurrentDay(),
                this.playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isNearlysevenday = isNearbySevenDay

        Logger.d(TAG, "on activity created set viewmodel")
        // View models come from the parent and need it.
        playerViewModel = ViewModelProviders.of(parentFragment!!)[PlayerViewModel::class.java]
        cloudVideoViewModel = ViewModelProviders.of(parentFragment!!)[CloudVideoViewModel::class.java]
        playerViewModel.setControlListener(this)
        CalreRioManager.getInstance().addListener(videoDownloadRecordListener)

        initView()

        // The subscription ends with the scope and has an empty body.
        RxBus.getInstance().toObservable(PlaybackEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
            }


    }



    override fun seekToTime(timeStamp: Long) {
        Logger.d(TAG, "parseParams mStartPlayingDeviceTime:$timeStamp")
        // Dropped before the view model exists.
        if (::playerViewModel.isInitialized) {
            playerViewModel.onProgressChanging(0)
            playerViewModel.seekToWithDay(timeStamp)
        }
    }

    override fun seekToWithDay(time: Long) {
        AntsLog.d(TAG, "not full seek to $timeStamp")
        isFullVideo = false
        if (::playerViewModel.isInitialized) playerViewModel.seekToWithDay(time)
        // The SD bar moves in every case.
        binding?.cameraVideoSeekBar?.setProgress(time)
    }


    override fun setScrollEnable(enabled: Boolean, childView: View) {
        // Only the cloud list scrolls here.
        if (tvCloudSelected() && binding?.cloudImageListView != null) {
            binding?.cloudImageListView?.setScrollEnable(enabled, childView)
        }
    }

    override fun setCloudImage(list: List<CloudImageInfo>) {
        cloudImageInfoList.clear()
        cloudImageInfoList.addAll(list)
        imageAdapter.notifyDataSetChanged()
        binding?.tvStatus?.visibility = View.GONE
        showCloudPrompt()
    }

    /**
     * SD images are not used by this variant.
     */
    override fun setSDcardImage(list: List<CloudImageInfo>?) {
    }

    fun getIntent(): Any {
        // Returns a fixed string.
        return "getIntent()"
    }

    override fun setInitSeekTime(initSeektime: Long) {
        Logger.e(TAG, "seek time " + DateUtil2.formatDateTimeSeconds(initSeektime))
        this.initSeektime = initSeektime
    }



    override fun setEvents(list: ArrayList<SeekBarEvent>?) {
        // Empty lists hide edit. Others show the bar, edit for the owner and send onInfo 38.
        binding?.videoSeekBar?.setEvents(list)
        Logger.d(TAG, "set cloud events")
        if (list.isNullOrEmpty()) {
            binding?.ivEdit?.visibility = View.GONE
            playerViewModel.getPlayerListener()?.onInfo(38, null)
        } else {
            binding?.videoSeekBar?.visibility = View.VISIBLE
            if (mDeviceInfo != null && mDeviceInfo?.isMyDevice!!) {
                binding?.ivEdit?.visibility = View.VISIBLE
            }
           playerViewModel.getPlayerListener()?.onInfo(38, list)
            binding?.tvStatus?.visibility = View.GONE
        }
    }

    override fun setAlertEvents(alertEvents: MutableList<AlertItem>?) {
        // Both bars get the alerts.
        binding?.videoSeekBar?.setAlertEvents(alertEvents)
        binding?.cameraVideoSeekBar?.setAlertEvents(alertEvents)
    }

    override fun scrolledY(y: Int) {

    }

    override fun seekToDate(index: Int) {
        // Changes the day and resets the cloud bar for either type.
        runOnUiThread {
            playerViewModel.dateChanged(index)
            binding?.videoSeekBar?.setProgress(0)
        }

    }

    override fun setCameraEvents(list: ArrayList<CloudVideoDay>?, currentDay : Int,eventArrayList: ArrayList<SeekBarEvent>) {
        Log.e(TAG, "set camera events ${list?.size},eventArrayList:${eventArrayList.size}")
        // Hidden pages and null lists are ignored.
        if (list == null || isHidden) {
            Log.e(TAG, "camera video day is null, return directly")
            return
        }
        // SD playback not live and not seeked jumps to the last day.
        if (playerType == 0 && !playerViewModel.getLiveStatus() && !playerViewModel.isP2PFirstSeeked() && list.isNotEmpty()) {
            playerViewModel.dateChanged(list.size - 1)
        }
        // Applied later on the handler.
        handler?.post {
            setCameraEventsLoaded(this, currentDay, list, eventArrayList)
        }
    }

    override fun setProgress(timeStamp: Long) {
        // player type 1 plays HLS
        if (playerType == 1) {
            // Cloud moves the bar. SD moves it only when allowed, and onInfo 26 gets every value.
            binding?.videoSeekBar?.setProgress(timeStamp)
            Logger.d(TAG, "set hls progress $timeStamp")
        } else {
            Logger.d(TAG, "set p2p progress $timeStamp")
            Logger.d(TAG, "set p2p progress----------- ${DateUtil2.formatDateTimeSeconds(timeStamp)}")
            if (canAutoSetSdSeekBarTime) {
                binding?.cameraVideoSeekBar?.setProgress(timeStamp)
            }
            playerViewModel.getPlayerListener()?.onInfo(26, timeStamp)
        }
    }

    override fun setQuickView(
        list: ArrayList<CloudVideoDay>,
        timeStamp: String?,
        datePosition: Int
    ) {
            Logger.d(TAG, "set quick view")
            // Installs days, keeps the time and enables the controls.
            setVideoDay(list)
            this.timeStamp = timeStamp
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        binding?.recDateView?.setPosition(datePosition)

    }

    override fun setVideoDay(list: ArrayList<CloudVideoDay>) {
        mVideoDays.clear()
        mVideoDays.addAll(list)
        binding?.recDateView?.setVideoDays(list)
        // An empty list or empty cache hides the strip, and the plan brings both back.
        if (list.isNullOrEmpty() || deviceDataSource.getDeviceListCache().isEmpty()) {
            binding?.recDateView?.visibility = View.GONE
            if (BaseApplication.getInstance().isFenraTiaPlanActive()) {
                binding?.videoSeekBar?.visibility = View.VISIBLE
                binding?.recDateView?.visibility = View.VISIBLE
            } else {
                binding?.videoSeekBar?.visibility = View.GONE
            }
        } else {
            binding?.recDateView?.visibility = View.VISIBLE
            binding?.videoSeekBar?.visibility = View.VISIBLE
            binding?.tvStatus?.visibility = View.GONE
        }
    }



    override fun showCloudPrompt() {
        AppLogger.log(TAG, "show cloud promp type = $playerType")
        // Cloud tab: prompts depend on images, devices, service and plan. SD tab: card views and
        // the cloud icon.
        if (playerType == 1) {//云录像
            binding?.flEmpty?.isVisible = false
            binding?.tvStatus?.isVisible = false
            // A null cloud support flag counts as supported here.
            if (cloudImageInfoList.isEmpty()
                && mDeviceInfo?.isOthers() != true
                && mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) != false
            ) {
                binding?.llTip?.isVisible = false
                binding?.rlTitle?.isVisible = true


                // && binds before ||.
                if (fromCloud && deviceDataSource.getDeviceList2().isEmpty() || (deviceDataSource.getDeviceList().isEmpty())) {
                    binding?.rlTitle?.isVisible = false
                    binding?.llNoDevice?.isVisible = true
                } else {
                    if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true) {
                        if (!(mDeviceCloudInfo?.isInService() == true && mDeviceCloudInfo?.hasBind() == true)) {

                            binding?.llNoDevice?.isVisible = false

                            // Devices with video show the timeline. Others show status text unless
                            // from the list or cloud.
                            if (mDeviceCloudInfo?.hasVideo() == true) {
                                binding?.recDateView?.isVisible = true
                                binding?.videoSeekBar?.isVisible = true
                                binding?.tvStatus?.isVisible = false
                            } else {
                                binding?.tvStatus?.setText(R.string.E72)
                                binding?.tvStatus?.isVisible = true
                                binding?.recDateView?.isVisible = false
                                binding?.videoSeekBar?.isVisible = false

                                if (SecurePreferences.getDefault().getBooleanWithDefault(
                                        "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                                        false
                                    )
                                    || fromCloud
                                ) {
                                    binding?.tvStatus?.isVisible = false
                                    binding?.videoSeekBar?.isVisible = true
                                    binding?.recDateView?.isVisible = true
                                }
                            }

                            // An available service shows bind, a notice shows the new-user panel,
                            // and otherwise the no-cloud panel.
                            if (CloudManager.getInstance().findAvailableService2() != null) {
                                if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                                    //不支持4G云的SIM卡设备不显示绑定
                                } else if (mDeviceInfo != null) {
                                    binding?.llToBind?.isVisible = true
                                    if (fromCloud) {
                                        binding?.tvStatus?.isVisible = false
                                    }
                                }
                                binding?.llNoCloud?.isVisible = false
                                binding?.llNewUser?.isVisible = false
                            } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                                binding?.llNewUser?.isVisible = true
                                binding?.llToBind?.isVisible = false
                                binding?.llNoCloud?.isVisible = false
                                if (fromCloud) {
                                    binding?.tvStatus?.isVisible = false
                                }
                            } else {
                                binding?.llNoCloud?.isVisible = true
                                binding?.llNewUser?.isVisible = false
                                binding?.llToBind?.isVisible = false
                            }
                        }
                    }

                    // An active bound service hides both panels.
                    if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                        && mDeviceCloudInfo?.isInService() == true
                        && mDeviceCloudInfo?.hasBind() == true
                    ) {
                        binding?.llToBind?.isVisible = false
                        binding?.llNoCloud?.isVisible = false
                    }
                }

            } else {
                AppLogger.log(TAG, "has cloud image, ignore cloud prompt")
                binding?.llNoDevice?.isVisible = false
                binding?.llToBind?.isVisible = false
                binding?.llNoCloud?.isVisible = false
                binding?.llNewUser?.isVisible = false

                // Image present: the timeline follows hasVideo, and the list, cloud or plan keep
                // it visible.
                if (mDeviceCloudInfo?.hasVideo() == true) {
                    binding?.recDateView?.isVisible = true
                    binding?.videoSeekBar?.isVisible = true
                    binding?.tvStatus?.isVisible = false
                } else {
                    binding?.tvStatus?.setText(R.string.E72)
                    binding?.tvStatus?.isVisible = true
                    binding?.recDateView?.isVisible = false
                    binding?.videoSeekBar?.isVisible = false

                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                            "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                            false
                        )
                        || fromCloud
                        || BaseApplication.getInstance().isFenraTiaPlanActive()
                    ) {
                        binding?.tvStatus?.isVisible = false
                        binding?.videoSeekBar?.isVisible = true
                        binding?.recDateView?.isVisible = true

                    }
                }
            }

            val cloudConfig = CloudUrls
            // When the channel matches either neutral value and cloud is not paused, this hides
            // the date view and seek bar again whenever there is no video. That overrides any
            // reveal above unless the pro plan is active and setupFenraTiaCamera() returns
            // true.
            if (cloudConfig.neutral == CloudSdk.moduleConfig.channel || cloudConfig.neutralSmart == CloudSdk.moduleConfig.channel) {
                if(!CloudManager.getInstance().isPaused()) {
                    if (mDeviceCloudInfo?.hasVideo() != true) {
                        binding?.recDateView?.isVisible = false
                        binding?.videoSeekBar?.isVisible = false
                        if (BaseApplication.getInstance().isFenraTiaPlanActive()) {
                            if (mDeviceInfo?.setupFenraTiaCamera() == true) {
                                binding?.recDateView?.isVisible = true
                                binding?.videoSeekBar?.isVisible = true
                            }
                        }
                    }
                }
            }

            // The temporary tip hides, then the bind tip is checked for days with video.
            binding?.llCloudTempTip?.isVisible = false

            if (binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
                setCloudBindTip()
            }


            binding?.llCloudList?.isVisible = true
        } else {
            binding?.tvStatus?.isVisible = false

            // Others' devices show the empty panel.
            if (mDeviceInfo?.isOthers() == true) {
                binding?.flEmpty?.isVisible = true
            } else {
                // Active bound service with a free service shows bind. Otherwise the empty panel
                // shows.
                if (mDeviceCloudInfo?.isInService() == true && mDeviceCloudInfo?.hasBind() == true) {
                    if (CloudManager.getInstance().findFreeService() != null) {
                        if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                            //不支持4G云的SIM卡设备不显示绑定
                        } else if (mDeviceInfo != null) {
                            binding?.llToBind?.isVisible = true
                        }
                        binding?.llNewUser?.isVisible = false
                        binding?.llNoCloud?.isVisible = false
                    } else {
                        binding?.flEmpty?.isVisible = true
                    }
                } else {
                    binding?.flEmpty?.isVisible = false
                    // Without service: bind, new-user or no-cloud panels.
                    if (CloudManager.getInstance().findAvailableService2() != null) {
                        if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                            //不支持4G云的SIM卡设备不显示绑定
                        } else if (mDeviceInfo != null) {
                            binding?.llToBind?.isVisible = true
                        }
                        binding?.llNewUser?.isVisible = false
                        binding?.llNoCloud?.isVisible = false

                    } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                        binding?.llToBind?.isVisible = false
                        binding?.rlIotNewUser?.isVisible = true
                        binding?.llNewUser?.isVisible = true
                        binding?.llNoCloud?.isVisible = false
                    } else {
                        binding?.llToBind?.isVisible = false
                        binding?.llNewUser?.isVisible = false
                        binding?.llNoCloud?.isVisible = true
                    }
                }
            }


            val deviceInfo = mDeviceInfo
            // The SD timeline needs a card, an open camera and no format needed.
            if (deviceInfo != null && playerViewModel.isHaveSdcard(deviceInfo) && deviceInfo.isOpen()) {//sd卡设备
                if (!playerViewModel.needShowSdFormat(deviceInfo)) {
                    binding?.cameraVideoSeekBar?.isVisible = true
                    binding?.sdcardDateView?.isVisible = true
                } else {
                    binding?.cameraVideoSeekBar?.isVisible = false
                    binding?.sdcardDateView?.isVisible = false
                }
                binding?.tvStatus?.isVisible = false
            } else {
                binding?.cameraVideoSeekBar?.isVisible = false
                binding?.sdcardDateView?.isVisible = false
                binding?.tvStatus?.setText(R.string.D72)
                binding?.tvStatus?.isVisible = true

                if (SecurePreferences.getDefault().getBooleanWithDefault(
                        "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                        false
                    ) || fromCloud
                ) {
                    binding?.tvStatus?.isVisible = false
                }
            }

            // No devices disables both tabs.
            if (deviceDataSource.getDeviceList().isEmpty()) {
                binding?.rlTitle?.isVisible = false
                binding?.llNewUser?.isVisible = false
                binding?.tvStatus?.isVisible = false
                binding?.llNoDevice?.isVisible = true
                binding?.llNoCloud?.isVisible = false
                binding?.tvSdcard?.isEnabled = false
                binding?.tvCloud?.isEnabled = false
            } else {
                binding?.llNoDevice?.isVisible = false
                binding?.tvSdcard?.isEnabled = true
                binding?.tvCloud?.isEnabled = true
            }

            binding?.llCloudList?.isVisible = true
            // The cloud icon needs cloud support, no service or available plan, and no SIM limit.
            if (!userDataSource.isSupportCloud()) {
                binding?.ivCloud?.isVisible = false
            } else {
                if (mDeviceCloudInfo != null && (mDeviceCloudInfo?.isInService() == true || CloudManager.getInstance()
                        .findAvailableService2() != null)
                ) {
                    binding?.ivCloud?.isVisible = false
                } else {
                    if (mDeviceInfo == null || mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true && mDeviceInfo?.isSupport4gCloud() == false) {
                        binding?.ivCloud?.isVisible = false
                    } else {
                        binding?.ivCloud?.isVisible = true
                    }
                }
            }
        }

        // Devices without cloud lose the cloud panels.
        if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
            binding?.llNoCloud?.isVisible = false
            binding?.llNewUser?.isVisible = false
            binding?.llCloudList?.isVisible = false
        }

    }

    override fun showEventLoading() {
        showLoading()
    }

    override fun showPincode() {
        disableButtons(false)
    }

    fun startCount(endTime: Long) {
        // Seconds become days, hours, minutes and seconds: 93,784 is 1, 2, 3, 4. Zero parts are
        // skipped.
        val tempDay = endTime / (24 * 3600)
        val tempHour = (endTime % (24 * 3600)) / 3600
        val tempMin = endTime % 3600 / 60
        val tempSec = endTime % 3600 % 60
        val tempStr = StringBuilder(getString(R.string.CB1))
        if (tempDay > 0) {
            tempStr.append(getString(R.string.yB1, tempDay.toInt()))
        }
        if (tempHour > 0) {
            tempStr.append(getString(R.string.AB1, tempHour.toInt()))
        }
        if (tempMin > 0) {
            tempStr.append(getString(R.string.BB1, tempMin.toInt()))
        }
        if (tempSec > 0) {
            tempStr.append(getString(R.string.DB1, tempSec.toInt()))
        }
        tempStr.append(getString(R.string.zB1))
        binding?.cloudTempTip?.text = tempStr
    }

    override fun toCloudTab() {
        binding?.tvCloud?.callOnClick()
    }

    override fun updateImagePosition() {
        // Returns without a bar. Time 0 or less or an empty list changes nothing.
        val time = binding?.videoSeekBar?.progress ?: return
        AppLogger.log(TAG, "updateImagePosition time:$time")
        if (time <= 0) {
            return
        }
        if (cloudImageInfoList.isNullOrEmpty()) {
            return
        }
        // Binary search over the image list (ordered by descending create time)
        var start = 0
        var end = cloudImageInfoList.size - 1
        // Descending list: 70 in [100,80,60,40] selects index 1. The end index is selected when
        // reached.
        while (start <= end) {
            val mid = (start + end) / 2
            val midValue = cloudImageInfoList[mid].createTime
            if (mid == end) {
                binding?.cloudImageListView?.setSelection(end)
                break
            }
            if (midValue < time) {
                end = mid - 1
            } else if (midValue >= time) {
                // mid is below end here, so mid + 1 is in bounds.
                if (cloudImageInfoList[mid + 1].createTime <= time) {
                    binding?.cloudImageListView?.setSelection(mid)
                    break
                }
                start = mid + 1
            }
        }
    }

    override fun updateTodaySdEvent() {
        try {
            // 标记今日有数据
            binding?.sdcardDateView?.videoDays?.lastOrNull()?.isHasVideo = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isLoading(): Boolean {
        // true only while a BaseActivity host reports loading.
        if (activity != null && activity is BaseActivity) {
            return  (activity as BaseActivity).isLoading
        }
        return false
    }
}
