package com.syvolin.yiplayer.ui

import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.AdapterView
import log.delegate
import device.DeviceInfo
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.fragment.CloudVideoDeleteFragment
import com.syvolin.cloud.newCloud.manager.CloudVideoManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.UserDataSource
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import java.io.File

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, UserDataSource.PlayerViewListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var mDeviceInfo: DeviceInfo? = null

    private val mVideoDays = arrayListOf<CloudVideoDay>()

    /**
     * 选中的日期索引
     */
    private var mCurrentDatePosition = 0

    /**
     * 30 * 60 = 1800. The download selection spans twice this.
     */
    private val RECORD_HALF_TIME = (30 * 60).toLong()

    private val DELETE_HALF_TIME = (30 * 60).toLong()

    private val DOWNLOAD_VIDEO_MIN_SIZE = (1024).toLong() //单位：Byte

    //设备id
    private var uid: String? = null

    private var timeStamp: String? = null

    //播放器
    private lateinit var playerViewModel: PlayerViewModel

    private lateinit var cloudVideoViewModel: CloudVideoViewModel

    private var mIsViewDragging = false

    private var mIsSelectDownloadTime = false

    private val cloudImageInfoList = arrayListOf<CloudImageInfo>()

    private lateinit var imageAdapter: CloudImageAdapter

    private var rightSelectProgress = 0L

    private var leftSelectProgress = 0L

    private var leftSelectTimeX = 0f

    private var rightSelectTimeX = 0f

    private var deleteVideoDay: CloudVideoDay? = null

    internal var binding: FragmentPlaybackChinaBinding? = null

    /**
     * Asks the view model to delete the range, then drops the same range from the local list so
     * the adapter matches without a reload.
     */
    private fun deleteCloudImageList(uid: String, startTime: Long, endTime: Long) {
        cloudVideoViewModel.deleteCloudImageList(uid, startTime, endTime);
        val iterator = cloudImageInfoList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The range is inclusive, so images at exactly startTime or endTime are removed too.
            if (item.createTime in startTime..endTime) {
                iterator.remove()
            }
        }
        imageAdapter.notifyDataSetChanged()
    }

    private fun deleteConfirm() {
        delegate.debugTagged(
            TAG,
            " mCurrentPosition: " + mCurrentDatePosition + " mVideoDays: " + mVideoDays.size
        )

        // Guards an empty list or a stale index; the selection flag is reset either way.
        if (mCurrentDatePosition < mVideoDays.size && mCurrentDatePosition >= 0) {
            val day = mVideoDays[mCurrentDatePosition]
            val formatMonthDaySimple = DateUtil2.formatMonthDaySimple(day.timeStamp * 1000)

            // Captured before the dialog opens. The whole last day is never deleted; a tip is
            // shown instead.
            var isSelectLast = mCurrentDatePosition == mVideoDays.size - 1

            val deleteOneDay: String = StringFormatUtils.format(
                getString(R.string.FM0), formatMonthDaySimple
            )
            val tip3: String = StringFormatUtils.format(
                getString(R.string.PM0), formatMonthDaySimple
            )
            val deleteFragment =
                CloudVideoDeleteFragment.newInstance(formatMonthDaySimple, true)
            deleteFragment.setListener { select ->
                if (select == 0) {
                    if (isSelectLast) {
                        helper.showTip(R.string.hT0)
                        mIsSelectDownloadTime = false
                        return@setListener
                    }
                    helper.showConfirmDialog(
                        tip3, AllDayDeleteDialogListener(this, day)
                    )

                } else {
                    doSegmentVideoDelete()
                }
            }
            deleteFragment.show(childFragmentManager)

        } else {
            mIsSelectDownloadTime = false
        }
    }

    /**
     * Passing false disables only the date view. The seek bar is touched only when enabling.
     */
    private fun disableButtons(enable: Boolean) {
        binding?.recDateView?.isEnabled = enable
        if (enable) {
            binding?.videoSeekBar?.isEnabled = enable
        }
    }

    fun doAllDayVideoDelete(videoDay: CloudVideoDay?) {
        mIsSelectDownloadTime = false
        // The selection flag is reset even when no day is given.
        videoDay ?: return
        cancelEdit()
        deleteVideoDay = videoDay
        var startTime = videoDay.timeStamp
        // timeStamp is in seconds (it is multiplied by 1000 for display), so one day is 86400.
        val endTime = startTime + 24 * 60 * 60L

        playerViewModel.pause()
        cloudVideoViewModel.deleteCloudInfo(uid!!, startTime, endTime)
    }

    //起始点和中间点可播放事件相交判断
    private fun doDeleteAVData() {
        if (isLatest1HourVideoIncluded()) {
            helper.showTip(R.string.iT0)
            return
        }
        // The selection may span at most DELETE_HALF_TIME * 2, which is 3600 in progress units.
        if (rightSelectProgress - leftSelectProgress > DELETE_HALF_TIME * 2) {
            helper.showError(R.string.sT0)
            return
        }
        val events = binding?.videoSeekBar?.getmEvents()
        if (events != null) {
            for (event in binding?.videoSeekBar?.getmEvents() ?: return) {
                // An event matches if it contains the left edge, contains the right edge, or lies
                // wholly inside the selection. A selection wholly inside an event is caught by the
                // first test.
                if ((event.getStartTimeValue() <= leftSelectProgress) && (leftSelectProgress <= event.getEndTimeValue()) ||
                    (event.getStartTimeValue() <= rightSelectProgress) && (rightSelectProgress <= event.getEndTimeValue()) ||
                    (leftSelectProgress <= event.getStartTimeValue()) && (event.getEndTimeValue() <= rightSelectProgress)
                ) {
                    helper.showAlertDialog(
                        R.string.pT0,
                        object : DialogClickListener {
                            override fun onLeftClick(dialog: SimpleDialogFragment) {
                                CloudVideoManager.getInstance().updateDeleted(true)
                                cancelEdit()
                                binding?.recDateView?.isEnabled = true
                                binding?.videoSeekBar?.isEnabled = true
                                cloudVideoViewModel.deleteSeelctCloudInfo(
                                    uid!!, toSeconds(leftSelectProgress), toSeconds(
                                        rightSelectProgress
                                    )
                                )
                            }

                            override fun onRightClick(dialog: SimpleDialogFragment) {

                            }

                        })
                    // This runs as soon as the dialog is shown, not after the user confirms. The
                    // return means only the first overlapping event opens a dialog.
                    updateOrderPayRemind()
                    return
                }
            }
        }
        // Reached when the seek bar has no events or none overlap the selection.
        helper.showError(R.string.tQ0)
    }

    //起始点和中间点可播放事件相交判断
    private fun doRecordAVData() {
        // Free space is measured on external storage when it is mounted, otherwise on the data
        // directory.
        val file: File = if ((Environment.getExternalStorageState()
                == Environment.MEDIA_MOUNTED)
        ) {
            Environment.getExternalStorageDirectory()
        } else {
            Environment.getDataDirectory()
        }
        val stat = StatFs(file.path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks
        val MIN_VIDEO_SIZE = DOWNLOAD_VIDEO_MIN_SIZE
        // Free bytes are blocks times block size and must exceed 1024 before a download starts.
        if (blockSize * availableBlocks <= MIN_VIDEO_SIZE) {
            helper.showError(R.string.TN0)
            return
        }
        if (rightSelectProgress - leftSelectProgress > RECORD_HALF_TIME * 2) {
            helper.showError(R.string.yT0)
            return
        }
        if (binding?.videoSeekBar?.getmEvents() != null) {
            for (event in binding?.videoSeekBar?.getmEvents() ?: return) {
                if ((event.getStartTimeValue() <= leftSelectProgress) && (leftSelectProgress <= event.getEndTimeValue()) ||
                    (event.getStartTimeValue() <= rightSelectProgress) && (rightSelectProgress <= event.getEndTimeValue()) ||
                    (leftSelectProgress <= event.getStartTimeValue()) && (event.getEndTimeValue() <= rightSelectProgress)
                ) {
                    // On a mobile network the user must confirm first; otherwise the download
                    // starts at once.
                    if (helper.isMobileNetwork()) {
                        helper.showDownloadDialog(R.string.oP0, R.string.bS1, R.string.pP0,
                            object : DialogClickListener {
                                override fun onLeftClick(dialog: SimpleDialogFragment) {
                                    cancelEdit()
                                    startDownloadVideo()
                                }

                                override fun onRightClick(dialog: SimpleDialogFragment) {

                                }

                            })
                    } else {
                        cancelEdit()
                        startDownloadVideo()
                    }
                    return
                }
            }
        }
        helper.showError(R.string.tQ0)
    }

    // 以当前进度为中心显示可拖动的选择区域
    private fun doRecordOrDeleteAVData(isRecord: Boolean) {
        mIsSelectDownloadTime = true
        playerViewModel.pause()
        if (binding?.videoSeekBar != null) {
            val leftTime = binding?.videoSeekBar?.progress ?: 0L
            // RECORD_HALF_TIME / 1000 is Long division, so 1800 / 1000 passes 1 here.
            val selectWidth = binding?.videoSeekBar?.getSelectWidth(RECORD_HALF_TIME / 1000) ?: 0
            // With progress at 100000, the selection becomes 99200..101800: 1000 is added back on
            // the left, so it spans 2600, not the full 3600 of twice RECORD_HALF_TIME.
            leftSelectProgress = leftTime - RECORD_HALF_TIME + 1000
            rightSelectProgress = leftTime + RECORD_HALF_TIME
            // The selection lines sit selectWidth either side of the middle of the screen's
            // shorter side.
            leftSelectTimeX = requireActivity().run {
                DisplayUtils.getShorterSide(this) / 2 - selectWidth.toFloat()
            }
            rightSelectTimeX = requireActivity().run {
                DisplayUtils.getShorterSide(this) / 2 + selectWidth.toFloat()
            }
            binding?.dragSelectAreaView?.visibility = View.VISIBLE
            updateSelectTime()
            binding?.dragSelectAreaView?.setLineColor(false)
            binding?.dragSelectAreaView?.initSelectTimeAndArea(selectWidth, leftSelectProgress, rightSelectProgress)

        }
    }

    private fun doSeek(time: Long) {
        if (mDeviceInfo != null) {
            disableButtons(false)
            AntsLog.d("PlayerFragment", "seek to:" + DateUtil2.formatClock(time))
            // Converts the local time to device ticks, using whether the device reports UTC.
            val localToDeviceTick = DateUtil2.localToDeviceTick(time, mDeviceInfo!!.isUtc)
            playerViewModel.seekToWithDay(localToDeviceTick)
        }
    }

    private fun doSeekExec(time: Long) {
        // No seek while the user is dragging the selection area.
        if (mIsViewDragging) return
        doSeek(time)
        // Re-enables the camera seek bar after 10 s if the device is open and the camera is idle.
        // mDeviceInfo must be non-null by then.
        doInUI(Runnable {
            if (mDeviceInfo!!.isOpen && !PlayerComponentHolder.cameraInterface.isCameraBusy) {
                binding?.cameraVideoSeekBar?.isEnabled = true
            }
        }, 10000L)
    }
}
