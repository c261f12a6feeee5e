package com.syvolin.yiplayer.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.AICloudIndexListView
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.cloud.newCloud.bean.CloudImageInfo
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import javax.inject.Inject
import app.callback2.ResultListener
import app.calrerio.CalreRioManager

class PlaybackChinaFragment : BasePlaybackFragment(), CameraHistorySeekBar.SeekBarListener, View.OnClickListener,
    CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var cloudVideoViewModel: CloudVideoViewModel

    private var rvSDCardAlertList: AICloudIndexListView? = null
    private var tvPlanPurchase: TextView? = null
    private var tvToSubscribe: TextView? = null

    private var mDeviceInfo: DeviceInfo2? = null
    private var uid: String? = null //设备uid
    private var mIsSelectDownloadTime = false
    private var timer: Disposable? = null
    private var mIsViewDragging = false
    private var fromCloud = false
    private var cameraSeekBarInited = false
    private var leftSelectTimeX = 0F
    private var rightSelectTimeX = 0F
    private var latestAlertInfo: AlertItem? = null

    private var rightSelectProgress: Long = 0L
    private var leftSelectProgress: Long = 0L
    private var timeStamp: String? = null

    private var mClickTime: Long = 0

    private var mSeekTime: Long = 0L

    private var mIsRecord = false
    private var nearlysevendayNumber = 0

    private var binding: FragmentPlaybackChinaBinding? = null

    private fun alertClick(alertInfo: AlertItem) {
        val deviceInfo = deviceDataSource?.findDevice(alertInfo.deviceDid)
        // Push type 1 is handled first and never reaches the click-flag branches below.
        if (alertInfo.itemPushType == 1) {
            if (TextUtils.isEmpty(alertInfo.itemImageUrl)) {
                helper.showConfirmDialog(
                    R.string.alert_setting_dialog_message,
                    R.string.alert_setting_dialog_left,
                    R.string.alert_setting_dialog_right,
                    object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment) {
                            ARouter.getInstance().build("/system/camera_setting")
                                .withString("uid", uid)
                                .withBoolean("is_need_pin_code", false)
                                .navigation()
                        }

                        // Choosing the right button only dismisses the dialog, with no navigation.
                        override fun onRightClick(dialog: SimpleDialogFragment) {

                        }
                    })
            } else {
                alertInfo.getVideoThumbnailLocalPath(activity)
                //判断是否是球机
                if (deviceInfo != null && deviceInfo.isBallCamera)
                    ARouter.getInstance().build("/message/alert/videoball")
                        .withString("uid", uid)
                        .withParcelable("alertInfo", alertInfo as Parcelable)
                        .navigation()
                else
                    ARouter.getInstance().build("/message/alert/video2")
                        .withString("uid", uid)
                        .withParcelable("alertInfo", alertInfo as Parcelable)
                        .navigation()
            }
        } else if (!alertInfo.isAlertVideo) {
            alertInfo.setClicked(1)
            messageClick(alertInfo)
        } else if (alertInfo.isAlertVideo) {
            alertInfo.setClicked(1)
            videoClick(alertInfo)
        } else if (alertInfo.alertCategory == 13) {
            alertInfo.setClicked(1)
            startPlayVideo("", alertInfo, isBallCamera(deviceInfo))
        }
        // This runs on every branch, including push type 1, where setClicked is not called.
        PlayerComponentHolder.getCameraInterface().markAlertClicked(alertInfo)
    }


    private fun buy4GService() {

        // There are three routes. A system card with a pay URL uses the in-app page or the
        // browser. Any other card with an ICCID goes to the recharge query page. No SIM info opens
        // the 4G route.
        if (getSimInfo() != null &&
            getSimInfo()!!.isSystemCard == 1 &&
            !TextUtils.isEmpty(getSimInfo()!!.payUrl)
        ) {
            // Intent.putExtra returns the same Intent, so this block evaluates to the configured
            // intent.
            val intent = if (getSimInfo()!!.usePaymentPage()) { // 使用新页面l
                val intent = Intent(activity, ChinaPurchaseActivity::class.java) // 系统卡进入流量购买页面
                intent.putExtra(
                    "path",
                    getSimInfo()!!.payUrl + "?iccid=" + getSimInfo()!!.iccid + "&uid=" + mDeviceInfo?.uid + "&name=" + mDeviceInfo?.nickName + "&packageType=2"
                )
            } else { // web 页面
                val uri: Uri = Uri.parse(getSimInfo()!!.payUrl) // 跳转h5充值页面
                Intent(Intent.ACTION_VIEW, uri)
            }
            startActivity(intent)
        } else if (getSimInfo() != null && !TextUtils.isEmpty(getSimInfo()!!.iccid)) {
            // 进入流量充值页面
            val intent = Intent(activity, ChinaPurchaseActivity::class.java)
            val path =
                "https://shop.vendor.example/cnApph5/flowRecharge/trafficQuery?queryCode=" + getSimInfo()!!.iccid + "&iccidSource=" + getSimInfo()!!.iccidSource + "&packageType=2"
            intent.putExtra("path", path)
            startActivity(intent)
        } else {
            ARouter.getInstance().build("/camera/4gnew")
                .withString("uid", mDeviceInfo?.uid)
                .navigation()
        }
    }



    /**
     * The tip is shown at most once per account. The flag is written before the dialog is shown,
     * so a dialog that fails to appear is not retried.
     */
    private fun controlSDCCardServiceUpdateView() {
        if (needShowSDColorful()) {
            if (SecurePreferences.getDefault().getBooleanWithDefault(
                    "PREF_KEY_HAS_SHOW_SDCARD_ALARM_AI_DETECTION" +
                            userDataSource.userService.geAccount(), false
                )
            ) {
                return
            } else {
                SecurePreferences
                    .getDefault()
                    .putBoolean(
                        "PREF_KEY_HAS_SHOW_SDCARD_ALARM_AI_DETECTION" +
                                userDataSource.userService.geAccount(), true
                    )
            }
            showColorfuServiceUpdateTipDialog()
        }
    }

    private var mCurrentDatePosition: Int = 0

    private val mVideoDays = ArrayList<CloudVideoDay>()

    private lateinit var imageAdapter: CloudImageAdapter

    private val cloudImageInfoList = ArrayList<CloudImageInfo>()

    private var isFreeUser = false

    private var isCloudFirstSeeked = false

    private var sdcardFragment: BaseFragment? = null

    private var cloudAlertFragment: BaseFragment? = null

    private var sdState: Int = 0

    private var deleteVideoDay: CloudVideoDay? = null

    private var lastProgressChangeTime: Long = -1

    /**
     * 60 * 5 * 1000 = 300_000 ms, which is 5 minutes.
     */
    private val RECORD_HALF_TIME = 60 * 5 * 1000L

    /**
     * 60 * 30 * 1000 = 1_800_000 ms, which is 30 minutes.
     */
    private val DELETE_HALF_TIME = 60 * 30 * 1000L

    /**
     * 70 * 1024 * 1024 = 73_400_320 bytes.
     */
    private val DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024L

    private val ONE_HOUR_MILLI_SECONDS = 60 * 60 * 1000L

    private var canAutoSetSdSeekBarTime = true

    private val sdcardImageInfoList = ArrayList<CloudImageInfo>()

    private var firstStatisticFreeBuy = true

    private var isFullVideo = false

    private var permissionRequestListener = object : ResultListener {
        override fun onResult(requestCode: Int, deniedPermissions: MutableList<String>) {
            // Only request code 111 opens the dialog, and the same code is passed as its KEY_TYPE.
            if (requestCode == 111) {
                PermissionExceptionDialogFragment().run {
                    this.arguments = Bundle().apply {
                        this.putInt("KEY_TYPE", 111)
                    }
                    this.show(requireActivity())
                }
            }
        }

        override fun onError(errorCode: Int) {

        }
    }

    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    private val videoDownloadRecordListener = object : CalreRioManager.RecordListener() {
        override fun onStart2(url: String, filePath: String) {

        }

        override fun onProgress(percent: Int) {

        }

        override fun onWarning(storageSize: Int) {

        }

        // Completion, error and cancellation all end in recordComplete, so every terminal outcome
        // runs the same cleanup.
        override fun onComplete() {
            recordComplete()
        }

        override fun onError(error: Int) {
            recordComplete()
        }

        override fun onSizeChanged(recordSize: Int) {

        }

        override fun onCancelled() {
            recordComplete()
        }
    }

    private var isNearlysevenday = false
    private var isNeedPinCode = false
    private var toManageCamera = false
    private val mSeekRunnable = Runnable {
        // The pending time is read and then reset to -1, so a repeated post of this runnable does
        // not seek again.
        val time = mSeekTime
        // 初始化播放戳
        mSeekTime = -1
        if (time > 0) {
            doSeek(time)
            // 5秒内不自动设置SD进度条时间
            canAutoSetSdSeekBarTime = false
            // Removing before posting restarts the 5 s window from the latest seek instead of an
            // earlier one.
            handler.removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
            handler.postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 5000L)
        }
    }

    private var sdCurrentDatePostion = 0

    /**
     * 30 days is 2_592_000_000 ms, which is above Int.MAX_VALUE. The trailing 1000L makes the last
     * multiplication Long.
     */
    private val INVALID_TIME_DIFF = 30 * 24 * 60 * 60 * 1000L

    /**
     * This re-enables automatic SD bar updates after the pause set by mSeekRunnable.
     */
    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable {
        canAutoSetSdSeekBarTime = true
    }

    private val sdAlertClickListener = object : BaseFragment.OnSDAlertClickListener() {
        override fun onSDAlertTime(alertTime: Long) {

            AntsLog.d("SDAlertClick ==>", alertTime.toString())

            onEventWithNoParam("L194")
            try {
                doSeek(alertTime)

                //判断当前时间是否存在时间段,如果不存在,则判定为被过滤的报警消息
                var isFiterAlertTime = false

                // An index outside the day list throws. The catch below swallows it, so the error
                // prompt is skipped.
                playerViewModel.getCameraVideoDays()[sdCurrentDatePostion].seekBarEventList?.let { events ->
                    for (event in events) {
                        // Both sides are truncated to whole seconds, and the start gets one second
                        // of slack. For example, alertTime 10_000_500 ms gives 10000 s, and a
                        // start of 10_001_200 ms gives 10001 - 1 = 10000 s, so it counts as inside
                        // the segment.
                        if (alertTime / 1000 >= event.startTimeValue / 1000 - 1 && alertTime / 1000 <= event.endTimeValue / 1000) {
                            isFiterAlertTime = true
                        }
                    }
                }

                val fragment = parentFragment
                if (fragment != null) {
                    // The error is shown only when the alert time falls in no recorded segment,
                    // which treats the alert as filtered out.
                    if (fragment is PlayerFragment && !isFiterAlertTime) {
                        fragment.showCameraSmartAlarmError()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSDAlertAction(filteredAlertNum: Int, selectedSmartAlarm: Boolean) {
            AntsLog.d("SDAlertClick ==>", filteredAlertNum.toString())
            onEventWithNoParam("L196")

            // When no alerts were filtered out, the upsell is decided below. Any nonzero count
            // hides it.
            if (filteredAlertNum == 0) {

                if (!selectedSmartAlarm) {
                    binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.visibility = View.GONE
                } else {
                    val fragment = parentFragment
                    // The upsell stays hidden when the parent reports an active alarm service.
                    // Otherwise either the dialog or the banner is shown, and the exposure event
                    // is sent in both cases.
                    if (fragment is PlayerFragment && fragment.hasAlarmService()) {
                        binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.visibility = View.GONE
                    } else {
                        if (needAlertImprove()) {
                            showColorfulCloudDialog("")
                        } else {
                            binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.visibility = View.VISIBLE
                        }

                        yiStatistic
                            .create(BaseApplication.getAppContext())
                            .setName("PreciseAlarmServiceNotActivatedEexposure")
                            .with("uid", uid ?: "")
                            .send()
                    }
                }
            } else {
                binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.visibility = View.GONE
            }
        }
    }

    private val cloudAlertClickListener = object : BaseFragment.OnCloudAlertClickListener() {

        override fun onCloudAlertTime(alertTime: Long) {
            AntsLog.d("CloudAlertClick ==>", alertTime.toString())
            try {
                // The seek happens only if the alert is before the end of the last cloud event.
                // Otherwise the bar is moved without seeking and the parent shows the error.
                if (binding?.videoSeekBar?.getmEvents()?.isNotEmpty() == true && alertTime < binding?.videoSeekBar?.getmEvents()?.lastOrNull()?.endTimeValue!!) {
                    doSeek(alertTime)
                } else {
                    binding?.videoSeekBar?.setProgress(alertTime, false)
                    val fragment = parentFragment
                    if (fragment != null) {
                        if (fragment is PlayerFragment) {
                            fragment.showCameraSmartAlarmError()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onCloudAlertAction(logEvent: String, selectedSmartAlarm: Boolean) {
            AntsLog.d("CloudSDAlertClick ==>", logEvent)

            if (selectedSmartAlarm) {
                // A null uid is checked as an empty string. The dialog appears only when smart
                // alarm is selected and there is no service for that uid.
                if (!CloudManager.getInstance().hasSmartAlarmService(uid ?: "")) {
                    showColorfulCloudDialog(logEvent)
                }
            }
        }
    }
}
