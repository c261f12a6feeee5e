package com.syvolin.yiplayer.ui

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.bean.SimInfo
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.fragment.CloudVideoDeleteFragment
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.view.ScrollDateView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.AppState
import app.rx.CameraService
import datasource.DeviceInfo
import app.rx.EventReporter
import io.reactivex.disposables.Disposable
import app.log.LogDelegate
import record.VideoRecorder
import javax.inject.Inject

class PlaybackFragment :
    BasePlaybackFragment(),
    View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener,
    CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {
    @Inject
    lateinit var yiStatistic: EventReporter

    private var mDeviceInfo: DeviceInfo? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    private lateinit var playerViewModel: PlayerViewModel
    private val mVideoDays = ArrayList<CloudVideoDay>()
    private var deleteVideoDay: CloudVideoDay? = null
    private var mCurrentDatePosition = 0
    private var timeStamp: String? = null
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()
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
     * 300,000 ms. Twice this value caps a download selection.
     */
    private val RECORD_HALF_TIME = (5 * 60 * 1000L)
    /**
     * 1,800,000 ms. Twice this value caps a delete selection.
     */
    private val DELETE_HALF_TIME = (30 * 60 * 1000L) // 半小时
    private val DOWNLOAD_VIDEO_MIN_SIZE = 70L * 1024 * 1024 // 剩余空间大于70M才能下载
    private var mIsViewDragging = false
    private var mIsSelectDownloadTime = false

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var deviceDataSource: CameraService
    private var binding: FragmentPlaybackBinding? = null
    private var leftSelectProgress: Long = 0L
    private var rightSelectProgress: Long = 0L
    private var leftSelectTimeX = 0f
    private var rightSelectTimeX = 0f

    private var mSeekTime = 0L

    private var lastProgressChangeTime = -1L

    private var canAutoSetSdSeekBarTime = true
    private var sdCurrentDatePostion = 0
    /**
     * Completion, cancellation and error all lead to recordComplete, so cleanup runs however
     * recording ends.
     */
    private val videoDownloadRecordListener: VideoRecorder.RecordListener =
        object : VideoRecorder.RecordListener {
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

    private val mSeekRunnable = Runnable { seekRunnableAction(this) }

    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable { resetSeekBarTimeRunnableAction(this) }

    /**
     * Purchase targets are tried in order. A system card with a pay URL wins, then any card with
     * an ICCID, then the 4G route keyed by device uid.
     */
    private fun buy4GService() {
        if (simInfo != null && simInfo?.isSystemCard == 1) {
            if (!TextUtils.isEmpty(simInfo?.payUrl)) {
                // The in-app page gets ICCID, uid and nickname appended as query parameters.
                // Otherwise the bare pay URL is opened with ACTION_VIEW.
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

    /**
     * The server delete is requested first. The local list then drops images whose createTime lies
     * in the closed range [startTime, endTime]. The iterator allows removal during traversal.
     */
    private fun deleteCloudImageList(
        uid: String,
        startTime: Long,
        endTime: Long,
    ) {
        cloudVideoViewModel.deleteCloudImageList(uid, startTime, endTime)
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
        LogDelegate.debugTagged(getTAG(), " mCurrentPosition: $mCurrentDatePosition mVideoDays: ${mVideoDays.size}")

        // An out-of-range position clears the selection flag before returning, so selection mode
        // is not left set.
        if (mCurrentDatePosition >= mVideoDays.size || mCurrentDatePosition < 0) {
            mIsSelectDownloadTime = false
            return
        } // 数组越界
        val day: CloudVideoDay = mVideoDays[mCurrentDatePosition]
        // day.timeStamp is in seconds and is scaled to milliseconds for formatting.
        val mmdd = DateUtil2.formatMonthDaySimple(day.timeStamp * 1000)
        // The last entry in mVideoDays cannot be deleted as a whole day; only a prompt is shown.
        val isLast = (mCurrentDatePosition == mVideoDays.size - 1)

        val allDeleteFormat =
            StringFormatUtils.format(getString(R.string.FM0), mmdd)
        val deleteOneHour =
            StringFormatUtils.format(getString(R.string.PM0), mmdd)

        val fragment: CloudVideoDeleteFragment = CloudVideoDeleteFragment.newInstance(mmdd, true)
        fragment.setListener { which ->
            // 0: delete the whole day, otherwise delete a segment
            if (which == 0) {
                if (isLast) {
                    helper.showPrompt(R.string.hT0)
                    mIsSelectDownloadTime = false
                } else {
                    helper.showMessageDialog(
                        deleteOneHour,
                        object : DialogClickListener {
                            // Only the left button proceeds with the whole-day delete.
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
        // The flag is cleared before the null check, so it resets even when videoDay is null.
        mIsSelectDownloadTime = false
        if (videoDay == null) return
        binding?.ivEdit?.callOnClick()
        deleteVideoDay = videoDay
        val start: Long = videoDay.timeStamp
        // The range is in seconds: one day is 86,400 s after start.
        val end: Long = start + 24 * 60 * 60

        // Playback is paused before the delete request is sent.
        playerViewModel.pause()
        cloudVideoViewModel.deleteCloudInfo(uid!!, start, end)
    }

    private fun doDeleteAVData() {
        // The checks run in order: the latest hour is refused first, then the span length, then
        // the need to overlap a recorded event.
        if (isLatest1HourVideoIncluded()) {
            helper.showPrompt(R.string.iT0)
            return
        }
        // The span limit is 2 × 1,800,000 = 3,600,000 ms. Exactly one hour is allowed; anything
        // longer is refused.
        if ((rightSelectProgress - leftSelectProgress) > (DELETE_HALF_TIME * 2)) {
            helper.showToast(R.string.sT0)
            return
        }

        val events = binding?.videoSeekBar?.mEvents
        var hasEvent = false
        if (events != null) {
            // the selected range overlaps a recorded segment
            for (event in events) {
                // An event overlaps when either selection end falls inside it or it lies wholly
                // inside the selection. With closed intervals this covers every overlap, and
                // touching endpoints count.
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
                        binding?.ivEdit?.callOnClick()

                        // The date view and seek bar are re-enabled before the range is sent for
                        // deletion in seconds.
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

    /**
     * Despite the name, true enables the controls. The seek bar is only ever re-enabled here,
     * never disabled.
     */
    private fun disableButtons(enable: Boolean) {
        binding?.ivEdit?.isEnabled = enable
        binding?.recDateView?.isEnabled = enable
        if (enable) {
            binding?.videoSeekBar?.isEnabled = enable
        }
    }

    private fun doRecordAVData() {
        // Free space is read from external storage when it is mounted, otherwise from the data
        // directory.
        val fileDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) Environment.getExternalStorageDirectory() else Environment.getDataDirectory()
        val statFs = StatFs(fileDir.path)
        // blockSize is widened to Long before multiplying so the byte count cannot overflow Int.
        // For example, 4096-byte blocks × 1,000,000 free blocks is 4,096,000,000 bytes, which is
        // above Int.MAX_VALUE.
        val availableBlocks = statFs.blockSize.toLong() * statFs.availableBlocks
        // The free space must be strictly more than 70 MiB (73,400,320 bytes). Exactly 70 MiB is
        // refused.
        if (availableBlocks <= DOWNLOAD_VIDEO_MIN_SIZE) {
            helper.showToast(R.string.TN0)
            return
        }
        // The progress values are milliseconds, so the span limit is 2 × 300,000 = 600,000 ms (10
        // minutes). A span of exactly 10 minutes passes.
        if ((rightSelectProgress - leftSelectProgress) > (RECORD_HALF_TIME * 2)) {
            helper.showToast(R.string.yT0)
            return
        }
        val events = binding?.videoSeekBar?.mEvents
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
            // When confirmation is needed, the download starts only from the dialog's left button.
            // Either way the edit button's click runs before startDownloadVideo.
            if (helper.needConfirm()) {
                helper.showCustomDialog(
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

    /**
     * 30 days in milliseconds is 2,592,000,000. The trailing L makes the last multiply Long, since
     * that value does not fit in Int.
     */
    private val INVALID_TIME_DIFF = 30 * 24 * 60 * 60 * 1000L
    /**
     * 3,600,000 ms.
     */
    private val ONE_HOUR_MILLI_SECONDS = 60 * 60 * 1000L
}
