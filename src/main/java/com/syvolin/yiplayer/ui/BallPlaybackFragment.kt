package com.syvolin.yiplayer.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import app.calrerio.CalreRioBallManager
import app.calrerio.CalreRioManager
import app.log.AppLogger
import app.callback2.ResultListener
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.base.view.AICloudIndexListView
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.fragment.CloudVideoDeleteFragment
import com.syvolin.yiplayer.AlertInfo
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var timeStamp: String? = null
    private var fromCloud: Boolean = false
    private var toManageCamera = false
    private var cameraSeekBarInited = false
    private var uid: String? = null

    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    private var mDeviceInfo: DeviceInfo2? = null
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    private lateinit var cloudVideoViewModel: CloudVideoViewModel
    private lateinit var playerViewModel: PlayerViewModel

    private var isFreeUser: Boolean = false
    private var isFullVideo: Boolean = false

    private lateinit var imageAdapter: CloudImageAdapter
    private var onScrollListener: AbsListView.OnScrollListener? = null

    private var rvSDCardAlertList: AICloudIndexListView? = null

    // SD卡回放当前选中的日期位置
    private var sdCurrentDatePostion = 0
    private var sdState = 0

    // 当前日期位置，删除时使用
    private var mCurrentDatePosition = 0

    private var latestAlertInfo: AlertInfo? = null

    private var timer: Disposable? = null

    private val mVideoDays = ArrayList<CloudVideoDay>()

    private val cloudImageInfoList = ArrayList<CloudImageInfo>()
    private val sdcardImageInfoList = ArrayList<CloudImageInfo>()

    private var mIsSelectDownloadTime = false
    // 是否正在录制视频
    private var mIsRecord = false
    private var downloadRecordComplete = false
    private var downloadRecordBallComplete = false

    private var mIsViewDragging = false
    private var lastProgressChangeTime = -1L
    private var mSeekTime = 0L
    private var isCloudFirstSeeked = false
    private var deleteVideoDay: CloudVideoDay? = null
    /**
     * 5 minutes = 300,000 ms.
     */
    private val RECORD_HALF_TIME = 5 * 60 * 1000L
    /**
     * 30 minutes = 1,800,000 ms.
     */
    private val DELETE_HALF_TIME = 30 * 60 * 1000L
    /**
     * 70 × 1024 × 1024 = 73,400,320 bytes.
     */
    private val DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024L
    private val ONE_HOUR_MILLI_SECONDS = 60 * 60 * 1000L
    private var canAutoSetSdSeekBarTime = true

    private var mClickTime = 0L
    private var firstStatisticFreeBuy = true

    private var nearlysevendayNumber = 0
    private var isNearlysevenday = false
    private var rightSelectTimeX = 0F
    private var leftSelectTimeX = 0F
    private var rightSelectProgress = 0L
    private var leftSelectProgress = 0L

    private var isNeedPinCode = false
    private var permissionRequestListener =
        object : ResultListener {
            override fun onResult(code: Int, list: List<String>?) {
                // Only code 111 shows the permission dialog, and the same code is passed on as its
                // KEY_TYPE; errors are ignored.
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
            override fun onCancelled() {
                downloadRecordComplete = false
                if (downloadRecordBallComplete) {
                    recordComplete()
                }
            }

            override fun onWarning(i: Int) {
            }

            override fun onStart2(url: String, filePath: String) {
                downloadRecordComplete = true
            }

            override fun onSizeChanged(i: Int) {
            }

            override fun onComplete() {
                downloadRecordComplete = false
                if (downloadRecordBallComplete) {
                    recordComplete()
                }
            }

            override fun onError(i: Int) {
                downloadRecordComplete = false
                if (downloadRecordBallComplete) {
                    recordComplete()
                }

            }

            override fun onProgress(i: Int) {
            }
        }

    /**
     * Same pattern as the listener above: the flag is true from onStart3 until the ball recording
     * completes, is cancelled or fails.
     */
    private val videoDownloadRecordBallListener =
        object : CalreRioBallManager.RecordListener {
            override fun onCancelled() {
                downloadRecordBallComplete = false
                if (downloadRecordComplete) {
                    recordComplete()
                }
            }

            override fun onConvertError(i: Int) {
            }

            override fun onStart3(url: String, filePath: String) {
                downloadRecordBallComplete = true
            }

            override fun onBytesWritten(i: Int) {
            }

            override fun onComplete() {
                downloadRecordBallComplete = false
                if (downloadRecordComplete) {
                    recordComplete()
                }

            }

            override fun onError(i: Int) {
                downloadRecordBallComplete = false
                if (downloadRecordComplete) {
                    recordComplete()
                }

            }

            override fun onProgress(i: Int) {
            }
        }

    /**
     * Clears the dragging flag so progress updates apply to the seek bar again.
     */
    private val mSeekRunnable = Runnable {
        mIsViewDragging = false
    }

    /**
     * 30 days = 2,592,000,000 ms, which is larger than Int.MAX_VALUE; the Long multiplier at the
     * end keeps the product from overflowing.
     */
    private val INVALID_TIME_DIFF = 30 * 24 * 60 * 60 * 1000L

    /**
     * Re-allows automatic setting of the SD card seek bar time.
     */
    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable {
        canAutoSetSdSeekBarTime = true
    }

    private fun alertClick(alertInfo: AlertInfo) {
        val deviceInfo2 = deviceDataSource?.findDevice(alertInfo.deviceDid)
        // Push type 1 with no image shows a dialog whose left button opens camera settings; with
        // an image, ball cameras open a different alert video screen.
        if (alertInfo.itemPushType == 1) {
            if (TextUtils.isEmpty(alertInfo.itemImageUrl)) {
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
        } else if (!alertInfo.isAlertVideo) {
            alertInfo.clicked = 1
            messageClick(alertInfo)
        } else if (alertInfo.isAlertVideo) {
            alertInfo.clicked = 1
            videoClick(alertInfo)
        } else if (alertInfo.alertCategory == 13) {
            alertInfo.clicked = 1
            if (deviceInfo2 != null && deviceInfo2.isBallCamera) {
                startPlayVideo("", alertInfo, true)
            } else {
                startPlayVideo("", alertInfo, false)
            }
        }
        // Runs for every branch, after the clicked flag has been set where one applies.
        PlayerComponentHolder.cameraInterface.updateAlertInfo(alertInfo)
    }

    private fun buy4GService() {
        // 系统卡且有支付地址
        if (simInfo != null && simInfo!!.isSystemCard == 1 && !TextUtils.isEmpty(simInfo!!.payUrl)) {
            var uri: Uri?
            val intent: Intent

            if (simInfo!!.usePaymentPage()) {
                intent = Intent(activity, ChinaPurchaseActivity::class.java)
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
            // Without any card information, routing falls back to the 4G page for this device.
            ARouter.getInstance().build("/camera/4gnew").withString("uid", mDeviceInfo?.uid).navigation()
        }
    }

    /**
     * 根据删除选中日期里面所包含的图片列表
     */
    private fun deleteCloudImageList(uid: String, startTime: Long, endTime: Long) {
        cloudVideoViewModel?.deleteCloudImageList(uid, startTime, endTime)
        //检查删除后下面的列表是否要刷新
        val removeit = cloudImageInfoList.iterator()
        while (removeit.hasNext()) {
            val info = removeit.next()
            var imageinfotime = info.createTime

            // Both bounds are inclusive, so an image created exactly at startTime or endTime is
            // removed too.
            if (startTime <= imageinfotime && imageinfotime <= endTime) {
                removeit.remove()
            }
        }
        // The adapter is refreshed even when nothing matched.
        imageAdapter.notifyDataSetChanged()

    }

    private fun deleteConfirm() {
        AppLogger.debugTagged(getTAG(),
            " mCurrentPosition: " + mCurrentDatePosition + " mVideoDays: " + if (mVideoDays != null) mVideoDays!!.size else 0)
        // An empty mVideoDays also returns here, because position 0 is not below size 0; selection
        // mode is cleared on every early exit.
        if (mVideoDays == null || mCurrentDatePosition >= mVideoDays!!.size || mCurrentDatePosition < 0) {
            mIsSelectDownloadTime = false
            return
        }
        val videoDay = mVideoDays!!.get(mCurrentDatePosition)
        val fullDay = DateUtil2.formatMonthDaySimple(videoDay.timeStamp * 1000)
        // 最后一项不执行全天删除
        val isFullDeleteOnly =
            mCurrentDatePosition == mVideoDays!!.size - 1
        val fullDeleteContent = StringFormatUtils.format3(getString(R.string.FM0), fullDay)
        val deleteContent = StringFormatUtils.format3(getString(R.string.PM0), fullDay)

        val alertDateFragment = CloudVideoDeleteFragment.newInstance(fullDay, true)
        alertDateFragment.setListener { which ->
            if (which == 0) {
                //全天删除
                if (isFullDeleteOnly) {
                    getHelper().showMessage(R.string.hT0)
                    mIsSelectDownloadTime = false
                } else {
                    getHelper().showMessageDialog(deleteContent,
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

    private fun disableButtons(enable: Boolean) {
        if (binding != null && binding!!.recDateView != null) binding!!.recDateView.setEnabled(enable)
        // The seek bar is only ever enabled here; a false argument leaves its current state
        // unchanged, while recDateView follows the argument both ways.
        if (enable && binding != null && binding!!.videoSeekBar != null) binding!!.videoSeekBar.setEnabled(
            enable)
    }

    fun doAllDayVideoDelete(videoDay: CloudVideoDay?) {
        // Cleared before the null check, so selection mode ends even when no day is passed.
        mIsSelectDownloadTime = false
        if (videoDay == null) return

        cancelEdit()

        this.deleteVideoDay = videoDay
        val startTime = videoDay.timeStamp
        // videoDay.timeStamp is in seconds, since it is multiplied by 1000 before formatting, so a
        // whole day is 86,400 added here; e.g. 1,700,000,000 gives an end of 1,700,086,400.
        val endTime = startTime + 24 * 60 * 60
        playerViewModel?.pause()
        cloudVideoViewModel.deleteCloudInfoBall(uid!!, startTime, endTime)
    }

}
