/*
 * Drives the playback panel of a camera player screen, switching between SD card playback over p2p
 * (playerType 0) and cloud playback over HLS (playerType 1), and shows the date strips, seek bars,
 * event image lists and purchase or bind prompts for each mode. The parent's PlayerViewModel
 * pushes data in through the ControlListener callbacks such as setVideoDay, setEvents,
 * setCameraEvents, setProgress and setCloudImage. Seek bar, date view and click events flow back
 * out as seeks, date changes and player switches. A drag selection over the cloud seek bar is held
 * in leftSelectProgress and rightSelectProgress while mIsSelectDownloadTime is true, and it feeds
 * either the download path through the CalreRio recorders or the range delete through
 * CloudVideoViewModel. onCreateView must inject dependencies and read the arguments before
 * onViewCreated fetches the view models, registers the recorder listeners and runs initView, and
 * onDestroy removes those listeners again.
 */
package com.syvolin.yiplayer.ui

import alert.PlaybackEvent
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.os.StatFs
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.callback2.ResultListener
import app.calrerio.CalreRioBallManager
import app.calrerio.CalreRioDao
import app.calrerio.CalreRioManager
import app.event.CloudTabEvent
import app.event.TextHolder
import app.event.ToggleHolder
import app.image.AdSwitchManager
import app.image.ImageLoader2
import app.log.AppLogger
import app.log.LogDelegate
import app.log.Logger
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.rx.SeekBarEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DensityUtils
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.base.view.AICloudIndexListView
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CalreRioInfo
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean
import com.syvolin.cloud.newCloud.fragment.CloudVideoDeleteFragment
import com.syvolin.cloud.newCloud.fragment.VideoAdFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.view.ScrollDateView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import com.uber.autodispose.AutoDispose
import config.AppConfig
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToLong
import com.syvolin.yiplayer.VideoDownloadTask

/**
 * Implements the click, seek bar progress, player control, list item and drag selection listeners
 * itself, so most view listeners in initView are set to this, and onClick and onItemClick dispatch
 * on the view id or the parent list.
 */
