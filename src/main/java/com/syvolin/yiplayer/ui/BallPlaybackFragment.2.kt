package com.syvolin.yiplayer.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Environment
import android.os.StatFs
import android.text.Html
import android.view.View
import android.widget.AdapterView
import app.rx.DeviceInfo2
import app.calrerio.CalreRioBallManager
import app.calrerio.CalreRioManager
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DensityUtils
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.UserDataSource
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.SeekBarListener,
    UserDataSource.PlayerViewListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private val RECORD_HALF_TIME: Long
    private val DELETE_HALF_TIME: Long
    private val DOWNLOAD_VIDEO_MIN_SIZE: Long
    private var mIsRecord = false
    private var mIsSelectDownloadTime = false
    private var mIsViewDragging = false

    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0
    private var leftSelectTimeX: Float = 0f
    private var rightSelectTimeX: Float = 0f

    private var uid: String? = null

    private var binding: FragmentPlaybackChinaBinding? = null

    private lateinit var cloudVideoViewModel: CloudVideoViewModel

    private fun doDeleteAVData() {

        // A selection that includes the latest hour is refused before the length check.
        if (isLatest1HourVideoIncluded()) {
            getHelper().showMessage(R.string.iT0)
            return
        }
        // The selection may span at most twice DELETE_HALF_TIME. Bigger ranges are rejected before
        // any event is scanned.
        if (rightSelectProgress - leftSelectProgress > DELETE_HALF_TIME * 2) {
            getHelper().showToast(R.string.sT0)
            return
        }

        val binding = binding
        binding?.videoSeekBar?.getmEvents()?.forEach {
            // An event counts as overlapping if either selection edge falls inside it, or if it
            // lies wholly inside the selection.
            if (it.startTimeValue <= leftSelectProgress && leftSelectProgress <= it.endTimeValue
                || it.startTimeValue <= rightSelectProgress && rightSelectProgress <= it.endTimeValue
                || leftSelectProgress <= it.startTimeValue && it.endTimeValue <= rightSelectProgress
            ) {
                getHelper().showConfirmDialog(
                    R.string.pT0,
                    object : DialogClickListener {
                        override fun onRightClick(dialog: SimpleDialogFragment) {
                        }

                        override fun onLeftClick(dialog: SimpleDialogFragment) {
                            cancelEdit()
                            this@BallPlaybackFragment.binding?.recDateView?.isEnabled = true
                            this@BallPlaybackFragment.binding?.videoSeekBar?.isEnabled = true
                            // This throws if uid is null. The edges are converted to seconds for
                            // the delete call.
                            cloudVideoViewModel.deleteSeelctCloudInfoBall(uid!!, toSeconds(leftSelectProgress), toSeconds(rightSelectProgress))
                        }
                    }
                )
                // This is a non-local return from the inline forEach, so at most one confirm
                // dialog appears and the no-data toast below is skipped.
                return
            }
        }

        // Reached only when no event overlaps the selection.
        getHelper().showToast(R.string.tQ0)


    }

    private fun doRecordAVData() {
        val stat: StatFs
        // Free space is checked on external storage when it is mounted, otherwise on the data
        // directory.
        var root = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStorageDirectory()
        } else {
            Environment.getDataDirectory()
        }
        stat = StatFs(root.path)
        // Both values are widened to Long before multiplying, so the product does not overflow Int
        // on large volumes.
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        val mAvailableStorageSpace = availableBlocks * blockSize
        if (mAvailableStorageSpace <= DOWNLOAD_VIDEO_MIN_SIZE) {
            getHelper().showToast(R.string.TN0)
            return
        }

        if (rightSelectProgress - leftSelectProgress > RECORD_HALF_TIME * 2) {
            getHelper().showToast(R.string.yT0)
            return
        }

        // 选取范围内没数据
        var isNoData = true
        val binding = binding
        binding?.videoSeekBar?.getmEvents()?.forEach {
            // Same overlap rule as in doDeleteAVData.
            if (it.startTimeValue <= leftSelectProgress && leftSelectProgress <= it.endTimeValue
                || it.startTimeValue <= rightSelectProgress && rightSelectProgress <= it.endTimeValue
                || leftSelectProgress <= it.startTimeValue && it.endTimeValue <= rightSelectProgress
            ) {
                isNoData = false
                // This only ends this element's lambda, so later events are still visited, but
                // none can set isNoData back to true.
                return@forEach
            }
        }

        if (isNoData) {
            getHelper().showToast(R.string.tQ0)
            return
        }

        // Without a required confirmation, the download starts right away. A right click in the
        // dialog does nothing.
        if (getHelper().isConfirmNeeded()) {
            getHelper().showChoiceDialog(
                R.string.oP0, R.string.bS1, R.string.pP0,
                object : DialogClickListener {
                    override fun onRightClick(dialog: SimpleDialogFragment) {

                    }

                    override fun onLeftClick(dialog: SimpleDialogFragment) {
                        cancelEdit()
                        startDownloadVideo()
                    }
                }
            )
        } else {
            cancelEdit()
            startDownloadVideo()
        }
    }

    private fun doSeekExec(time: Long) {
        // Seeks requested while the view is being dragged are dropped.
        if (mIsViewDragging) {
            return
        }
        doSeek(time)
        playerViewModel.playerListener?.onInfo(50, null)
        // The seek bar is re-enabled after 10 seconds, and only if the device is open and the bar
        // is not locked.
        doInUI({
                   if (mDeviceInfo!!.isOpen() && !PlayerComponentHolder.cameraInterface.isSeekBarLocked()) {
                       // 启用播放seekbar
                       binding?.cameraVideoSeekBar?.isEnabled = true
                   }
               }, 10000L)
    }

    private fun doSeek(time: Long) {
        if (mDeviceInfo == null) return
        disableButtons(false)
        AntsLog.d("BallCameraPlayerFragment", "seek to:" + DateUtil2.formatClock(time))
        // Local time is converted to a device tick using the device's UTC flag.
        val seekTo = DateUtil2.localToDeviceTick(time, mDeviceInfo!!.isUtc())
        playerViewModel.seekToWithDay(seekTo)
    }

    private lateinit var playerViewModel: PlayerViewModel
    private var mDeviceInfo: DeviceInfo2? = null

    private fun doSegmentVideoDelete() {
        binding?.tvStartTime?.text = "--:--:--"
        binding?.tvFinishTime?.text = "--:--:--"
        binding?.rlTime?.visibility = View.VISIBLE
        binding?.rlEdit?.visibility = View.VISIBLE
        binding?.llTip?.visibility = View.VISIBLE
        binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
        binding?.flEmpty?.visibility = View.GONE
        binding?.tvConfirm?.visibility = View.GONE
        if (CalreRioManager.getInstance().isRecording() || CalreRioBallManager.getInstance().isRecording()) {
            binding?.ivDownloadAnim?.visibility = View.VISIBLE
            binding?.ivDownloadAnim?.drawable?.let {
                // 开始动画
                (it as? AnimationDrawable)?.start()
            }
        }
        binding?.recDateView?.isEnabled = false
        mIsRecord = false
        binding?.ivDownload?.visibility = View.GONE
        binding?.ivDelete?.visibility = View.GONE
        binding?.ivDownloadAnim?.visibility = View.GONE
        binding?.tvFreeBuyCloud?.visibility = View.GONE
        binding?.tvConfirm?.text = getString(R.string.FS1)
        binding?.tvConfirm?.visibility = View.VISIBLE

        // mIsRecord is false here, so the selection opens in delete mode.
        doRecordOrDeleteAVData(mIsRecord)

    }

    private fun doRecordOrDeleteAVData(isRecord: Boolean) {
        mIsSelectDownloadTime = true

        playerViewModel.pause()

        val binding = binding ?: return
        val progress = binding.videoSeekBar.progress
        // The window is progress minus RECORD_HALF_TIME plus 1000 up to progress plus
        // RECORD_HALF_TIME. With progress 100000 and a half time of 30000, that gives
        // 71000..130000.
        val zoomLeftTime = progress - RECORD_HALF_TIME + 1000
        val zoomRightTime = progress + RECORD_HALF_TIME

        // The half time is passed in seconds, so it is divided by 1000 from milliseconds.
        val zoomArea = binding.videoSeekBar.getSelectWidth(RECORD_HALF_TIME / 1000)
        leftSelectProgress = zoomLeftTime
        rightSelectProgress = zoomRightTime
        // The edges sit zoomArea pixels either side of the middle of the screen's shorter side.
        leftSelectTimeX = (DensityUtils.getShorterSide(activity!!) / 2).toFloat() - zoomArea

        rightSelectTimeX = (DensityUtils.getShorterSide(activity!!) / 2).toFloat() + zoomArea
        binding.dragSelectAreaView.visibility = View.VISIBLE
        updateSelectTime()

        binding.dragSelectAreaView.setLineColor(false)
        binding.dragSelectAreaView.initSelectTimeAndArea(zoomArea, leftSelectProgress, rightSelectProgress)

    }
}