class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.ProgressListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    /**
     * 组件变量
     */
    private var binding: FragmentPlaybackChinaBinding? = null

    /**
     * Timestamp string handed over by setQuickView and passed on unchanged to the cloud image
     * index page as cloudImageIndexVideoTimeStamp.
     */
    private var timeStamp: String? = null

    /**
     * 是否从云视频跳转而来
     */
    private var fromCloud: Boolean = false
    /**
     * True when CloudManager reports an available service at the time initView runs; it picks the
     * upsell button text and makes the manage click open the management pages instead of the buy
     * flow.
     */
    private var toManageCamera = false
    /**
     * Set by the first updateCameraEvents call, which installs the SD day list and selects a day;
     * every later call only refreshes the days and events.
     */
    private var cameraSeekBarInited = false

    /**
     * Device UID
     */
    private var uid: String? = null

    /**
     * The three injected fields are filled by injectBallPlayback at the start of onCreateView, so
     * nothing may read them before that call.
     */
    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * Device record and its cloud info for uid, looked up in onCreateView and changeDevice, with
     * the cloud info looked up again in each onResume; both stay null when the uid is empty or
     * unknown, and most checks below test for that.
     */
    private var mDeviceInfo: DeviceInfo2? = null

    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    /**
     * Both view models come from the parent fragment's provider in onViewCreated, so they are
     * shared with the parent and uninitialized before that; seekToTime and seekToWithDay test
     * isInitialized for this reason.
     */
    private lateinit var cloudVideoViewModel: CloudVideoViewModel

    /**
     * view model
     */
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * Copied from the parent player in updateSdCardAbnormalInfo and used only for the free-trial
     * flag of the payment page opened from the abnormal SD card image.
     */
    private var isFreeUser: Boolean = false
    /**
     * Read from the FROM_FULL_VIDEO argument in onCreateView and set to false by seekToWithDay.
     */
    private var isFullVideo: Boolean = false

    /**
     * Created in initView over cloudImageInfoList itself, not a copy, so filling or clearing that
     * list and calling notifyDataSetChanged refreshes the cloud image list view; clearData and
     * setCloudImage therefore need initView to have run first.
     */
    private lateinit var imageAdapter: CloudImageAdapter

    /**
     * The same listener object is given to both the cloud image list and the SD alert list.
     */
    private var onScrollListener: AbsListView.OnScrollListener? = null

    /**
     * The SD alert list inside the panel built by initSdcardAlertLayout; null until that panel
     * exists, and used by setScrollEnable while the SD tab is selected.
     */
    private var rvSDCardAlertList: AICloudIndexListView? = null

    // SD卡回放当前选中的日期位置
    private var sdCurrentDatePostion = 0

    /**
     * SD card abnormal state copied from the parent player in updateSdCardAbnormalInfo and handed
     * back to the parent's logSdAbnormalEvent on the SD tab click.
     */
    private var sdState = 0

    // 当前日期位置，删除时使用
    private var mCurrentDatePosition = 0

    /**
     * The last alert whose video download videoClick started; a finished download opens the player
     * only when it belongs to this alert, so earlier taps do not open their videos.
     */
    private var latestAlertInfo: AlertItem? = null

    /**
     * Disposed and cleared in onDestroy.
     */
    private var timer: Disposable? = null

    /**
     * Cloud days as given to setVideoDay; mCurrentDatePosition indexes into it for date changes,
     * the whole-day delete and the progress checks in onProgressChanged.
     */
    private val mVideoDays = ArrayList<CloudVideoDay>()

    /**
     * Cloud event images backing imageAdapter; updateImagePosition searches it assuming descending
     * createTime, and the delete paths remove entries from it by createTime.
     */
    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    /**
     * SD card event images from setSDcardImage; a click on the SD alert list looks up its item by
     * position in this list.
     */
    private val sdcardImageInfoList = ArrayList<CloudImageInfo>()


    /**
     * True while the drag selection for download or delete is open; it blocks cloud seeking and
     * cloud drag forwarding, and updateSelectTime does nothing while it is false.
     */
    var mIsSelectDownloadTime: Boolean = false
    // 是否正在录制视频
    private var mIsRecord = false
    /**
     * Set by onStart2 of the normal recorder and cleared by each of its end callbacks, so it reads
     * true while that recording runs; the ball listener checks it before hiding the download
     * animation.
     */
    private var downloadRecordComplete = false
    /**
     * The same running flag for the ball recorder, set by onStart3 and cleared on cancel,
     * completion or error.
     */
    private var downloadRecordBallComplete = false

    /**
     * Cleared by mSeekRunnable one second after the last SD seek bar change; doSeekExec does
     * nothing while it is true.
     */
    private var mIsViewDragging = false
    private var lastProgressChangeTime = -1L


    /**
     * Last time released on the SD seek bar, stored by onProgressChanged.
     */
    private var mSeekTime: Long = 0
    /**
     * Makes the cloud branch of onResume run only once per fragment instance.
     */
    private var isCloudFirstSeeked = false

    /**
     * Day handed to the whole-day delete, kept so onDeleteDayResult can remove that day's images
     * once the request answers.
     */
    private var deleteVideoDay: CloudVideoDay? = null
    /**
     * Half of the largest download selection: 5 × 60 × 1000 = 300,000 ms, so a download may span
     * at most 600,000 ms, ten minutes; it is also the half-width of the selection that
     * doRecordOrDeleteAVData opens.
     */
    private val RECORD_HALF_TIME = 5 * 60 * 1000L
    /**
     * Half of the largest range delete: 30 minutes is 1,800,000 ms, so a range delete may span at
     * most 3,600,000 ms, one hour.
     */
    private val DELETE_HALF_TIME = 30 * 60 * 1000L
    /**
     * 70 × 1024 × 1024 = 73,400,320 bytes; doRecordAVData refuses to download when free storage is
     * at or below this.
     */
    private val DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024L

    /**
     * 3,600,000 ms, the window around now that isLatest1HourVideoIncluded checks for either
     * selection end.
     */
    private val ONE_HOUR_MILLI_SECONDS: Long = 3600 * 1000

    /**
     * Gates setProgress for the SD seek bar: onProgressChanged clears it for 3 s after a user
     * change, and the tab clicks and onHiddenChanged set it again.
     */
    private var canAutoSetSdSeekBarTime = false

    /**
     * Debounce timestamp shared by messageClick and startPlayVideo, so a tap handled by one also
     * holds off the other for 800 ms.
     */
    private var mClickTime = 0L
    /**
     * Makes statisticFreeBuy report the exposure event only once per fragment instance.
     */
    private var firstStatisticFreeBuy = true

    /**
     * Whole days left of the seven-day offer, rounded up, as last computed by isNearbySevenDay.
     */
    private var nearlysevendayNumber = 0
    private var isNearlysevenday = false
    /**
     * Selection ends come in two forms: the TimeX fields are X positions on the cloud seek bar and
     * the Progress fields are times in milliseconds; updateSelectTime turns both X values into
     * times, and onDragChanged updates one pair at a time.
     */
    private var rightSelectTimeX = 0F

    private var leftSelectTimeX = 0f
    private var rightSelectProgress = 0L

    private var leftSelectProgress: Long = 0

    /**
     * When true, the image index click is refused with a log entry.
     */
    private var isNeedPinCode = false
    /**
     * Handles the answer to the permission request with code 111 that the edit click makes; only
     * code 111 opens the permission dialog, passing 111 as KEY_TYPE, and errors are ignored.
     */
    private var permissionRequestListener =
        object : ResultListener {
            override fun onResult(code: Int, list: List<String>?) {
                if (code == 111) {
                    val dialog = PermissionExceptionDialogFragment()
                    val bundle = Bundle()
                    bundle.putInt("KEY_TYPE", 111)
                    dialog.arguments = bundle
                    dialog.show(requireActivity())
                }
            }

            override fun onError(code: Int) {

            }
        }

    // 普通录像与球机录像都结束后才算录制完成
    private val videoDownloadRecordListener =
        object : CalreRioManager.RecordListener {
            // Cancel, completion and error all end the normal recording the same way: clear its
            // running flag and hide the animation only when the ball recording is not running. For
            // example, with both recordings started, the normal one finishing leaves the ball flag
            // true, so the animation stays until the ball listener ends as well.
            override fun onCancelled() {
                downloadRecordComplete = false
                if (!downloadRecordBallComplete) {
                    recordComplete()
                }
            }

            override fun onWarning(i: Int) {
            }

            // Marks the normal recording as running.
            override fun onStart2(url: String, filePath: String) {
                downloadRecordComplete = true
            }

            override fun onSizeChanged(i: Int) {
            }

            override fun onComplete() {
                downloadRecordComplete = false
                if (!downloadRecordBallComplete) {
                    recordComplete()
                }
            }

            override fun onError(i: Int) {
                downloadRecordComplete = false
                if (!downloadRecordBallComplete) {
                    recordComplete()
                }

            }

            override fun onProgress(i: Int) {
            }
        }

    /**
     * Counterpart of the listener above for the ball recorder: it clears
     * downloadRecordBallComplete on every end callback and hides the animation only when
     * downloadRecordComplete is false.
     */
    private val videoDownloadRecordBallListener =
        object : CalreRioBallManager.RecordListener {
            override fun onCancelled() {
                downloadRecordBallComplete = false
                if (!downloadRecordComplete) {
                    recordComplete()
                }
            }

            override fun onConvertError(i: Int) {
            }

            // Marks the ball recording as running.
            override fun onStart3(url: String, filePath: String) {
                downloadRecordBallComplete = true
            }

            override fun onBytesWritten(i: Int) {
            }

            override fun onComplete() {
                downloadRecordBallComplete = false
                if (!downloadRecordComplete) {
                    recordComplete()
                }

            }

            override fun onError(i: Int) {
                downloadRecordBallComplete = false
                if (!downloadRecordComplete) {
                    recordComplete()
                }

            }

            override fun onProgress(i: Int) {
            }
        }

    /**
     * Posted one second after each SD seek bar change, and removed and posted again on every new
     * change, so it runs only once changes have stopped for a second.
     */
    private val mSeekRunnable = Runnable {
        mIsViewDragging = false
    }

    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, thirty days; onProgressChanged refuses SD seek
     * targets further back than this.
     */
    private val INVALID_TIME_DIFF = 30 * 24 * 60 * 60 * 1000L

    /**
     * Posted 3 s after a SD seek bar change, with the wait restarted on each change, to let
     * setProgress move the SD seek bar again.
     */
    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable {
        canAutoSetSdSeekBarTime = true
    }

    /**
     * Routes a tapped alert. Push type 1 either warns that there is no image and offers the camera
     * settings, or opens the ball or regular alert video page; other alerts go to messageClick,
     * videoClick or, for category 13, straight to the video page. The branches are tried in that
     * order, so a video alert of category 13 goes to videoClick. updateAlert stores the alert at
     * the end in every case.
     */
    private fun alertClick(alertInfo: AlertItem) {
        val deviceInfo2 = deviceDataSource?.findDevice(alertInfo.deviceDid)
        if (alertInfo.itemPushType == 1) {
            if (TextUtils.isEmpty(alertInfo.itemImageUrl)) {
                // Without an image URL the left button opens the camera settings of uid without a
                // pin code and the right button only closes the dialog.
                getHelper().showDialog(
                    R.string.RW, R.string.bS1, R.string.YS1,
                    object : DialogClickListener {
                        override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
                        }

                        override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                            ARouter.getInstance().build("/system/camera_setting")
                                .withString("uid", uid)
                                .withBoolean("is_need_pin_code", false)
                                .navigation()
                        }
                    })
            } else {
                alertInfo.getVideoThumbnailLocalPath(activity)
                // Ball cameras get the ball alert video page, all other devices the regular one;
                // both receive the uid and the alert as a Parcelable.
                if (deviceInfo2 != null && deviceInfo2!!.isBallCamera) {
                    ARouter.getInstance().build("/message/alert/videoball").withString("uid", uid)
                        .withParcelable("alertInfo", alertInfo as Parcelable).navigation()

                } else {
                    ARouter.getInstance().build("/message/alert/video2")
                        .withString("uid", uid)
                        .withParcelable("alertInfo", alertInfo as Parcelable)
                        .navigation()
                }

            }
        } else if (!alertInfo.isAlertVideo && alertInfo.alertCategory != 13) {
            // setClicked(1) is applied before handing the alert on, so the alert saved by
            // updateAlert at the end carries the mark.
            alertInfo.setClicked(1)
            messageClick(alertInfo)
        } else if (alertInfo.isAlertVideo) {
            alertInfo.setClicked(1)
            videoClick(alertInfo)
        } else if (alertInfo.alertCategory == 13) {
            alertInfo.setClicked(1)
            if (deviceInfo2 != null && deviceInfo2.isBallCamera) {
                startPlayVideo("", alertInfo, true)
            } else {
                startPlayVideo("", alertInfo, false)
            }
        }
        PlayerComponentHolder.cameraInterface.updateAlert(alertInfo)
    }

    /**
     * Chooses how to sell 4G data for simInfo: a system card with a pay URL opens either the
     * in-app purchase page, with iccid, uid, name, package type and device number appended as
     * query parameters, or the pay URL in an external viewer; a card with only an iccid opens the
     * traffic query page; otherwise the 4G route opens for the device.
     */
    private fun buy4GService() {
        // 系统卡且有支付地址
        if (simInfo != null && simInfo!!.isSystemCard == 1 && !TextUtils.isEmpty(simInfo!!.payUrl)) {
            var uri: Uri?
            val intent: Intent

            if (simInfo!!.usePaymentPage()) {
                intent = Intent(activity, ChinaPurchaseActivity::class.java)
                // In these string templates a null mDeviceInfo becomes the text null for uid and
                // name.
                intent.putExtra("path", simInfo!!.payUrl + "?iccid=" + simInfo!!.iccid + "&uid=" + mDeviceInfo?.uid + "&name=" + mDeviceInfo?.nickName + "&packageType=2" + "&deviceNo=" + simInfo!!.deviceNo)
            } else {
                uri = Uri.parse(simInfo!!.payUrl)
                intent = Intent(Intent.ACTION_VIEW, uri)
            }
            startActivity(intent)
        } else if (simInfo != null && !TextUtils.isEmpty(simInfo!!.iccid)) {
            val itPurchase = Intent(activity, ChinaPurchaseActivity::class.java)
            itPurchase.putExtra("path", "https://app.vendor.example/cnApph5/flowRecharge/trafficQuery?queryCode=${simInfo!!.iccid}&iccidSource=${simInfo!!.iccidSource}&packageType=2")
            startActivity(itPurchase)
        } else {
            ARouter.getInstance().build("/camera/4gnew").withString("uid", mDeviceInfo?.uid).navigation()
        }
    }

    /**
     * 根据删除选中日期里面所包含的图片列表
     */
    private fun deleteCloudImageList(uid: String, startTime: Long, endTime: Long) {
        // Asks the view model to delete the images of the range, then drops the same range from
        // the local list right away without waiting for the answer. Both bounds are inclusive and
        // compared with createTime in milliseconds, as both callers pass milliseconds. Example:
        // the range 1,000,000 to 2,000,000 removes an image at 2,000,000 and keeps one at
        // 2,000,001.
        cloudVideoViewModel?.deleteCloudImageList(uid, startTime, endTime)
        //检查删除后下面的列表是否要刷新
        val removeit = cloudImageInfoList.iterator()
        while (removeit.hasNext()) {
            val info = removeit.next()
            var imageinfotime = info.createTime

            if (startTime <= imageinfotime && imageinfotime <= endTime) {
                removeit.remove()
            }
        }
        imageAdapter.notifyDataSetChanged()

    }

    /**
     * Opens the delete chooser for the selected cloud day. An out-of-range mCurrentDatePosition
     * closes selection mode and returns; choice 0 asks to confirm and deletes the whole day, and
     * any other choice opens the range selection of doSegmentVideoDelete.
     */
    private fun deleteConfirm() {
        AppLogger.debugTagged(TAG,
            " mCurrentPosition: " + mCurrentDatePosition + " mVideoDays: " + if (mVideoDays != null) mVideoDays!!.size else 0)
        if (mVideoDays == null || mCurrentDatePosition >= mVideoDays!!.size || mCurrentDatePosition < 0) {
            mIsSelectDownloadTime = false
            return
        }
        val videoDay = mVideoDays!!.get(mCurrentDatePosition)
        // timeStamp is in seconds and is multiplied by 1000 for the formatter.
        val fullDay = DateUtil2.formatMonthDaySimple(videoDay.timeStamp * 1000)
        // 最后一项不执行全天删除
        val isFullDeleteOnly =
            mCurrentDatePosition == mVideoDays!!.size - 1
        val fullDeleteContent = StringFormatUtils.format3(getString(R.string.FM0), fullDay)

        val alertDateFragment = CloudVideoDeleteFragment.newInstance(fullDay, true)
        alertDateFragment.setListener { which ->
            if (which == 0) {
                //全天删除
                if (isFullDeleteOnly) {
                    getHelper().showMessage(R.string.hT0)
                    mIsSelectDownloadTime = false
                } else {
                    getHelper().showMessageDialog(fullDeleteContent,
                        object : DialogClickListener {
                            override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
                            }

                            override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                                doAllDayVideoDelete(videoDay)
                            }
                        })
                }
            } else {
                //分时删除
                doSegmentVideoDelete()
            }
        }
        alertDateFragment.show(childFragmentManager)
    }

    /**
     * false disables only the cloud date view; true enables both the date view and the cloud seek
     * bar, so the seek bar is never disabled by this method.
     */
    private fun disableButtons(enable: Boolean) {
        if (binding != null && binding!!.recDateView != null) binding!!.recDateView.setEnabled(enable)
        if (enable && binding != null && binding!!.videoSeekBar != null) binding!!.videoSeekBar.setEnabled(
            enable)
    }

    /**
     * Deletes one whole cloud day: leaves edit mode, remembers the day for onDeleteDayResult,
     * pauses playback and sends the range in seconds. Example: timeStamp 1,700,000,000 gives the
     * end 1,700,086,400, one day of 86,400 s later. A null day only closes selection mode.
     * cancelEdit resumes the player, so the pause has to come after it.
     */
    fun doAllDayVideoDelete(videoDay: CloudVideoDay?) {
        mIsSelectDownloadTime = false
        if (videoDay == null) return

        cancelEdit()

        this.deleteVideoDay = videoDay
        val startTime = videoDay.timeStamp
        val endTime = startTime + 24 * 60 * 60
        playerViewModel?.pause()
        cloudVideoViewModel.deleteCloudInfoBall(uid!!, startTime, endTime)
    }

    /**
     * Checks and confirms a range delete over the current selection. Ranges touching the last hour
     * and ranges over 3,600,000 ms are refused, and the request goes out only after confirmation
     * and only when the range overlaps a seek bar event. The first overlapping event shows the
     * dialog and the return inside forEach leaves the whole method, so the no-data toast at the
     * end appears only when no event overlaps.
     */
    private fun doDeleteAVData() {

        if (isLatest1HourVideoIncluded()) {
            getHelper().showMessage(R.string.iT0)
            return
        }
        // Example: ends at 10:00:00 and 11:00:01 differ by 3,601,000 ms and are refused; exactly
        // one hour is still accepted.
        if (rightSelectProgress - leftSelectProgress > DELETE_HALF_TIME * 2) {
            getHelper().showToast(R.string.sT0)
            return
        }

        val binding = binding
        binding?.videoSeekBar?.getmEvents()?.forEach {
            // An event overlaps when the left end lies inside it, the right end lies inside it, or
            // it lies wholly inside the selection. Example: selection 10:00 to 10:10 and event
            // 10:08 to 10:20 match through the right end; an event 10:02 to 10:05 matches through
            // the third test.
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
                            // Leaves edit mode, re-enables the cloud views and sends the range
                            // with both ends cut down to whole seconds; onDeleteRangeResult
                            // handles the answer.
                            cancelEdit()
                            this@BallPlaybackFragment.binding?.recDateView?.isEnabled = true
                            this@BallPlaybackFragment.binding?.videoSeekBar?.isEnabled = true
                            cloudVideoViewModel.deleteSeelctCloudInfoBall(uid!!, toSeconds(leftSelectProgress), toSeconds(rightSelectProgress))
                        }
                    }
                )
                return
            }
        }

        getHelper().showToast(R.string.tQ0)


    }

    /**
     * Validates the selection before a download, in order: free storage, selection length, overlap
     * with seek bar events, and on a mobile network an extra confirmation. Each failed check shows
     * its toast and stops.
     */
    private fun doRecordAVData() {
        val stat: StatFs
        // Free space is measured on external storage when it is mounted and on the data directory
        // otherwise, as available blocks times block size. Example: 20,000 blocks of 4,096 bytes
        // give 81,920,000 bytes, above the 73,400,320-byte floor.
        var root = if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Environment.getExternalStorageDirectory()
        } else {
            Environment.getDataDirectory()
        }
        stat = StatFs(root.path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks.toLong()
        val mAvailableStorageSpace = availableBlocks * blockSize
        if (mAvailableStorageSpace <= DOWNLOAD_VIDEO_MIN_SIZE) {
            getHelper().showToast(R.string.TN0)
            return
        }

        // A download may span at most 600,000 ms, so exactly ten minutes passes and ten minutes
        // and one second does not.
        if (rightSelectProgress - leftSelectProgress > RECORD_HALF_TIME * 2) {
            getHelper().showToast(R.string.yT0)
            return
        }

        // 选取范围内没数据
        var isNoData = true
        val binding = binding
        // Same overlap test as in doDeleteAVData; return@forEach ends only the current lambda
        // call, so the loop goes on over the remaining events, but isNoData stays false once any
        // event has matched.
        binding?.videoSeekBar?.getmEvents()?.forEach {
            if (it.startTimeValue <= leftSelectProgress && leftSelectProgress <= it.endTimeValue
                || it.startTimeValue <= rightSelectProgress && rightSelectProgress <= it.endTimeValue
                || leftSelectProgress <= it.startTimeValue && it.endTimeValue <= rightSelectProgress
            ) {
                isNoData = false
                return@forEach
            }
        }

        if (isNoData) {
            getHelper().showToast(R.string.tQ0)
            return
        }

        // On a mobile network the left button confirms; in both paths cancelEdit closes the
        // selection before startDownloadVideo reads leftSelectProgress and rightSelectProgress,
        // which cancelEdit leaves untouched.
        if (getHelper().isMobileNetwork()) {
            getHelper().showDialog(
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

    /**
     * Seeks the SD player unless a drag is still in progress, sends info code 50 to the player
     * listener, then passes doInUI a block with 10000 ms that enables the camera seek bar when the
     * device is open and the camera is not busy.
     */
    private fun doSeekExec(time: Long) {
        if (mIsViewDragging) {
            return
        }
        doSeek(time)
        playerViewModel.getPlayerListener()?.onInfo(50, null)
        doInUI({
                   if (mDeviceInfo!!.isOpen() && !PlayerComponentHolder.cameraInterface.isCameraBusy) {
                       // 启用播放seekbar
                       binding?.cameraVideoSeekBar?.isEnabled = true
                   }
               }, 10000L)
    }

    /**
     * Converts the local time to the device's tick using the device's isUtc flag and seeks to it
     * with the day; disableButtons(false) locks the cloud date view first. Without a device record
     * nothing happens.
     */
    private fun doSeek(time: Long) {
        if (mDeviceInfo == null) return
        disableButtons(false)
        AntsLog.d("BallCameraPlayerFragment", "seek to:" + DateUtil2.formatClock(time))
        val seekTo = DateUtil2.localToDeviceTick(time, mDeviceInfo!!.isUtc())
        playerViewModel.seekToWithDay(seekTo)
    }

    /**
     * Enters range-delete mode: clears the time labels, shows the edit bar and tip, keeps the
     * download animation only while either recorder runs, hides the action buttons, labels the
     * confirm button and opens the selection with mIsRecord false, so the confirm click goes to
     * doDeleteAVData.
     */
    private fun doSegmentVideoDelete() {
        binding?.tvStartTime?.text = "--:--:--"
        binding?.tvFinishTime?.text = "--:--:--"
        binding?.rlTime?.visibility = View.VISIBLE
        binding?.rlEdit?.visibility = View.VISIBLE
        binding?.llTip?.visibility = View.VISIBLE
        binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
        binding?.flEmpty?.visibility = View.GONE
        binding?.tvConfirm?.visibility = View.GONE
        // The animation view is shown and started while either recorder runs, and the check below
        // hides it when neither does.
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
        if (!CalreRioManager.getInstance().isRecording() && !CalreRioBallManager.getInstance().isRecording()) {
            binding?.ivDownloadAnim?.visibility = View.GONE
        }
        binding?.tvFreeBuyCloud?.visibility = View.GONE
        binding?.tvConfirm?.text = getString(R.string.FS1)
        binding?.tvConfirm?.visibility = View.VISIBLE

        doRecordOrDeleteAVData(mIsRecord)

    }

    /**
     * Opens the drag selection around the cloud seek bar's current progress and pauses playback;
     * cancelEdit resumes it. The range is progress − 300,000 + 1,000 to progress + 300,000 ms, 599
     * s wide. Example: progress 10:00:00 gives 09:55:01 to 10:05:00. On screen the ends sit
     * zoomArea pixels either side of half the shorter screen side, e.g. 540 − zoomArea and 540 +
     * zoomArea for a side of 1080.
     */
    private fun doRecordOrDeleteAVData(isRecord: Boolean) {
        mIsSelectDownloadTime = true

        playerViewModel.pause()

        val binding = binding ?: return
        val progress = binding.videoSeekBar.progress
        val zoomLeftTime = progress - RECORD_HALF_TIME + 1000
        val zoomRightTime = progress + RECORD_HALF_TIME

        val zoomArea = binding.videoSeekBar.getSelectWidth(RECORD_HALF_TIME / 1000)
        leftSelectProgress = zoomLeftTime
        rightSelectProgress = zoomRightTime
        leftSelectTimeX = (DensityUtils.getShorterSide(activity!!) / 2).toFloat() - zoomArea

        rightSelectTimeX = (DensityUtils.getShorterSide(activity!!) / 2).toFloat() + zoomArea
        binding.dragSelectAreaView.visibility = View.VISIBLE
        // mIsSelectDownloadTime is already true, so updateSelectTime replaces the two times set
        // above with the times the seek bar reports for the two X positions.
        updateSelectTime()

        binding.dragSelectAreaView.setLineColor(false)
        // The drag view gets the pixel half-width and both times, so its handles and labels start
        // on the same range as the fields.
        binding.dragSelectAreaView.initSelectTimeAndArea(zoomArea, leftSelectProgress, rightSelectProgress)

    }

    /**
     * 初始化播放器
     */
    private fun firstInitPlayer() {
        // playerType: 0 = p2p (SD card), 1 = hls (cloud)
        if (!firstInit) {
            // Only the first call picks the starting tab and player; later calls go straight to
            // changeLiveStatus(false). callOnClick runs this fragment's onClick for the tab, which
            // works only because initView sets the tab listeners before calling this method.
            LogDelegate.errorTagged(TAG, "first init player")
            firstInit = true
            when {
                //从云服务进入,播放云视频
                fromCloud -> {
                    // Coming from the cloud page hides the tab switch and fixes the cloud player
                    // without clicking a tab.
                    binding?.llRadio?.visibility = View.GONE
                    setTvCloudTitleVisible(View.VISIBLE)
                    playerType = 1
                    binding?.tvCloud?.isSelected = true
                }
                else -> {
                    mDeviceInfo?.let { deviceInfo ->
                        when {
                            // With an initial seek time: the SD tab wins when the device supports
                            // SD and cloud, has a card and has no bound in-service plan; the cloud
                            // tab wins with such a plan; otherwise devices without SD support lose
                            // the tabs and the choice follows the stored preference, then SD when
                            // both are supported, else cloud.
                            initSeektime > 0 -> {
                                when {
                                    deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport) && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)
                                            && playerViewModel.isHaveSdcard(deviceInfo)
                                            && !(mDeviceCloudInfo?.isInService() == true && mDeviceCloudInfo?.hasBind() == true) -> {
                                        binding?.tvSdcard?.callOnClick()
                                        playerType = 0
                                        LogDelegate.errorTagged(TAG, "on sd click")
                                    }
                                    deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport) && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) &&
                                            mDeviceCloudInfo?.isInService() == true && mDeviceCloudInfo?.hasBind() == true -> {//支持卡托且支持云服务且已绑定服务
                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                        LogDelegate.errorTagged(TAG, "on cloud click")
                                    }
                                    else -> {
                                        if (!deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport)) {
                                            binding?.tvSdcard?.visibility = View.GONE
                                            binding?.llRadio?.visibility = View.GONE
                                            setTvCloudTitleVisible(View.VISIBLE)
                                        }
                                        when {
                                            // The preference under getPlaybackKey defaults to
                                            // true; the SD tab click stores true and the cloud tab
                                            // click false, so false here means cloud was the last
                                            // tab chosen.
                                            !SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true)
                                                    && deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) -> {
                                                binding?.tvCloud?.callOnClick()
                                                playerType = 1
                                                LogDelegate.errorTagged(TAG, "on cloud click")
                                            }
                                            deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)
                                                    && deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport) -> {
                                                binding?.tvSdcard?.callOnClick()
                                                playerType = 0
                                                LogDelegate.errorTagged(TAG, "on sd click")
                                            }
                                            else -> {
                                                binding?.tvCloud?.callOnClick()
                                                playerType = 1
                                                LogDelegate.errorTagged(TAG, "on cloud click")
                                                binding?.llRadio?.visibility = View.GONE
                                                setTvCloudTitleVisible(View.VISIBLE)
                                                playerType = 1
                                            }
                                        }
                                    }
                                }
                            }
                            // Without an initial seek time: devices with neither SD nor SIM
                            // support get cloud only; cloud devices without SIM support get SD
                            // only with a card present and the stored preference not set to cloud;
                            // all other devices lose the tabs and use the SD player.
                            !deviceInfo.isSupportFeature(DeviceFeature.sdcardSupport)
                                    && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) -> {//不支持卡托且不支持数据卡
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                                playerType = 1
                            }
                            deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) -> {
                                if (playerViewModel.isHaveSdcard(deviceInfo)) {
                                    if (SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true)) {
                                        binding?.tvSdcard?.callOnClick()
                                        playerType = 0
                                    } else {
                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                    }
                                } else {
                                    binding?.tvCloud?.callOnClick()
                                    playerType = 1
                                }
                            }
                            else -> {
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                                playerType = 0
                            }
                        }
                        // Runs after every branch for a known device, asking the view model to
                        // load cloud images from alerts; an unknown uid passes an empty string.
                        playerViewModel.loadCloudImageInfoFromAlert(uid ?: "")
                    }
                    // Only the SD choice is passed to changePlaybackPlayer here.
                    if (playerType == 0) {
                        playerViewModel.changePlaybackPlayer(playerType)
                    }
                }
            }
            LogDelegate.debugTagged(TAG, "current player is ${if (playerType == 0) "p2p" else "hls"}")
            // Shows the views that belong to the chosen player type.
            updateSeekbarView()
        }
        playerViewModel.changeLiveStatus(false)
    }

    /**
     * Walks the whole device cache and returns the last device whose cloud info exists but is
     * neither in service nor bound, or null when there is none; a cached device with a null uid
     * throws on the !!.
     */
    private fun getDeviceWithoutBindService(): DeviceCloudInfo? {
        var deviceCloudInfo: DeviceCloudInfo? = null
        deviceDataSource.getDeviceListCache().forEach {
            val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(it.uid!!)
            if (cloudInfo != null && !cloudInfo.isInService() && !cloudInfo.hasBind()) {
                deviceCloudInfo = cloudInfo
            }
        }
        return deviceCloudInfo
    }
    /**
     * Preference key per account and device, e.g. account a and uid u give
     * a_u_PLAY_BACK_TO_SDCARD; true means the SD tab was last chosen.
     */
    private fun getPlaybackKey() = userDataSource.getUserService().geAccount() + "_" + uid + "_PLAY_BACK_TO_SDCARD"

    /**
     * Builds the SD alert list panel only once: when its container is still empty and there are SD
     * images, so later calls and empty lists do nothing.
     */
    private fun initSdcardAlertLayout() {
        binding?.let { binding ->
            if (binding.llSdcardAlertContent?.childCount == 0 && sdcardImageInfoList.isNotEmpty()) {
                val rvAlertView = LayoutInflater.from(activity).inflate(R.layout.j5, null, false)
                rvAlertView.findViewById<View>(R.id.Ze).setOnClickListener {
                    // The close dialog opens only while the activity is alive; confirming it
                    // removes the panel and stores false under the PLAYBACK_ALERT_LIST_ key that
                    // setSdcardImage and updateSeekbarView read, keeping it closed for this
                    // account and device.
                    activity?.run {
                        if (!isFinishing && !isDestroyed) {
                            SDcardUpgradeCloseTipDialogFragment().apply {
                                setOnSDcardUpgradeCloseTipListener {
                                    this@BallPlaybackFragment.binding?.llSdcardAlertContent?.removeAllViews()
                                    SecurePreferences.getDefault().putBoolean("PLAYBACK_ALERT_LIST_" + userDataSource.getUserService().getUserAccountWithArea() + uid,
                                        false)
                                }
                            }.show(activity)
                        }
                    }
                }
                val tvOpenCloudTip = rvAlertView.findViewById<TextView>(R.id.bz)
                // Only own devices without SIM support get the open-cloud click and its icon.
                mDeviceInfo?.let {
                    if (it.isMyDevice && !it.isSupportFeature(DeviceFeature.simcardSupport)) {
                        tvOpenCloudTip?.setOnClickListener {
                            // The last argument is the bitwise and of two stored ints, so it is 1
                            // only when both have their lowest bit set, e.g. 1 and 1 give 1 while
                            // 1 and 0 give 0.
                            CloudManager.getInstance().openSdSevenDayPage("a62",uid,
                                SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) and SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0))
                            yiStatistic.create(BaseApplication.getInstance()).setEventName("AI_retrieval_click").with("uid", uid ?: "").send()
                        }
                        tvOpenCloudTip?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
                    }
                }

                // Closes the activity, posts a TextHolder with the uid on RxBus and reports the
                // click.
                rvAlertView.findViewById<TextView>(R.id.Zy).setOnClickListener {
                    activity?.finish()
                    RxBus.getInstance().post(TextHolder(uid))
                    yiStatistic.create(BaseApplication.getInstance()).setEventName("uv_AIjiansuo_click").send()
                }

                rvSDCardAlertList = rvAlertView.findViewById<AICloudIndexListView>(R.id.ks)
                // The adapter gets its own copy of sdcardImageInfoList taken now, while item
                // clicks look items up in sdcardImageInfoList itself by position.
                val mList: MutableList<CloudImageInfo> = ArrayList()
                mList.addAll(sdcardImageInfoList)
                val cloudImageAdapter = CloudImageAdapter(context, mList)
                rvSDCardAlertList?.setAdapter(cloudImageAdapter)
                val emptyView = findView<TextView>(R.id.dA)
                rvSDCardAlertList?.setOnScrollListener(onScrollListener)
                rvSDCardAlertList?.emptyView = emptyView
                // Item clicks go through the companion's onSdcardAlertItemClick with this fragment
                // passed in.
                rvSDCardAlertList?.onItemClickListener = AdapterView.OnItemClickListener { parent,
                                                                                           view, position, id ->
                    onSdcardAlertItemClick(this, parent, view, position, id)
                }

                this.binding?.llSdcardAlertContent?.addView(rvAlertView)
            }
        }
    }
    /**
     * The companion's private helpers take the fragment as a parameter and read its private
     * members directly, which Kotlin allows inside the same class.
     */
    companion object {
        /**
         * Ignores positions outside sdcardImageInfoList; otherwise looks up the alert by the
         * image's alertMid and, when one exists, handles it like any alert tap and reports the
         * click event.
         */
        private fun onSdcardAlertItemClick(
            self: BallPlaybackFragment,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            if (position >= 0 && position < self.sdcardImageInfoList.size) {
                val info = self.sdcardImageInfoList[position]
                val alertItem = PlayerComponentHolder.cameraInterface.getRecordById(info.alertMid)
                if (alertItem != null) {
                    self.alertClick(alertItem)
                    self.yiStatistic.create(BaseApplication.getInstance()).event("uv_AIjiansuo_click").report()
                }
            }
        }
    /**
     * Cloud mode re-enables the cloud views and moves the cloud date view to the index; SD mode
     * moves the SD date view only when the index lies inside its day list and leaves it alone
     * otherwise.
     */
    private fun seekToDatePosition(
        fragment: BallPlaybackFragment,
        index: Int
    ) {
        if (fragment.playerType == 1) {
            fragment.binding?.videoSeekBar?.isEnabled = true
            fragment.binding?.recDateView?.isEnabled = true
            fragment.binding?.recDateView?.setPosition(index)
        } else {
            if (fragment.binding?.sdcardDateView?.videoDays != null) {
                if ((fragment.binding?.sdcardDateView?.videoDays?.size ?: 0) > index)
                    fragment.binding?.sdcardDateView?.setPosition(index)
            }
        }
    }

    /**
     * Applies SD days and events. The first call installs the day list, selects the given day and
     * sets the seek bar events; later calls only refresh the days and events and query alert
     * events for the last day of mVideoDays, skipping that query without cloud days or uid. The
     * day list must be non-null on the first call because of the !!.
     */
    private fun updateCameraEvents(
        fragment: BallPlaybackFragment,
        index: Int,
        videoDays: ArrayList<CloudVideoDay>?,
        events: ArrayList<SeekBarEvent>
    ) {
        fragment.sdCurrentDatePostion = index

        if (fragment.cameraSeekBarInited == false) {
            Log.e(fragment.TAG, "first init camera seek bar")
            fragment.cameraSeekBarInited = true
            fragment.binding?.sdcardDateView?.setVideoDays(videoDays!!)
            fragment.binding?.sdcardDateView?.setPosition(fragment.sdCurrentDatePostion)
            fragment.binding?.cameraVideoSeekBar?.setEvents(events)
        } else {
            Logger.log(
                fragment.TAG,
                "update camera seek bar"
            )
            fragment.binding?.sdcardDateView?.updateVideoDays()
            fragment.binding?.cameraVideoSeekBar?.setEvents(events)
            if (fragment.mVideoDays.size == 0 || fragment.uid == null) return
            val day = fragment.mVideoDays[fragment.mVideoDays.size - 1]
            // Query the whole day of the last entry in mVideoDays: the day's timestamp is in
            // seconds, so both ends are in milliseconds, e.g. timestamp 0 gives 0 to 86,399,999.
            fragment.playerViewModel.getAlertEvents(day.timeStamp * 1000,
                day.timeStamp * 1000 + 24 * 60 * 60 * 1000 - 1,
                fragment.uid!!,
                fragment)
        }
    }

    /**
     * Decides whether the SD alert list shows: only for own devices without SIM support, when
     * useChinaFragment and isWifiOnly are true, without an in-service plan, and when the camera's
     * tfstat is none of 5, 2, 3, 8, 9 or 10 and not 0 with a zero total. Then the stored switch
     * picks shown or hidden and the method returns; every other path, including the return@run for
     * an in-service plan, falls through to hiding the list.
     */
    private fun setSdcardImage(fragment: BallPlaybackFragment) {
        fragment.mDeviceInfo?.run {
            //带SIM卡的设备 不显示SD卡事件列表
            if (!isSupportFeature(DeviceFeature.simcardSupport)) {

                if (isMyDevice && fragment.playerViewModel.useChinaFragment() && fragment.userDataSource.isWifiOnly()) {
                    //如果大陆设备开通云录制服务,则不显示
                    if (fragment.mDeviceCloudInfo?.isInService() == true) {
                        return@run
                    }

                    val camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(this)
                    if (camera != null && camera.cameraInfo.deviceInfo != null
                        && camera.cameraInfo.deviceInfo.tfstat != 5
                        && camera.cameraInfo.deviceInfo.tfstat != 2
                        && camera.cameraInfo.deviceInfo.tfstat != 3
                        && camera.cameraInfo.deviceInfo.tfstat != 8
                        && camera.cameraInfo.deviceInfo.tfstat != 9
                        && camera.cameraInfo.deviceInfo.tfstat != 10
                        && (camera.cameraInfo.deviceInfo.tfstat != 0 || camera.cameraInfo.deviceInfo.total != 0)
                    ) {
                        //SD卡事件列表 开关控制, 默认打开
                        val open = SecurePreferences.getInstance().getBooleanWithDefault(
                            "PLAYBACK_ALERT_LIST_" + fragment.userDataSource.getUserService().getUserAccountWithArea() + fragment.uid,
                            true
                        );
                        if (open) {
                            fragment.initSdcardAlertLayout()
                            fragment.binding?.llSdcardAlertContent?.visibility = View.VISIBLE
                        } else {
                            fragment.binding?.llSdcardAlertContent?.visibility = View.GONE
                        }
                        return
                    }
                }
            }
        }
        fragment.binding?.llSdcardAlertContent?.visibility = View.GONE
    }
    }

    /**
     * Builds the SD storage upgrade panel once into llSdcardContent; a missing container or one
     * that already has children ends the call. mDeviceInfo must be set, as the camera lookup reads
     * it with !!.
     */
    private fun initSdcardUpgradeLayout() {
        val layout = binding?.llSdcardContent ?: return
        if (layout.childCount != 0) return
        val root = LayoutInflater.from(activity).inflate(R.layout.k5, null, false)
        val tvUsedSdcardSpace = root.findViewById<TextView>(R.id.qC)
        val tvSdcardUpgradeDesc = root.findViewById<TextView>(R.id.sC)
        val tvCloudDesc = root.findViewById<TextView>(R.id.rC)
        if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.hiddenSdUse)) {
            tvUsedSdcardSpace?.visibility = View.GONE
        }
        //sd卡使用情况
        val sdcardCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo!!)
        if (null != sdcardCamera && sdcardCamera.cameraInfo != null
            && sdcardCamera.cameraInfo.deviceInfo != null
        ) {
            val sdcard = sdcardCamera.cameraInfo.deviceInfo
            // Used space as a rounded percentage, 0 when total is not positive. Example: total
            // 1,000 and free 250 give 75.0, shown as 75%.
            val scale = if (sdcard.total > 0) {
                Math.round((sdcard.total - sdcard.free) * 100.0 / sdcard.total)
            } else {
                0L
            }
            if (userDataSource.isSupportAi()) {
                tvUsedSdcardSpace.text =
                    getString(R.string.VE0) + scale + "%"
            } else {
                tvUsedSdcardSpace.text = "$scale" + "%"
            }
        }
        val tvGotoUpgrade = root.findViewById<TextView>(R.id.tC)
        if (userDataSource.isSupportAi()) {
            val configTriale =
                SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0)
            val isShowFreeTrial = SecurePreferences.getDefault()
                .getIntWithDefault("PAGE_SHOWFREETRIAL", 0)
            // Compares the SDTOSEVENDAY value with the lowest bit of SHOWFREETRIAL, e.g. 1 and 1
            // or 0 and 0 match while 1 and 0 do not.
            if (configTriale == (isShowFreeTrial and 1)) {
                tvGotoUpgrade.setText(R.string.FE0)
            }
        } else {
            tvSdcardUpgradeDesc.setText(R.string.a30)
            tvCloudDesc.setText(R.string.Y20)
            tvGotoUpgrade.setText(R.string.Z20)
        }
        // The free-trial flag passed to the payment page is true only when both stored values
        // equal exactly 1.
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
            // Confirming removes the panel and stores false under the
            // PLAYBACK_SDCARD_SPACE_UPGRADE_ key that updateSeekbarView reads, so the panel stays
            // closed for this account and device, and reports the close.
            closeTipDialogFragment.setOnSDcardUpgradeCloseTipListener {
                if (null != binding) {
                    binding?.llSdcardContent?.removeAllViews()
                }
                SecurePreferences.getDefault().putBoolean(
                    "PLAYBACK_SDCARD_SPACE_UPGRADE_" + userDataSource.getUserService().getUserAccountWithArea() + uid,
                    false
                )
                yiStatistic.create(BaseApplication.getInstance()).event("uv_cunchukapian_close").report()
            }
            closeTipDialogFragment.show(activity)
        })
        layout.addView(root)
    }

    // Wires the click listeners, sets the visibility of the cloud and SD card panels
    // and starts observing the view models.
    private fun initView() {
        // The cloud date view starts locked until isLoading(false) or setQuickView enables it.
        disableButtons(false)
        binding?.cloudTempArrow?.setOnClickListener(this)
        binding?.dragSelectAreaView?.setOnDragSelectListener(this)
        binding?.rlIotBuy?.root?.setOnClickListener(this)
        binding?.ivSdAbnormalChina?.setOnClickListener(this)
        ImageLoader2.loadInside(
            context,
            "http://files.camera.example/app/images/sd_cloud.png",
            binding?.ivSdAbnormalChina,
            R.drawable.gm
        )
        binding?.layoutSeaSdCardUpsell?.llSeaBuyNow?.setOnClickListener(this)
        // Fixed for the life of the view: it chooses the upsell button text below and the target
        // of the manage click.
        toManageCamera = CloudManager.getInstance().findAvailableService2() != null
        binding?.layoutSeaSdCardUpsell?.tvSeaBuyNow?.let {
            it.text = getString(if (toManageCamera) R.string.Z30 else R.string.Y30)
        }
        // isSupportAi selects the China layouts and hides the overseas ones, and the other way
        // round.
        if (userDataSource.isSupportAi()) {
            binding?.llNoCloudOversea?.visibility = View.GONE
            binding?.llNoCloudChina?.visibility = View.VISIBLE
            binding?.rlIotNewUser?.visibility = View.GONE
            binding?.llNewUserChina?.visibility = View.VISIBLE
        } else {
            binding?.llNoCloudOversea?.visibility = View.VISIBLE
            binding?.llNoCloudChina?.visibility = View.GONE
            binding?.rlIotNewUser?.visibility = View.VISIBLE
            binding?.llNewUserChina?.visibility = View.GONE
        }
        binding?.llSdcardStatus?.setOnClickListener(this)
        updateChinaNewUser()
        binding?.ivCloud?.setOnClickListener(this)
        binding?.llNewUserChina?.setOnClickListener(this)
        binding?.llNoCloudChina?.setOnClickListener(this)
        binding?.tvToBind?.setOnClickListener(this)
        binding?.tvToSubscribe?.setOnClickListener(this)
        binding?.tvBind?.setOnClickListener(this)
        binding?.tvAll?.setOnClickListener(this)
        binding?.tvCloud?.setOnClickListener(this)
        binding?.tvSdcard?.setOnClickListener(this)
        binding?.tvCancel?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvConfirm?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.dragSelectAreaView?.setLineColor(false)
        binding?.tvCancel?.setOnClickListener(this)
        binding?.ivDownload?.setOnClickListener(this)
        binding?.ivDownloadAnim?.setOnClickListener(this)
        binding?.tvFreeBuyCloud?.setOnClickListener(this)
        binding?.ivDelete?.setOnClickListener(this)
        // Own devices without SIM support get download and delete; the free-trial button also
        // needs no cloud info for uid, the bottom web view not shown, the optimization config on
        // and SHOWFREETRIAL equal to 1.
        if (mDeviceInfo != null && mDeviceInfo!!.isMyDevice &&
            !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
        ) {
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.ivDelete?.visibility = View.VISIBLE
            if (CloudManager.getInstance().findDeviceCloudInfo(uid) == null &&
                playerViewModel.showBottomYIWebView.value != true &&
                SecurePreferences.getDefault()
                    .getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
                SecurePreferences.getDefault()
                    .getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1
            ) {
                binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                statisticFreeBuy()
            } else {
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            }
            binding?.tvCloudAI?.setOnClickListener(this)
            binding?.tvCloudAI?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
        } else {
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.videoSeekBar?.setMode(0)
        binding?.cameraVideoSeekBar?.setMode(0)
        // Both date strips report the new position and whether the user moved them.
        binding?.recDateView?.setPositionChangeListener { position, byUser -> onCloudDateChanged(position, byUser) }
        binding?.sdcardDateView?.setPositionChangeListener { position, byUser -> onSdcardDateChanged(position, byUser) }
        imageAdapter = CloudImageAdapter(context, cloudImageInfoList)
        // The list shows the adapter over cloudImageInfoList and the dA text view when that list
        // is empty.
        binding?.cloudImageListView?.adapter = imageAdapter
        val tvEmpty: TextView = findView(R.id.dA)
        binding?.cloudImageListView?.setEmptyView(tvEmpty)
        binding?.cloudImageListView?.setOnScrollListener(onScrollListener)
        binding?.cloudImageListView?.onItemClickListener = this
        // Devices without cloud support lose the cloud image list and every cloud prompt.
        if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
            binding?.cloudImageListView?.visibility = View.GONE
            binding?.llNoCloud?.visibility = View.GONE
            binding?.llNewUser?.visibility = View.GONE
            binding?.llCloudList?.visibility = View.GONE
        }
        // Seek bar listeners are attached only when a device uid is known.
        if (!TextUtils.isEmpty(uid)) {
            binding?.videoSeekBar?.setScaleStatsListener { state -> postUpdateSelectTime(state) }
            binding?.videoSeekBar?.setOnProgressChangeListener(this)
            binding?.cameraVideoSeekBar?.setOnProgressChangeListener(this)
            // The listener returns true while a recording blocks the touch.
            binding?.cameraVideoSeekBar?.setRecordStatusListener { showRecordTipIfRecording() }
        }
        // Must come after the tab listeners above, because it clicks the tabs to choose the
        // player.
        firstInitPlayer()
        // The edit bar shows when the device supports cloud and the device cache is not empty;
        // coming from the cloud page also hides the tab switch. An empty cache hides the edit bar.
        if (!fromCloud && mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.getDeviceListCache().isEmpty()) {
            binding?.llEdit?.visibility = View.VISIBLE
        } else if (fromCloud && mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.getDeviceListCache().isEmpty()) {
            binding?.llEdit?.visibility = View.VISIBLE
            binding?.llRadio?.visibility = View.GONE
            setTvCloudTitleVisible(View.VISIBLE)
        } else if (deviceDataSource.getDeviceListCache().isEmpty()) {
            binding?.llEdit?.visibility = View.GONE
        }
        // The SD date view starts with whatever days the view model already holds.
        binding?.sdcardDateView?.setVideoDays(playerViewModel.getCameraVideoDays())

        // Observers are tied to the fragment's own lifecycle; the two delete handlers treat a null
        // result as failure.
        cloudVideoViewModel.loadingData.observe(this) { onLoadingChanged(it) }
        cloudVideoViewModel.deleteCloudData.observe(this) { onDeleteDayResult(it) }
        cloudVideoViewModel.deleteSeelctCloudData.observe(this) { onDeleteRangeResult(it) }
        playerViewModel.showBottomYIWebView.observe(this) { updateFreeBuyCloud(it) }
        // The SD seek bar starts at the current time.
        binding?.cameraVideoSeekBar?.progress = System.currentTimeMillis()
        binding?.ivCloudPlaybackClose?.setOnClickListener(this)
        binding?.tvOpen?.setOnClickListener(this)
    }

    // Refreshes the selection range shortly after the seek bar changed
    private fun postUpdateSelectTime(value: Int) {
        // The selection ends are recomputed 600 ms later through the fragment's handler;
        // updateSelectTime itself does nothing outside selection mode.
        getHandler().postDelayed({ updateSelectTime() }, 600L)
    }

    // While recording, shows the record tip of the parent player and consumes the event
    private fun showRecordTipIfRecording(): Boolean {
        // The flag is the camera interface's isConnected(); when it is true the parent, whichever
        // of the two player types it is, shows its record tip.
        val isRecording = PlayerComponentHolder.cameraInterface.isConnected()
        if (isRecording) {
            if (parentFragment != null && parentFragment is BallCameraPlayerFragment) {
                (parentFragment as BallCameraPlayerFragment).showRecordTipDialog()
            } else if (parentFragment != null && parentFragment is MultiCameraPlayerFragment) {
                (parentFragment as MultiCameraPlayerFragment).showRecordTipDialog()
            }
        }
        return isRecording
    }

    /**
     * Mirrors the delete requests' loading state in the fragment's loading indicator.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    /**
     * Handles the whole-day delete answer, where any non-null result counts as success. The view
     * model is told to drop the day at mCurrentDatePosition, then the day's images go from the
     * list over timeStamp to timeStamp + 86,399 s in milliseconds. Example: timeStamp 1,000,000
     * gives 1,000,000,000 to 1,086,399,000 ms. Failure only shows a message.
     */
    private fun onDeleteDayResult(result: String?) {
        mIsSelectDownloadTime = false
        if (result != null) {
            playerViewModel.deleteData(mCurrentDatePosition)
            if (deleteVideoDay == null) {
                AntsLog.e(TAG, "delete day is null, return directly")
                return
            }
            val startTime = deleteVideoDay!!.timeStamp
            val endTime = deleteVideoDay!!.timeStamp + 86399L
            deleteCloudImageList(uid!!, startTime * 1000, endTime * 1000)
            getHelper().showMessage(R.string.qt0)
        } else {
            getHelper().showMessage(R.string.pt0)
        }
    }

    /**
     * Handles the range delete answer: on success playback starts again after the pause taken when
     * the selection opened, the selected range of images leaves the list and deleteData is called
     * for the current day; a null result only shows the failure message.
     */
    private fun onDeleteRangeResult(result: String?) {
        if (result != null) {
            playerViewModel.start()
            deleteCloudImageList(uid!!, leftSelectProgress, rightSelectProgress)
            playerViewModel.deleteData(mCurrentDatePosition)
            getHelper().showMessage(R.string.qt0)
        } else {
            getHelper().showMessage(R.string.pt0)
        }
    }

    // Shows the free cloud trial entry only for own devices without cloud service when enabled by config
    private fun updateFreeBuyCloud(hasCloud: Boolean) {
        if (hasCloud) {
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            // Only the cloud player for own devices without SIM support may show the button, and
            // then only with no cloud info for uid, the bottom web view not shown, the
            // optimization config on and SHOWFREETRIAL equal to 1.
            if (playerType == 1 && mDeviceInfo != null && mDeviceInfo!!.isMyDevice()
                && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
            ) {
                if (CloudManager.getInstance().findDeviceCloudInfo(uid) == null
                    && playerViewModel.showBottomYIWebView.value != true
                    && SecurePreferences.getInstance().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)
                    && SecurePreferences.getInstance().getInt("PAGE_SHOWFREETRIAL", 0) == 1
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    statisticFreeBuy()
                    return
                }
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                return
            }
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
    }

    /**
     * Acts on a cloud date change only for an index inside mVideoDays, with the date view enabled
     * and a uid: it stores the position, tells the view model, sets the seek bar state from
     * hasVideo and queries alert events for the whole day. Example: timeStamp 1,000,000 s queries
     * 1,000,000,000 to 1,086,399,999 ms, ending on the day's last millisecond.
     */
    private fun onCloudDateChanged(position: Int, byUser: Boolean) {
        if (position >= 0 && position < mVideoDays.size) {
            val recDateView = binding?.recDateView
            if (recDateView != null && recDateView.isEnabled && !TextUtils.isEmpty(uid)) {
                mCurrentDatePosition = position
                playerViewModel.dateChanged(position)
                Logger.debug(TAG, "date changed position = $position")
                if (binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
                    binding?.videoSeekBar?.isEnabled = false
                    setCloudBindTip()
                } else {
                    binding?.videoSeekBar?.isEnabled = true
                }
                if (uid != null) {
                    val day = mVideoDays[position]
                    val timeStamp = day.timeStamp
                    playerViewModel.getAlertEvents(timeStamp * 1000, timeStamp * 1000 + 86399999L, uid!!, this)
                }
            }
        }
    }

    /**
     * Handles a SD date change for an index inside the SD date view's days; a change made by the
     * user moves playback to the start of that day's first event. Positions outside the list only
     * log a warning.
     */
    private fun onSdcardDateChanged(position: Int, byUser: Boolean) {
        if (position >= 0 && binding?.sdcardDateView != null
            && position < (binding?.sdcardDateView?.videoDays?.size ?: 0)
        ) {
            sdCurrentDatePostion = position
            val day = binding?.sdcardDateView?.videoDays?.get(sdCurrentDatePostion)
            if (byUser && day != null) {
                val seekBarEventList = day.seekBarEventList
                if (seekBarEventList != null && seekBarEventList.isNotEmpty()) {
                    playerViewModel.setCurrentTimeStamp(day.seekBarEventList[0].startTime)
                }
            }
            if (mDeviceInfo != null) {
                // On devices without isSupportNewSD, an empty day without video puts its empty
                // event list on the seek bar, clearing the previous day's events.
                if (!mDeviceInfo!!.isSupportNewSD() && day != null && day.seekBarEventList.isEmpty()
                    && !day.isHasVideo
                ) {
                    binding?.cameraVideoSeekBar?.setEvents(day.seekBarEventList)
                }
            }
            if (uid != null) {
                // The elvis return leaves the whole method, so dateChanged is skipped too when the
                // day cannot be read.
                val selectedDay = binding?.sdcardDateView?.videoDays?.get(position) ?: return
                val timeStamp = selectedDay.timeStamp
                playerViewModel.getAlertEvents(timeStamp * 1000, timeStamp * 1000 + 86399999L, uid!!, this)
            }
            playerViewModel.dateChanged(position)
            Logger.debug(TAG, "sdcard date changed position = $position")
            return
        }
        Logger.warn(TAG, "position is incorrect $position + day size = ${binding?.sdcardDateView?.videoDays?.size}")
    }

    /**
     * True when either selection end lies within one hour of now, before or after it. Example: at
     * 12:00 an end at 11:05 is 55 minutes away and counts, an end at 10:59 does not.
     */
    private fun isLatest1HourVideoIncluded(): Boolean {
        val now = Date().getTime()
        return ((Math.abs(now - leftSelectProgress) < ONE_HOUR_MILLI_SECONDS) ||
                (Math.abs(now - rightSelectProgress) < ONE_HOUR_MILLI_SECONDS))
    }

    /**
     * Counts the whole days left of the seven-day offer, rounding up, and stores the count.
     * Example: 2.1 days left give 3. Without offer info, or after it ended, the count is 0 or
     * less, so the result is then true whenever isSupportAi is.
     */
    private fun isNearbySevenDay(): Boolean {
        var remainingTime: Long = 0
        var cloudInfoBean: NearlysevendayBean? = CloudManager.getInstance().getNearlySevenDayInfo()
        if (cloudInfoBean != null) {
            remainingTime = cloudInfoBean.endTime - System.currentTimeMillis()
        }
        nearlysevendayNumber = Math.ceil(remainingTime / (24.0 * 60 * 60 * 1000)).toInt()
        return (userDataSource.isSupportAi() && nearlysevendayNumber <= 7)
    }

    /**
     * Handles a tapped non-video alert: it needs a network and a device record and ignores taps
     * within 800 ms of the last. With a bound in-service plan the parent player jumps to playback
     * at the alert time; otherwise devices without SD support get a toast, devices with
     * isVideoAlertFlag stop silently, and the rest are offered the camera settings.
     */
    private fun messageClick(alertInfo: AlertItem) {
        AntsLog.d(TAG, " messageClick")
        if (!getHelper().isNetworkAvailable()) {
            getHelper().showToast(R.string.Km1)
            return
        }
        getActivity()
        if (mDeviceInfo == null) {
            getHelper().showToast(R.string.OX0)
            return
        }
        if (System.currentTimeMillis() - mClickTime < 800) {
            return
        }
        mClickTime = System.currentTimeMillis()

        var info: DeviceCloudInfo? = CloudManager.getInstance().findDeviceCloudInfo(
            uid ?: ""
        )
        if (info != null && info.isInService() && info.hasBind()) {
            //Cloud is avaliable
            if(parentFragment != null && parentFragment is BallCameraPlayerFragment){
                (parentFragment as BallCameraPlayerFragment).toPlayback(alertInfo.getAlertTime())
            }else if(parentFragment != null && parentFragment is MultiCameraPlayerFragment){
                (parentFragment as MultiCameraPlayerFragment).toPlayback(alertInfo.getAlertTime())
            }
        } else {
            // Cloud is not avaliable
            if (mDeviceInfo != null) {
                if (!mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
                    getHelper().showToast(R.string.Wz0)
                    return
                }
            }
            if (mDeviceInfo != null) {
                if (mDeviceInfo!!.isVideoAlertFlag) {
                    return
                }
            }
            showVideoImageCloseDialog()
        }
    }


    /**
     * Fetches the device JSON on the io scheduler and handles it on the main thread, disposed with
     * scopeProvider; flag 1 hides the cloud playback tip and any other number shows it, a
     * non-object answer changes nothing, and failures are only logged. A missing flag makes the
     * lookup null and asInt throws inside the consumer.
     */
    private fun queryCloudFlag() {
        CloudManager.getInstance()
            .requestDeviceJson(
                uid!!,
                userDataSource.getUserService().geAccount()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ jsonElement ->
                Log.d("getCloudFlag", "url--------------jsonElement.toString() = $jsonElement")
                if (jsonElement.isJsonObject) {
                    val flag = (jsonElement as JsonObject)["flag"].asInt
                    binding?.rlCloudPlaybackTip?.visibility = if (flag == 1) View.GONE else View.VISIBLE
                }
            }, { throwable ->
                Log.e("getCloudFlag", "request failed", throwable)
            })
    }

    /**
     * Runs the change on the UI thread whatever thread the recorder listeners call from, and only
     * hides the download animation.
     */
    private fun recordComplete() {
        runOnUiThread {
            binding?.ivDownloadAnim?.visibility = View.GONE
        }
    }

    /**
     * Both subscriptions observe on the main thread and end with scopeProvider. A PlaybackEvent
     * shows the SD seek bar and date view when the device has a card and is open; a CloudTabEvent
     * clicks the cloud tab.
     */
    private fun registerRxBus() {
        RxBus.getInstance()
            .toObservable(PlaybackEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                mDeviceInfo?.run {
                    if (playerViewModel.isHaveSdcard(this) && this.isOpen) {
                        binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                        binding?.sdcardDateView?.visibility = View.VISIBLE
                        binding?.tvStatus?.visibility = View.GONE
                    }
                }
            }
        RxBus.getInstance()
            .toObservable(CloudTabEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                binding?.tvCloud?.callOnClick()
            }
    }


    /**
     * Acts only when the cloud tab is selected, cloud info exists and some device has cloud info
     * without a bound service; otherwise the tip hides. A missing device, a device without cloud
     * support or an offer within seven days also hide it; in the remaining case it sets the tip
     * images, hides the bind row and sets the tip click.
     */
    private fun setCloudBindTip() {
        if (binding?.tvCloud?.isSelected == true
            && CloudManager.getInstance().getCloudInfo() != null && getDeviceWithoutBindService() != null
        ) {

            mDeviceInfo?.let {
                if (it.isSupportFeature(DeviceFeature.cloudSupport)) {
                    binding?.ivImageNotice?.setImageResource(R.drawable.Ij)
                    binding?.cloudTempArrow?.setImageResource(R.drawable.Im)
                    binding?.llToBind?.visibility = View.GONE
                } else {
                    binding?.llCloudTempTip?.visibility = View.GONE
                    return
                }
            } ?: run {
                binding?.llCloudTempTip?.visibility = View.GONE
                return
            }

            if (isNearbySevenDay()) {
                binding?.llCloudTempTip?.visibility = View.GONE
                return
            }
            // The tip click opens the AI navigation when isSupportAi, else the VIP management page
            // when an upgrade should show, else the cloud management activity.
            binding?.llCloudTempTip?.setOnClickListener {
                if (userDataSource.isSupportAi()) {
                    CloudManager.getInstance().navigateToOldPerson()
                } else {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                }
            }
        } else {
            binding?.llCloudTempTip?.visibility = View.GONE
        }
    }


private fun setNotice() {
}

    /**
     * Sets the title visibility and, by the first matching feature, its text: SIM support, then
     * missing SD support, then missing cloud support; otherwise the text is left as it was.
     */
    private fun setTvCloudTitleVisible(visible: Int) {
        binding?.tvCloudTitle?.visibility = visible
        if (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true) {
            binding?.tvCloudTitle?.text = getString(R.string.bE0)
        } else if (mDeviceInfo?.isSupportFeature(DeviceFeature.sdcardSupport) == false) {
            binding?.tvCloudTitle?.text = getString(R.string.SD0)
        } else if (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
            binding?.tvCloudTitle?.text = getString(R.string.bE0)
        }
    }

    /**
     * 每天最多弹出一次激励视频广告（从云录进入时不弹）
     */
    private fun showVideoAdFrament() {
        // Exceptions are printed and dropped, so a failure here does not stop onViewCreated.
        try {
            if (userDataSource.isSupportAi()) {
                if (BannerManager.getInstance().isAdFreeUid(uid)) {
                    return
                }
                val todayDate = DateUtil2.todayIsoDate()
                if (fromCloud) {
                    Logger.delegate.debug(TAG, "showVideoAdFrament fromCloud return")
                } else {
                    val videoadDate =
                        SecurePreferences.getDefault().getString("KEY_REWARD_PLAYBACK")
                    // The date is stored before the dialog is shown, so the day counts as used
                    // even when showing fails.
                    if (todayDate != videoadDate) {
                        SecurePreferences.getDefault().putString("KEY_REWARD_PLAYBACK", todayDate)
                        Logger.delegate.debug(TAG, "showVideoAdFrament shwo KEY_REWARD_PLAYBACK")
                        var videoadFramgment = VideoAdFragment()
                        val bundle = Bundle()
                        bundle.putString("KEY_EXPLOSURE", "L275")
                        bundle.putString("KEY_CLICK", "L276")
                        bundle.putString("uid", uid)
                        videoadFramgment.setArguments(bundle)
                        videoadFramgment.show(activity)
                    } else {
                        Logger.delegate.debug(TAG, "showVideoAdFrament already show today KEY_REWARD_PLAYBACK")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showVideoImageCloseDialog() {
        getHelper().showDialog(R.string.xW,
            R.string.bS1,
            R.string.YS1,
            object : DialogClickListener {
                override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                    ARouter.getInstance().build("/system/camera_setting")
                        .withString("uid", uid)
                        .withBoolean("is_need_pin_code", false)
                        .navigation()
                }

                override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {}
            })
    }


    /**
     * Starts the download of the selected range through the recorders and opens a download list.
     * Mix ball cameras get one record with the normal recorder; dual cameras get one record with
     * three output paths for multi cameras or two otherwise; all others get one record for each
     * recorder. Each record is inserted through the DAO, initialized with the application context,
     * before its recorder starts.
     */
    private fun startDownloadVideo() {
        yiStatistic.create(context).event("YiPage_Playback_Download_Click").send()
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true

        // setCloudMicMute is called on the parent, whichever of the two player types it is, before
        // recording starts.
        if (parentFragment != null && parentFragment is BallCameraPlayerFragment) {
            (parentFragment as BallCameraPlayerFragment).setCloudMicMute()
        } else if (parentFragment != null && parentFragment is MultiCameraPlayerFragment) {
            (parentFragment as MultiCameraPlayerFragment).setCloudMicMute()
        }

        val userProfile = userDataSource.getUserService()
        mIsSelectDownloadTime = false

        val currentTime = System.currentTimeMillis()
        if (mDeviceInfo != null && mDeviceInfo!!.isMixBallCamera) {
            var calreRioInfoIpc =
                CalreRioInfo(
                    playerViewModel.getCurrentSpeed(),
                    userProfile.getUserAccountWithArea(),
                    uid,
                    1,
                    leftSelectProgress,
                    rightSelectProgress,
                    System.currentTimeMillis()
                )

            CalreRioDao.getInstance().init(context!!.applicationContext)
            CalreRioDao.getInstance().insertRecord(calreRioInfoIpc)
            CalreRioManager.getInstance().startCalreRio(calreRioInfoIpc, scopeProvider)

            mIsSelectDownloadTime = false
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (mDeviceInfo != null && mDeviceInfo!!.isDualIjkCamera) {
            val calreRioInfoBall: CalreRioInfo
            if (mDeviceInfo != null && mDeviceInfo!!.isMultiCamera) {
                val fileNames = FileUtils.createFilePathTriple(".mp4")
                calreRioInfoBall =
                    CalreRioInfo(
                        playerViewModel.getCurrentSpeed(),
                        userProfile.getUserAccountWithArea(),
                        uid,
                        1,
                        leftSelectProgress,
                        rightSelectProgress,
                        System.currentTimeMillis(),
                        fileNames[0],
                        fileNames[1],
                        fileNames[2]
                    )
            } else {
                val fileNames = FileUtils.createFilePathPair(".mp4")
                calreRioInfoBall =
                    CalreRioInfo(
                        playerViewModel.getCurrentSpeed(),
                        userProfile.getUserAccountWithArea(),
                        uid,
                        1,
                        leftSelectProgress,
                        rightSelectProgress,
                        System.currentTimeMillis(),
                        fileNames.first,
                        fileNames.second,
                        null
                    )
            }

            CalreRioDao.getInstance().init(context!!.applicationContext)
            CalreRioDao.getInstance().insertRecord(calreRioInfoBall)
            CalreRioManager.getInstance()
                .startCalreRio(calreRioInfoBall, scopeProvider)

            mIsSelectDownloadTime = false
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else {
            // The two records share the range and differ in their last argument, 1 and 2, and in
            // their creation time, currentTime and currentTime + 1, so the inserted records do not
            // carry the same time.
            var calreRioInfoIpc =
                CalreRioInfo(
                    playerViewModel.getCurrentSpeed(),
                    userProfile.getUserAccountWithArea(),
                    uid,
                    1,
                    leftSelectProgress,
                    rightSelectProgress,
                    currentTime,
                    1
                )

            var calreRioInfoBall =
                CalreRioInfo(
                    playerViewModel.getCurrentSpeed(),
                    userProfile.getUserAccountWithArea(),
                    uid,
                    1,
                    leftSelectProgress,
                    rightSelectProgress,
                    currentTime + 1,
                    2
                )


            CalreRioDao.getInstance().init(context!!.applicationContext)
            CalreRioDao.getInstance().insertRecord(calreRioInfoIpc)
            CalreRioDao.getInstance().insertRecord(calreRioInfoBall)
            CalreRioManager.getInstance()
                .startCalreRioWithIpc(calreRioInfoIpc, scopeProvider)
            CalreRioBallManager.getInstance()
                .startCalreRioWithType(calreRioInfoBall, scopeProvider)

            ARouter.getInstance().build("/cloud/videodownloadball")
                .navigation();
        }
    }

    /**
     * 启动播放界面
     */
    fun startPlayVideo(mLocalVideoUrl: String?, info: AlertItem?, isBallCamera: Boolean) {
        // Ignores taps within 800 ms of the last, sharing mClickTime with messageClick. info is
        // cast to Parcelable, so a null alert throws.
        if (System.currentTimeMillis() - mClickTime < 800) {
            return
        }
        mClickTime = System.currentTimeMillis()
        if (isBallCamera) {
            ARouter.getInstance().build("/message/alert/videoball")
                .withString("path", mLocalVideoUrl)
                .withString("uid", uid)
                .withParcelable("alertInfo", info as Parcelable)
                .navigation()
        } else {
            ARouter.getInstance().build("/message/alert/video2")
                .withString("path", mLocalVideoUrl)
                .withString("uid", uid)
                .withParcelable("alertInfo", info as Parcelable)
                .navigation()
        }
    }

    /**
     * Integer division truncates: 1,699,999 ms gives 1,699 s.
     */
    private fun toSeconds(milliSeconds: Long): Long {
        return milliSeconds / 1000
    }

    /*********************************  新用户优惠 start  *********************************/
    private fun updateChinaNewUser() {
        // The offer's button text and tip show only for a new-user flag of 1, before endTime and
        // with at least one device; otherwise the default text shows and the tip hides.
        val bean: NearlysevendayBean? =
            CloudManager.getInstance().getNearlySevenDayInfo()
        if (bean != null) {
            if (bean.newUserFlag == 1 && System.currentTimeMillis() < bean.endTime && !deviceDataSource.getDeviceList2()
                    .isEmpty()
            ) {
                binding?.tvNewBuy?.text = bean.buttonTips
                binding?.ivNewTip?.visibility = View.VISIBLE
            } else {
                binding?.tvNewBuy?.setText(R.string.AN0)
                binding?.ivNewTip?.visibility = View.GONE
            }
        } else {
            binding?.tvNewBuy?.setText(R.string.AN0)
            binding?.ivNewTip?.visibility = View.GONE
        }
    }
    /*********************************  新用户优惠 end  *********************************/

    /**
     * 更新 SDCard 视图，设置录像卡录像的按钮显示控件，会根据 sdcard 卡处于的状态做一些显示（区分国内）
     */
    private fun updateSeekbarView() {
        // Shows the views for the current player type and then the cloud prompt; the cloud branch
        // returns early after its own showCloudPrompt call, so every path calls it once.
        val playType: Int = playerType
        if (playType == 0) {
            binding?.apply {
                // SD views show only while the device is open.
                sdcardDateView?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
                recDateView?.visibility = View.GONE
                videoSeekBar?.visibility = View.GONE
                cameraVideoSeekBar?.visibility = if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            }
            if (mDeviceInfo != null &&
                !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)
            ) {
                // The SD status bar needs an own device, useChinaFragment and isWifiOnly true, no
                // in-service plan and a tfstat other than 5.
                if (mDeviceInfo!!.isMyDevice &&
                    playerViewModel.useChinaFragment() && userDataSource.isWifiOnly() &&
                    (mDeviceCloudInfo == null || !mDeviceCloudInfo!!.isInService())
                ) {
                    val deviceCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo!!)
                    if (deviceCamera != null && deviceCamera.cameraInfo.deviceInfo != null &&
                        deviceCamera.cameraInfo.deviceInfo.tfstat.toInt() != 5
                    ) {
                        binding?.llSdcardStatus?.visibility = View.VISIBLE
                        binding?.tvSdcardStatus?.text =
                            if (userDataSource.isSupportAi()) {
                                getString(R.string.YE0)
                            } else {
                                getString(R.string.X20)
                            }
                        binding?.ivSdcardStatus?.visibility = if (userDataSource.isSupportAi()) View.VISIBLE else View.GONE
                        val deviceInfo = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo!!)
                        if (deviceInfo != null && deviceInfo.cameraInfo != null && deviceInfo.cameraInfo.deviceInfo != null) {
                            var freeSpaceRate: Long = 0
                            val total = deviceInfo.cameraInfo.deviceInfo.total
                            if (total > 0) {
                                val ssd = deviceInfo.cameraInfo.deviceInfo.free
                                // Used space as a rounded percentage, e.g. total 32,000 and free
                                // 4,000 give 87.5, rounded to 88; 80 or more shows the no-space
                                // notice unless the cloud tab click has stored false for it.
                                freeSpaceRate = ((total - ssd) * 100.0 / total).roundToLong()
                            }
                            if (freeSpaceRate >= 80) {
                                val isShow = SecurePreferences.getDefault().getBooleanWithDefault(
                                    "PLAYBACK_SDCARD_NO_SPACE_" + userDataSource.getUserService().getUserAccountWithArea() + uid,
                                    true
                                )
                                if (isShow) {
                                    binding?.tvsdNoSpace?.visibility = View.VISIBLE
                                }
                            }
                            // The normal style needs a tfstat other than 2 and 5 and less than 80%
                            // used; anything else gets the warning style.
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
                                if (userDataSource.isSupportAi()) {
                                    binding?.tvSdcardStatus?.text = getString(R.string.YE0)
                                    binding?.ivSdcardStatusException?.visibility = View.VISIBLE
                                    binding?.ivSdcardStatus?.setImageResource(R.drawable.ml)
                                } else {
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
                            "PLAYBACK_SDCARD_SPACE_UPGRADE_" + userDataSource.getUserService().getUserAccountWithArea() + uid,
                            true
                        )
                        if (isShowSpaceUpgrade) {
                            initSdcardUpgradeLayout()
                            binding?.llSdcardContent?.visibility = View.VISIBLE
                        } else {
                            binding?.llSdcardContent?.visibility = View.GONE
                        }
                        val isAlertList = SecurePreferences.getDefault().getBooleanWithDefault(
                            "PLAYBACK_ALERT_LIST_" + userDataSource.getUserService().getUserAccountWithArea() + uid,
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
            // SD playback never offers download, delete or the free-trial button.
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.llSdcardStatus?.visibility = View.GONE
            // The cloud date view and seek bar show only with a non-empty device cache.
            if (deviceDataSource.getDeviceListCache().isNotEmpty()) {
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
                    statisticFreeBuy()
                    showCloudPrompt()
                } else {
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                    showCloudPrompt()
                }
                return
            } else {
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            }
        }
        showCloudPrompt()
    }

    /**
     * Opens an alert video by state: already-read alerts play at once; with an in-service plan or
     * hidden ads, ball cameras play directly unless the alert is expired, which saves the record
     * first, while other cameras go through the download flow; without either, the video page
     * opens directly.
     */
    private fun videoClick(info: AlertItem) {
        val deviceInfo: DeviceInfo2? = deviceDataSource.findDevice(info.deviceDid)
        val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(info.deviceDid)
        if (userDataSource.isAlertRead(info.deviceDid, info.alertTime)) {
            if (deviceInfo?.isBallCamera == true) {
                startPlayVideo("", info, true)
            } else {
                startPlayVideo("", info, false)
            }
            app.log.delegate.infoTagged(TAG, "show upsell")
        } else if (cloudInfo?.isInService() == true || AdSwitchManager.getInstance().isAdHidden) {
            // 球机
            if (deviceInfo?.isBallCamera == true) {
                if (info.isExpire) {
                    mActivity.showLoading()
                    PlayerComponentHolder.cameraInterface
                        .saveRecord(
                            helper.getStringPreference("USER_NAME"),
                            info,
                            VideoAlertCallback(info, this)
                        )
                } else {
                    startPlayVideo("", info, true)
                }
            } else {
                // Both callbacks write progress 3 or 4 to the alert passed back and to
                // latestAlertInfo, then save the alert with updateAlert.
                val downloadCallback = object : VideoDownloadTask.DownloadCallback {

                    override fun onDownloadSuccess(info: AlertItem, videoUrl: String) {
                        latestAlertInfo?.videoDownloadTaskProgress = 3
                        info.videoDownloadTaskProgress = 3
                        PlayerComponentHolder.cameraInterface.updateAlert(info)
                        Log.d(
                            "videoClick",
                            "--------------------info.isEqual(latestAlertInfo) = ${
                                info.isEqual(
                                    latestAlertInfo
                                )
                            }"
                        )
                        // Only the most recent tapped alert plays on its own, and only while the
                        // activity is alive; earlier downloads just finish.
                        if (info.isEqual(latestAlertInfo) && activity != null && !activity!!.isFinishing) {
                            startPlayVideo(videoUrl, info, false)
                        }
                    }

                    override fun onDownloadFailed(info: AlertItem) {
                        // This is the same two-object update as on success, with code 4, stored
                        // so that a later tap starts over.
                        latestAlertInfo?.videoDownloadTaskProgress = 4
                        info.videoDownloadTaskProgress = 4
                        PlayerComponentHolder.cameraInterface.updateAlert(info)
                        helper.showToast(R.string.NZ0)
                    }
                }
                // Stored before the download starts so the success callback can compare against
                // it.
                latestAlertInfo = info
                val videoPath = info.getVideoLocalPath(activity)
                if (info.isCanStartDownloadVideo) {
                    if (!helper.isNetworkAvailable()) {
                        helper.showToast(R.string.Km1)
                        return
                    }
                    mActivity.showLoading()
                    if (helper.isMobileNetwork()) {
                        helper.showToast(R.string.n32)
                    }
                    // Progress values here: 1 while an expired record is saved, 2 while
                    // downloading, 3 after success, 4 after failure. An expired alert not already
                    // at 1 is saved first with DownloadAlertCallback; any other alert downloads
                    // its video URL straight to the local path.
                    if (info.isExpire && info.videoDownloadTaskProgress != 1) {
                        helper.showToast(R.string.VN1)
                        info.videoDownloadTaskProgress = 1
                        PlayerComponentHolder.cameraInterface.saveRecord(
                            helper.getStringPreference("USER_NAME"),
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
                        // Progress 3 with the file present plays the local file.
                        startPlayVideo(videoPath, info, false)
                    } else {
                        // 本地文件被删除 重新下载
                        info.videoDownloadTaskProgress = 0
                        PlayerComponentHolder.cameraInterface.updateAlert(info)
                        // Runs videoClick again with the progress reset to 0.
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


    /**
     * Leaves the selection mode shared by download and delete: restores the tab switch unless
     * coming from the cloud page, hides the selection views, restores the action buttons for own
     * devices without SIM support and resumes the player paused when the selection opened.
     * mDeviceInfo must be set when fromCloud is false, as it is read with !!.
     */
    override fun cancelEdit() {
        if (!fromCloud && mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
            binding?.llRadio?.visibility = View.VISIBLE
            setTvCloudTitleVisible(View.GONE)
        }
        binding?.rlTime?.visibility = View.GONE
        binding?.rlEdit?.visibility = View.GONE
        binding?.llTip?.visibility = View.GONE
        binding?.dragSelectAreaView?.visibility = View.GONE

        if (mDeviceInfo?.isMyDevice == true && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.ivDelete?.visibility = View.VISIBLE

            val bindDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)

            val hasCloud = (bindDeviceCloudInfo != null)
            // Any cloud info for uid, whatever its state, hides the free-trial button.
            if (hasCloud) {
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            } else {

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
        mIsSelectDownloadTime = false
        playerViewModel.resume()
    }

    /**
     * Switches to another device and, for own in-service devices without SIM support when
     * isSupportAi, queries the cloud playback flag.
     */
    override fun changeDevice(uid: String) {
        this.uid = uid
        mDeviceInfo = deviceDataSource.findDevice(uid)
        mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
        if (userDataSource.isSupportAi() && mDeviceInfo?.isMyDevice == true && !mDeviceInfo!!.isSupportFeature(
                DeviceFeature.simcardSupport
            ) && mDeviceCloudInfo?.isInService() == true
        ) {
            queryCloudFlag()
        }
    }

    /**
     * Empties the cloud data but keeps the days: images are cleared, each day stays in mVideoDays
     * marked without video and with its events cleared, then the date view and seek bar are
     * refreshed.
     */
    override fun clearData() {
        cloudImageInfoList.clear()

        imageAdapter.notifyDataSetChanged()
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

    /**
     * The buttons are disabled while the HLS player loads and enabled when it stops.
     */
    override fun isLoading(isLoading: Boolean) {
        app.log.delegate.infoTagged(TAG, "hls player is loading ${isLoading}")
        disableButtons(!isLoading)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10002 is the request code of the my-plan page opened from the plan click; a successful
        // return queries the cloud flag again.
        if ((requestCode == 10002) && (resultCode == Activity.RESULT_OK)) {
            queryCloudFlag()
        }
    }

    /**
     * Only in selection mode: asks the cloud seek bar for the times at the two stored X positions,
     * copies them into the selection, and when the drag view is shown also into its marks and the
     * time labels. It is called after progress and scale changes, so the range keeps the same
     * screen position while the bar's time moves.
     */
    private fun updateSelectTime() {
        if (!mIsSelectDownloadTime) return
        val pair = binding?.videoSeekBar?.updateSelectTime(leftSelectTimeX, rightSelectTimeX)
        pair?.apply {
            leftSelectProgress = first;
            rightSelectProgress = second;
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

    /**
     * Only the cloud image list is handled here: a tapped image seeks cloud playback to its
     * createTime and sends info code 50.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent) {
            binding?.cloudImageListView -> {
                val info = cloudImageInfoList[position]
                playerViewModel.seekTo(info.createTime)
                playerViewModel.getPlayerListener()?.onInfo(50, null)
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Purchase entry: with isSupportAi, new and regular customers get different launch
            // codes and events; otherwise the cloud feature web page opens. Coming from the cloud
            // page also reports a free-trial event.
            R.id.zq -> {
                if (userDataSource.isSupportAi()) {
                    if (CloudManager.getInstance().needsPurchaseNotice()) {
                        yiStatistic.create(context).setName("cloudChannel_watching")
                            .with("new", "success").send()
                        yiStatistic.create(context).setName("NewCustomerPage_Click")
                            .with("enter", "cloudTab").send()
                        CloudManager.getInstance().launchPurchase("C3", uid)
                    } else {
                        yiStatistic.create(context).setName("cloudChannel_watching")
                            .with("regular", "success").send()
                        CloudManager.getInstance().launchPurchase("C4", uid)
                    }
                } else {
                    ARouter.getInstance().build("/system/cloud_feature")
                        .withString(
                            "INTENT_KEY_WEBLOAD_TITLE",
                            getString(
                                R.string.On1
                            )
                        ).withString(
                            "extra",
                            getString(R.string.Ln1)
                        )
                        .navigation()
                }
                if (fromCloud) {
                    yiStatistic.create(
                        context
                    ).setName("Cloud_FreeTrial")
                        .setSendYi(false)
                        .setSendBraze(true)
                        .send()
                }
            }
            // Like the branch above, except devices with SIM support and 4G cloud buy 4G service.
            R.id.nd -> {
                if (userDataSource.isSupportAi()) {
                    if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(
                            DeviceFeature.simcardSupport
                        ) && mDeviceInfo!!.isSupport4gCloud
                    ) {
                        buy4GService()
                    } else {
                        CloudManager.getInstance().launchPurchase("a5", uid)
                    }
                } else {
                    ARouter.getInstance().build("/system/cloud_feature")
                        .withString(
                            "INTENT_KEY_WEBLOAD_TITLE",
                            getString(
                                R.string.On1
                            )
                        ).withString(
                            "extra",
                            getString(R.string.Ln1)
                        )
                        .navigation()
                }
                if (fromCloud) {
                    yiStatistic.create(
                        context
                    ).setName("Cloud_FreeTrial")
                        .setSendYi(false)
                        .setSendBraze(true)
                        .send()
                }
            }
            // Devices with 4G cloud buy 4G service; otherwise an active new-user offer opens the
            // new-user page, an ended offer opens purchase, and without offer info the purchase
            // code depends on fromCloud.
            R.id.Ri, R.id.Vi -> {
                if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(
                        DeviceFeature.simcardSupport
                    ) && mDeviceInfo!!.isSupport4gCloud
                ) {
                    buy4GService()
                } else {
                    val info = CloudManager.getInstance().nearlySevenDayInfo
                    if (info != null) {
                        if (info.newUserFlag == 1 && System.currentTimeMillis() < info.endTime) {
                            CloudManager.getInstance().goToNewWithUid("a5", uid)
                        } else {
                            CloudManager.getInstance().launchPurchase("a5", uid)
                        }
                    } else {
                        CloudManager.getInstance()
                            .launchPurchase(if (fromCloud) "a5" else "a10", uid)
                    }
                }
                if (fromCloud) {
                    yiStatistic.create(
                        context
                    ).setName("Cloud_FreeTrial")
                        .setSendYi(false)
                        .setSendBraze(true)
                        .send()
                }
            }
            // Payment page from the abnormal SD image; the free-trial flag needs a free user and
            // SHOWFREETRIAL equal to 1.
            R.id.Xe -> {
                CloudManager.getInstance().openPaymentPage(
                    "a66", uid,
                    isFreeUser && SecurePreferences.getDefault().getInt("PAGE_SHOWFREETRIAL") == 1
                )
            }
            R.id.ky -> {
                ARouter.getInstance().build("/camera/type_select").navigation()
            }
            R.id.Sd -> {//编辑
                // The download selection needs REQUIRED_PERMISSIONS; without them they are
                // requested with code 111, which permissionRequestListener answers.
                val activity = activity
                if (PermissionUtil.hasPermissions(
                        activity,
                        *PermissionUtil.REQUIRED_PERMISSIONS
                    )
                ) {
                    // Same set-up as doSegmentVideoDelete but with mIsRecord true, so the confirm
                    // click goes to doRecordAVData.
                    binding?.tvStartTime?.text = "--:--:--"
                    binding?.tvFinishTime?.text = "--:--:--"
                    binding?.rlTime?.visibility = View.VISIBLE
                    binding?.rlEdit?.visibility = View.VISIBLE
                    binding?.llTip?.visibility = View.VISIBLE
                    binding?.tvTip?.text =
                        Html.fromHtml(getString(R.string.WD0))
                    binding?.flEmpty?.visibility = View.GONE
                    binding?.tvConfirm?.visibility = View.GONE
                    if (CalreRioManager.getInstance()
                            .isRecording || CalreRioBallManager.getInstance().isRecording
                    ) {
                        binding?.ivDownloadAnim?.visibility = View.VISIBLE
                        val animationDrawable: AnimationDrawable? =
                            binding?.ivDownloadAnim?.drawable as? AnimationDrawable
                        animationDrawable?.start()
                    }
                    binding?.ivDownload?.visibility = View.GONE
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                    binding?.ivDelete?.visibility = View.GONE
                    binding?.tvConfirm?.text = getString(R.string.KR1)
                    binding?.tvConfirm?.visibility = View.VISIBLE
                    mIsRecord = true
                    doRecordOrDeleteAVData(true)
                } else {
                    PermissionUtil.from(getActivity()).request(
                        this,
                        111,
                        permissionRequestListener,
                        *PermissionUtil.REQUIRED_PERMISSIONS
                    )
                }
            }
            R.id.Wy -> {//取消
                cancelEdit()
            }
            R.id.Hd -> {//删除
                deleteConfirm()
            }
            R.id.Fz -> {//确定
                // mIsRecord, set by the edit click or by doSegmentVideoDelete, decides whether
                // confirming downloads or deletes.
                if (mIsRecord) {
                    doRecordAVData()
                } else {
                    doDeleteAVData()
                }
            }
            R.id.fz -> {
                CloudManager.getInstance().openSdSevenDayPage(
                    "a62",
                    uid,
                    SecurePreferences.getDefault()
                        .getIntWithDefault("PAGE_SDTOSEVENDAY", 0) and SecurePreferences.getDefault()
                        .getIntWithDefault("PAGE_SHOWFREETRIAL", 0)
                )
                yiStatistic.create(
                    BaseApplication.getApp()
                ).setName("AI_retrieval_click").with(
                    "uid",
                    uid ?: ""
                ).send()
            }
            R.id.Vx -> {
                if (isNeedPinCode) {
                    app.log.infoTagged(TAG, "need pincode to proceed")
                    return
                }
                // Opens the image index page with the cloud days and the quick-view timestamp,
                // expecting a result under request code 4011.
                ARouter.getInstance().build("/cloud/imageindex").withString("uid", uid)
                    .withParcelableArrayList(
                        "CURRENT_DATE",
                        mVideoDays
                    ).withString("cloudImageIndexVideoTimeStamp", timeStamp).navigation(
                        activity,
                        4011
                    )
            }
            R.id.CC -> {//设备
                yiStatistic.create(
                    BaseApplication.getApp()
                ).setName("uv_sdhuifang")
                    .send()
                // Lets player progress move the SD seek bar again at once.
                canAutoSetSdSeekBarTime = true
                // Switching happens only when the SD tab was not already selected, and the choice
                // is stored under getPlaybackKey as true.
                if (binding?.tvSdcard?.isSelected != true) {
                    binding?.tvCloud?.isSelected = false
                    binding?.tvSdcard?.isSelected = true
                    app.log.infoTagged(TAG, "change current player to p2p")
                    playerType = 0

                    playerViewModel.changePlaybackPlayer(playerType)
                    updateSeekbarView()

                    SecurePreferences.getDefault().putBoolean(getPlaybackKey(), true)
                }
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                if (userDataSource.isSupportAi()) {
                    RxBus.getInstance().post(ToggleHolder(false))
                }
                // cancelEdit can show download, delete and the free-trial button for own devices,
                // so they are hidden again after it.
                cancelEdit()
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                // The parent, whichever of the two player types it is, logs the SD abnormal state
                // and shows its status tip.
                if (parentFragment is BallCameraPlayerFragment) {
                    (parentFragment as BallCameraPlayerFragment).logSdAbnormalEvent(sdState)
                    (parentFragment as BallCameraPlayerFragment).showSdcardStatusTip()
                } else if (parentFragment is MultiCameraPlayerFragment) {
                    (parentFragment as MultiCameraPlayerFragment).logSdAbnormalEvent(sdState)
                    (parentFragment as MultiCameraPlayerFragment).showSdcardStatusTip()
                }

            }
            // Passes hook 4 and 0 or 1 for whether the page came from cloud, and reports the same
            // hook in the event.
            R.id.zA -> {
                //云回放页开通免费试用
                CloudManager.getInstance().goToSevenDayFreeWithLive(
                    "a61",
                    uid,
                    "4",
                    if (fromCloud) "0" else "1"
                )
                yiStatistic.create(
                    BaseApplication.getApp()
                ).setName("cloudReplayPageFreeTrialResidentButtonClick")
                    .with(
                        "entrance",
                        if (fromCloud) "云回放页" else "直播-云回放页"
                    )
                    .with("hookId", "4")
                    .with(
                        "uid",
                        uid ?: ""
                    ).send()
            }
            R.id.yj -> {//管理
                // With an available service the bind or manage page opens; otherwise the upgrade
                // check picks the VIP buy page or the feature web page.
                if (toManageCamera) {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                    yiStatistic.create(BaseApplication.getApp())
                        .setName("uv_playback_BindDevice_click")
                        .with("uid", uid ?: "").send()
                } else if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openCloudVipBuy("")
                    yiStatistic.create(BaseApplication.getApp())
                        .setName("uv_playback_BuyNow_click")
                        .with("uid", uid ?: "").send()
                } else {
                    ARouter.getInstance().build("/system/cloud_feature")
                        .withString(
                            "INTENT_KEY_WEBLOAD_TITLE",
                            getString(
                                R.string.On1
                            )
                        ).withString(
                            "extra",
                            getString(R.string.Ln1)
                        )
                        .navigation()
                    yiStatistic.create(BaseApplication.getApp())
                        .setName("uv_playback_BuyNow_click")
                        .with("uid", uid ?: "").send()
                }
            }
            R.id.Td -> {//下载中心
                // Mix ball cameras open the plain download list, all other devices the ball
                // download list.
                ARouter.getInstance()
                    .build(if (mDeviceInfo?.isMixBallCamera == true) "/cloud/videodownload" else "/cloud/videodownloadball")
                    .navigation()
            }
            R.id.KD -> {
                if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openVipManage()
                } else {
                    startActivity(Intent(context, CloudManagementActivity::class.java))
                }
            }
            R.id.LD -> {
                if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(
                        DeviceFeature.simcardSupport
                    ) && mDeviceInfo!!.isSupport4gCloud
                ) {
                    buy4GService()
                } else {
                    CloudManager.getInstance().launchPurchase("C4", uid)
                }
            }
            R.id.ez -> {//云端
                // Switching to cloud stores false under getPlaybackKey; a visible no-space notice
                // is also dismissed for good by storing false under its key.
                playerViewModel.showCloudTip = false
                canAutoSetSdSeekBarTime = true
                if (binding?.tvCloud?.isSelected != true) {
                    binding?.tvCloud?.isSelected = true
                    binding?.tvSdcard?.isSelected = false
                    app.log.infoTagged(TAG, "change current player to hls")
                    playerType = 1
                    playerViewModel.changePlaybackPlayer(playerType)
                    updateSeekbarView()
                    SecurePreferences.getDefault().putBoolean(getPlaybackKey(), false)
                }
                if (binding?.tvsdNoSpace?.visibility == View.VISIBLE) {
                    SecurePreferences.getDefault().putBoolean(
                        "PLAYBACK_SDCARD_NO_SPACE_" + userDataSource.getUserService().
                        getUserAccountWithArea() + uid, false
                    )
                    binding?.tvsdNoSpace?.visibility = View.GONE
                }
                if (userDataSource.isSupportAi()) {
                    RxBus.getInstance().post(ToggleHolder(true))
                }
            }
            R.id.xj -> {//sd查看按钮
                // Counts days with video in the view model's SD days for the status page; a null
                // list counts 0.
                var dayCount = 0
                val videoDays = playerViewModel.getCameraVideoDays()
                videoDays?.let {
                    for (day in it) {
                        if (day.isHasVideo) dayCount++
                    }
                }

                // isSupportAi picks the China status activity, otherwise the overseas one.
                val intent = if (userDataSource.isSupportAi()) {
                    Intent(
                    activity,
                    CameraSDcardStatusActivity::class.java
                )
                } else {
                    Intent(activity, SeaCameraSDcardStatusActivity::class.java)
                }
                intent.putExtra("uid", uid)
                intent.putExtra("day", dayCount)
                startActivity(intent)
                yiStatistic.create(BaseApplication.getApp())
                    .setName("uv_kazhuangtai_click").send()
            }
            R.id.yd -> {//关闭云回放提示
                binding?.rlCloudPlaybackTip?.visibility = View.GONE
            }
            R.id.GB -> {//点击我的套餐
                // Only an in-service plan opens the my-plan page, with request code 10002 handled
                // in onActivityResult.
                if (mDeviceCloudInfo != null) {
                    if (mDeviceCloudInfo!!.isInService()) {
                        ARouter.getInstance().build("/cloud_china/my", "neutral")
                            .withString("uid", uid).navigation(activity, 10002)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Landscape hides both date strips; portrait shows the strip for the current player, the SD
     * one only for an open device with a card. Both strips are then set to their current position
     * again for the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.recDateView?.visibility = View.GONE
        } else {
            if (playerType == 1) {
                binding?.recDateView?.visibility = View.VISIBLE
            } else {
                if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!) && mDeviceInfo!!.isOpen) {
                    binding?.sdcardDateView?.visibility = View.VISIBLE
                } else {
                    binding?.sdcardDateView?.visibility = View.GONE
                }
            }
        }

        binding?.sdcardDateView?.let { dateView ->
            binding?.sdcardDateView?.setDateViewPosition(dateView.currentPosition, true)
        }
        binding?.recDateView?.let { dateView ->
            binding?.recDateView?.setDateViewPosition(dateView.currentPosition, true)
        }
    }

    /**
     * Injection comes first because the lookups below read deviceDataSource. The arguments give
     * the uid, the cloud-page flag and the full-video flag; an empty uid leaves the device and
     * cloud info null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        PlayerComponentHolder.playerComponent.injectBallPlayback(this)
        if(arguments!=null){
            uid = arguments!!.getString("uid")
            fromCloud = arguments!!.getBoolean("FROM_CLOUD")
            isFullVideo = arguments!!.getBoolean("FROM_FULL_VIDEO", false)
            if (uid?.isNotEmpty() == true) {
                mDeviceInfo = deviceDataSource.findDevice(uid!!)
                mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
            }
        }
        binding = FragmentPlaybackChinaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Removes the recorder listeners added in onViewCreated, drops every pending handler callback
     * including the seek runnables, and disposes the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        CalreRioManager.getInstance().removeListener(videoDownloadRecordListener)
        CalreRioBallManager.getInstance().removeListener(videoDownloadRecordBallListener)
        handler.removeCallbacksAndMessages(null)
        if (timer != null) {
            if (timer?.isDisposed == false) {
                timer?.dispose()
            }
            timer = null
        }
    }

    /**
     * Maps the dragged handle's X to a time on the cloud seek bar and updates only that end's X,
     * time, drag view mark and label; a null time ignores the drag.
     */
    override fun onDragChanged(isLeft: Boolean, x: Float) {
        val selectTime = binding?.videoSeekBar?.getCurrentSelectTime(x) ?: return
        if (isLeft) {
            leftSelectTimeX = x
            leftSelectProgress = selectTime
            binding?.dragSelectAreaView?.setLeftSelectTime(selectTime)
            binding?.tvStartTime?.text = DateUtil2.formatClock(selectTime)
        } else {
            rightSelectTimeX = x
            rightSelectProgress = selectTime
            binding?.dragSelectAreaView?.setRightSelectTime(selectTime)
            binding?.tvFinishTime?.text = DateUtil2.formatClock(selectTime)
        }
    }

    /**
     * In cloud mode the drag state is forwarded only while no selection is open; in SD mode it is
     * always forwarded.
     */
    override fun onDragingStateChanged(isViewDraging: Boolean) {
        Logger.debug(TAG, "draging state changed $isViewDraging")
        when (playerType) {
            1 -> {
                if (!mIsSelectDownloadTime) {
                    playerViewModel.dragStateChanged(isViewDraging)
                }
            }
            else -> {
                playerViewModel.dragStateChanged(isViewDraging)
            }
        }
    }

    /**
     * On being shown again: refreshes the new-user offer when logged in, runs firstInitPlayer,
     * which after the first call only clears live status, and in SD mode re-applies the view
     * model's days and events and resumes. The casts need the view model to return ArrayList
     * instances.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.debug(TAG, "onhidden, do nothing")
        } else {
            if (userDataSource.isLoggedIn()) {
                updateChinaNewUser()
            }

            firstInitPlayer()
            if (playerType == 0) {
                val videoDays = playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>
                val currentDay = playerViewModel.getCameraCurrentDay()
                val eventsList = playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>
                setCameraEvents(videoDays, currentDay, eventsList)
                playerViewModel.resume()
            }
            canAutoSetSdSeekBarTime = true
        }
    }


    override fun onPause() {
        super.onPause()
        // In SD mode the pause is skipped while PlayerFragment.isIgnorePause is set; cloud
        // playback always pauses.
        if (playerType == 0) {
            if (PlayerFragment.isIgnorePause) {
                Logger.debug(TAG, "onPause: ignorePause")
            } else {
                playerViewModel.pause()
            }
        } else {
            playerViewModel.pause()
        }
    }

    /**
     * Called when a seek bar change ends. Cloud seeks only outside selection and when the current
     * day has video; otherwise the changing time is reset with -1.
     */
    override fun onProgressChanged(seekBar: CameraHistorySeekBar, time: Long) {
        when (playerType) {
            1 -> {
                if (!mIsSelectDownloadTime) {
                    if (mVideoDays.isNullOrEmpty() || mCurrentDatePosition >= mVideoDays.size || !mVideoDays[mCurrentDatePosition].isHasVideo) {
                        playerViewModel.updateChangingTime(-1)
                        Logger.debug(TAG, "no video, do nothing")
                    } else {
                        playerViewModel.seekTo(time)
                        playerViewModel.getPlayerListener()?.onInfo(50, null)
                    }
                }
            }
            else -> {
                // Only seek when the chosen time is recent enough and the current day has events
                if (Date().time - time > INVALID_TIME_DIFF || playerViewModel.getCameraVideoDays().getOrNull(sdCurrentDatePostion)?.seekBarEventList.isNullOrEmpty()) {
                    // A refused SD time leaves the bar enabled when the device has a card and
                    // disables it otherwise. Example: a time 31 days back is more than
                    // 2,592,000,000 ms ago and is refused.
                    if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!)) {
                        return
                    }
                    binding?.cameraVideoSeekBar?.isEnabled = false
                    return
                }
                // For the next 3 s player progress does not move the SD seek bar, and each new
                // change restarts that wait; mIsViewDragging is cleared one second after the last
                // change.
                canAutoSetSdSeekBarTime = false
                handler.removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
                handler.postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 3000)

                mSeekTime = time
                handler.removeCallbacks(mSeekRunnable)
                handler.postDelayed(mSeekRunnable, 1000)

                playerViewModel.updateChangingTime(-1)
            }
        }
    }

    /**
     * Called while the bar moves. Cloud passes every value on, shows the changing time only for
     * user moves outside selection and keeps the selection range in step; SD shows the changing
     * time only for user moves while the current SD day has video.
     */
    override fun onProgressChanging(time: Long, fromSeekBar: Boolean) {
        if (playerType == 1) {
            playerViewModel.onProgressChanging(time)
            if (fromSeekBar && !mIsSelectDownloadTime) {
                playerViewModel.updateChangingTime(time)
            }
            updateSelectTime()
        } else {
            if (fromSeekBar && binding?.sdcardDateView?.videoDays != null && (binding?.sdcardDateView?.videoDays?.size?:0) > sdCurrentDatePostion && binding?.sdcardDateView?.videoDays?.get(sdCurrentDatePostion)?.isHasVideo == true){
                playerViewModel.updateChangingTime(time)
            }
        }
    }
    override fun seekToTime(timestamp: Long) {
        LogDelegate.debugTagged(TAG, "parseParams mStartPlayingDeviceTime:$timestamp")
        // May be called before onViewCreated, so it checks that the view model exists first.
        if (this::playerViewModel.isInitialized) {
            playerViewModel.onProgressChanging(0)
            playerViewModel.seekToWithDay(timestamp)
        }
    }

    override fun onTouchWhenDisabled() {
        // A touch on the disabled cloud seek bar enables it again.
        binding?.videoSeekBar?.isEnabled = true
    }

    /**
     * Refreshes the cloud info and prompt and, in SD mode, the camera events; for own devices
     * without SIM support with an in-service plan, isSupportAi also queries the cloud flag.
     */
    override fun onResume() {
        super.onResume()
        setNotice()
        AntsLog.d(TAG, "onResume")
        if (uid != null) {
            val dataSource: CloudManager = CloudManager.getInstance()
            mDeviceCloudInfo = dataSource.findDeviceCloudInfo(uid!!)
        }
        showCloudPrompt()

        // Cloud mode enters this block only until isCloudFirstSeeked is set, so once; SD mode
        // enters it each time unless the page came from cloud.
        if (!fromCloud && (playerType != 1 || !isCloudFirstSeeked)) {
            if (playerType == 1) {
               isCloudFirstSeeked = true
                AntsLog.d(TAG, "onResume1")
            } else {
                setCameraEvents(playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>, playerViewModel.getCameraCurrentDay(), playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>)
                AntsLog.d(TAG, "onResume2")
            }
        }


        if (playerType == 0) {
            setCameraEvents(playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>, playerViewModel.getCameraCurrentDay(), playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>)
        }

        if (userDataSource.isSupportAi()) {
            if (mDeviceInfo != null){
                if (mDeviceInfo!!.isMyDevice() && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)){
                    if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService()) {
                        queryCloudFlag()
                    }
                }
            }

        }
    }


    /**
     * The order matters: the view models must exist before setControlListener and initView use
     * them, and the recorder listeners added here are removed in onDestroy. The view models come
     * from the parent, so parentFragment must be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showVideoAdFrament()
        isNearlysevenday = isNearbySevenDay()

        LogDelegate.debugTagged(TAG, "on activity created set viewmodel")
        playerViewModel = ViewModelProviders.of(parentFragment!!).get(PlayerViewModel::class.java)
        cloudVideoViewModel = ViewModelProviders.of(parentFragment!!).get(CloudVideoViewModel::class.java)
        playerViewModel.setControlListener(this)
        CalreRioManager.getInstance().addListener(videoDownloadRecordListener)
        CalreRioBallManager.getInstance().addListener(videoDownloadRecordBallListener)
        initView()
        registerRxBus()
    }


    override fun scrolledY(scrolledY: Int) {
        // Scroll offsets go to the player listener with info code 51.
        playerViewModel.getPlayerListener()?.onInfo(51, scrolledY)
    }


    override fun seekToDate(index: Int) {
        // Runs the position change on the UI thread.
        runOnUiThread { seekToDatePosition(this@BallPlaybackFragment, index) }

    }

    override fun seekToWithDay(time: Long) {
        AntsLog.d(TAG, "not full seek to $timeStamp")
        // Clears isFullVideo and moves the SD seek bar to the time even when the view model is not
        // set yet.
        isFullVideo = false
        if (this::playerViewModel.isInitialized) {
            playerViewModel.seekToWithDay(time)
        }
        binding?.cameraVideoSeekBar?.setProgress(time)

    }

    override fun setAlertEvents(alertEvents: List<AlertItem>?) {
        // Alert markers go to both seek bars whatever the player type.
        binding?.videoSeekBar?.setAlertEvents(alertEvents)
        binding?.cameraVideoSeekBar?.setAlertEvents(alertEvents)
    }
    override fun setCameraEvents(eventDays: ArrayList<CloudVideoDay>?, sdCurrentDatePostion: Int, eventArrayList: ArrayList<SeekBarEvent>) {
        Log.e(TAG, "set camera events " + eventDays?.size + ",eventArrayList:" + eventArrayList.size)

        // Ignored while hidden or without days; onHiddenChanged calls this again when the fragment
        // shows.
        if (eventDays == null || isHidden) {
            Log.e(TAG, "camera video day is null, return directly")
            return
        }

        // 如果是p2p直连，且不是直播，且P2P没有seek过,定位到最后一天
        if (playerType == 0 && !playerViewModel.getLiveStatus() && !playerViewModel.isP2PFirstSeeked()) {
            if (!eventDays.isEmpty()) {
                playerViewModel.dateChanged(eventDays.size - 1)
            }
        }

        // The view update is posted to the handler, so it runs after the current message.
        handler?.post { updateCameraEvents(this@BallPlaybackFragment, sdCurrentDatePostion, eventDays, eventArrayList) }

    }

    /**
     * Replaces the cloud images, hides the status text and re-runs the prompt, which depends on
     * whether the list is empty.
     */
    override fun setCloudImage(list: List<CloudImageInfo>) {
        cloudImageInfoList.clear()
        cloudImageInfoList.addAll(list)
        imageAdapter.notifyDataSetChanged()
        binding?.tvStatus?.visibility = View.GONE
        showCloudPrompt()

    }


    /**
     * Events always reach the cloud seek bar; a non-empty list also shows it with the download and
     * delete buttons, an empty or null list hides those buttons. Either way the player listener
     * gets code 38 with the list or null.
     */
    override fun setEvents(eventArrayList: ArrayList<SeekBarEvent>?) {

        binding?.videoSeekBar?.setEvents(eventArrayList)

        LogDelegate.debugTagged(TAG, "set cloud events")
        if (eventArrayList != null && !eventArrayList.isEmpty()) {
            binding?.videoSeekBar?.visibility = View.VISIBLE
            playerViewModel.getPlayerListener()?.onInfo(38, eventArrayList)
            binding?.tvStatus?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.VISIBLE
            binding?.ivDelete?.visibility = View.VISIBLE
        }else{
            playerViewModel.getPlayerListener()?.onInfo(38,null)
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
        }
    }

    override fun setInitSeekTime(initSeektime: Long) {
        LogDelegate.errorTagged(TAG,"seek time ${DateUtil2.formatDateTimeSeconds(initSeektime)}")

        // Stored in the base class field that firstInitPlayer checks, so it must arrive before the
        // first init to change the chosen tab.
        this.initSeektime = initSeektime
    }


    override fun setProgress(timestamp: Long) {
        // Cloud progress always moves the cloud seek bar; SD progress moves the SD bar only while
        // canAutoSetSdSeekBarTime is true, but the player listener gets code 26 either way.
        if (playerType == 1) {
            binding?.videoSeekBar?.setProgress(timestamp)
            LogDelegate.debugTagged(TAG, "set hls progress $timestamp")

        } else {
            LogDelegate.debugTagged(TAG, "set p2p progress $timestamp")
            LogDelegate.debugTagged(TAG, "set p2p progress----------- ${DateUtil2.formatDateTimeSeconds(timestamp)}")
            if (canAutoSetSdSeekBarTime) {
                binding?.cameraVideoSeekBar?.setProgress(timestamp)
            }
            playerViewModel.getPlayerListener()?.onInfo(26, timestamp)
        }



    }

    override fun setQuickView(list: ArrayList<CloudVideoDay>, timestamp: String?, getCurrentDayPosition: Int) {
        LogDelegate.debugTagged(TAG, "set quick view")
        // Installs the cloud days, keeps the timestamp for the image index page, unlocks the cloud
        // views and selects the given day.
        setVideoDay(list)
        this.timeStamp = timestamp
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        binding?.recDateView?.setPosition(getCurrentDayPosition)
    }

    override fun setSDcardImage(list: MutableList<CloudImageInfo>?) {
        // Keeps a copy of the SD images, a null list leaving it empty, and re-runs the alert panel
        // decision on the UI thread.
        sdcardImageInfoList.clear()
        if (list != null) {
            sdcardImageInfoList.addAll(list)
        }
        AntsLog.d("setSDcardImage", "-------------- ${sdcardImageInfoList.size}")
        activity?.runOnUiThread { setSdcardImage(this) }
    }

    override fun setScrollEnable(enabled: Boolean, childView: View) {
        // Scroll control goes to the SD alert list while the SD tab is selected, otherwise to the
        // cloud image list.
        if (tvSdcardSelected()) {
            rvSDCardAlertList?.setScrollEnable(enabled, childView)
        } else {
            binding?.cloudImageListView?.setScrollEnable(enabled, childView)
        }
    }

    override fun setVideoDay(list: ArrayList<CloudVideoDay>) {
        // Copies the days into mVideoDays and the date view; the cloud views show only with days
        // and a non-empty device cache.
        mVideoDays.clear()
        mVideoDays.addAll(list)
        binding?.recDateView?.setVideoDays(list)
        if (list.isNotEmpty() && deviceDataSource.getDeviceListCache().isNotEmpty()) {
            binding?.recDateView?.visibility = View.VISIBLE
            binding?.videoSeekBar?.visibility = View.VISIBLE
            binding?.tvStatus?.visibility = View.GONE
        } else {
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
        }
    }

    // Shows or hides the cloud and SD card prompts for the current player type and device state.
    override fun showCloudPrompt() {
        Logger.debugTagged(TAG, "show cloud promp type = " + playerType)
        if (playerType == 1) {
            binding?.flEmpty?.visibility = View.GONE
            binding?.tvStatus?.visibility = View.GONE
            // Cloud mode: with no images and a device that is not another user's and supports
            // cloud, or no device, the prompt picks no device, plan not bound, or bound; with
            // images, every purchase prompt hides and only the video check remains.
            if (cloudImageInfoList.isEmpty() && (mDeviceInfo == null || !mDeviceInfo!!.isOthers()) &&
                (mDeviceInfo == null || mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport))
            ) {
                binding?.llTip?.visibility = View.GONE
                binding?.rlTitle?.visibility = View.VISIBLE
                // && binds tighter than ||, so an empty device cache alone selects the no-device
                // view, as does coming from cloud with an empty device list.
                if (fromCloud && deviceDataSource.getDeviceList2().isEmpty() || deviceDataSource.getDeviceListCache().isEmpty()) {
                    binding?.rlTitle?.visibility = View.GONE
                    binding?.llNoDevice?.visibility = View.VISIBLE
                } else if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport) &&
                    !(mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind())
                ) {
                    binding?.llNoDevice?.visibility = View.GONE
                    if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.hasVideo()) {
                        binding?.recDateView?.visibility = View.VISIBLE
                        binding?.videoSeekBar?.visibility = View.VISIBLE
                        binding?.tvStatus?.visibility = View.GONE
                    } else {
                        binding?.tvStatus?.setText(R.string.E72)
                        binding?.tvStatus?.visibility = View.VISIBLE
                        binding?.recDateView?.visibility = View.GONE
                        binding?.videoSeekBar?.visibility = View.GONE
                    }
                    // An available service offers binding to devices without SIM support;
                    // otherwise new customers see the new-user prompt and everyone else the
                    // no-cloud prompt.
                    if (CloudManager.instance.findAvailableService2() != null) {
                        if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
                            binding?.llToBind?.visibility = View.VISIBLE
                            if (fromCloud) {
                                binding?.rlTitle?.visibility = View.GONE
                                binding?.tvStatus?.visibility = View.GONE
                            }
                        }
                        binding?.llNoCloud?.visibility = View.GONE
                        binding?.llNewUser?.visibility = View.GONE
                    } else {
                        if (CloudManager.instance.needsPurchaseNotice) {
                            binding?.llNewUser?.visibility = View.VISIBLE
                            binding?.llToBind?.visibility = View.GONE
                            binding?.llNoCloud?.visibility = View.GONE
                            if (fromCloud) {
                                binding?.tvStatus?.visibility = View.GONE
                                binding?.rlTitle?.visibility = View.GONE
                            }
                        } else {
                            binding?.llNoCloud?.visibility = View.VISIBLE
                            binding?.llNewUser?.visibility = View.GONE
                            binding?.llToBind?.visibility = View.GONE
                        }
                    }
                } else if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport) &&
                    mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()
                ) {
                    binding?.llToBind?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.GONE
                }
            } else {
                Logger.debugTagged(TAG, "has cloud image, ignore cloud prompt")
                binding?.llNoDevice?.visibility = View.GONE
                binding?.llToBind?.visibility = View.GONE
                binding?.llNoCloud?.visibility = View.GONE
                binding?.llNewUser?.visibility = View.GONE
                if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.hasVideo()) {
                    binding?.recDateView?.visibility = View.VISIBLE
                    binding?.videoSeekBar?.visibility = View.VISIBLE
                    binding?.tvStatus?.visibility = View.GONE
                } else {
                    binding?.tvStatus?.setText(R.string.E72)
                    binding?.tvStatus?.visibility = View.VISIBLE
                    binding?.recDateView?.visibility = View.GONE
                    binding?.videoSeekBar?.visibility = View.GONE
                }
            }
            // For the primaryAccountId and secondaryAccountId accounts without a purchase, the
            // date view and seek bar hide unless the cloud info has video.
            if ((AppConfig.primaryAccountId() == userDataSource.getUserService().geAccount() ||
                        AppConfig.secondaryAccountId() == userDataSource.getUserService().geAccount()) &&
                !CloudManager.instance.isCloudPurchased()
            ) {
                if (mDeviceCloudInfo == null || !mDeviceCloudInfo!!.hasVideo()) {
                    binding?.recDateView?.visibility = View.GONE
                    binding?.videoSeekBar?.visibility = View.GONE
                }
            }
            // The temporary tip starts hidden, and setCloudBindTip decides again only when the
            // current day has video.
            binding?.llCloudTempTip?.visibility = View.GONE
            if (binding?.recDateView != null && binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
                setCloudBindTip()
            }
            binding?.llCloudList?.visibility = View.VISIBLE
        } else {
            // SD mode: other users' devices show the empty view; bound in-service plans show
            // binding or the empty view; everything else picks the binding, new-user or no-cloud
            // prompt as in cloud mode.
            binding?.tvStatus?.visibility = View.GONE
            if (mDeviceInfo != null && mDeviceInfo!!.isOthers()) {
                binding?.flEmpty?.visibility = View.VISIBLE
            } else if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()) {
                if (CloudManager.instance.findBoundService() != null) {
                    if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
                        binding?.llToBind?.visibility = View.VISIBLE
                    }
                    binding?.llNewUser?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.GONE
                } else {
                    binding?.flEmpty?.visibility = View.VISIBLE
                }
            } else {
                binding?.flEmpty?.visibility = View.GONE
                if (CloudManager.instance.findAvailableService2() != null) {
                    if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport)) {
                        binding?.llToBind?.visibility = View.VISIBLE
                    }
                    binding?.llNewUser?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.GONE
                } else if (CloudManager.instance.needsPurchaseNotice) {
                    binding?.llToBind?.visibility = View.GONE
                    binding?.rlIotNewUser?.visibility = View.VISIBLE
                    binding?.llNewUser?.visibility = View.VISIBLE
                    binding?.llNoCloud?.visibility = View.GONE
                } else {
                    binding?.llToBind?.visibility = View.GONE
                    binding?.llNewUser?.visibility = View.GONE
                    binding?.llNoCloud?.visibility = View.VISIBLE
                }
            }
            // SD views show for an open device with a card that needs no format; otherwise the
            // status text takes their place.
            if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!) && mDeviceInfo!!.isOpen()) {
                if (!playerViewModel.needShowSdFormat(mDeviceInfo!!)) {
                    binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                    binding?.sdcardDateView?.visibility = View.VISIBLE
                } else {
                    binding?.flSdcardAlertContent?.visibility = View.GONE
                    binding?.cameraVideoSeekBar?.visibility = View.GONE
                    binding?.sdcardDateView?.visibility = View.GONE
                }
                binding?.tvStatus?.visibility = View.GONE
            } else {
                binding?.cameraVideoSeekBar?.visibility = View.GONE
                binding?.sdcardDateView?.visibility = View.GONE
                binding?.tvStatus?.setText(R.string.D72)
                binding?.tvStatus?.visibility = View.VISIBLE
            }
            // An empty device cache shows the no-device view and disables both tabs.
            if (deviceDataSource.getDeviceListCache().isEmpty()) {
                binding?.rlTitle?.visibility = View.GONE
                binding?.llNewUser?.visibility = View.GONE
                binding?.tvStatus?.visibility = View.GONE
                binding?.llNoDevice?.visibility = View.VISIBLE
                binding?.llNoCloud?.visibility = View.GONE
                binding?.tvSdcard?.isEnabled = false
                binding?.tvCloud?.isEnabled = false
            } else {
                binding?.llNoDevice?.visibility = View.GONE
                binding?.tvSdcard?.isEnabled = true
                binding?.tvCloud?.isEnabled = true
            }
            binding?.llCloudList?.visibility = View.GONE
            if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport) &&
                mDeviceInfo!!.isMyDevice() && !(mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService())
            ) {
                binding?.ivCloud?.visibility = View.VISIBLE
            } else {
                binding?.ivCloud?.visibility = View.GONE
            }
        }
        // Devices without cloud support never show the cloud prompts or list, whichever branch
        // ran.
        if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)) {
            binding?.llNoCloud?.visibility = View.GONE
            binding?.llNewUser?.visibility = View.GONE
            binding?.llCloudList?.visibility = View.GONE
        }
        // The SD abnormal state is applied last so it can hide what the branches above showed.
        updateSdCardAbnormalInfo()
    }

    override fun showEventLoading() {
        showLoading()
    }

    override fun showPincode() {
        disableButtons(false)
    }

    fun showSdCardAbnormal(): Boolean {
        // Asks the parent, whichever of the two player types it is; any other parent gives false.
        return when (parentFragment) {
            is BallCameraPlayerFragment -> {
                (parentFragment as BallCameraPlayerFragment).showSdCardAbnormal()
            }

            is MultiCameraPlayerFragment -> {
                (parentFragment as MultiCameraPlayerFragment).showSdCardAbnormal()
            }

            else -> {
                false
            }
        }
    }

    // Splits the remaining seconds into days, hours, minutes and seconds for the tip text
    fun startCount(endTime: Long) {
        // Example: 90,061 s give 1 day, 1 hour, 1 minute and 1 second; zero parts are left out of
        // the text.
        val dd = (endTime / (24 * 60 * 60)).toInt()
        val hh = (endTime % (24 * 60 * 60) / (60 * 60)).toInt()
        val mm = (endTime % (60 * 60) / 60).toInt()
        val ss = (endTime % 60).toInt()
        val stringBuilder = StringBuilder(getString(R.string.CB1))
        if (dd > 0) {
            stringBuilder.append(getString(R.string.yB1, dd))
        }
        if (hh > 0) {
            stringBuilder.append(getString(R.string.AB1, hh))
        }
        if (mm > 0) {
            stringBuilder.append(getString(R.string.BB1, mm))
        }
        if (ss > 0) {
            stringBuilder.append(getString(R.string.DB1, ss))
        }
        stringBuilder.append(getString(R.string.zB1))
        binding?.cloudTempTip?.text = stringBuilder
    }

    fun statisticFreeBuy() {
        if (firstStatisticFreeBuy) {
            firstStatisticFreeBuy = false
            yiStatistic.create(BaseApplication.getApp())
                .event("cloudReplayPageFreeTrialResidentButtonExposure")
                .with("entrance", if (fromCloud) "云回放页" else "直播-云回放页")
                .with("hookId", "4")
                .with("uid", uid ?: "")
                .report()
        }
    }

    override fun toCloudTab() {
        binding?.tvCloud?.callOnClick()
    }

    fun tvSdcardSelected(): Boolean {
        // False before the binding exists.
        if (binding?.tvSdcard == null) return false
        return binding?.tvSdcard?.isSelected!!
    }

    override fun updateImagePosition() {
        if (binding?.videoSeekBar == null) {
            return
        }
        val time = binding?.videoSeekBar?.progress ?: 0L
        Logger.log(TAG, "updateImagePosition time:$time")
        // Returns for progress 0 or below and for an empty image list.
        if (time <= 0 || cloudImageInfoList.isNullOrEmpty()) {
            return
        }
        // Binary search over the images, which are ordered by descending createTime
        var start = 0
        var end = cloudImageInfoList.size - 1
        // Finds the image at or just after the progress in the descending list: mid is picked when
        // its time is at least the progress and the next one's at most it. Example: times 300,
        // 200, 100 with progress 150 pick index 1; progress 50 moves right and ends on the last
        // index, 2; progress 350 moves left and ends on index 0.
        while (start <= end) {
            val mid = (start + end) / 2
            val midValue = cloudImageInfoList[mid].createTime
            // Reaching the end index selects it, which also keeps mid + 1 inside the list for the
            // test below.
            if (mid == end) {
                binding?.cloudImageListView?.setSelection(end)
                break
            }
            if (midValue < time) {
                end = mid - 1
            } else if (midValue >= time && cloudImageInfoList[mid + 1].createTime <= time) {
                binding?.cloudImageListView?.setSelection(mid)
                break
            } else {
                start = mid + 1
            }
        }
    }

    /**
     * Applies the parent player's SD abnormal state, only when useChinaFragment is true. An
     * abnormal card shows the region's abnormal image, hides every playback view, pauses and hides
     * the camera controls. Otherwise, with the SD tab selected, a missing card pauses and hides
     * the controls, a shown cloud image is swapped for the abnormal image, and the parent shows
     * its status tip; with the cloud tab both abnormal images hide. Exceptions are printed and
     * dropped.
     */
    fun updateSdCardAbnormalInfo() {
        if (!playerViewModel.useChinaFragment()) {
            return
        }
        try {
            if (parentFragment is BallCameraPlayerFragment) {
                isFreeUser = (parentFragment as BallCameraPlayerFragment).getIsFreeUser()
                sdState = (parentFragment as BallCameraPlayerFragment).sdCardAbnormalState
            } else if (parentFragment is MultiCameraPlayerFragment) {
                isFreeUser = (parentFragment as MultiCameraPlayerFragment).getIsFreeUser()
                sdState = (parentFragment as MultiCameraPlayerFragment).sdCardAbnormalState
            }
            if (showSdCardAbnormal()) {
                if (!userDataSource.isOverseas()) {
                    binding?.ivSdAbnormalChina?.visibility = View.VISIBLE
                } else {
                    binding?.ivSdAbnormalSea?.visibility = View.VISIBLE
                }
                binding?.apply {
                    tvStatus?.visibility = View.GONE
                    rlIotNewUser?.visibility = View.GONE
                    llNewUser?.visibility = View.GONE
                    ivCloud?.visibility = View.GONE
                    sdcardDateView?.visibility = View.GONE
                    recDateView?.visibility = View.GONE
                    videoSeekBar?.visibility = View.GONE
                    cameraVideoSeekBar?.visibility = View.GONE
                    llSdcardStatus?.visibility = View.GONE
                    llSdcardContent?.visibility = View.GONE
                    llSdcardAlertContent?.visibility = View.GONE
                }

                playerViewModel.pause()
                if (parentFragment is BallCameraPlayerFragment) {
                    (parentFragment as BallCameraPlayerFragment).hideCameraControl()
                } else if (parentFragment is MultiCameraPlayerFragment) {
                    (parentFragment as MultiCameraPlayerFragment).hideCameraControl()
                }
            } else {
                if (tvSdcardSelected()) {
                    if (!playerViewModel.isHaveSdcard()) {
                        playerViewModel.pause()
                        if (parentFragment is BallCameraPlayerFragment) {
                            (parentFragment as BallCameraPlayerFragment).hideCameraControl()
                        } else if (parentFragment is MultiCameraPlayerFragment) {
                            (parentFragment as MultiCameraPlayerFragment).hideCameraControl()
                        }
                    }
                    if (binding?.ivCloud != null && binding?.ivCloud?.visibility == View.VISIBLE) {
                        binding?.ivCloud?.visibility = View.GONE
                        binding?.tvStatus?.visibility = View.GONE
                        if (!userDataSource.isOverseas()) {
                            binding?.ivSdAbnormalChina?.visibility = View.VISIBLE
                        } else {
                            binding?.ivSdAbnormalSea?.visibility = View.VISIBLE
                        }
                    } else {
                        binding?.llSdcardStatus?.visibility = View.GONE
                        binding?.llSdcardContent?.visibility = View.GONE
                        binding?.llSdcardAlertContent?.visibility = View.GONE
                        binding?.ivSdAbnormalChina?.visibility = View.GONE
                        binding?.ivSdAbnormalSea?.visibility = View.GONE
                    }
                    if (parentFragment is BallCameraPlayerFragment) {
                        (parentFragment as BallCameraPlayerFragment).showSdcardStatusTip()
                    } else if (parentFragment is MultiCameraPlayerFragment) {
                        (parentFragment as MultiCameraPlayerFragment).showSdcardStatusTip()
                    }
                } else {
                    binding?.ivSdAbnormalChina?.visibility = View.GONE
                    binding?.ivSdAbnormalSea?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isLoading(): Boolean {
        // Reports loading from a BaseActivity host and false for any other host.
        return (activity as? BaseActivity)?.isLoading() ?: false
    }

    override fun updateTodaySdEvent() {
        // Marks the last SD day as having video; a missing list or day changes nothing.
        try {
            binding?.apply {
                val today = sdcardDateView?.videoDays?.lastOrNull()
                today?.isHasVideo = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
