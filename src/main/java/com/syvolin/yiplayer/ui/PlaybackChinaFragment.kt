/*
 * Drives the playback page for one camera, with two timelines: the cloud seek bar (playerType 1,
 * HLS) and the SD card seek bar (playerType 0, p2p), each paired with its own date strip. The
 * shared PlayerViewModel pushes data in through the ControlListener overrides (setVideoDay,
 * setEvents, setCameraEvents, setProgress, setCloudImage, setSDcardImage). User drags, date picks
 * and list taps go back to the view model as seeks or date changes. Around the timelines it
 * manages a drag-to-select range for downloading or deleting cloud video, alert lists hosted in
 * child fragments, and purchase, bind and upgrade prompts that depend on device features, cloud
 * service state and stored preferences. onCreateView must inject and read the arguments first.
 * onViewCreated then fetches both view models from the parent fragment before initView wires
 * listeners and picks the first tab.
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
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.callback2.ResultListener
import app.calrerio.CalreRioDao
import app.calrerio.CalreRioManager
import app.config.AppConfig2
import app.cloud.CloudUrls
import app.event.CloudTabEvent
import app.event.TextHolder
import app.event.ToggleHolder
import app.image.AdSwitchManager
import app.image.ImageLoader2
import app.log.Logger
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import app.rx.SeekBarEvent
import cloud.ellalix.CloudSdk
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.util.AlertTimelineUtil
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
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
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.manager.CloudVideoManager
import com.syvolin.cloud.newCloud.manager.RepurchaseManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.adapter.CloudImageAdapter
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.CloudVideoViewModel
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.autoDispose
import eventbus.RxBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import log.AppLog
import log.AppLogger
import log.delegate
import logging.LogcatUtil
import player2.ResultCallback
import com.syvolin.yiplayer.VideoDownloadTask

/**
 * 国内版本的回放逻辑在这加
 */
class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener, CameraHistorySeekBar.ProgressListener, CombinedPlayer.ControlListener, AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    //全天删除的回调
    internal class AllDayDeleteDialogListener(
        private val fragment: PlaybackChinaFragment,
        private val video: CloudVideoDay
    ) :
        DialogClickListener {
        /**
         * The left button confirms. It deletes the day captured when the dialog was built, even if
         * the date strip has moved since.
         */
        override fun onLeftClick(dialog: SimpleDialogFragment) {
            fragment.doAllDayVideoDelete(video)
        }

        /**
         * The right button only dismisses the dialog. No delete is sent and mIsSelectDownloadTime
         * is left as it was.
         */
        override fun onRightClick(dialog: SimpleDialogFragment) {}

    }

    /**
     * Receives the result of saveRecord for an expired alert whose video must be downloaded again.
     * It either gives up with a failure state or starts a VideoDownloadTask with the refreshed
     * URL.
     */
    private class VideoDownloadCallback internal constructor(
        private val oldAlertInfo: AlertItem,
        private val fragment: PlaybackChinaFragment,
        private val downListener: VideoDownloadTask.DownloadCallback
    ) : ResultCallback<AlertItem> {
        override fun onSuccess(alertInfo: AlertItem) {
            // An equal item coming back is treated like a failure. The progress is set to 4, the
            // same value onFailure and onDownloadFailed use, and the message is shown instead of
            // downloading.
            if (alertInfo == oldAlertInfo) {
                fragment.mActivity.dismissLoading()
                oldAlertInfo.videoDownloadTaskProgress = 4
                PlayerComponentHolder.cameraInterface.updateAlert(oldAlertInfo)
                fragment.helper.showMessage(R.string.uW)
                return
            }
            // The local path comes from the original item, so the file lands where videoClick
            // later looks for it when the progress reads 3.
            val path = oldAlertInfo.getVideoLocalPath(fragment.activity)
            val task = VideoDownloadTask(alertInfo, fragment.mActivity, downListener)
            task.execute(alertInfo.alertVideoUrl, path)
        }

        /**
         * On failure the loading dialog closes and the item is written back with progress 4, so a
         * later tap does not see a save still running.
         */
        override fun onFailure() {
            fragment.mActivity.dismissLoading()
            oldAlertInfo.videoDownloadTaskProgress = 4
            PlayerComponentHolder.cameraInterface.updateAlert(oldAlertInfo)
            fragment.helper.showMessage(R.string.NZ0)
        }
    }

    //服务升级提示弹窗的回调
    private class UpdateTipCallback
    (private val fragment: ColorfulCloudTipFragment, private val parentFragment: PlaybackChinaFragment) :
        ColorfulCloudTipFragment.ClickListener {

        // Reports a different close event for the cloud tab and the SD card tab. isCloudPlayBack
        // reads the cloud tab's selected state at the time of the click.
        override fun onCloseClicked() {
            parentFragment.onEventWithNoParam(
                if (parentFragment.isCloudPlayBack())
                "Q02"
            else
                "L204"
            )
        }

        // Fills the tip dialog when it appears. Title, note and second note each have a cloud tab
        // text and an SD card tab text.
        override fun onShown() {
            fragment.setTitle(
                if (parentFragment.binding?.tvCloud?.isSelected == true) parentFragment.getString(
                    R.string.eL0
                ) else parentFragment.getString(R.string.te)
            )
            // Collects, separated by commas, the nicknames of every device that is not a ball
            // camera, has an active service and has senior alerts enabled.
            val deviceName = StringBuilder()
            for (device in parentFragment.deviceDataSource.getDeviceList()) {
                // A device with a null uid is checked under the empty string, so both CloudManager
                // checks see an empty id rather than failing.
                if (!device.isBallCamera && CloudManager.getInstance().hasActiveService(
                        device.uid ?: ""
                    ) && CloudManager.getInstance().isSeniorAlertEnabled(device.uid ?: "")
                ) {
                    // The separator goes only before the second and later names. Devices A and B
                    // give "A，B" with no trailing separator.
                    if (deviceName.isNotEmpty()) deviceName.append("，")
                    deviceName.append(device.nickName)
                }
            }
            // StringFormatUtils.format3 puts the collected names into the tab's note string. With
            // no device matched, the empty string is used.
            fragment.setNote(
                if (parentFragment.binding?.tvCloud?.isSelected == true) StringFormatUtils.format3(
                    parentFragment.getString(
                        R.string.fL0
                    ), deviceName.toString()
                )
                else StringFormatUtils.format3(parentFragment.getString(R.string.GK), deviceName.toString())
            )
            fragment.setNote2(
                if (parentFragment.binding?.tvCloud?.isSelected == true) parentFragment.getString(
                    R.string.gL0
                ) else parentFragment.getString(R.string.eK)
            )
        }
    }

    /**
     * Callback for saveRecord on an expired ball camera alert. No file is downloaded: a refreshed
     * item is simply opened in the ball camera player.
     */
    private class VideoAlertCallback
    (private val oldAlertInfo: AlertItem, private val fragment: PlaybackChinaFragment) :
        ResultCallback<AlertItem> {
        override fun onSuccess(alertInfo: AlertItem) {
            // An equal item back means nothing new was returned. The loading dialog closes and a
            // message is shown, and no player opens.
            if (alertInfo == oldAlertInfo) {
                fragment.mActivity.dismissLoading()
                PlayerComponentHolder.cameraInterface.updateAlert(oldAlertInfo)
                fragment.helper.showMessage(R.string.uW)
                return
            }
            fragment.mActivity.dismissLoading()
            // true picks the ball camera route. This callback is created only in videoClick's ball
            // camera branch.
            fragment.startPlayVideo("", alertInfo, true);
        }

        // On failure the item is written back unchanged and the failure text is shown.
        override fun onFailure() {
            fragment.mActivity.dismissLoading()
            PlayerComponentHolder.cameraInterface.updateAlert(oldAlertInfo)
            fragment.helper.showMessage(R.string.NZ0)
        }
    }


    //把函数包装成Observer
    internal class FunctionObserverWrapper(val function: Function1<Any?, Unit>):
        Observer<Any?>, FunctionAdapter{
        /**
         * Gives the Kotlin runtime the wrapped lambda, so two wrappers of the same function count
         * as the same observer.
         */
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Equality compares the wrapped functions. A LiveData removeObserver with a fresh wrapper
         * of the same lambda therefore matches the one registered earlier.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else false
        }

        /**
         * Hash code follows the wrapped function, in line with equals.
         */
        override fun hashCode() = getFunctionDelegate().hashCode()

        /**
         * Each value the LiveData emits is passed straight to the wrapped function.
         */
        override fun onChanged(t: Any?) = function.invoke(t)
    }

    /**
     * Filled by injectPlaybackChina at the start of onCreateView. Any use before that call throws
     * because the field is lateinit.
     */
    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter
    /**
     * Comes from the parent fragment's ViewModelProviders in onViewCreated, so the parent and this
     * page share one instance. seekToTime checks that it is initialised before use.
     */
    private lateinit var playerViewModel: PlayerViewModel

    private lateinit var cloudVideoViewModel: CloudVideoViewModel

    /**
     * List inside the inflated SD alert layout. It is set only once initSdcardAlertLayout has run,
     * and setScrollEnable forwards to it on the SD tab.
     */
    private var rvSDCardAlertList: AICloudIndexListView? = null
    /**
     * Both views are looked up by id from the root in initView, not through the binding, and
     * onResume sets their texts.
     */
    private var tvPlanPurchase: TextView? = null
    private var tvToSubscribe: TextView? = null

    /**
     * Device record for uid. It is reloaded in onCreateView, changeDevice and
     * setCloudViewWithoutPlan, and most layout decisions read its feature flags.
     */
    private var mDeviceInfo: DeviceInfo2? = null

    //设备id
    private var uid: String? = null

    /**
     * true while the drag selection area is on screen. It stops cloud bar releases from seeking
     * and lets updateSelectTime recompute the range. cancelEdit, startDownloadVideo and the delete
     * paths clear it.
     */
    private var mIsSelectDownloadTime = false
    /**
     * Disposed and cleared in onDestroy if it holds a subscription.
     */
    private var timer: Disposable? = null

    /**
     * doSeekExec returns without seeking while this is true.
     */
    private var mIsViewDragging = false

    /**
     * Read from the FROM_CLOUD argument. When true, the SD/cloud tab row is hidden and the page
     * stays on cloud playback.
     */
    private var fromCloud = false
    /**
     * false until the first applyCameraEvents call. That first call installs the SD day list, and
     * later calls only refresh it.
     */
    private var cameraSeekBarInited = false

    /**
     * Screen x of the selection's left edge, in pixels. updateSelectTime turns these x values back
     * into times after the seek bar scrolls or rescales.
     */
    private var leftSelectTimeX = 0f

    private var rightSelectTimeX = 0f
    /**
     * The alert whose download was started last. A finished download starts playback only when its
     * item is equal to this one, so an older download that ends late does not open a player.
     */
    private var latestAlertInfo: AlertItem? = null

    /**
     * Right end of the selected range, in milliseconds. It is compared with seek bar event times
     * and divided by 1000 before a delete request.
     */
    private var rightSelectProgress: Long = 0L

    /**
     * Left end of the selected range, in milliseconds. It is kept one second later than a
     * symmetric window when first placed.
     */
    private var leftSelectProgress = 0L

    /**
     * Set by setQuickView and passed to the image index page as cloudImageIndexVideoTimeStamp.
     */
    private var timeStamp: String? = null

    /**
     * Time of the last accepted tap. messageClick and startPlayVideo both ignore taps within 800
     * ms of it.
     */
    private var mClickTime: Long = 0

    /**
     * Pending SD seek target in milliseconds. mSeekRunnable consumes it and sets it to -1.
     */
    private var mSeekTime: Long = 0L
    /**
     * Chooses what the confirm button does: true runs doRecordAVData (download), false runs
     * doDeleteAVData.
     */
    private var mIsRecord = false

    /**
     * Whole days left on the seven-day plan. The isNearbySevenDay getter writes it each time it is
     * read.
     */
    private var nearlysevendayNumber = 0

    /**
     * Created in onCreateView. Every access uses a safe call, so code that runs without a view
     * does nothing instead of failing.
     */
    private var binding: FragmentPlaybackChinaBinding? = null

    /**
     * Routes a tapped alert by push type and category. Each path except the settings dialog marks
     * the item clicked, and the item is written back at the end.
     */
    private fun alertClick(alertInfo: AlertItem) {
        val deviceInfo = deviceDataSource?.findDevice(alertInfo.deviceDid)
        if (alertInfo.itemPushType == 1) {
            // A push-type alert with no image offers a jump to camera settings. The right button
            // does nothing.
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

                        override fun onRightClick(dialog: SimpleDialogFragment) {

                        }
                    })
            } else {
                // The thumbnail path is computed but not used. Ball cameras open the ball player
                // route, other cameras the standard one.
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
        } else if (!alertInfo.isAlertVideo && alertInfo.alertCategory != 13) {
            alertInfo.setClicked(1)
            messageClick(alertInfo)
        } else if (alertInfo.isAlertVideo) {
            alertInfo.setClicked(1)
            videoClick(alertInfo)
        } else if (alertInfo.alertCategory == 13) {
            alertInfo.setClicked(1)
            startPlayVideo("", alertInfo, isBallCamera(deviceInfo))
        }
        // Writes the item back after setClicked, so the clicked flag is saved with the record.
        PlayerComponentHolder.cameraInterface.updateAlert(alertInfo)
    }


    /**
     * Picks how to buy data for a 4G device. A system card with a payment URL opens either the
     * in-app purchase page or a browser. A card with only an ICCID opens the recharge query page.
     * Otherwise the 4G service route opens.
     */
    private fun buy4GService() {

        if (simInfo != null &&
            simInfo!!.isSystemCard == 1 &&
            !TextUtils.isEmpty(simInfo!!.payUrl)
        ) {
            // usePaymentPage chooses the in-app page and appends the ICCID, device uid, nickname
            // and packageType=2 to the payment URL. Otherwise the URL opens as an ACTION_VIEW
            // intent.
            val intent = if (simInfo!!.usePaymentPage()) { // 使用新页面l
                val intent = Intent(activity, ChinaPurchaseActivity::class.java) // 系统卡进入流量购买页面
                intent.putExtra(
                    "path",
                    simInfo!!.payUrl + "?iccid=" + simInfo!!.iccid + "&uid=" + mDeviceInfo?.uid + "&name=" + mDeviceInfo?.nickName + "&packageType=2"
                )
            } else { // web 页面
                val uri: Uri = Uri.parse(simInfo!!.payUrl) // 跳转h5充值页面
                Intent(Intent.ACTION_VIEW, uri)
            }
            startActivity(intent)
        } else if (simInfo != null && !TextUtils.isEmpty(simInfo!!.iccid)) {
            // 进入流量充值页面
            val intent = Intent(activity, ChinaPurchaseActivity::class.java)
            // The recharge query page gets the ICCID, its source and packageType=2.
            val path =
                "https://shop.vendor.example/cnApph5/flowRecharge/trafficQuery?queryCode=" + simInfo!!.iccid + "&iccidSource=" + simInfo!!.iccidSource + "&packageType=2"
            intent.putExtra("path", path)
            startActivity(intent)
        } else {
            // With no SIM info at all, the 4G page is opened by route with the device uid.
            ARouter.getInstance().build("/camera/4gnew")
                .withString("uid", mDeviceInfo?.uid)
                .navigation()
        }
    }



    /**
     * Shows the SD card colourful-alert upgrade tip at most once per account. The flag is saved
     * before the dialog opens, so later calls return early even if the dialog is closed at once.
     */
    private fun controlSDCCardServiceUpdateView() {
        if (needShowSDColorful()) {
            if (SecurePreferences.getDefault().getBooleanWithDefault(
                    "PREF_KEY_HAS_SHOW_SDCARD_ALARM_AI_DETECTION" +
                            userDataSource.getUserService().geAccount(), false
                )
            ) {
                return
            } else {
                SecurePreferences
                    .getDefault()
                    .putBoolean(
                        "PREF_KEY_HAS_SHOW_SDCARD_ALARM_AI_DETECTION" +
                                userDataSource.getUserService().geAccount(), true
                    )
            }
            showColorfuServiceUpdateTipDialog()
        }
    }

    /**
     * 选中的日期索引
     */
    private var mCurrentDatePosition = 0

    /**
     * Cloud days copied in by setVideoDay. mCurrentDatePosition indexes into this list.
     */
    private val mVideoDays = ArrayList<CloudVideoDay>()

    /**
     * Created in initView over cloudImageInfoList. That list is changed in place and
     * notifyDataSetChanged is called, so the adapter keeps the same backing list.
     */
    private lateinit var imageAdapter: CloudImageAdapter

    /**
     * Cloud image index items. updateImagePosition's binary search expects them in descending
     * createTime order.
     */
    private var cloudImageInfoList = ArrayList<CloudImageInfo>()

    /**
     * Updated from the parent fragment by updateFreeUser and updateSdCardAbnormalInfo. It picks
     * free-trial variants of purchase pages.
     */
    private var isFreeUser = false

    /**
     * Set on the first onResume while on the cloud tab. After that, onResume skips the
     * first-resume branch for cloud.
     */
    private var isCloudFirstSeeked = false

    /**
     * Created once by initSdCardLayoutByType in container U9. Later calls keep it even when a
     * different alert type is asked for.
     */
    private var sdcardFragment: BaseFragment? = null

    /**
     * Created lazily by initNewCloudAlertLayout in container w9. changeDevice sets it to null so
     * the next call replaces it for the new device.
     */
    var cloudAlertFragment: BaseFragment? = null
        private set
    /**
     * SD card abnormal state copied from the parent. The SD tab click reports it.
     */
    private var sdState = 0

    /**
     * The day passed to doAllDayVideoDelete. onDeleteDayResult reads it to know which images to
     * drop.
     */
    private var deleteVideoDay: CloudVideoDay? = null

    private var lastProgressChangeTime: Long = -1

    /**
     * 5 minutes in milliseconds (300,000). The selection starts about 10 minutes wide, and
     * downloads are limited to twice this value.
     */
    private val RECORD_HALF_TIME = 60 * 5 * 1000L

    /**
     * 30 minutes in milliseconds (1,800,000). Deletes are limited to twice this value, one hour.
     */
    private val DELETE_HALF_TIME = 60 * 30 * 1000L

    /**
     * 70 MiB, that is 73,400,320 bytes. A download starts only with more free space than this.
     */
    private val DOWNLOAD_VIDEO_MIN_SIZE = 70 * 1024 * 1024L

    /**
     * 3,600,000 ms. An endpoint closer than this to now blocks a delete.
     */
    private val ONE_HOUR_MILLI_SECONDS = (60 * 60 * 1000).toLong()
    /**
     * false while a user-driven SD seek settles, so player progress does not drag the SD bar back.
     * mResetCanAutoSetSdSeekBarTimeRunnable sets it true again after a delay.
     */
    private var canAutoSetSdSeekBarTime = false

    /**
     * SD alert images from setSDcardImage. The SD alert list shows a copy, and its item clicks
     * read this list by position.
     */
    private var sdcardImageInfoList = ArrayList<CloudImageInfo>()

    /**
     * Makes the free-trial button exposure reported at most once per fragment instance.
     */
    private var firstStatisticFreeBuy = true

    /**
     * Read from FROM_FULL_VIDEO. seekToWithDay sets it to false.
     */
    private var isFullVideo = false

    /**
     * Receives the storage permission result requested with code 111 from the download button. It
     * shows the permission explanation dialog for that code.
     */
    private var permissionRequestListener = object : ResultListener {
        override fun onResult(requestCode: Int, deniedPermissions: MutableList<String>) {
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

    //云服务信息
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    /**
     * Download record callbacks from CalreRioManager. Completion, error and cancel all hide the
     * download animation through recordComplete. It is added in onViewCreated and removed in
     * onDestroy.
     */
    private val videoDownloadRecordListener = object : CalreRioManager.RecordListener {
        override fun onStart2(url: String, filePath: String) {

        }

        override fun onProgress(percent: Int) {

        }

        override fun onWarning(storageSize: Int) {

        }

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

    /**
     * Snapshot of isNearbySevenDay taken in onViewCreated.
     */
    private var isNearlysevenday = false

    /**
     * The image index button does nothing while this is true.
     */
    private var isNeedPinCode = false
    /**
     * Set in initView when CloudManager finds an available service. It picks the management page
     * over the purchase flow for the buy-now button and its label.
     */
    private var toManageCamera = false
    /**
     * Posted one second after the SD bar is released. It reads and clears mSeekTime, so a later
     * run without a new time sees -1 and skips the seek.
     */
    private val mSeekRunnable = Runnable {
        val time = mSeekTime
        // 初始化播放戳
        mSeekTime = -1
        if (time > 0) {
            doSeek(time)
            // 5秒内不自动设置SD进度条时间
            canAutoSetSdSeekBarTime = false
            handler.removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
            handler.postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 5000L)
        }
    }

    /**
     * SD卡pos
     */
    private var sdCurrentDatePostion: Int = 0

    /**
     * 30 days in milliseconds (2,592,000,000). SD bar releases further in the past than this do
     * not start a delayed seek.
     */
    private val INVALID_TIME_DIFF = 30 * 24 * 60 * 60 * 1000L

    /**
     * Lets setProgress move the SD seek bar again. It is posted with a delay after user seeks.
     */
    private val mResetCanAutoSetSdSeekBarTimeRunnable = Runnable {
        canAutoSetSdSeekBarTime = true
    }

    /**
     * Callbacks from the SD alert child fragment: a tapped alert time, and the filter result that
     * decides whether the smart alarm upsell shows.
     */
    private val sdAlertClickListener = object : BaseFragment.OnSDAlertClickListener {
        override fun onSDAlertTime(alertTime: Long) {

            AntsLog.d("SDAlertClick ==>", alertTime.toString())

            onEventWithNoParam("L194")
            try {
                // The seek is sent before the segment check, so the player moves even when the
                // alert falls outside recorded video.
                doSeek(alertTime)

                //判断当前时间是否存在时间段,如果不存在,则判定为被过滤的报警消息
                var isFiterAlertTime = false

                // Any exception here, including an out-of-range day index, ends in the catch below
                // after the seek has been sent.
                playerViewModel.getCameraVideoDays()[sdCurrentDatePostion].seekBarEventList?.let { events ->
                    for (event in events) {
                        // The comparison is in whole seconds, with the start widened by one
                        // second. An event from 10:00:00 to 10:05:00 therefore matches an alert at
                        // 09:59:59.
                        if (alertTime / 1000 >= event.startTimeValue / 1000 - 1 && alertTime / 1000 <= event.endTimeValue / 1000) {
                            isFiterAlertTime = true
                        }
                    }
                }

                val fragment = parentFragment
                if (fragment != null) {
                    // When the alert time matches no recorded segment, the parent PlayerFragment
                    // shows its smart alarm error.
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

            // With no alerts filtered out, the upsell shows only for a smart-alarm selection
            // without an alarm service. Any filtered alert hides it.
            if (filteredAlertNum == 0) {

                if (!selectedSmartAlarm) {
                    binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.visibility = View.GONE
                } else {
                    val fragment = parentFragment
                    if (fragment is PlayerFragment && fragment.hasAlarmService()) {
                        binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.visibility = View.GONE
                    } else {
                        // When the colourful SD alert flag is on, a purchase dialog opens instead
                        // of the inline banner.
                        if (needAlertImprove()) {
                            showColorfulCloudDialog("")
                        } else {
                            binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.visibility = View.VISIBLE
                        }

                        // The exposure event is reported only in the branch without an alarm
                        // service.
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

    /**
     * Callbacks from the cloud alert child fragment: a tapped alert time, and the smart alarm
     * filter action.
     */
    private val cloudAlertClickListener = object : BaseFragment.OnCloudAlertClickListener {

        override fun onCloudAlertTime(alertTime: Long) {
            AntsLog.d("CloudAlertClick ==>", alertTime.toString())
            try {
                // Seeks only when the bar has events and the alert is before the end of the last
                // one. A later alert just moves the bar, without a seek, and the parent shows the
                // smart alarm error.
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
                // The purchase dialog opens only for a smart-alarm selection on a device without
                // the smart alarm service.
                if (!CloudManager.getInstance().hasSmartAlarmService(uid ?: "")) {
                    showColorfulCloudDialog(logEvent)
                }
            }
        }
    }

    /**
     * Hands the range to the view model and drops matching items from the local list, so the image
     * list updates at once. Both ends are inclusive and in milliseconds.
     */
    private fun deleteCloudImageList(uid: String, startTime: Long, endTime: Long) {
        cloudVideoViewModel.deleteCloudImageList(uid, startTime, endTime);
        val iterator = cloudImageInfoList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.createTime in startTime..endTime) {
                iterator.remove()
            }
        }
        imageAdapter.notifyDataSetChanged()
    }

    private fun deleteConfirm() {
        // Confirms a cloud delete for the selected day. The delete sheet offers the whole day
        // (choice 0) or a segment picked on the seek bar.
        delegate.debugTagged(
            TAG,
            " mCurrentPosition: " + mCurrentDatePosition + " mVideoDays: " + mVideoDays.size
        )

        // An out-of-range index, for example with an empty day list, clears the selection flag and
        // shows no sheet.
        if (mCurrentDatePosition < mVideoDays.size && mCurrentDatePosition >= 0) {
            val day = mVideoDays[mCurrentDatePosition]
            // Day timestamps are in seconds and the formatter takes milliseconds.
            val formatMonthDaySimple = DateUtil2.formatMonthDaySimple(day.timeStamp * 1000)

            // The last entry of mVideoDays cannot be deleted whole. Choosing that shows a toast
            // and clears the selection flag.
            var isSelectLast = mCurrentDatePosition == mVideoDays.size - 1

            val deleteOneDay: String = StringFormatUtils.format(
                getString(R.string.FM0), formatMonthDaySimple
            )
            val tip3: String = StringFormatUtils.format(
                getString(R.string.PM0), formatMonthDaySimple
            )
            val deleteFragment =
                CloudVideoDeleteFragment.newInstance(formatMonthDaySimple, true)
            // 0 deletes the whole day after another confirmation. Any other value opens the
            // segment selection UI.
            deleteFragment.setListener { select ->
                if (select == 0) {
                    if (isSelectLast) {
                        helper.showToast(R.string.hT0)
                        mIsSelectDownloadTime = false
                        return@setListener
                    }
                    helper.showConfirmDialog(
                        deleteOneDay, AllDayDeleteDialogListener(this, day)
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
     * false disables only the date strip and leaves the cloud seek bar as it is. true re-enables
     * both.
     */
    private fun disableButtons(enable: Boolean) {
        binding?.recDateView?.isEnabled = enable
        if (enable) {
            binding?.videoSeekBar?.isEnabled = enable
        }
    }

    fun doAllDayVideoDelete(videoDay: CloudVideoDay?) {
        // Cleared first, so the flag is reset even when videoDay is null.
        mIsSelectDownloadTime = false
        videoDay ?: return
        // Edit mode is closed and the player resumed here, before the pause below.
        cancelEdit()
        deleteVideoDay = videoDay
        // The range is in seconds. A day at 1,700,000,000 asks for 1,700,000,000 to 1,700,086,400.
        // The result comes back through deleteCloudData to onDeleteDayResult.
        var startTime = videoDay.timeStamp
        val endTime = startTime + 24 * 60 * 60L

        playerViewModel.pause()
        cloudVideoViewModel.deleteCloudInfo(uid!!, startTime, endTime)
    }

    //起始点和中间点可播放事件相交判断
    private fun doDeleteAVData() {
        // Checks run in order: an endpoint within an hour of now, a range over one hour, then
        // overlap with recorded video. Only the overlap case opens the confirm dialog.
        if (isLatest1HourVideoIncluded()) {
            helper.showToast(R.string.iT0)
            return
        }
        // Range limit is 3,600,000 ms. A selection from 10:00:00 to 11:00:01 is 3,601,000 ms and
        // is refused.
        if (rightSelectProgress - leftSelectProgress > DELETE_HALF_TIME * 2) {
            helper.showToast(R.string.sT0)
            return
        }
        val events = binding?.videoSeekBar?.getmEvents()
        if (events != null) {
            for (event in binding?.videoSeekBar?.getmEvents() ?: return) {
                // Overlap holds if the left end is inside an event, the right end is inside one,
                // or an event lies wholly inside the selection. An event from 10:02 to 10:04 with
                // a selection from 10:00 to 10:10 matches only the third case.
                if ((event.startTimeValue <= leftSelectProgress) && (leftSelectProgress <= event.endTimeValue) ||
                    (event.startTimeValue <= rightSelectProgress) && (rightSelectProgress <= event.endTimeValue) ||
                    (leftSelectProgress <= event.startTimeValue) && (event.endTimeValue <= rightSelectProgress)
                ) {
                    helper.showMessageDialogById(
                        R.string.pT0,
                        object : DialogClickListener {
                            override fun onLeftClick(dialog: SimpleDialogFragment) {
                                // Marks the cloud video list as changed before the request goes
                                // out.
                                CloudVideoManager.getInstance().updateDeleted(true)
                                // cancelEdit resumes the player and hides the selection, so the
                                // times are read from the saved fields, not the view.
                                cancelEdit()
                                binding?.recDateView?.isEnabled = true
                                binding?.videoSeekBar?.isEnabled = true
                                // The range is sent in seconds. Success comes back through
                                // deleteSeelctCloudData to onDeleteResult.
                                cloudVideoViewModel.deleteSeelctCloudInfo(
                                    uid!!, toSeconds(leftSelectProgress), toSeconds(
                                        rightSelectProgress
                                    )
                                )
                            }

                            override fun onRightClick(dialog: SimpleDialogFragment) {

                            }

                        })
                    // The payment reminder refreshes as soon as the dialog shows, whether or not
                    // the user confirms.
                    updateOrderPayRemind()
                    return
                }
            }
        }
        // Reached only when no recorded segment overlaps the selection.
        helper.showToast(R.string.tQ0)
    }

    //起始点和中间点可播放事件相交判断
    private fun doRecordAVData() {
        // Free space is measured on external storage when mounted, else on the data partition.
        val file: File = if ((Environment.getExternalStorageState()
                == Environment.MEDIA_MOUNTED)
        ) {
            Environment.getExternalStorageDirectory()
        } else {
            Environment.getDataDirectory()
        }
        // Free bytes are blockSize times availableBlocks. With 4096-byte blocks, 17,920 free
        // blocks gives exactly 73,400,320 bytes, which is refused because the test is <=.
        val stat = StatFs(file.path)
        val blockSize = stat.blockSize.toLong()
        val availableBlocks = stat.availableBlocks
        val MIN_VIDEO_SIZE = DOWNLOAD_VIDEO_MIN_SIZE
        if (blockSize * availableBlocks <= MIN_VIDEO_SIZE) {
            helper.showToast(R.string.TN0)
            return
        }
        // The limit is 600,000 ms. The default selection, from progress minus 299,000 to progress
        // plus 300,000, is 599,000 ms and passes.
        if (rightSelectProgress - leftSelectProgress > RECORD_HALF_TIME * 2) {
            helper.showToast(R.string.yT0)
            return
        }
        if (binding?.videoSeekBar?.getmEvents() != null) {
            for (event in binding?.videoSeekBar?.getmEvents() ?: return) {
                // Same three-way overlap test as the delete path. The first overlapping event
                // decides and the method returns.
                if ((event.startTimeValue <= leftSelectProgress) && (leftSelectProgress <= event.endTimeValue) ||
                    (event.startTimeValue <= rightSelectProgress) && (rightSelectProgress <= event.endTimeValue) ||
                    (leftSelectProgress <= event.startTimeValue) && (event.endTimeValue <= rightSelectProgress)
                ) {
                    // On mobile data the download waits for a confirmation. On other networks it
                    // starts at once. Both paths close edit mode first.
                    if (helper.isMobileNetwork()) {
                        helper.showDialog(R.string.oP0, R.string.bS1, R.string.pP0,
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
        helper.showToast(R.string.tQ0)
    }

    // 以当前进度为中心显示可拖动的选择区域
    private fun doRecordOrDeleteAVData(isRecord: Boolean) {
        // The flag is set before updateSelectTime, which returns early while it is false.
        mIsSelectDownloadTime = true
        // Playback pauses while the range is chosen. cancelEdit or onDeleteResult resumes it.
        playerViewModel.pause()
        if (binding?.videoSeekBar != null) {
            val leftTime = binding?.videoSeekBar?.progress ?: 0L
            // getSelectWidth gets the pixel width of 300 seconds at the current scale. It is used
            // as the half-width on each side of the screen centre.
            val selectWidth = binding?.videoSeekBar?.getSelectWidth(RECORD_HALF_TIME / 1000) ?: 0
            // Times are centred on the current progress. Progress 12:00:00 gives 11:55:01 to
            // 12:05:00.
            leftSelectProgress = leftTime - RECORD_HALF_TIME + 1000
            rightSelectProgress = leftTime + RECORD_HALF_TIME
            // x positions are half the screen's shorter side minus and plus the half-width, so the
            // area is centred horizontally.
            leftSelectTimeX = requireActivity().run {
                DisplayUtils.getShorterSide(this) / 2 - selectWidth.toFloat()
            }
            rightSelectTimeX = requireActivity().run {
                DisplayUtils.getShorterSide(this) / 2 + selectWidth.toFloat()
            }
            binding?.dragSelectAreaView?.visibility = View.VISIBLE
            // Recomputes the times from the x positions through the seek bar, so they can replace
            // the estimates above.
            updateSelectTime()
            binding?.dragSelectAreaView?.setLineColor(false)
            binding?.dragSelectAreaView?.initSelectTimeAndArea(selectWidth, leftSelectProgress, rightSelectProgress)

        }
    }

    private fun doSeek(time: Long) {
        // Nothing happens without a device record. The date strip stays disabled until the player
        // reports loading finished.
        if (mDeviceInfo != null) {
            disableButtons(false)
            AntsLog.d("PlayerFragment", "seek to:" + DateUtil2.formatClock(time))
            // The local time is converted to the device's tick using the device's isUtc flag.
            val localToDeviceTick = DateUtil2.localToDeviceTick(time, mDeviceInfo!!.isUtc)
            playerViewModel.seekToWithDay(localToDeviceTick)
        }
    }

    private fun doSeekExec(time: Long) {
        // Skipped while a drag is in progress, to avoid seeking mid-drag.
        if (mIsViewDragging) return
        doSeek(time)
        // Ten seconds after the seek, the SD seek bar is re-enabled, but only if the camera is
        // open and not busy.
        doInUI(Runnable {
            if (mDeviceInfo!!.isOpen && !PlayerComponentHolder.cameraInterface.isCameraBusy) {
                binding?.cameraVideoSeekBar?.isEnabled = true
            }
        }, 10000L)
    }


    /**
     * 分段视频 进行删除
     */
    private fun doSegmentVideoDelete() {
        // Opens the segment-delete selection with the same layout as the download one. Only the
        // confirm label and mIsRecord differ.
        binding?.tvStartTime?.text = "--:--:--"//开始时间显示
        binding?.tvFinishTime?.text = "--:--:--"//结束时间显示
        binding?.rlTime?.visibility = View.VISIBLE
        binding?.rlEdit?.visibility = View.VISIBLE
        binding?.llTip?.visibility = View.VISIBLE
        binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
        binding?.flEmpty?.visibility = View.GONE
        binding?.tvConfirm?.visibility = View.GONE

        if (CalreRioManager.getInstance().isRecording()) {
            binding?.ivDownloadAnim?.visibility = View.VISIBLE
            (binding?.ivDownloadAnim?.drawable as? AnimationDrawable)?.start()
        }
        binding?.recDateView?.setEnabled(false)
        mIsRecord = false
        binding?.ivDownload?.visibility = View.GONE
        binding?.ivDelete?.visibility = View.GONE
        binding?.ivDownloadAnim?.visibility = View.GONE
        binding?.tvFreeBuyCloud?.visibility = View.GONE

        binding?.tvConfirm?.text = getString(R.string.FS1)
        binding?.tvConfirm?.visibility = View.VISIBLE
        // mIsRecord is false here, so confirm runs doDeleteAVData.
        doRecordOrDeleteAVData(mIsRecord)
    }

    // 进入为云回放的时候，屏蔽p2p选项卡
    private fun firstInitPlayer() {
        // Runs once per fragment (firstInit). Tab selection goes through callOnClick, so onClick
        // switches the player and saves the playback preference as if the user had tapped.
        if (!firstInit) {
            LogcatUtil.e(TAG, "first init player")
            firstInit = true
            // Cloud entry: the tab row is hidden and cloud is selected directly, with no click and
            // no preference write.
            if (fromCloud) {
                binding?.llRadio?.visibility = View.GONE// 隐藏
                setTvCloudTitleVisible(View.VISIBLE)
                playerType = 1
                binding?.tvCloud?.isSelected = true//设置云播放被选中
            } else {
                mDeviceInfo?.let {
                    // 选择初始的回放选项卡，选定后跳出，继续加载云图片信息
                    run selectTab@{
                        // With a seek target from outside, an active bound cloud service wins,
                        // then an SD card without usable cloud. After that the saved preference
                        // decides, then SD when both features exist, and cloud last.
                        if (initSeektime > 0L) {
                            if (it.isSupportFeature(DeviceFeature.sdcardSupport) && it.isSupportFeature(DeviceFeature.cloudSupport)) {
                                if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService() && mDeviceCloudInfo!!.hasBind()) {
                                    binding?.tvCloud?.callOnClick()
                                    LogcatUtil.e(TAG, "on cloud click")
                                    return@selectTab
                                }
                            }

                            if (it.isSupportFeature(DeviceFeature.sdcardSupport) && it.isSupportFeature(DeviceFeature.cloudSupport) && playerViewModel.isHaveSdcard(it)) {
                               if (  mDeviceCloudInfo ==null||( !mDeviceCloudInfo!!.isInService()|| !mDeviceCloudInfo!!.hasBind())){
                                   // An unset preference counts as false, so the SD card tab is
                                   // clicked while the cloud service is unusable.
                                   SecurePreferences.getDefault().getBooleanWithDefault("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", false).let {
                                       if (!it) {
                                           binding?.tvSdcard?.callOnClick()
                                       }else{
                                           binding?.tvCloud?.callOnClick()
                                       }
                                   }
                                   LogcatUtil.e(TAG, "on sd click")
                                   return@selectTab
                               }
                            }

                            if (!it.isSupportFeature(DeviceFeature.sdcardSupport)){  //没有SD卡 需要隐藏相关UI
                                //隐藏 SD卡
                                binding?.tvSdcard?.visibility = View.GONE
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                            }

                            //判断上次播放的状态
                            if (!SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true) && it.isSupportFeature(DeviceFeature.cloudSupport)) {
                                binding?.tvCloud?.callOnClick()
                                LogcatUtil.e(TAG, "on cloud click")
                                return@selectTab
                            }

                            if (it.isSupportFeature(DeviceFeature.cloudSupport) && it.isSupportFeature(DeviceFeature.sdcardSupport)) {
                                binding?.tvSdcard?.callOnClick()
                                LogcatUtil.e(TAG, "on sd click")
                                return@selectTab
                            }
                            // Fallback for devices with cloud only: the cloud tab is clicked and
                            // the tab row hidden.
                            binding?.tvCloud?.callOnClick()
                            LogcatUtil.e(TAG, "on cloud click")
                            //隐藏 SD卡
                            binding?.llRadio?.visibility = View.GONE
                            setTvCloudTitleVisible(View.VISIBLE)
                            playerType = 1

                        } else {

                            // Without a seek target: no SD support and no SIM limit gives cloud
                            // only, with playerType set and no click.
                            if (!it.isSupportFeature(DeviceFeature.sdcardSupport) && (!it.isSupportFeature(DeviceFeature.simcardSupport) || it.isSupport4gCloud())) {

                               //隐藏 SD卡
                               binding?.llRadio?.visibility = View.GONE
                               setTvCloudTitleVisible(View.VISIBLE)
                               playerType = 1

                            } else if (it.isSupportFeature(DeviceFeature.cloudSupport) && (!it.isSupportFeature(DeviceFeature.simcardSupport) || it.isSupport4gCloud())) {
                                if (playerViewModel.isHaveSdcard(it)) {
                                    if (SecurePreferences.getDefault().getBooleanWithDefault(getPlaybackKey(), true)
                                    ) {
                                        if (it.isSupportFeature(DeviceFeature.sdcardSupport) && it.isSupportFeature(DeviceFeature.cloudSupport) &&( mDeviceCloudInfo == null || (!mDeviceCloudInfo!!.isInService() || !mDeviceCloudInfo!!.hasBind()))
                                        ) {
                                            binding?.tvSdcard?.callOnClick()
                                            playerType = 0
                                            return@selectTab
                                        }

                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                    } else {
                                        binding?.tvCloud?.callOnClick()
                                        playerType = 1
                                    }
                                } else {//只有云播
                                    binding?.tvCloud?.callOnClick()
                                    playerType = 1
                                }
                            } else {
                                //隐藏 SD卡
                                binding?.llRadio?.visibility = View.GONE
                                setTvCloudTitleVisible(View.VISIBLE)
                                playerType = 0
                            }
                        }
                    }
                    // Cloud image info is loaded from alerts for this uid on both tab outcomes.
                    playerViewModel.loadCloudImageInfoFromAlert(uid ?: "")
                }
                // Tells the view model which player to use, even when the type was set without a
                // click.
                playerViewModel.changePlaybackPlayer(playerType)
            }
            LogcatUtil.d(TAG, "current player is ${if (playerType == 0) "p2p" else "hls"}")
            updateSeekbarView()
        }
        // 停止轮询现场数据
        playerViewModel.changeLiveStatus(false)
    }

    private fun getAlertByTime(day: CloudVideoDay, cloudTagsFragment: BaseFragment?, needColorful: Boolean) {
        // 获取告警信息【一天的告警数据，需要刷选】
        val startOffset = day.timeStamp * 1000L
        val endOffset = day.timeStamp * 1000L + 24 * 3600 * 1000 - 1

        // The colourful path also gives the child alert fragment the range and passes true to the
        // view model. A day without video clears the fragment with (0, 0), but only on the cloud
        // tab.
        if (needColorful) {
            if (day.isHasVideo) {
                cloudTagsFragment?.getAlertWithTime(startOffset, endOffset)
                playerViewModel.getAlertEvents(
                    startOffset,
                    endOffset,
                    uid ?: "",
                    this,
                    true
                )
            } else {
                if (isCloudTab()) {
                    cloudTagsFragment?.getAlertWithTime(0, 0)
                }
            }
        } else {
            playerViewModel.getAlertEvents(startOffset, endOffset, uid ?: "", this)
        }
    }





    /**
     *  返回设备列表未绑定的云服务
     */
    private fun getDeviceWithoutBindService(): DeviceCloudInfo? {
        // Returns the last device in the cached list whose cloud info is neither in service nor
        // bound. It keeps scanning after a match, and a device without cloud info is skipped.
        var kv: DeviceCloudInfo? = null
        deviceDataSource.getDeviceListCache().forEach { deviceInfo2 ->
            run {
                val tempCloud = CloudManager.getInstance().findDeviceCloudInfo(deviceInfo2.getUid()!!)
                if (tempCloud != null) {
                    if (!tempCloud.isInService() && !tempCloud.hasBind()) {
                        kv = tempCloud
                    }
                }

            }

        }
        return kv
    }

    /**
     * 存储上次播放的地方  是SD卡还是云盘
     */
    private fun getPlaybackKey(): String {
        // Key per account and device. onClick writes true on the SD tab and false on the cloud
        // tab, and firstInitPlayer reads it.
        return userDataSource.getUserService().geAccount() + "_" + uid + "_PLAY_BACK_TO_SDCARD"
    }




    private fun initNewCloudAlertLayout() {
        // Any exception in the transaction is printed and the alert area stays as it was.
        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // A copy left in the container is removed before a new one is added, so repeated calls
            // never stack a second copy. Nothing is committed when it already exists.
            if (cloudAlertFragment == null) {
                // Removes a fragment left in w9 from an earlier device before adding the new one,
                // in the same transaction.
                childFragmentManager.findFragmentById(R.id.w9)?.let { fragmentTransaction.remove(it) }
                // Type 3 asks the device service for the cloud alert fragment. uid must be set or
                // this throws, and the catch prints it.
                cloudAlertFragment = deviceDataSource.createFragment<BaseFragment>(uid!!, 3)
                cloudAlertFragment!!.setCloudAlertClickListener(cloudAlertClickListener)
                fragmentTransaction.add(R.id.w9, cloudAlertFragment!!)
                fragmentTransaction.commit()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }




    // 根据设备信息判断是否加载SD卡告警列表
    private fun initNewSdCardLayout() {
        // Only a SIM device with 4G cloud, a device that can buy cloud service with AI support,
        // and a camera with device info and a card get the SD alert fragment.
        mDeviceInfo?.let { deviceInfo ->
            // 插卡设备仅在支持4G云时继续
            if (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                if (!deviceInfo.isSupport4gCloud) {
                    return
                }
            }
            if (!deviceInfo.canBuyCloudService() || !userDataSource.isSupportAi()) return // 不支持AI，不显示智能告警列表，直接结束

            val cameraInterface = PlayerComponentHolder.cameraInterface
            val mCamera = cameraInterface.getCameraByDevice(deviceInfo)
            if (mCamera == null || mCamera.cameraInfo.deviceInfo == null || !playerViewModel.isHaveSdcard(deviceInfo)) {
                return  // 设备没有sd，直接结束
            }


            // Type 2 when the parent PlayerFragment wants the SD smart alarm, otherwise 0.
            val alertType = if (parentFragment != null && parentFragment is PlayerFragment && (parentFragment as PlayerFragment).needShowSdCardSmartAlarm()) {
                2
            } else {
                0
            }
            // The colourful flag overrides to 4. Only 2 or 4 show the fragment container, and only
            // when the card needs no format.
            val finalAlertType = if (needAlertImprove()) 4 else alertType
            if (!playerViewModel.needShowSdFormat(deviceInfo) && (finalAlertType == 2 || finalAlertType == 4)) {
                binding?.flSdcardAlertContent?.visibility = View.VISIBLE
                binding?.llSdcardAlertContent?.visibility = View.GONE
                initSdCardLayoutByType(finalAlertType)
            } else {
                binding?.flSdcardAlertContent?.visibility = View.GONE
            }
        }
    }



    private fun initSdCardLayoutByType(alertType: Int) {
        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // Only the first call creates the fragment. Later calls keep the first alert type.
            if (sdcardFragment == null) {
                sdcardFragment = deviceDataSource.createFragment<BaseFragment>(uid!!, alertType)
                sdcardFragment!!.setSDAlertClickListener(sdAlertClickListener)
                fragmentTransaction.add(R.id.U9, sdcardFragment!!)
                fragmentTransaction.commit()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initSdcardAlertLayout() {
        // Built once: a container with children, or no SD images yet, returns early.
        val llSdcardAlertContent = binding?.llSdcardAlertContent ?: return
        if (llSdcardAlertContent.childCount != 0 || sdcardImageInfoList.isEmpty()) return

        val alertLayout = LayoutInflater.from(activity).inflate(R.layout.j5, null, false)
        // The close button asks for confirmation. Closing removes the layout and saves false under
        // the account and device, so later layout passes keep it hidden.
        alertLayout.findViewById<View>(R.id.Ze).setOnClickListener {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    val fragment = SDcardUpgradeCloseTipDialogFragment()
                    fragment.setOnSDcardUpgradeCloseTipListener(object : SDcardUpgradeCloseTipDialogFragment.SDcardUpgradeCloseTipListener {
                        override fun onClose() {
                            binding?.llSdcardAlertContent?.let {
                                it.removeAllViews()
                            }
                            SecurePreferences.getDefault().putBoolean("PLAYBACK_ALERT_LIST_" + userDataSource.getUserService().getUserAccountWithArea() + uid, false)
                            binding?.llSdcardAlertContent?.visibility = View.GONE
                            // The layout pass runs again so the SD area matches the new
                            // preference.
                            updateSeekbarView()
                        }
                    })
                    fragment.show(it)
                }
            }
        }

        val tvUpToDate = alertLayout.findViewById<TextView>(R.id.bz)


        mDeviceInfo?.let { deviceInfo ->
            // 插卡设备不支持4G云时不可点击
            if (deviceInfo.isMyDevice && !(deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && !deviceInfo.isSupport4gCloud)) {
                tvUpToDate?.setOnClickListener {
                    val pageFlag = SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0)
                    // Page flag: with a bound account, 1 for a free user and 0 otherwise. Without
                    // a bound account, the stored PAGE_SDTOSEVENDAY is used.
                    val cloudPageFlag = if (userDataSource?.isAccountBound(uid ?: "") == true) {
                        if (isFreeUser) 1 else 0
                    } else {
                        pageFlag
                    }

                    // The flag is ANDed bitwise with PAGE_SHOWFREETRIAL. A free user (1) with the
                    // trial flag 0 sends 0.
                    CloudManager.getInstance().openSdSevenDayPage("a62", uid, cloudPageFlag and SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0))

                    yiStatistic.create(BaseApplication.getInstance()).event("AI_retrieval_click").with("uid", uid ?: "").report()
                }

                tvUpToDate?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
            }
        }

        val tvGoUse = alertLayout.findViewById<TextView>(R.id.Zy)
        tvGoUse.setOnClickListener {
            // Finishes the activity and posts the uid on the bus for whoever listens for
            // TextHolder.
            activity?.finish()

            RxBus.getInstance().post(TextHolder(uid))
            yiStatistic.create(BaseApplication.getInstance()).event("uv_AIjiansuo_click").report()
        }

        rvSDCardAlertList = alertLayout.findViewById(R.id.ks)


        val data = ArrayList<CloudImageInfo>()
        // The adapter gets a copy taken now. Later setSDcardImage calls do not change what this
        // list shows.
        data.addAll(sdcardImageInfoList)

        val adapter = CloudImageAdapter(context, data)
        rvSDCardAlertList?.adapter = adapter

        // 列表为空时显示
        val tvEmpty = findView<TextView>(R.id.dA)
        // The shared empty view dA, also used by the cloud image list, shows when the list is
        // empty.
        rvSDCardAlertList?.emptyView = tvEmpty

        rvSDCardAlertList?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (position in 0 until sdcardImageInfoList.size) {
                val imageInfo = sdcardImageInfoList[position]
                val cameraInterface = PlayerComponentHolder.cameraInterface
                val item: AlertItem?
                item = cameraInterface.getRecordById(imageInfo.alertMid)
                item?.let {
                    alertClick(item)
                    yiStatistic.create(BaseApplication.getInstance()).event("uv_AIjiansuo_click").report()
                }
            }
        }


        binding?.llSdcardAlertContent?.addView(alertLayout)
    }

    private fun initSdcardUpgradeLayout() {
        // Built once per container: a container that already has children returns early.
        val llSdcardContent = binding?.llSdcardContent ?: return
        if (llSdcardContent.childCount != 0) return

        val inflate = LayoutInflater.from(activity).inflate(R.layout.k5, null, false)
        val tvTitle = inflate.findViewById<TextView>(R.id.qC)
        val tvSubTitle = inflate.findViewById<TextView>(R.id.sC)
        val tvSubTitle2 = inflate.findViewById<TextView>(R.id.rC)

        if (mDeviceInfo?.isSupportFeature(DeviceFeature.hiddenSdUse) == true) {
            tvTitle?.visibility = View.GONE
        }

        val cameraInterface = PlayerComponentHolder.cameraInterface
        // mDeviceInfo must be set here, and updateSeekbarView calls this only after a device
        // check.
        val mCamera = cameraInterface.getCameraByDevice(mDeviceInfo!!)
        if (mCamera != null && mCamera.cameraInfo != null && mCamera.cameraInfo.deviceInfo != null) {
            val deviceInfo = mCamera.cameraInfo.deviceInfo
            val total = deviceInfo.total
            // Usage is rounded to a whole percent. Total 32,000 with 8,000 free gives 75, and a
            // total of 0 gives 0.
            val progress = if (total > 0) ((total - deviceInfo.free) * 100.0 / total).roundToLong() else 0L
            tvTitle.text = if (userDataSource.isSupportAi()) {
                getString(R.string.VE0) + progress + "%"
            } else {
                progress.toString() + "%"
            }
        }

        val tvPurchase = inflate.findViewById<TextView>(R.id.tC)
        if (userDataSource.isSupportAi()) {
            // The free-trial label applies only when both PAGE_SDTOSEVENDAY and PAGE_SHOWFREETRIAL
            // are 1.
            if (SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1 && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1) {
                tvPurchase.setText(R.string.FE0)
            }
        } else {
            tvSubTitle.setText(R.string.a30)
            tvSubTitle2.setText(R.string.Y20)
            tvPurchase.setText(if (userDataSource.isSupportLive()) R.string.Ho else R.string.Z20)
        }

        // A live-capable account opens the free trial. Others open payment with the same two-flag
        // free test.
        tvPurchase?.setOnClickListener {
            if (userDataSource.isSupportLive()) {
                CloudManager.getInstance().openFreeTrialBuy("a45")
            } else {
                CloudManager.getInstance().openPaymentPage("a45", uid, SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1 && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1)
            }
            yiStatistic.create(BaseApplication.getInstance()).event("uv_shengjiyuncunchu_click").report()
        }

        // Closing saves false under the account and device, so updateSeekbarView stops building
        // this layout.
        inflate.findViewById<View>(R.id.Ve).setOnClickListener {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    val fragment = SDcardUpgradeCloseTipDialogFragment()
                    fragment.setOnSDcardUpgradeCloseTipListener(object : SDcardUpgradeCloseTipDialogFragment.SDcardUpgradeCloseTipListener {
                        override fun onClose() {
                            binding?.llSdcardContent?.let {
                                it.removeAllViews()
                            }
                            SecurePreferences.getDefault().putBoolean("PLAYBACK_SDCARD_SPACE_UPGRADE_" + userDataSource.getUserService().getUserAccountWithArea() + uid, false)
                            yiStatistic.create(BaseApplication.getInstance()).event("uv_cunchukapian_close").report()
                        }
                    })
                    fragment.show(it)
                }
            }
        }

        binding?.llSdcardContent?.addView(inflate)
    }

    private fun initView(root: View?) {
        // Controls start disabled. The date strip comes back when the player stops loading, seeks
        // finish or quick view data arrives.
        disableButtons(false)
        binding?.cloudTempArrow?.setOnClickListener(this)
        binding?.dragSelectAreaView?.setOnDragSelectListener(this)
        binding?.rlIotBuy?.root?.setOnClickListener(this)
        binding?.ivSdAbnormalChina?.setOnClickListener(this)
        ImageLoader2.loadInside(
            context,
            "http://publicfiles.camera.example/app/images/sd_cloud.png",
            binding?.ivSdAbnormalChina,
            R.drawable.gm
        )
        binding?.layoutSeaSdCardUpsell?.llSeaBuyNow?.setOnClickListener(this)
        // Depends on the service list CloudManager holds when the view is built. It is not
        // recomputed later.
        toManageCamera = CloudManager.getInstance().findAvailableService2() != null
        if (userDataSource.isSupportLive()) {
            binding?.layoutSeaSdCardUpsell?.tvSeaBuyNow?.text = getString(R.string.Io)
        } else {
            binding?.layoutSeaSdCardUpsell?.tvSeaBuyNow?.text =
                getString(if (toManageCamera) R.string.Z30 else R.string.Y30)
        }
        // AI accounts get the China no-cloud and new-user panels. Other accounts get the overseas
        // ones.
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
        binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.setOnClickListener(this)

        binding?.llSdcardStatus?.setOnClickListener(this)
        updateChinaNewUser()
        binding?.ivCloud?.setOnClickListener(this)
        binding?.llNewUserChina?.setOnClickListener(this)
        binding?.llNoCloudChina?.setOnClickListener(this)
        binding?.tvToBind?.setOnClickListener(this)
        // These two views are looked up from the root passed in, not from the binding.
        tvToSubscribe = root?.findViewById(R.id.LD)
        tvToSubscribe?.setOnClickListener(this)
        tvPlanPurchase = root?.findViewById(R.id.MB)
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
        // apply runs on the nullable record, so the null check is part of the condition.
        mDeviceInfo.apply {
            // Download and delete entrances appear only for devices that can buy cloud service and
            // are not SIM devices without 4G cloud.
            if (this != null && canBuyCloudServiceAll() && (!isSupportFeature(DeviceFeature.simcardSupport) || isSupport4gCloud)) {
                showDownLoadAndDeleteEntrance(this)
                // Free-trial entry only when the device has no cloud info and the page config enables it
                if (CloudManager.getInstance().findDeviceCloudInfo(this@PlaybackChinaFragment.uid) == null && playerViewModel.showBottomYIWebView.value != true &&
                    SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false) &&
                    SecurePreferences.getDefault()
                        .getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    statisticFreeBuy()
                } else {
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                }
                binding?.tvCloudAI?.setOnClickListener(this@PlaybackChinaFragment)
                binding?.tvCloudAI?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Ag, 0, 0, 0)
            } else {
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
            }
        }


        binding?.tvConfirm?.setOnClickListener(this)


        binding?.videoSeekBar?.setMode(0)
        binding?.cameraVideoSeekBar?.setMode(0)

        // Date strip changes go to onDateSelected and onSdDateSelected with the new index and
        // whether it came from a touch.
        binding?.recDateView?.setPositionChangeListener { position, smooth -> onDateSelected(this, position, smooth) }
        binding?.sdcardDateView?.setPositionChangeListener { position, smooth ->
            onSdDateSelected(
                this,
                position,
                smooth
            )
        }

        imageAdapter = CloudImageAdapter(context, cloudImageInfoList)
        binding?.cloudImageListView?.setAdapter(imageAdapter)
        // The same empty view serves the cloud image list and the SD alert list.
        val emptyTextView = findView(R.id.dA) as TextView?
        binding?.cloudImageListView?.setEmptyView(emptyTextView)
        binding?.cloudImageListView?.setOnItemClickListener(this)
        mDeviceInfo?.apply {
            if (!isSupportFeature(DeviceFeature.cloudSupport)) {
                binding?.cloudImageListView?.visibility = View.GONE
                binding?.llNoCloud?.visibility = View.GONE
                binding?.llNewUser?.visibility = View.GONE
                binding?.llCloudList?.visibility = View.GONE
            }
        }

        // Without a uid no seek bar listeners are set, so drags and releases do nothing.
        if (!TextUtils.isEmpty(uid)) {
            binding?.videoSeekBar?.setScaleStatsListener { t -> onPlaybackPositionChanged(this, t) }
            binding?.videoSeekBar?.setOnProgressChangeListener(this)
            binding?.cameraVideoSeekBar?.setOnProgressChangeListener(this)
            binding?.cameraVideoSeekBar?.setRecordStatusListener { onRecordingTipCheck(this) }
        }
        // Runs after the tab listeners, adapter and seek bar listeners exist, because clicking a
        // tab reaches code that uses them.
        firstInitPlayer()

        // The edit row shows for cloud-capable devices when the device cache has entries. Cloud
        // entry also hides the tab row, and an empty cache hides the edit row in every case.
        if (!fromCloud && (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.getDeviceListCache().isEmpty())) {
            binding?.llEdit?.visibility = View.VISIBLE
        }
        if (fromCloud && (mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && !deviceDataSource.getDeviceListCache().isEmpty())) {
            binding?.llEdit?.visibility = View.VISIBLE
            binding?.llRadio?.visibility = View.GONE
            setTvCloudTitleVisible(View.VISIBLE)
        }
        if (deviceDataSource.getDeviceListCache().isEmpty()) {
            binding?.llEdit?.visibility = View.GONE
        }
        //初始化日历
        binding?.sdcardDateView?.setVideoDays(playerViewModel.getCameraVideoDays())


        // Observers are tied to the view's lifecycle owner, so they end when the view is
        // destroyed.
        cloudVideoViewModel.loadingData.observe(viewLifecycleOwner) { loading -> onLoadingStateChanged(this, loading) }
        cloudVideoViewModel.deleteCloudData.observe(viewLifecycleOwner) { cloudData -> onDeleteDayResult(this, cloudData) }
        cloudVideoViewModel.deleteSeelctCloudData.observe(viewLifecycleOwner) { cloudData ->
            onDeleteResult(
                this,
                cloudData
            )
        }
        playerViewModel.showBottomYIWebView.observe(viewLifecycleOwner) { aBoolean -> onShowBottomWebViewChanged(this, aBoolean) }
        // The SD bar starts at the current time until camera progress arrives.
        binding?.cameraVideoSeekBar?.setProgress(System.currentTimeMillis())
        binding?.ivCloudPlaybackClose?.setOnClickListener(this)
        binding?.tvOpen?.setOnClickListener(this)
        // Shows the cloud AI reminder on the cloud tab, or the SD upgrade tip otherwise.
        shoAlarmAIDetectionView()
    }

    private fun onPlaybackPositionChanged(
        param: PlaybackChinaFragment,
        newDatePosition: Int
    ) {
        // After a scale change, the selection's times are recomputed from the unchanged x
        // positions 600 ms later.
        handler.postDelayed(
            { updateSelectTime() },
            600
        )
    }
    private fun onRecordingTipCheck(param: PlaybackChinaFragment): Boolean {

        // The camera interface decides. The dialog shows only when the parent is a PlayerFragment.
        val shouldShowRecordTip =
            PlayerComponentHolder.cameraInterface.shouldShowRecordTip()

        if (shouldShowRecordTip && getParentFragment() != null && getParentFragment() is PlayerFragment) {
            (this.parentFragment as BasePlayerFragment).showRecordTipDialog()
        }

        return shouldShowRecordTip
    }
    private fun onLoadingStateChanged(
        param: PlaybackChinaFragment,
        isLoading: Boolean
    ) {

        // Loading state from CloudVideoViewModel shows or hides the page's loading dialog.
        if (isLoading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }
    private fun onDeleteDayResult(
        param: PlaybackChinaFragment,
        deleteTimeSuccess: String?
    ) {

        // Cleared on success and failure alike.
        this.mIsSelectDownloadTime = false
        // A non-null string means success.
        if (deleteTimeSuccess != null) {
            // Removes the data at the current date index, which is the one deleteConfirm used
            // unless the strip has moved since.
            playerViewModel.deleteData(this.mCurrentDatePosition)
            if (deleteVideoDay == null) {
                AntsLog.e(this.TAG, "delete day is null, return directly")
                return
            }
            // Images for the deleted day go too. Day 1,700,000,000 covers 1,700,000,000,000 to
            // 1,700,086,399,000 ms.
            val deleteTime =
                deleteVideoDay!!.timeStamp
            val deleteEndTime =
                deleteVideoDay!!.timeStamp + 86399

            this.deleteCloudImageList(
                uid!!,
                deleteTime * 1000,
                deleteEndTime * 1000
            )
            helper.showToast(R.string.qt0)
        } else {
            helper.showToast(R.string.pt0)
        }
    }
    private fun onDeleteResult(
        param: PlaybackChinaFragment,
        deleteTimeSuccess: String?
    ) {
        if (deleteTimeSuccess != null) {
            // The player was paused when the selection opened, and it restarts only on success.
            playerViewModel.start()
            // Both ends are in milliseconds here, while the delete request sent seconds.
            this.deleteCloudImageList(
                uid!!,
                leftSelectProgress,
                rightSelectProgress
            )
            playerViewModel.deleteData(this.mCurrentDatePosition)
            helper.showToast(R.string.qt0)
        } else {
            helper.showToast(R.string.pt0)
        }
    }
    private fun onShowBottomWebViewChanged(
        param: PlaybackChinaFragment,
        free: Boolean
    ) {
        // true means the bottom web view shows, so the free trial button is hidden.
        if (free) {
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            //判断是否符合免费试用的条件
            if (playerType == 1) {
                if (mDeviceInfo?.isMyDevice() == true) {
                    if (mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && !mDeviceInfo!!.isSupport4gCloud()) {
                        binding?.tvFreeBuyCloud?.setVisibility(View.GONE)
                        return
                    }
                    if (CloudManager.instance.getDeviceCloudInfo(uid) == null && playerViewModel.showBottomYIWebView.value != true
                        && SecurePreferences.getDefault()
                            .getBooleanWithDefault(
                                "PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG",
                                false
                            )
                        && SecurePreferences.getDefault().getIntWithDefault(
                            "PAGE_SHOWFREETRIAL",
                            0
                        ) == 1
                    ) {

                        // It also stays hidden while the cloud AI reminder panel is visible.
                        if (binding?.rlCloudAIReminder != null && binding?.rlCloudAIReminder?.visibility == View.GONE) {
                            binding?.tvFreeBuyCloud?.setVisibility(View.VISIBLE)
                            statisticFreeBuy()
                        } else {
                            binding?.tvFreeBuyCloud?.setVisibility(View.GONE)
                        }
                    } else {
                        binding?.tvFreeBuyCloud?.setVisibility(View.GONE)
                    }
                    return
                }
            }
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
    }
    private fun onDateSelected(
        param: PlaybackChinaFragment,
        newDatePosition: Int,
        userSelect: Boolean
    ) {
        // Indexes outside the day list, a missing or disabled strip, or no uid are ignored.
        if (newDatePosition < 0 || newDatePosition >= this.mVideoDays.size) {
            return
        }
        if (binding == null || binding?.recDateView == null || !binding?.recDateView!!.isEnabled || TextUtils.isEmpty(
                uid
            )
        ) {
            return
        }

        this.mCurrentDatePosition = newDatePosition
        Logger.debugTagged(TAG, "date changed position = $newDatePosition")
        // A day reported as having video disables the cloud seek bar and checks the bind tip.
        // setQuickView, applySeekToDate or disableButtons(true) enable it again.
        if (binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
            binding?.videoSeekBar?.isEnabled = false
            setCloudBindTip()
        } else {
            binding?.videoSeekBar?.isEnabled = true
        }

        // Alerts for the new day are requested first. Then the bar is cleared and the view model
        // loads that day's events, which come back through setEvents.
        if (uid != null) {
            val alertDay =
                mVideoDays[newDatePosition]
            startGetCloudAlertInfoByTime(alertDay)
        }
        binding?.videoSeekBar?.clearEvents()
        playerViewModel.dateChanged(newDatePosition)
    }
    private fun onSdDateSelected(
        param: PlaybackChinaFragment,
        newDatePosition: Int,
        userSelect: Boolean
    ) {
        // An index outside the SD strip's day list is logged and ignored.
        if (newDatePosition < 0 || binding?.sdcardDateView == null || (binding?.sdcardDateView?.getVideoDays()?.size ?: 0) <= newDatePosition) {
            Logger.errorTagged(
                TAG,
                "position is incorrect $newDatePosition + day size = " + binding?.sdcardDateView?.getVideoDays()?.size
            )
            return
        }

        sdCurrentDatePostion = newDatePosition
        val sdDay =
            binding?.sdcardDateView?.getVideoDays()?.get(sdCurrentDatePostion)
        val eventList =
            sdDay?.seekBarEventList
        // Only a date the user picks moves the current time to the first event of that day.
        if (userSelect && eventList != null) {
            if (eventList.isNotEmpty()) {
                playerViewModel.setCurrentTimeStamp(
                    eventList[0].startTime
                )
            }
        }
        // For older SD devices, a day with no events and no video clears the SD bar with its empty
        // list.
        if (mDeviceInfo?.isSupportNewSD() == false) {
            if (sdDay != null && sdDay.seekBarEventList
                    .isEmpty() && !sdDay.isHasVideo
            ) {
                setSdCardSeekBarEvent(sdDay.seekBarEventList)
            }
        }
        if (uid != null) {
            // The day is read again from the strip, and alerts for it are requested with the SD
            // colourful setting.
            if (binding == null || binding?.sdcardDateView == null || binding?.sdcardDateView?.getVideoDays() == null) {
                return
            }

            val it =
                binding?.sdcardDateView?.getVideoDays()?.get(newDatePosition) ?: return
            startGetSDAlertInfoByTime(it)
        }
        // The view model is told about the new day after the alert request.
        playerViewModel.dateChanged(newDatePosition)
        Logger.debugTagged(
            TAG,
            "sdcard date changed position = $newDatePosition"
        )
    }

    private fun isBallCamera(mDeviceInfo: DeviceInfo2?): Boolean {
        return mDeviceInfo != null && mDeviceInfo.isBallCamera()
    }

    // 选择区间的任一端是否在当前时间一小时以内
    private fun isLatest1HourVideoIncluded(): Boolean {
        // Only the two endpoints are tested, both ways from now. At 12:00 a range ending 11:10 is
        // 50 minutes away and blocks the delete.
        val time = Date().time
        return Math.abs(time - leftSelectProgress) < ONE_HOUR_MILLI_SECONDS
                || Math.abs(time - rightSelectProgress) < ONE_HOUR_MILLI_SECONDS
    }

    private val isNearbySevenDay: Boolean
        private get() {
            val cloudManager =
                CloudManager.instance
            val nearlysevendayBean =
                cloudManager.getNearlysevendayBean()
            // Days left are rounded up. An end 2.5 days ahead gives 3. With no bean the value is
            // 0, which passes the ≤ 7 test.
            nearlysevendayNumber = Math.ceil(
                ((if (nearlysevendayBean != null) nearlysevendayBean.endTime - System.currentTimeMillis() else 0L)
                        / 86400000.toDouble()).toDouble()
            ).toInt()
            return userDataSource.isSupportAi() && nearlysevendayNumber <= 7
        }

    /**
     * Lets player progress move the SD seek bar again.
     */
    private fun resetCanAutoSetSdSeekBarTime(param: PlaybackChinaFragment) {
        param.canAutoSetSdSeekBarTime = true
    }

    /**
     * Runs the pending SD seek with the stored time.
     */
    private fun seekToSeekTime(param: PlaybackChinaFragment) {
        param.doSeekExec(param.mSeekTime)
    }

    private fun logBuyAgainOrBuyNow() {
        // Shows the no-cloud panel as a side effect, even when the caller shows the new-user
        // panel.
        binding?.llNoCloud?.visibility = View.VISIBLE

        if (userDataSource.isLoggedIn()
        ) {
            // State 3 reports buy-again, any other state buy-now, and only for logged-in users.
            if (RepurchaseManager.instance.state == 3) {
                yiStatistic
                    .create(BaseApplication.instance)
                    .setEvent("uv_cloudtab_BuyAgain")
                    .report()
            } else {
                yiStatistic
                    .create(BaseApplication.instance)
                    .setEvent("uv_cloudtab_BuyNow")
                    .report()
            }
        }
    }

    private fun messageClick(alertInfo: AlertItem) {
        AntsLog.d(TAG, " messageClick")
        // Checks run in order: network, device record, then an 800 ms debounce.
        if (!helper.isNetworkAvailable()) {
            helper.showToast(R.string.Km1)
            return
        }
        if (mDeviceInfo == null) {
            helper.showToast(R.string.OX0)
            return
        }
        // 防止重复点击
        if (System.currentTimeMillis() - mClickTime < 800) {
            return
        }
        mClickTime = System.currentTimeMillis()
        val cloudInfo = CloudManager.instance.getDeviceCloudInfo(uid ?: "")
        // With an active bound cloud service, the parent player jumps to the alert time instead of
        // opening a player.
        if (cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind()) {
            if (getParentFragment() != null && getParentFragment() is PlayerFragment) {
                (this.parentFragment as BasePlayerFragment).toPlayback(alertInfo.alertTime)
            }
        } else {
            // Without cloud, SD-less devices get a toast, devices with the video alert flag do
            // nothing, and others are offered camera settings.
            if (mDeviceInfo?.isSupportFeature(DeviceFeature.sdcardSupport) == false) {
                helper.showToast(R.string.Wz0)
                return
            }
            if (mDeviceInfo?.isVideoAlertFlag() == true) {
                return
            }
            showVideoImageCloseDialog()
        }
    }

    internal fun onEventWithNoParam(event: String?) {
        // Null or empty event names are not reported.
        if (TextUtils.isEmpty(event)) {
            return
        }

        yiStatistic
            .create(BaseApplication.instance)
            .setEvent(event!!)
            .with("uid", uid ?: "")
            .report()
    }

    private fun queryCloudFlag() {
        val cloudManager =
            CloudManager.instance
        val deviceUid =
            uid

        val account = userDataSource.getUserService().geAccount()

        val cloudFlagFlowable: Observable<JsonElement> =
            cloudManager.getCloudFlag(deviceUid!!, account)

        // The request runs on the io scheduler, results come on the main thread, and the
        // subscription ends with scopeProvider.
        cloudFlagFlowable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .autoDispose(scopeProvider)
            .subscribe { jsonElement: JsonElement ->
                Log.d(
                    "getCloudFlag",
                    "url--------------jsonElement.toString() = $jsonElement"
                )
                if (jsonElement.isJsonObject) {
                    val jsonObject = jsonElement as JsonObject
                    // flag 1 hides the cloud playback tip and any other number shows it. A
                    // response that is not a JSON object changes nothing.
                    val flag = jsonObject["flag"].asInt
                    binding?.rlCloudPlaybackTip?.visibility = if (flag == 1) View.GONE else View.VISIBLE
                }
            }
    }

    private fun recordComplete() {
        // Download callbacks may arrive off the main thread, so the view change is posted to the
        // UI thread.
        runOnUiThread {
            if (binding?.ivDownloadAnim != null) {
                binding!!.ivDownloadAnim.visibility = View.GONE
            }
        }
    }

    private fun registerRxBus() {
        // Show the SD card views again when the camera is on
        RxBus.getInstance().toObservable(PlaybackEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // A PlaybackEvent shows the SD bar and strip again only for a device with a card
                // that is open.
                mDeviceInfo?.let { device ->
                    if (playerViewModel.isHaveSdcard(device)) {
                        if (device.isOpen()) {
                            binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                            binding?.sdcardDateView?.visibility = View.VISIBLE
                            binding?.tvStatus?.visibility = View.GONE
                        }
                    }
                }
            }

        // A CloudTabEvent switches tabs through the same click path as the user, preference write
        // included.
        RxBus.getInstance().toObservable(CloudTabEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { _ ->
                // 切换到云录制
                binding?.tvCloud?.callOnClick()
            }
    }

    private fun applySeekToDate(player: PlaybackChinaFragment, position: Int) {
        // Cloud: enables both controls and moves the date strip. SD: moves the strip only when the
        // index is inside its day list.
        if (player.playerType == 1) {
            player.binding?.videoSeekBar?.isEnabled = true
            player.binding?.recDateView?.isEnabled = true
            player.binding?.recDateView?.setPosition(position)
        } else {
            if (player.binding?.sdcardDateView?.videoDays != null) {
                if ((player.binding?.sdcardDateView?.videoDays?.size ?: 0) > position) {
                    player.binding?.sdcardDateView?.setPosition(position)
                }
            }
        }
    }

    private fun applyCameraEvents(player: PlaybackChinaFragment, sdCurrentDatePostion: Int, videoDays: ArrayList<CloudVideoDay>?, eventList: ArrayList<SeekBarEvent>) {
        // First call: installs the day list and position. For a day without video it uses that
        // day's own events, otherwise the passed list.
        player.sdCurrentDatePostion = sdCurrentDatePostion
        if (!player.cameraSeekBarInited) {
            Log.e(TAG, "first init camera seek bar")
            player.cameraSeekBarInited = true
            // videoDays must be non-null. setCameraEvents returns early on null before posting
            // here.
            player.binding?.sdcardDateView?.videoDays = videoDays!!
            player.binding?.sdcardDateView?.setPosition(player.sdCurrentDatePostion)
            // On the first call, an index past the list falls back to the passed events.
            if (videoDays!!.size > sdCurrentDatePostion) {
                if (!videoDays[sdCurrentDatePostion].isHasVideo) {
                    player.setSdCardSeekBarEvent(videoDays[sdCurrentDatePostion].seekBarEventList)
                } else {
                    player.setSdCardSeekBarEvent(eventList)
                }
            } else {
                player.setSdCardSeekBarEvent(eventList)
            }
        } else {
            app.log.infoTagged(TAG, "update camera seek bar")
            // do update camera seek bar
            player.binding?.sdcardDateView?.updateVideoDays()
            if (videoDays!!.size > sdCurrentDatePostion && videoDays[sdCurrentDatePostion].isHasVideo) {
                player.setSdCardSeekBarEvent(eventList)
            } else if (videoDays.size > sdCurrentDatePostion) {
                player.setSdCardSeekBarEvent(videoDays[sdCurrentDatePostion].seekBarEventList)
            }

        }
    }

    private fun setCloudBindTip() {
        // The bind tip needs the cloud tab selected, an unbound service, a device without a bound
        // service and cloud support. Otherwise the tip is hidden.
        if (binding?.tvCloud?.isSelected == true
            && CloudManager.getInstance().getUnboundService() != null
            && getDeviceWithoutBindService() != null
            && mDeviceInfo != null
            && mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)
        ) {
            binding?.ivImageNotice?.setImageResource(R.drawable.ic_cloud_temp_notice)
            binding?.cloudTempArrow?.setImageResource(R.drawable.ic_cloud_temp_arrow)
            binding?.llToBind?.visibility = View.GONE
            // With the seven-day plan close, the tip is hidden.
            if (isNearbySevenDay) {
                binding?.llCloudTempTip?.visibility = View.GONE
                return
            }
            // This branch sets only the click action and leaves the tip's visibility as it is.
            binding?.llCloudTempTip?.setOnClickListener {
                if (userDataSource.isSupportAi()) {
                    CloudManager.getInstance().openCloudBindEntry()
                } else {
                    if (CloudManager.getInstance().hasBindableService()) {
                        CloudManager.getInstance().showBindServiceDialog()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                }
            }
            return
        }
        binding?.llCloudTempTip?.visibility = View.GONE
    }

    /**
     * Colours are used only when the alarm AI flag is shown for this uid and the device has an
     * active cloud service.
     */
    private fun setCloudSeekBarEvent(events: List<SeekBarEvent>?) {
        // colorful events only with an active cloud service for this camera
        val cloudActive = CloudManager.getInstance().hasCloudService(uid ?: "")
                && CloudManager.getInstance().isCloudServiceActive(uid ?: "")
        val needColorful = AppConfig2.isCloudAlarmAiDetectionShown(uid ?: "") && cloudActive
        setSeekBarEvent(events, binding?.videoSeekBar, cloudAlertFragment, needColorful)
    }

    private fun setCloudViewWithoutPlan() {
        // Reloads the device and cloud records so the checks below use current data.
        if (!uid.isNullOrEmpty()) {
            mDeviceInfo = deviceDataSource.findDevice(uid!!)
            mDeviceCloudInfo = CloudManager.getInstance().getDeviceCloudInfo(uid!!)
        }
        // Without cloud info the no-service text shows and the timeline hides. Entry from the
        // activity list or from cloud hides the text too.
        if (mDeviceCloudInfo == null) {
            binding?.tvStatus?.setText(R.string.cloud_no_service_tip)
            binding?.tvStatus?.visibility = View.VISIBLE
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            if (SecurePreferences.getDefault().getBooleanWithDefault("PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST", false) || fromCloud) {
                binding?.tvStatus?.visibility = View.GONE
            }
            // An active plan with a set-up device shows the timeline anyway.
            if (BaseApplication.getInstance().isFenraTiaPlanActive()) {
                if (mDeviceInfo != null && mDeviceInfo!!.setupFenraTiaCamera()) {
                    showCloudDateViewAndSeekBar()
                    binding?.tvStatus?.visibility = View.GONE
                }
            }
        } else {
            showCloudDateViewAndSeekBar()
            binding?.tvStatus?.visibility = View.GONE
        }
    }

    private fun setColorfulEvents(list: List<SeekBarEvent>?, alertEvents: List<AlertItem>?, seekBar: CameraHistorySeekBar?) {
        try {
            // Colours are computed only when the bar already holds events.
            if (seekBar?.getmEvents() != null && !seekBar.getmEvents().isEmpty()) {
                // The casts need ArrayList instances. A null or another list type ends in the
                // catch, and no colours are set.
                val alertRanges = AlertTimelineUtil.toPlaybackEvents(alertEvents as ArrayList<AlertItem>)
                seekBar.setColorfulEvents(AlertTimelineUtil.splitEventsByRanges(list as ArrayList<SeekBarEvent>, alertRanges))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applySdcardImage(player: PlaybackChinaFragment) {
        // Runs on the UI thread. Every path ends with initNewSdCardLayout, and the inline alert
        // list shows only in one narrow case.
        if (player.mDeviceInfo != null
            && (!player.mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) || player.mDeviceInfo!!.isSupport4gCloud)
        ) {
            // The inline list needs the owner's device, the China fragment, a wifi-only account
            // and no in-service cloud.
            if (player.mDeviceInfo!!.isMyDevice && player.playerViewModel.useChinaFragment() && player.userDataSource.isWifiOnly() && (player.mDeviceCloudInfo == null || !player.mDeviceCloudInfo!!.isInService())
            ) {
                val camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(player.mDeviceInfo!!)
                var tfState = false

                // Card states 2, 3, 5, 8, 9 and 10 hide the list, and state 0 passes only with a
                // non-zero total. State 1 passes, state 0 with total 0 does not.
                if (camera != null && camera.getCameraInfo().deviceInfo != null && camera.getCameraInfo().deviceInfo.tfstat != 5
                    && camera.getCameraInfo().deviceInfo.tfstat != 2 && camera.getCameraInfo().deviceInfo.tfstat != 3
                    && camera.getCameraInfo().deviceInfo.tfstat != 8 && camera.getCameraInfo().deviceInfo.tfstat != 9
                    && camera.getCameraInfo().deviceInfo.tfstat != 10
                    && (camera.getCameraInfo().deviceInfo.tfstat != 0 || camera.getCameraInfo().deviceInfo.total != 0)
                ) {
                    tfState = true
                }

                if (tfState) {
                    var isCheckedAlert =
                        SecurePreferences.getDefault().getBooleanWithDefault("PLAYBACK_ALERT_LIST_" + player.userDataSource.getUserService().getUserAccountWithArea() + player.uid, true)
                    if (isCheckedAlert) {
                        player.initSdcardAlertLayout()
                        player.binding?.llSdcardAlertContent?.visibility = View.VISIBLE
                        player.initNewSdCardLayout()
                        return
                    } else {
                        player.binding?.llSdcardAlertContent?.visibility = View.GONE
                        player.initNewSdCardLayout()
                        return
                    }
                } else {
                    player.binding?.llSdcardAlertContent?.visibility = View.GONE
                    player.initNewSdCardLayout()
                    return
                }

            }
        }
        player.binding?.llSdcardAlertContent?.visibility = View.GONE
        player.initNewSdCardLayout()
    }

    private fun setSdCardSeekBarEvent(events: List<SeekBarEvent>) {
        // The SD bar and SD alert fragment are coloured only when needShowSDColorful holds.
        setSeekBarEvent(
            events,
            binding?.cameraVideoSeekBar,
            sdcardFragment,
            needShowSDColorful()
        )
    }

    private fun setSeekBarEvent(
        events: List<SeekBarEvent>?,
        seekBar: CameraHistorySeekBar?,
        fragment: BaseFragment?,
        needColorful: Boolean
    ) {
        // The colour pass runs before setEvents. Its non-empty check therefore sees the events the
        // bar held before this call.
        if (needColorful) {
            setColorfulEvents(events, seekBar?.alertEvents, seekBar)
            if (fragment != null) {
                // On the cloud tab an empty event list also clears the alert fragment with (0, 0).
                if (events.isNullOrEmpty() && isCloudTab()) {
                    fragment.getAlertWithTime(0, 0)
                }
            }
        }
        seekBar?.setEvents(events)
    }

    private fun setTvCloudTitleVisible(visible: Int) {
        // Also sets the title and cloud selection by feature. The first match wins: a SIM device
        // without 4G cloud, then no SD support, then no cloud support.
        binding?.tvCloudTitle?.let {
            it.visibility = visible
        }

        if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && !mDeviceInfo!!.isSupport4gCloud()) {
            binding?.tvCloudTitle?.let {
                it.text = getString(R.string.bE0)
            }
            binding?.tvCloud?.let {
                it.isSelected = false
            }
        } else if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
            binding?.tvCloudTitle?.let {
                it.text = getString(R.string.SD0)
            }
            binding?.tvCloud?.let {
                it.isSelected = true
            }
        } else if (mDeviceInfo != null && !mDeviceInfo!!.isSupportFeature(DeviceFeature.cloudSupport)) {
            binding?.tvCloudTitle?.let {
                it.text = getString(R.string.bE0)
            }
            binding?.tvCloud?.let {
                it.isSelected = false
            }
        }
    }

    private fun shoAlarmAIDetectionView() {
        // Cloud tab shows the cloud AI detection view. The SD tab may show the SD upgrade tip.
        binding?.tvCloud?.let {
            if (it.isSelected) {
                showCloudAlarmAIDetectionView()
            } else {
                controlSDCCardServiceUpdateView()
            }
        }
    }

    // Click on the cloud AI reminder: opens the matching service page and reports the click
    private fun onCloudAIReminderClick(noCloudNoAlert: Ref.BooleanRef, freeTrial: Ref.BooleanRef, view: View) {
        // Opens cloud purchase when the device has neither cloud nor alerts, else alert purchase
        // with the free-trial choice. Each path reports Q04 with a fixed label and the uid.
        if (noCloudNoAlert.element) {
            CloudManager.getInstance().openCloudPurchasePage("a135", uid ?: "")
            yiStatistic.create(BaseApplication.getInstance()).event("Q04")
                .with(
                    "noclouldnoalert",
                    "\u5b8c\u6574\u4e8b\u4ef6\u89c6\u9891\u5f55\u5236\uff0c\u79bb\u7ebf\u53ef\u89c2\u770b\uff08\u53bb\u5f00\u901a\uff09"
                )
                .with("uid", uid ?: "")
                .report()
        } else {
            CloudManager.getInstance().openAlertPurchasePage("a135", uid ?: "", freeTrial.element)
            yiStatistic.create(BaseApplication.getInstance()).event("Q04")
                .with(
                    "noclouldalert",
                    "\u8be5\u8bbe\u5907\u5df2\u5177\u5907AI\u8bc6\u522b\u80fd\u529b" +
                        (if (freeTrial.element) "\uff08\u514d\u8d39\u8bd5\u7528\uff09" else "\uff08\u53bb\u5f00\u901a\uff09")
                )
                .with("uid", uid ?: "")
                .report()
        }
    }

    private fun showCloudAlarmAIDetectionView() {
        // Hidden first. The cloud alert list then shows only for an online device with an active
        // service.
        binding?.rlCloudAIReminder?.visibility = View.GONE
        if (!userDataSource.isDeviceOnlineUid(uid ?: "")
            || (!CloudManager.getInstance().hasActiveService(uid ?: ""))
        ) {
            binding?.flCloudAlertContent?.visibility = View.GONE
            return
        }
        binding?.flEmpty?.visibility = View.GONE
        binding?.flCloudAlertContent?.visibility = View.VISIBLE
        // Creates the cloud alert fragment if none exists for this device.
        initNewCloudAlertLayout()
        //判断是否显示提醒更新升级弹窗了
        if (SecurePreferences.getDefault()
                .getBooleanWithDefault(
                    "PREF_KEY_HAS_SHOW_CLOUD_ALARM_AI_DETECTION${userDataSource.getUserService().geAccount()}",
                    false
                )
        ) {
            //已经显示过了
            return
        }
        // The tip needs senior alerts enabled. Its flag is saved after showing, so a failed show
        // is not retried.
        if (!CloudManager.getInstance().isSeniorAlertEnabled(uid ?: "")) {
            return
        }
        showColorfuServiceUpdateTipDialog()
        SecurePreferences.getDefault().putBoolean(
            "PREF_KEY_HAS_SHOW_CLOUD_ALARM_AI_DETECTION${userDataSource.getUserService().geAccount()}",
            true
        )
    }

    private fun showCloudDateViewAndSeekBar() {
        // The cloud timeline stays hidden while the AI reminder panel covers that area.
        if (binding?.rlCloudAIReminder?.visibility == View.VISIBLE) {
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.recDateView?.visibility = View.GONE
        } else {
            binding?.videoSeekBar?.visibility = View.VISIBLE
            binding?.recDateView?.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Sets the prompt panels for the current tab. Cloud: bind, purchase or no-device panels
         * depending on images, devices and service state. SD: card views and the cloud icon.
         */
        private fun showCloudPrompt(fragment: PlaybackChinaFragment): Unit {
            AppLog.debugTagged(fragment.TAG, "show cloud promp type = ${fragment.playerType}")
            if (fragment.playerType == 1) {
                fragment.binding?.flEmpty?.visibility = View.GONE
                fragment.binding?.tvStatus?.visibility = View.GONE
                // With cloud images, or a device that cannot buy or lacks cloud, every prompt is
                // hidden and the plan view decides the timeline.
                if (fragment.cloudImageInfoList.isNotEmpty() || fragment.mDeviceInfo?.canBuyCloudServiceAll() == false || fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
                    AppLog.debugTagged(fragment.TAG, "has cloud image, ignore cloud prompt")
                    fragment.binding?.llNoDevice?.visibility = View.GONE
                    fragment.binding?.llToBind?.visibility = View.GONE
                    fragment.binding?.llNoCloud?.visibility = View.GONE
                    fragment.binding?.llNewUser?.visibility = View.GONE

                    fragment.setCloudViewWithoutPlan()
                } else {
                    fragment.binding?.llTip?.visibility = View.GONE
                    fragment.binding?.rlTitle?.visibility = View.VISIBLE
                    // && binds tighter than ||: cloud entry with no devices, or an empty device
                    // cache, shows the no-device panel.
                    if (fragment.fromCloud && fragment.deviceDataSource.getDeviceList2().isEmpty()
                            || fragment.deviceDataSource.getDeviceListCache().isEmpty()) {
                        fragment.binding?.rlTitle?.visibility = View.GONE
                        fragment.binding?.llNoDevice?.visibility = View.VISIBLE
                    } else if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                            && !(fragment.mDeviceCloudInfo?.isInService() == true && fragment.mDeviceCloudInfo!!.hasBind())) {
                        fragment.binding?.llNoDevice?.visibility = View.GONE
                        fragment.setCloudViewWithoutPlan()
                        // No active bound service: bind prompt if a service is available, else
                        // new-user notice, else no-cloud panel.
                        if (CloudManager.getInstance().findAvailableService2() != null) {
                            // 4G devices only get the bind prompt when they support 4G cloud
                            if (fragment.mDeviceInfo != null && (!fragment.mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) || fragment.mDeviceInfo!!.isSupport4gCloud())) {
                                fragment.showLLToBind()
                                if (fragment.fromCloud) {
                                    fragment.binding?.rlTitle?.visibility = View.GONE
                                    fragment.binding?.tvStatus?.visibility = View.GONE
                                }
                            }
                            fragment.binding?.llNoCloud?.visibility = View.GONE
                            fragment.binding?.llNewUser?.visibility = View.GONE
                        } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                            fragment.binding?.llNewUser?.visibility = View.VISIBLE
                            fragment.logBuyAgainOrBuyNow()
                            fragment.binding?.llToBind?.visibility = View.GONE
                            fragment.binding?.llNoCloud?.visibility = View.GONE
                            if (fragment.fromCloud) {
                                fragment.binding?.tvStatus?.visibility = View.GONE
                                fragment.binding?.rlTitle?.visibility = View.GONE
                            }
                        } else {
                            fragment.showLLNoCloud()
                            fragment.binding?.llNewUser?.visibility = View.GONE
                            fragment.binding?.llToBind?.visibility = View.GONE
                        }
                    } else if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true
                            && fragment.mDeviceCloudInfo?.isInService() == true && fragment.mDeviceCloudInfo!!.hasBind()) {
                        fragment.binding?.llToBind?.visibility = View.GONE
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                        fragment.showCloudDateViewAndSeekBar()
                    }
                }
                // In the neutral variants, an unpaused cloud refreshes the plan view after the
                // choices above.
                if (CloudUrls.neutral == CloudSdk.moduleConfig.variant || CloudUrls.neutralSmart == CloudSdk.moduleConfig.variant) {
                    if (!CloudManager.getInstance().isPaused()) {
                        fragment.setCloudViewWithoutPlan()
                    }
                }
                fragment.binding?.llCloudTempTip?.visibility = View.GONE

                // The bind tip is checked only when the current day is reported as having video.
                if (fragment.binding?.recDateView?.hasVideo(fragment.mCurrentDatePosition) == true) {
                    fragment.setCloudBindTip()
                }
                fragment.binding?.llCloudList?.visibility = View.VISIBLE
            } else {
                fragment.binding?.tvStatus?.visibility = View.GONE
                // SD tab: a device that can buy overseas cloud shows the empty panel. Otherwise
                // the service state picks bind, empty or purchase panels.
                if (fragment.mDeviceInfo?.canBuyCloudServiceOversea() == true) {
                    fragment.binding?.flEmpty?.visibility = View.VISIBLE
                } else if (fragment.mDeviceCloudInfo?.isInService() == true && fragment.mDeviceCloudInfo!!.hasBind()) {
                    if (CloudManager.getInstance().findFreeService() != null) {
                        if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true) {
                            if (fragment.mDeviceInfo!!.isSupport4gCloud()) {
                                fragment.showLLToBind()
                            }
                        } else if (fragment.mDeviceInfo != null) {
                            fragment.showLLToBind()
                        }
                        fragment.binding?.llNewUser?.visibility = View.GONE
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                    } else {
                        fragment.binding?.flEmpty?.visibility = View.VISIBLE
                    }
                } else {
                    fragment.binding?.flEmpty?.visibility = View.GONE
                    if (CloudManager.getInstance().findAvailableService2() != null) {
                        if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) == true) {
                            if (fragment.mDeviceInfo!!.isSupport4gCloud()) {
                                fragment.showLLToBind()
                            }
                        } else if (fragment.mDeviceInfo != null) {
                            fragment.showLLToBind()
                        }
                        fragment.binding?.llNewUser?.visibility = View.GONE
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                    } else if (CloudManager.getInstance().needsPurchaseNotice()) {
                        fragment.binding?.llToBind?.visibility = View.GONE
                        fragment.binding?.rlIotNewUser?.visibility = View.VISIBLE
                        fragment.binding?.llNewUser?.visibility = View.VISIBLE
                        fragment.logBuyAgainOrBuyNow()
                        fragment.binding?.llNoCloud?.visibility = View.GONE
                    } else {
                        fragment.binding?.llToBind?.visibility = View.GONE
                        fragment.binding?.llNewUser?.visibility = View.GONE
                        fragment.showLLNoCloud()
                    }
                }

                // The SD bar and strip show only with a card, an open camera and no format needed.
                // Otherwise the no-card text shows, unless entry came from the activity list or
                // from cloud.
                if (fragment.mDeviceInfo != null && fragment.playerViewModel.isHaveSdcard(fragment.mDeviceInfo!!) && fragment.mDeviceInfo!!.isOpen()) {
                    if (fragment.playerViewModel.needShowSdFormat(fragment.mDeviceInfo!!)) {
                        fragment.binding?.flSdcardAlertContent?.visibility = View.GONE
                        fragment.binding?.cameraVideoSeekBar?.visibility = View.GONE
                        fragment.binding?.sdcardDateView?.visibility = View.GONE
                    } else {
                        fragment.binding?.cameraVideoSeekBar?.visibility = View.VISIBLE
                        fragment.binding?.sdcardDateView?.visibility = View.VISIBLE
                    }
                    fragment.binding?.tvStatus?.visibility = View.GONE
                } else {
                    fragment.binding?.cameraVideoSeekBar?.visibility = View.GONE
                    fragment.binding?.sdcardDateView?.visibility = View.GONE
                    fragment.binding?.tvStatus?.setText(R.string.D72)
                    fragment.binding?.tvStatus?.visibility = View.VISIBLE
                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                                    "PRO_MONITORING_PLAYER_FROM_ACTIVITY_LIST",
                                    false
                            ) || fragment.fromCloud
                    ) {
                        fragment.binding?.tvStatus?.visibility = View.GONE
                    }
                }

                // With an empty device cache both tabs are disabled and the no-device panel shows.
                if (fragment.deviceDataSource.getDeviceListCache().isEmpty()) {
                    fragment.binding?.rlTitle?.visibility = View.GONE
                    fragment.binding?.llNewUser?.visibility = View.GONE
                    fragment.binding?.tvStatus?.visibility = View.GONE
                    fragment.binding?.llNoDevice?.visibility = View.VISIBLE
                    fragment.binding?.llNoCloud?.visibility = View.GONE
                    fragment.binding?.tvSdcard?.isEnabled = false
                    fragment.binding?.tvCloud?.isEnabled = false

                } else {
                    fragment.binding?.llNoDevice?.visibility = View.GONE
                    fragment.binding?.tvSdcard?.isEnabled = true
                    fragment.binding?.tvCloud?.isEnabled = true
                }

                fragment.binding?.llCloudList?.visibility = View.GONE
                // The cloud icon shows for cloud-capable devices that can buy service but have
                // none in service.
                if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == true && fragment.mDeviceInfo!!.canBuyCloudServiceAll() && (fragment.mDeviceCloudInfo == null || !fragment.mDeviceCloudInfo!!.isInService())) {
                    fragment.binding?.ivCloud?.visibility = View.VISIBLE
                    fragment.logBuyAgainOrBuyNow()
                } else {
                    fragment.binding?.ivCloud?.visibility = View.GONE
                }
            }

            // Devices without cloud support lose every cloud panel, whichever tab is selected.
            if (fragment.mDeviceInfo?.isSupportFeature(DeviceFeature.cloudSupport) == false) {
                fragment.binding?.llNoCloud?.visibility = View.GONE
                fragment.binding?.llNewUser?.visibility = View.GONE
                fragment.binding?.llCloudList?.visibility = View.GONE
            }
            //选中SD卡报警提示
            fragment.updateSdCardAbnormalInfo()
            fragment.showCloudAIReminder()
        }
    }


    private fun showColorfuServiceUpdateTipDialog() {
        val colorfulCloudTipFragment = ColorfulCloudTipFragment()
        colorfulCloudTipFragment.setClickListener(UpdateTipCallback(colorfulCloudTipFragment, this))
        colorfulCloudTipFragment.show(childFragmentManager, "showColorfulCloudTipDialog")
        // The exposure is reported as Q01 on the cloud tab and L203 on the SD tab.
        onEventWithNoParam(if (isCloudPlayBack()) "Q01" else "L203")

    }

    /**
     * 弹出开通彩云的对话框
     */
    private fun showColorfulCloudDialog(alertType: String) {
        // The parent must be a PlayerFragment. Its free-user answer picks the free-trial or
        // purchase texts and targets.
        val freeUser = (parentFragment as PlayerFragment).getIsAlarmFreeUser()
        val colorfulCloudFragment = ColorfulCloudFragment()
        colorfulCloudFragment.clickListener = object : ColorfulCloudFragment.ClickListener {
            override fun onShown() {
                val device = mDeviceInfo
                // Cloud tab uses the free-trial or purchase label. Another owner's device gets
                // LY0.
                if (isCloudPlayBack()) {
                    colorfulCloudFragment.setBtn((if (freeUser == true) getString(R.string.dL0) else getString(R.string.hL0)))
                } else if (device != null && !device.isMyDevice()) {
                    colorfulCloudFragment.setBtn((getString(R.string.LY0)))
                } else {
                    colorfulCloudFragment.setBtn(if (freeUser == true) getString(R.string.dL0) else getString(R.string.hL0))
                }
                if (isCloudPlayBack()) {
                    yiStatistic.create(BaseApplication.getApplication()).event("Q03")
                        .with("clouldnoalert",
                            alertType + if (freeUser == true) "（免费试用）" else "（去开通）")
                        .with("uid", uid ?: "").send()
                } else {
                    onEventWithNoParam("L199")
                }
            }

            override fun onConfirm() {
                val device = mDeviceInfo

                // The source id is a136 on the cloud tab and a146 on the SD tab. Non-owned devices
                // go straight to the senior alert purchase.
                if (isCloudPlayBack()) {
                    if (freeUser == true) {
                        CloudManager.getInstance().openFreeAlertPurchaseWithCloud(activity,
                            if (isCloudPlayBack()) "a136" else "a146", uid ?: "")
                    } else {
                        CloudManager.getInstance()
                            .goToBuySeniorAlertBuy(if (isCloudPlayBack()) "a136" else "a146", uid ?: "")
                    }
                } else if (device != null && !device.isMyDevice()) {
                    CloudManager.getInstance()
                        .goToBuySeniorAlertBuy(if (isCloudPlayBack()) "a136" else "a146", uid ?: "")

                } else {
                    if (freeUser == true) {
                        CloudManager.getInstance().openFreeAlertPurchaseWithCloud(activity,
                            if (isCloudPlayBack()) "a136" else "a146", uid ?: "")
                    } else {
                        CloudManager.getInstance()
                            .goToBuySeniorAlertBuy(if (isCloudPlayBack()) "a136" else "a146", uid ?: "")
                    }
                }

                // The confirm event is Q04 with a label on the cloud tab and L200 on the SD tab.
                if (isCloudPlayBack()) {
                    yiStatistic.create(BaseApplication.getApplication()).event("Q04")
                        .with("clouldnoalert",
                            alertType + if (freeUser == true) "（免费试用）" else "（去开通）")
                        .with("uid", uid ?: "").send()
                } else {
                    onEventWithNoParam("L200")
                }
            }
        }
        colorfulCloudFragment.show(childFragmentManager, "showColorfulCloudDialog")
    }

    private fun showDownLoadAndDeleteEntrance(
        deviceByUid: DeviceInfo2?
    ) {
        // While the selection time bar shows, both entrances stay hidden.
        if (binding?.rlTime?.visibility == View.VISIBLE) {
            binding?.ivDelete?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.GONE
            return
        }
        // With no device record both entrances show.
        if (null == deviceByUid) {
            binding?.ivDelete?.visibility = View.VISIBLE
            binding?.ivDownload?.visibility = View.VISIBLE
            return
        }
        // Non-AI accounts hide them for devices shared by others.
        if (!userDataSource.isSupportAi() && deviceByUid.isOthers) {
            binding?.ivDelete?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.GONE
        } else {
            binding?.ivDelete?.visibility = View.VISIBLE
            binding?.ivDownload?.visibility = View.VISIBLE
        }
    }

    private fun showLLNoCloud() {
        // Showing the panel also reports a buy event.
        binding?.llNoCloud?.visibility = View.VISIBLE
        logBuyAgainOrBuyNow()
    }

    private fun showLLToBind() {
        // The bind panel replaces the cloud timeline, and its event is reported only when an SD
        // card is inserted.
        binding?.llToBind?.visibility = View.VISIBLE
        binding?.videoSeekBar?.visibility = View.GONE
        binding?.recDateView?.visibility = View.GONE
        if (userDataSource.isSdCardInserted()) {
            yiStatistic.create(BaseApplication.getApplication()).event("uv_cloudtab_BindDevice").send()
        }
    }

    private fun showVideoAdFrament() {
    }

    private fun showVideoImageCloseDialog() {
        // Offers camera settings for the device. The right button does nothing.
        helper.showConfirmDialog(
            R.string.xW,
            R.string.bS1,
            R.string.YS1,
            object : DialogClickListener {
                override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                    ARouter.getInstance().build("/system/camera_setting")
                        .withString("uid", uid)
                        .withBoolean("is_need_pin_code", false).navigation()
                }

                override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
                }
            })
    }

    private fun startDownloadVideo() {
        yiStatistic.create(context).event("YiPage_Playback_Download_Click").send()
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true

        // The parent's cloud mic is muted before the download record starts.
        if (parentFragment != null && parentFragment is PlayerFragment) {
            (parentFragment as BasePlayerFragment).setCloudMicMute()
        }
        val userService = userDataSource.getUserService()
        // The record holds speed, account, uid, type 1, the selected range in milliseconds and the
        // creation time.
        val info = CalreRioInfo(
            playerViewModel.getCurrentSpeed(),
            userService.getUserAccountWithArea(),
            uid,
            1,
            leftSelectProgress,
            rightSelectProgress,
            System.currentTimeMillis()
        )
        // The DAO is set up with the application context before the insert.
        CalreRioDao.getInstance().init(requireContext().applicationContext)
        CalreRioDao.getInstance().insertRecord(info)
        // The download runs under scopeProvider, and the download list page opens next.
        CalreRioManager.getInstance().startCalreRio(info, scopeProvider)
        mIsSelectDownloadTime = false
        val intent =
            ARouter.getInstance().build("/cloud/videodownload")
        intent.navigation()
    }

    private fun startGetCloudAlertInfoByTime(day: CloudVideoDay) {
        var needColorful = false
        // Colourful alerts only for an online device with an active service.
        if (userDataSource.isDeviceOnlineUid(uid.orEmpty()) && CloudManager.getInstance()
                .hasActiveService(uid.orEmpty())
        ) {
            needColorful = true
        }
        getAlertByTime(day, cloudAlertFragment, needColorful)

    }

    private fun startGetSDAlertInfoByTime(day: CloudVideoDay) {
        // The SD path uses needShowSDColorful for the same decision.
        val needShowSDColorful = needShowSDColorful()
        getAlertByTime(day, sdcardFragment, needShowSDColorful)
    }

    fun startPlayVideo(
        mLocalVideoUrl: String?,
        alertInfo: AlertItem?, isBallCamera: Boolean
    ) {
        // 800ms 内的重复点击忽略
        if (System.currentTimeMillis() - mClickTime < 800L) {
            // Taps within 800 ms of the last accepted one are dropped.
            return
        }
        mClickTime = System.currentTimeMillis()
        // An empty path plays from the server, a file path plays a downloaded video, and ball
        // cameras use their own route.
        ARouter.getInstance().build(
            if (isBallCamera) "/message/alert/videoball"
            else "/message/alert/video2"
        )
            .withString("path", mLocalVideoUrl).withString("uid", uid)
            .withParcelable("alertInfo", alertInfo as Parcelable).navigation()
    }

    private fun statisticFreeBuy() {
        // The exposure is sent once per fragment instance and labelled by entry.
        if(firstStatisticFreeBuy){
            firstStatisticFreeBuy = false
            yiStatistic.create(BaseApplication.getApplication())
                .event("cloudReplayPageFreeTrialResidentButtonExposure")
                .with("entrance", if(fromCloud)"云回放页" else"直播-云回放页")
                .with("hookId", "4")
                .with("uid", uid ?: "").send()
        }
    }

    private fun toSeconds(milliSeconds: Long): Long {
        // Integer division drops the remainder: 1,700,000,123,456 ms becomes 1,700,000,123 s.
        return milliSeconds / 1000
    }
    private fun updateChinaNewUser() {
        // The plan's button text and new badge show only for a new user before the end time with
        // at least one device.
        val nearlySevenDayInfo: NearlysevendayBean? = CloudManager.getInstance().nearlySevenDayInfo
        if (nearlySevenDayInfo != null) {
            if (nearlySevenDayInfo.newUserFlag == 1 && System
                    .currentTimeMillis() < nearlySevenDayInfo.endTime && deviceDataSource.getDeviceList2()
                        .isNotEmpty()
            ) {
                binding?.tvNewBuy?.text =
                    nearlySevenDayInfo.buttonTips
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

    // Sets the SD card, cloud and download views for the current player type (0 = SD card playback).
    private fun updateSeekbarView() {
        // SD branch: the strip and bar need an open camera, and the status card and extra layouts
        // need a wifi-only China owner device without in-service cloud.
        if (playerType == 0) {
            binding?.sdcardDateView?.visibility =
                if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.cameraVideoSeekBar?.visibility =
                if (mDeviceInfo?.isOpen == true) View.VISIBLE else View.GONE
            if ((mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) != true || mDeviceInfo?.isSupport4gCloud == true)
                && mDeviceInfo?.canBuyCloudServiceAll() == true
                && playerViewModel.useChinaFragment() && userDataSource.isWifiOnly()
                && !(mDeviceCloudInfo?.isInService() == true)
            ) {
                val camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(
                    mDeviceInfo!!
                )
                // No camera, no device info or card state 5 hides the status card.
                if (camera == null
                    || camera.cameraInfo.deviceInfo == null
                    || camera.cameraInfo.deviceInfo.tfstat.toInt() == 5
                ) {
                    binding?.llSdcardStatus?.visibility = View.GONE
                } else {
                    binding?.llSdcardStatus?.visibility = View.VISIBLE
                    binding?.tvSdcardStatus?.text =
                        resources.getString(if (userDataSource.isSupportAi()) R.string.YE0 else R.string.X20)
                    binding?.ivSdcardStatus?.visibility =
                        if (userDataSource.isSupportAi()) View.VISIBLE else View.GONE

                    val interfaceCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo!!)
                    if (interfaceCamera != null && interfaceCamera.cameraInfo != null && interfaceCamera.cameraInfo.deviceInfo != null) {
                        val deviceInfo = interfaceCamera.cameraInfo.deviceInfo
                        var mUsagePercentage = 0L
                        val total = deviceInfo.total
                        val useRate = deviceInfo.free
                        if (total > 0) {
                            // Usage is rounded. Total 64,000 with 9,600 free gives 85, which
                            // triggers the warning.
                            mUsagePercentage = Math.round((total - useRate) * 100.0 / total)
                        }

                        // 提示sd卡空间不足
                        if (mUsagePercentage >= 80 && SecurePreferences.getDefault().getBooleanWithDefault(
                                "PLAYBACK_SDCARD_NO_SPACE_" + userDataSource.getUserService().getUserAccountWithArea() + uid, true)
                        ) {
                            binding?.tvsdNoSpace?.visibility = View.VISIBLE
                        }

                        // 根据卡状态及使用率显示不同
                        if (deviceInfo.tfstat.toInt() == 2 || deviceInfo.tfstat.toInt() == 5 || mUsagePercentage >= 80) {
                            binding?.llSdcardStatus?.setBackgroundResource(R.drawable.Q6)
                            binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.R4))
                            if (userDataSource.isSupportAi()) {
                                binding?.tvSdcardStatus?.text = resources.getString(R.string.YE0)
                                binding?.ivSdcardStatusException?.visibility = View.VISIBLE
                                binding?.ivSdcardStatus?.setImageResource(R.drawable.ml)
                            } else {
                                binding?.tvSdcardStatus?.text = "! " + resources.getString(R.string.X20)
                                binding?.ivSdcardStatusException?.visibility = View.GONE
                            }
                        } else {
                            binding?.llSdcardStatus?.setBackgroundResource(R.drawable.P6)
                            binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.s2))
                            binding?.ivSdcardStatusException?.visibility = View.GONE
                            binding?.ivSdcardStatus?.setImageResource(R.drawable.ll)
                        }
                    } else {
                        binding?.llSdcardStatus?.setBackgroundResource(R.drawable.P6)
                        binding?.tvSdcardStatus?.setTextColor(resources.getColor(R.color.s2))
                        binding?.ivSdcardStatusException?.visibility = View.GONE
                        binding?.ivSdcardStatus?.setImageResource(R.drawable.ll)
                    }

                    //sd卡空间升级布局
                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                            "PLAYBACK_SDCARD_SPACE_UPGRADE_" + userDataSource.getUserService().getUserAccountWithArea() + uid, true) && mDeviceInfo?.isOnlySupportFall == false
                    ) {
                        initSdcardUpgradeLayout()
                        binding?.llSdcardContent?.visibility = View.VISIBLE
                    } else {
                        binding?.llSdcardContent?.visibility = View.GONE
                    }
                    //sd卡告警列表
                    if (SecurePreferences.getDefault().getBooleanWithDefault(
                            "PLAYBACK_ALERT_LIST_" + userDataSource.getUserService().getUserAccountWithArea() + uid, true)
                    ) {
                        initSdcardAlertLayout()
                        binding?.llSdcardAlertContent?.visibility = View.VISIBLE
                    } else {
                        binding?.llSdcardAlertContent?.visibility = View.GONE
                    }
                }
            } else {
                binding?.llSdcardStatus?.visibility = View.GONE
            }
            // The SD branch then refreshes the SD alert fragment and hides the download and delete
            // entrances.
            initNewSdCardLayout()
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            binding?.sdcardDateView?.visibility = View.GONE
            binding?.llSdcardStatus?.visibility = View.GONE
            binding?.cameraVideoSeekBar?.visibility = View.GONE
            binding?.llSdcardContent?.visibility = View.GONE
            binding?.llSdcardAlertContent?.visibility = View.GONE
            binding?.flSdcardAlertContent?.visibility = View.GONE
            // Cloud branch: each return path calls showCloudPrompt, and the fallthrough calls it
            // below, so every path runs it once.
            if (mDeviceInfo?.canBuyCloudServiceAll() == true
                && (mDeviceInfo?.isSupportFeature(DeviceFeature.simcardSupport) != true || mDeviceInfo?.isSupport4gCloud == true)
            ) {
                showDownLoadAndDeleteEntrance(mDeviceInfo!!)
                // The free trial button needs no cloud info, no bottom web view, the optimisation
                // config and PAGE_SHOWFREETRIAL equal to 1.
                if (CloudManager.getInstance().findDeviceCloudInfo(uid) == null && playerViewModel.showBottomYIWebView.value != true && SecurePreferences.getDefault()
                        .getBooleanWithDefault("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)
                    && SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0) == 1
                ) {
                    binding?.tvFreeBuyCloud?.visibility = View.VISIBLE
                    statisticFreeBuy()
                    showCloudPrompt()
                    return
                }
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                showCloudPrompt()
                return
            }
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
        showCloudPrompt();
    }

    override fun cancelEdit() {
        // The tab row comes back only outside cloud entry and for SD-capable devices.
        if (!fromCloud && mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(DeviceFeature.sdcardSupport)) {
            binding?.llRadio?.visibility = View.VISIBLE
            this.setTvCloudTitleVisible(View.GONE)
        }
        // Hides the time bar, edit row, tip and selection area.
        binding?.rlTime?.visibility = View.GONE
        binding?.rlEdit?.visibility = View.GONE
        binding?.llTip?.visibility = View.GONE
        binding?.dragSelectAreaView?.visibility = View.GONE

        val deviceInfo: DeviceInfo2? = mDeviceInfo
        // The entrances come back only for devices that can buy cloud and are not SIM devices
        // without 4G cloud.
        if (deviceInfo == null || !deviceInfo.canBuyCloudServiceAll() || (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && !deviceInfo.isSupport4gCloud)) {
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else if (mDeviceInfo != null) {
            mDeviceInfo?.let {
                showDownLoadAndDeleteEntrance(it)
                val info = CloudManager.getInstance().findDeviceCloudInfo(uid)
                // The free trial button returns under the usual conditions, and only while the AI
                // reminder panel is hidden.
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

        mIsSelectDownloadTime = false
        // Callers close edit mode before sending a request, so the player resumes before the
        // download or delete.
        playerViewModel.resume()
    }

    override fun changeDevice(uid: String) {
        // Reloads the records for the new uid. Every branch clears cloudAlertFragment and rebuilds
        // the detection view.
        this.uid = uid
        mDeviceInfo = deviceDataSource.findDevice(uid)
        mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid)
        if (userDataSource.isSupportAi() && mDeviceInfo != null && mDeviceInfo!!.isMyDevice) {
            if (mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && !mDeviceInfo!!.isSupport4gCloud) {
                cloudAlertFragment = null
                shoAlarmAIDetectionView()
            } else if (mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService()) {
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
        // Cleared only when the alert fragment could hold data: online device, active service.
        if (userDataSource.isDeviceOnlineUid(uid ?: "") && CloudManager.getInstance()
                .hasActiveService(uid ?: "")
        ) {
            cloudAlertFragment?.getAlertWithTime(0, 0)
        }
    }

    override fun clearData() {
        // Keeps the day list but marks every day as without video and clears their events in
        // place.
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

    override fun enableSeekBar(enable: Boolean) {}

    /**
     * 更新选中时间
     */
    private fun updateSelectTime() {
        // Turns the selection's x positions into times using the seek bar's scale, and does
        // nothing outside selection.
        if (!mIsSelectDownloadTime) {
            return
        }
        binding?.videoSeekBar?.updateSelectTime(leftSelectTimeX, rightSelectTimeX)?.let {
            leftSelectProgress = it.first
            rightSelectProgress = it.second
            // Labels and the area update only while the area is visible. The stored times update
            // in every case.
            if (binding?.dragSelectAreaView?.visibility == View.VISIBLE) {
                binding?.dragSelectAreaView?.setSelectTime(leftSelectProgress, rightSelectProgress)
                binding?.tvStartTime?.text = DateUtil2.formatClock(leftSelectProgress)
                binding?.tvFinishTime?.text = DateUtil2.formatClock(rightSelectProgress)
            }
        }
    }


    /**
     * firstInit is set by firstInitPlayer.
     */
    override fun isInited(): Boolean {
        return firstInit
    }
    override fun isLoading(isLoading: Boolean) {
        delegate.logMessage(TAG, "hls player is loading $isLoading")
        // Controls are disabled while the player loads and enabled after.
        disableButtons(!isLoading)
    }

    fun hasCloudVideo(): Boolean {
        // true when the cloud bar holds at least one event.
        return binding?.videoSeekBar?.getmEvents() != null && (binding?.videoSeekBar?.getmEvents()?.size ?: 0) > 0
    }

    fun isCloudPlayBack(): Boolean {
        return isCloudTab()
    }

    override fun isCloudTab(): Boolean {
        return binding?.tvCloud?.isSelected == true
    }

    fun needAlertImprove(): Boolean {
        // Needs the PREF_KEY_SHOW_SDCARD_ACCURATE_COLORFUL flag, false by default, and a card in
        // the device.
        val deviceInfo = mDeviceInfo ?: return false
        val showColorful = SecurePreferences.getDefault()
            .getBooleanWithDefault("PREF_KEY_SHOW_SDCARD_ACCURATE_COLORFUL", false)
        val haveSdcard = playerViewModel.isHaveSdcard(deviceInfo)
        return showColorful && haveSdcard
    }

    fun needShowSDColorful(): Boolean {
        // The SD colourful view also needs the service switch for this uid.
        val sdColorfulEnabled = CloudManager.getInstance().isSdColorfulEnabled(uid ?: "")
        return needAlertImprove() && sdColorfulEnabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10002 is the request code of the my-cloud page opened from GB. A result there refreshes
        // the tip flag.
        if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            queryCloudFlag()
        }
    }

    private fun videoClick(info: AlertItem) {
        // Read alerts play directly. Devices with in-service cloud, or hidden ads, go through ball
        // or download flows. Others play from the server.
        val deviceDataSource = deviceDataSource
        val deviceInfo = deviceDataSource?.findDevice(info.getDeviceDid())
        val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(info.getDeviceDid())
        if (userDataSource.isAlertRead(info.deviceDid, info.alertTime)) {
            startPlayVideo("", info, isBallCamera(deviceInfo))
            delegate.logMessage(TAG, "show upsell")
            return
        }
        // The && is evaluated before ||, so hidden ads alone allow the flow.
        if (cloudInfo != null && cloudInfo.isInService() || AdSwitchManager.getInstance().isAdHidden()) {
            if (deviceInfo != null && deviceInfo.isBallCamera) {
                // Expired ball camera alerts are refreshed by saveRecord first, and
                // VideoAlertCallback opens the player.
                if (info.isExpire) {
                    mActivity.showLoading()
                    PlayerComponentHolder.cameraInterface.saveRecord(
                        helper.getStringPreference("USER_NAME"),
                        info,
                        VideoAlertCallback(info, this)
                    )
                } else {
                    startPlayVideo("", info, true)
                }
            } else {
                val alertItem = info
                // Progress values in this flow: 1 refresh running, 2 downloading, 3 done, 4
                // failed, 0 reset.
                val listener: VideoDownloadTask.DownloadCallback = object : VideoDownloadTask.DownloadCallback {

                    override fun onDownloadSuccess(_info: AlertItem, result: String) {
                        // Success marks the latest and finished items done, and plays only if the
                        // finished one is still the latest and the activity is alive.
                        latestAlertInfo?.setVideoDownloadTaskProgress(3)
                        _info.setVideoDownloadTaskProgress(3)
                        PlayerComponentHolder.cameraInterface.updateAlert(_info)
                        Log.d("videoClick", "--------------------info.isEqual(latestAlertInfo) = ${_info.isEqual(latestAlertInfo)}")
                        if (_info.isEqual(latestAlertInfo) && activity != null && !activity!!.isFinishing) {
                            startPlayVideo(result, _info, false)
                        }
                    }

                    override fun onDownloadFailed(_info: AlertItem) {
                        latestAlertInfo?.setVideoDownloadTaskProgress(4)
                        _info.setVideoDownloadTaskProgress(4)
                        PlayerComponentHolder.cameraInterface.updateAlert(_info)

                        helper.showToast(R.string.NZ0)
                    }
                }
                // Remembered before the download so the success callback can compare.
                latestAlertInfo = info
                val alertUrl = info.alertVideoUrl
                val localPath = info.getVideoLocalPath(activity)
                if (info.isCanStartDownloadVideo) {
                    if (!helper.isNetworkAvailable) {
                        helper.showToast(R.string.Km1)
                        return
                    }
                    mActivity.showLoading()
                    // Mobile data only warns; the download still goes ahead.
                    if (helper.isMobileNetwork()) {
                        helper.showToast(R.string.n32)
                    }
                    // An expired item not already refreshing is refreshed first.
                    // VideoDownloadCallback starts the download with the new URL.
                    if (info.isExpire && info.videoDownloadTaskProgress != 1) {
                        helper.showToast(R.string.VN1)
                        info.setVideoDownloadTaskProgress(1)
                        PlayerComponentHolder.cameraInterface.saveRecord(
                            helper.getStringPreference("USER_NAME"),
                            alertItem,
                            VideoDownloadCallback(alertItem, this, listener)
                        )
                        return
                    }
                    // Marked downloading before the task starts, so another tap shows the
                    // in-progress toast.
                    info.setVideoDownloadTaskProgress(2)
                    helper.showToast(R.string.VN1)
                    VideoDownloadTask(alertItem, mActivity, listener).execute(alertUrl, localPath)
                } else if (info.videoDownloadTaskProgress == 2) {
                    helper.showToast(R.string.pg1)
                    return
                } else if (info.videoDownloadTaskProgress == 3) {
                    val localFile = File(localPath)
                    if (localFile.exists()) {
                        startPlayVideo(localPath, info, false)
                    } else {
                        info.setVideoDownloadTaskProgress(0)
                        PlayerComponentHolder.cameraInterface.updateAlert(info)
                        videoClick(info)
                    }
                }
            }
        } else {
            startPlayVideo("", info, isBallCamera(deviceInfo))
        }
    }

    // Routes each button of the playback page to its action and statistics event.
    override fun onClick(v: View) {
        when (v.id) {

            // Download entry: storage permission is needed. Without it the request uses code 111
            // and permissionRequestListener handles denial.
            R.id.Sd -> {
                if (PermissionUtil.hasPermissions(activity, *PermissionUtil.STORAGE_PERMISSIONS)) {
                    binding?.tvStartTime?.text = "--:--:--"
                    binding?.tvFinishTime?.text = "--:--:--"
                    binding?.rlTime?.visibility = View.VISIBLE
                    binding?.rlEdit?.visibility = View.VISIBLE
                    binding?.llTip?.visibility = View.VISIBLE
                    binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
                    binding?.flEmpty?.visibility = View.GONE
                    binding?.tvConfirm?.visibility = View.GONE
                    if (CalreRioManager.getInstance().isRecording()) {
                        binding?.ivDownloadAnim?.visibility = View.VISIBLE
                        (binding?.ivDownloadAnim?.drawable as? AnimationDrawable)?.start()
                    }
                    binding?.ivDownload?.visibility = View.GONE
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                    binding?.ivDelete?.visibility = View.GONE
                    binding?.tvConfirm?.text = getString(R.string.KR1)
                    binding?.tvConfirm?.visibility = View.VISIBLE
                    // Confirm will run the download checks.
                    mIsRecord = true
                    doRecordOrDeleteAVData(true)
                } else {
                    PermissionUtil.from(activity).requestPermissions(
                        this, 111, permissionRequestListener, *PermissionUtil.STORAGE_PERMISSIONS
                    )
                }
            }

            R.id.Td -> ARouter.getInstance().build("/cloud/videodownload").navigation()
            R.id.Hd -> deleteConfirm()
            // A SIM device with 4G cloud buys data. Others go to the new-user page or purchase, by
            // seven-day info.
            R.id.Ri, R.id.Vi -> {
                val deviceInfo = mDeviceInfo
                if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)
                    && deviceInfo.isSupport4gCloud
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
                        CloudManager.getInstance().launchPurchase(if (fromCloud) "a5" else "a10", uid)
                    }
                }
                if (fromCloud) {
                    yiStatistic.create(context).setName("Cloud_FreeTrial")
                        .setSendYi(false).setSendBraze(true).send()
                }
            }

            R.id.Fz -> {
                // Confirm runs the download or delete checks by mIsRecord.
                if (mIsRecord) {
                    doRecordAVData()
                } else {
                    doDeleteAVData()
                }
            }
            R.id.fz -> {
                // The flag is the bitwise AND of the two page preferences.
                CloudManager.getInstance().goToSevenDayFreeWithLive(
                    "a62", uid,
                    (SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0)
                            and SecurePreferences.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0))
                )

                yiStatistic.create(BaseApplication.getInstance()).setName("AI_retrieval_click")
                    .with("uid", uid ?: "").send()
            }
            R.id.Wy -> cancelEdit()
            // Cloud tab: switches only when not already selected, saves false, and clears the
            // no-space warning if shown.
            R.id.ez -> {
                playerViewModel.showCloudTip = false
                canAutoSetSdSeekBarTime = true
                if (binding?.tvCloud?.isSelected != true) {
                    binding?.tvCloud?.isSelected = true
                    binding?.tvSdcard?.isSelected = false
                    AppLogger.d(TAG, "change current player to hls")
                    playerType = 1
                    playerViewModel.changePlaybackPlayer(playerType)
                    updateSeekbarView()
                    SecurePreferences.getDefault().putBoolean(getPlaybackKey(), false)
                }
                if (binding?.tvsdNoSpace?.visibility == View.VISIBLE) {
                    SecurePreferences.getDefault().putBoolean(
                        "PLAYBACK_SDCARD_NO_SPACE_" +
                                userDataSource.getUserService().getUserAccountWithArea() +
                                uid, false
                    )
                    binding?.tvsdNoSpace?.visibility = View.GONE
                }
                if (userDataSource.isSupportAi()) {
                    // AI accounts post the tab state on the bus.
                    RxBus.getInstance().post(ToggleHolder(true))
                }
            }
            // SD tab: switches only when not already selected and saves true.
            R.id.CC -> {
                yiStatistic.create(BaseApplication.getInstance()).setName("uv_sdhuifang").send()
                canAutoSetSdSeekBarTime = true
                if (binding?.tvSdcard?.isSelected != true) {
                    binding?.tvCloud?.isSelected = false
                    binding?.tvSdcard?.isSelected = true
                    AppLogger.d(TAG, "change current player to p2p")
                    playerType = 0
                    playerViewModel.changePlaybackPlayer(playerType)
                    updateSeekbarView()
                    SecurePreferences.getDefault().putBoolean(getPlaybackKey(), true)
                }
                shoAlarmAIDetectionView()
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                if (userDataSource.isSupportAi()) {
                    RxBus.getInstance().post(ToggleHolder(false))
                }
                // cancelEdit can show the entrances again, so they are hidden a second time after
                // it.
                cancelEdit()
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                (parentFragment as BasePlayerFragment).logSdAbnormalEvent(sdState)
                (parentFragment as BasePlayerFragment).showSdcardStatusTip()
            }
            R.id.Xe -> {
                // Free only for a free user with PAGE_SHOWFREETRIAL equal to 1.
                CloudManager.getInstance().openPaymentPage("a66",uid,isFreeUser && SecurePreferences.getDefault().getInt("PAGE_SHOWFREETRIAL")== 1)
            }
            R.id.yj -> {
                // With an available service this opens management. Otherwise it picks free trial,
                // VIP purchase or the cloud feature page.
                if (toManageCamera) {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                    yiStatistic.create(BaseApplication.getInstance()).setName("uv_playback_BindDevice_click")
                        .with("uid", uid ?: "").send()
                } else {
                    if (userDataSource.isSupportLive()) {
                        CloudManager.getInstance().openFreeTrialBuy("a133")
                    } else if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy("a133")
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.On1))
                            .withString("extra", getString(R.string.Ln1))
                            .withString("cloud_id", "a133")
                            .navigation()
                    }
                    // A null uid is reported as the empty string.
                    var cid = uid
                    if (cid == null) {
                        cid = ""
                    }
                    yiStatistic.create(BaseApplication.getInstance()).setName("uv_playback_BuyNow_click")
                        .with("uid", cid).send()
                }
            }
            R.id.tj -> {
                 // Opens senior alert purchase and reports the click with the uid.
                 CloudManager.getInstance().goToBuySeniorAlert("a70", uid)
                 var ccid=uid ?:""
                 yiStatistic.create(BaseApplication.getInstance()).setName("PreciseAlarmServiceNotActivatedClick")
                    .with("uid", ccid).send()

            }
            R.id.nd -> {
                // AI accounts buy 4G data for SIM devices with 4G cloud, and go to purchase
                // otherwise.
                if (userDataSource.isSupportAi()) {
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null) {
                        if (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                            if (deviceInfo.isSupport4gCloud) {
                                buy4GService()
                            } else {
                                CloudManager.getInstance().launchPurchase("a5", uid)
                            }
                        } else {
                            CloudManager.getInstance().launchPurchase("a5", uid)
                        }
                    } else {
                        CloudManager.getInstance().launchPurchase("a5", uid)
                    }
                } else {
                    // Non-AI accounts refresh the repurchase state before choosing the buy-again
                    // or buy-now event.
                    if (userDataSource.isSdCardInserted()) {
                        RepurchaseManager.instance.refresh(requireContext())
                        if (RepurchaseManager.instance.state == 3) {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyAgain_click").send()
                        } else {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyNow_click").send()
                        }
                    }
                    yiStatistic.create(BaseApplication.getInstance()).setName("replay_bottom_card_click").send()

                    if (userDataSource.isSupportLive()) {
                        CloudManager.getInstance().openFreeTrialBuy("a128")
                    } else if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy("a128")
                    } else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.On1))
                            .withString("extra", getString(R.string.Ln1))
                            .withInt(
                                "unBindNumber",
                                RepurchaseManager.instance.count
                            )
                            .withString("cloud_id", "a128")
                            .withBoolean("need_go_strip", true)
                            .navigation()
                    }
                }

                if (fromCloud) {
                    yiStatistic.create(context).setName("Cloud_FreeTrial")
                        .setSendYi(false).setSendBraze(true).send()
                }
            }
            R.id.KD -> {

                // The upgrade choice opens VIP management, otherwise the management activity.
                if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openVipManage()
                } else {
                    val intent = Intent(context, CloudManagementActivity::class.java)

                    startActivity(intent)
                }

                if (userDataSource.isSdCardInserted()) {
                    yiStatistic.create(BaseApplication.getInstance())
                        .setName("uv_cloudtab_BindDevice_click")
                        .send()
                }
            }
            R.id.zq -> {
                // AI accounts choose purchase entry C3 when a purchase notice applies, else C4.
                if (userDataSource.isSupportAi()) {
                    if(CloudManager.getInstance().needsPurchaseNotice()) {
                        yiStatistic.create(context).setName("cloudChannel_watching").with("new","success").send()
                        yiStatistic.create(context).setName("NewCustomerPage_Click").with("enter","cloudTab").send()
                        CloudManager.getInstance().launchPurchase("C3", uid)
                    }else {
                        yiStatistic.create(context).setName("cloudChannel_watching").with("regular","success").send()
                        CloudManager.getInstance().launchPurchase("C4", uid)
                    }
                } else {
                    if (userDataSource.isSdCardInserted()) {
                        RepurchaseManager.instance.refresh(requireContext())
                        if (RepurchaseManager.instance.state == 3) {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyAgain_click").send()
                        } else {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyNow_click").send()
                        }
                    }
                    // Non-AI source id is a5 for cloud entry, a128 otherwise. Fall-only devices
                    // open the user space.
                    val cloudId: String
                    cloudId = if (fromCloud) {
                        "a5"
                    } else {
                        "a128"
                    }
                    if (!fromCloud) {
                        yiStatistic.create(BaseApplication.getInstance()).setName("replay_bottom_card_click").send()
                    }
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null && deviceInfo.isOnlySupportFall) {
                        CloudManager.getInstance().openUserSpace(uid ?: "")
                    } else if (userDataSource.isSupportLive()) {
                        CloudManager.getInstance().openFreeTrialBuy(cloudId)
                    }else if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy(cloudId)
                    }else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", this.getString(R.string.On1))
                            .withString("extra", this.getString(R.string.Ln1))
                            .withInt(
                                "unBindNumber",
                                RepurchaseManager.instance.count
                            )
                            .withString("cloud_id", cloudId)
                            .withBoolean("need_go_strip", true)
                            .navigation()
                    }
                }
                if (fromCloud) {
                    yiStatistic.create(context).setName("Cloud_FreeTrial")
                        .setSendYi(false).setSendBraze(true).send()
                }
            }

            R.id.ky -> {
                ARouter.getInstance().build("/camera/type_select").navigation()
            }
            R.id.LD -> {
                // SIM devices with 4G cloud return after buying data. AI accounts return after C4,
                // and others fall to VIP or the feature page.
                try {
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null) {
                        if (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                            if (deviceInfo.isSupport4gCloud) {
                                buy4GService()
                                return
                            }
                        }
                    }

                    if (userDataSource.isSupportAi()) {
                        CloudManager.getInstance().launchPurchase("C4", uid)

                        return
                    }

                    if (userDataSource.isSdCardInserted()) {
                        RepurchaseManager.instance.refresh(requireContext())
                        if (RepurchaseManager.instance.state == 3) {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyAgain_click").send()
                        } else {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyNow_click").send()
                        }
                    }
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openCloudVipBuy("")
                    }else {
                        ARouter.getInstance().build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.On1))
                            .withString("extra", getString(R.string.Ln1))
                            .withInt(
                                "unBindNumber",
                                RepurchaseManager.instance.count
                            )
                            .navigation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.Vx -> {
                // Opens the image index with the cloud days and quick-view time, for result code
                // 4011.
                if (isNeedPinCode) {
                    AppLogger.d(TAG, "need pincode to proceed")
                    return
                }
                ARouter.getInstance().build("/cloud/imageindex")
                    .withString("uid", uid)
                    .withParcelableArrayList(
                        "CURRENT_DATE",
                        mVideoDays
                    )
                    .withString("cloudImageIndexVideoTimeStamp", timeStamp)
                    .navigation(
                        activity, 4011
                    )

            }
            R.id.xj -> {
                // Counts SD days with video. Seven days with three recorded give day 3.
                var duration = 0

                playerViewModel.getCameraVideoDays()?.forEach() {
                    if (it.isHasVideo) {
                        duration++
                    }
                }

                val intent: Intent
                intent = if (userDataSource.isSupportAi()) {
                    Intent(activity, CameraSDcardStatusActivity::class.java)
                } else {
                    Intent(activity, SeaCameraSDcardStatusActivity::class.java)
                }
                intent.putExtra("is_free_use", isFreeUser)
                intent.putExtra("uid", uid)
                intent.putExtra("day", duration)
                startActivity(intent)

                yiStatistic.create(BaseApplication.getInstance()).setName("uv_kazhuangtai_click").send()
            }
            R.id.yd -> {
                binding?.rlCloudPlaybackTip?.visibility = View.GONE
            }
            R.id.GB -> {
                // Only in-service cloud opens my-cloud, and the result code 10002 refreshes the
                // tip flag.
                if (mDeviceCloudInfo != null) {
                    if (mDeviceCloudInfo!!.isInService()) {
                        ARouter.getInstance().build("/cloud_china/my", "neutral")
                            .withString("uid", uid).navigation(activity,10002)
                    }
                }
            }

            R.id.zA -> {
                // Opens free trial with hook 4 and a flag, 0 for cloud entry and 1 otherwise.
                CloudManager.getInstance().goToFreeTrialWithHook(
                    "a61", uid, "4", if (fromCloud) "0" else "1"
                )

                yiStatistic.create(BaseApplication.getInstance()).setName("cloudReplayPageFreeTrialResidentButtonClick")
                    .with("entrance", if(fromCloud) "云回放页" else "直播-云回放页")
                    .with("hookId", "4")
                    .with("uid", uid ?: "")
                    .send()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Injection comes first, because the argument handling below reads deviceDataSource.
        PlayerComponentHolder.playerComponent.injectPlaybackChina(this)
        if (arguments != null) {
            uid = requireArguments().getString("uid")
            fromCloud = requireArguments().getBoolean("FROM_CLOUD")
            isFullVideo = requireArguments().getBoolean("FROM_FULL_VIDEO", false)
            // Without a uid the device records stay null.
            if (!uid.isNullOrEmpty()) {
                mDeviceInfo = deviceDataSource.findDevice(uid!!)
                mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
            }
        }
        binding = FragmentPlaybackChinaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides both date strips. Portrait brings back the one for the current tab.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.sdcardDateView?.setVisibility(View.GONE)
            binding?.recDateView?.setVisibility(View.GONE)
        } else {
            if (playerType == 1) {
                // The cloud strip returns only while the cloud bar is visible. The SD strip needs
                // a card and an open camera.
                if (binding?.videoSeekBar?.getVisibility() == View.VISIBLE) {
                    binding?.recDateView?.setVisibility(View.VISIBLE)
                }
            } else {
                if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!) && mDeviceInfo!!.isOpen) {
                    binding?.sdcardDateView?.setVisibility(View.VISIBLE)
                } else {
                    binding?.sdcardDateView?.setVisibility(View.GONE)
                }
            }
        }
        // Both strips scroll back to their current position after the size change.
        binding?.sdcardDateView?.setDateViewPosition(
            binding?.sdcardDateView?.getCurrentPosition() ?: 0, true
        );
        binding?.recDateView?.setDateViewPosition(
            binding?.recDateView?.getCurrentPosition() ?: 0, true
        );
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            AppLog.log(TAG, "onhidden, do nothing")
        } else {

            // On showing, AI accounts refresh the new-user texts, the first-init runs if still
            // pending, and SD data is applied.
            if (userDataSource.isSupportAi()) {
                updateChinaNewUser()
            }

            firstInitPlayer()
            if (playerType == 0) {
                // The casts need ArrayList instances from the view model.
                setCameraEvents(
                    playerViewModel.getCameraVideoDays() as ArrayList<CloudVideoDay>,
                    playerViewModel.getCameraCurrentDay(),
                    playerViewModel.getCameraEvents() as ArrayList<SeekBarEvent>
                )
            }
            playerViewModel.resume()
            // Player progress may move the SD bar again.
            canAutoSetSdSeekBarTime = true
        }
        if (userDataSource.isSupportAi()) {
            // AI accounts refresh the parent's accurate-alert texts and seeks.
            val playerFragment = getParentFragment()
            if (playerFragment != null && playerFragment is PlayerFragment) {
                playerFragment.updateSDAccurateText()
                if (playerFragment.showSdAccurateTime != 0L) {
                    playerFragment.updateSDAccurateSeek()
                }

                if (playerFragment.hasAlarmService()) {
                    binding?.layoutSdCardSmartPurchaseUpsell?.llSDSmartPurchase?.setVisibility(View.GONE)
                }
                if (playerFragment.showCloudAccurateTime != 0L) {
                    playerFragment.updateCloudAccurateSeek()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The parent's static flag can keep the player running through this pause.
        if (PlayerFragment.isIgnorePause) {
            AppLog.log(TAG, "onPause: ignorePause")
        } else {
            playerViewModel.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops download callbacks and clears every pending runnable before dropping the timer.
        CalreRioManager.getInstance().removeListener(videoDownloadRecordListener)
        getHandler().removeCallbacksAndMessages(null)
        if (timer != null) {
            if (!timer!!.isDisposed()) {
                timer?.dispose()
            }
        }
        timer = null
    }

    override fun onProgressChanging(time: Long, fromSeekBar: Boolean) {
        // Cloud: the view model follows the drag. The changing time updates only for user drags
        // outside selection.
        val playerType = playerType
        if (playerType == 1) {
            playerViewModel.onProgressChanging(time)
            if (fromSeekBar && !mIsSelectDownloadTime) {
                playerViewModel.updateChangingTime(time)
            }
            updateSelectTime()
        } else if (fromSeekBar) {
            // SD: only user drags on a day with video update the changing time.
            if (binding?.sdcardDateView?.getVideoDays() != null
                && binding?.sdcardDateView?.getVideoDays()!!.size > sdCurrentDatePostion
                && binding?.sdcardDateView?.getVideoDays()!![sdCurrentDatePostion].isHasVideo
            ) {
                playerViewModel.updateChangingTime(time)
            }
        }
    }

    override fun onProgressChanged(seekBar: CameraHistorySeekBar, time: Long) {
        val playerType = playerType
        if (playerType == 1) {
            // Cloud release seeks only outside selection on a day with video, else it clears the
            // changing time.
            if (!mIsSelectDownloadTime) {
                if (mVideoDays.isNotEmpty() && mCurrentDatePosition < mVideoDays.size && mVideoDays.get(
                        mCurrentDatePosition
                    )?.isHasVideo!!
                ) {
                    playerViewModel.seekTo(time)
                } else {
                    playerViewModel.updateChangingTime(-1)
                    AppLog.log(TAG, "no video, do nothing")
                }
            }
        } else {
            // Close to now and the selected day has events: seek after a short delay
            if (Date().getTime() - time <= INVALID_TIME_DIFF) {
                // SD release within 30 days on a day with events waits 1 s and seeks, cancelling
                // any pending one. Three quick releases seek once, 1 s after the last.
                val videoDays = playerViewModel.getCameraVideoDays()
                if (videoDays.getOrNull(sdCurrentDatePostion)?.seekBarEventList?.isNotEmpty() == true) {
                    // Player progress is kept off the SD bar for 3 seconds.
                    canAutoSetSdSeekBarTime = false
                    getHandler().removeCallbacks(mResetCanAutoSetSdSeekBarTimeRunnable)
                    getHandler().postDelayed(mResetCanAutoSetSdSeekBarTimeRunnable, 3000)
                    mSeekTime = time
                    getHandler().removeCallbacks(mSeekRunnable)
                    getHandler().postDelayed(mSeekRunnable, 1000)
                    playerViewModel.updateChangingTime(-1)
                    return
                }
            }
            // Without a card the SD bar is disabled.
            if (mDeviceInfo != null && playerViewModel.isHaveSdcard(mDeviceInfo!!)) {

            } else {
                binding?.cameraVideoSeekBar?.setEnabled(false)
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Taps on cloud images seek to their time. handleCloudPrompt may replace this handler.
        if (parent == binding?.cloudImageListView) {
            val cloudImageInfo = cloudImageInfoList.get(position)
            playerViewModel.seekTo(cloudImageInfo.createTime)
        }
    }

    override fun onDragChanged(isLeft: Boolean, x: Float) {
        // Returns without a seek bar. Each handle updates its x, time, area and label.
        val progress = binding?.videoSeekBar?.getCurrentSelectTime(x) ?: return
        if (isLeft) {
            leftSelectTimeX = x
            leftSelectProgress = progress
            binding?.dragSelectAreaView?.setLeftSelectTime(progress)
            binding?.tvStartTime?.setText(DateUtil2.formatClock(progress))
        } else {
            rightSelectTimeX = x
            rightSelectProgress = progress
            binding?.dragSelectAreaView?.setRightSelectTime(progress)
            binding?.tvFinishTime?.setText(DateUtil2.formatClock(progress))
        }
    }

    override fun onDragingStateChanged(isViewDraging: Boolean) {
        AppLog.log(TAG, "draging state changed $isViewDraging")
        val playerType = playerType
        // Cloud drags are passed on only outside selection, and then the parent refreshes its
        // accurate cloud seek.
        if (playerType == 1) {
            if (!mIsSelectDownloadTime) {
                playerViewModel.dragStateChanged(isViewDraging)
                val playerFragment = getParentFragment()
                if (playerFragment != null && playerFragment is PlayerFragment) {
                    playerFragment.updateCloudAccurateSeek()
                }
            }
        } else {
            playerViewModel.dragStateChanged(isViewDraging)
            val playerFragment = getParentFragment()
            if (playerFragment != null && playerFragment is PlayerFragment) {
                playerFragment.updateSDAccurateSeek()
            }
        }
    }

    init {
        // Runs after every property initialiser above, so these are the starting values.
        cloudImageInfoList = ArrayList()
        sdcardImageInfoList = ArrayList()
        canAutoSetSdSeekBarTime = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showVideoAdFrament()
        isNearlysevenday = isNearbySevenDay
        app.log.debugTagged(TAG, "on activity created set viewmodel")
        // Both view models are scoped to the parent fragment and shared with it.
        playerViewModel = ViewModelProviders.of(requireParentFragment())[PlayerViewModel::class.java]
        cloudVideoViewModel = ViewModelProviders.of(requireParentFragment())[CloudVideoViewModel::class.java]
        playerViewModel.setControlListener(this)
        CalreRioManager.getInstance().addListener(videoDownloadRecordListener)
        // The view models are ready before initView, which reads them.
        initView(view)
        registerRxBus()
    }

    override fun onTouchWhenDisabled() {}

    override fun scrolledY(y: Int) {}

    override fun seekToDate(index: Int) {
        // Runs on the UI thread.
        runOnUiThread { applySeekToDate(this@PlaybackChinaFragment, index) }
    }

    override fun seekToTime(timeStamp: Long) {
        app.log.debugTagged(TAG, "parseParams mStartPlayingDeviceTime:$timeStamp")
        // A call before onViewCreated finds no view model and is dropped.
        if (this::playerViewModel.isInitialized) {
            playerViewModel.onProgressChanging(0)
            playerViewModel.seekToWithDay(timeStamp)
        }
    }

    override fun seekToWithDay(time: Long) {
        AntsLog.d(TAG, "not full seek to $timeStamp")
        isFullVideo = false
        if (this::playerViewModel.isInitialized) {
            playerViewModel.seekToWithDay(time)
        }
        // The SD bar moves even when the seek is dropped.
        binding?.cameraVideoSeekBar?.setProgress(time)
    }

    override fun setAlertEvents(alertEvents: List<AlertItem>?) {
        // Both bars get the alerts. Colours apply only for online cloud devices, or SD when the
        // colourful view is on.
        binding?.videoSeekBar?.setAlertEvents(alertEvents)
        binding?.cameraVideoSeekBar?.setAlertEvents(alertEvents)
        //判断是不是云端流程
        if (binding?.tvCloud?.isSelected == true) {
            if (!userDataSource.isDeviceOnlineUid(uid ?: "")) {
                return
            }
            val events = binding?.videoSeekBar?.getmEvents()
            setColorfulEvents(events, alertEvents, binding?.videoSeekBar)
        } else {
            if (!needShowSDColorful()) {
                return
            }
            val events = binding?.cameraVideoSeekBar?.getmEvents()
            setColorfulEvents(events, alertEvents, binding?.cameraVideoSeekBar)
        }
    }

    /**
     * Updates the camera video days and events.
     *
     * @param list camera video days
     */
    override fun setCameraEvents(list: ArrayList<CloudVideoDay>?, currentDay: Int, eventArrayList: ArrayList<SeekBarEvent>) {
        // Hidden pages and null lists are ignored. The list is applied later on the handler.
        Log.e(TAG, "set camera events " + list?.size + ",eventArrayList:" + eventArrayList.size)
        if (list == null || this.isHidden) {
            Log.e(TAG, "camera video day is null, return directly")
            return
        }
        // On SD playback, not live and not yet seeked, the view model jumps to the last day.
        if (playerType == 0 && !playerViewModel.getLiveStatus()) {
            //如果有数据，快速设置回放日期
            if (!playerViewModel.isP2PFirstSeeked() && !list.isEmpty()) {
                playerViewModel.dateChanged(list.size - 1)
            }
        }
        handler?.post { applyCameraEvents(this@PlaybackChinaFragment, currentDay, list, eventArrayList) }
    }

    override fun setCloudImage(list: List<CloudImageInfo>) {
        // The list is replaced in place and the prompts refreshed.
        cloudImageInfoList.clear()
        cloudImageInfoList.addAll(list)
        imageAdapter.notifyDataSetChanged()
        binding?.tvStatus?.visibility = View.GONE
        showCloudPrompt()
    }

    override fun setEvents(list: ArrayList<SeekBarEvent>?) {
        // Events and colours are set first. A non-empty list shows the timeline and entrances, and
        // onInfo 38 receives it.
        setCloudSeekBarEvent(list)
        app.log.debugTagged(TAG, "set cloud events")
        if (list != null && list.isNotEmpty()) {
            showCloudDateViewAndSeekBar()
            playerViewModel.getPlayerListener()?.onInfo(38, list)
            binding?.tvStatus?.visibility = View.GONE
            showDownLoadAndDeleteEntrance(mDeviceInfo)
        } else {
            playerViewModel.getPlayerListener()?.onInfo(38, null)
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE
        }
        // The payment reminder refreshes after either case.
        updateOrderPayRemind()
    }

    override fun setInitSeekTime(initSeektime: Long) {
        app.log.errorTagged(TAG, "seek time ${DateUtil2.formatDateTimeSeconds(initSeektime)}")
        this.initSeektime = initSeektime
    }

    override fun setProgress(timeStamp: Long) {
        // Cloud progress always moves the bar. SD progress moves it only when auto-set is allowed,
        // and onInfo 26 receives it either way.
        if (playerType == 1) {
            binding?.videoSeekBar?.setProgress(timeStamp)
            app.log.debugTagged(TAG, "set hls progress $timeStamp")
        } else {
            app.log.debugTagged(TAG, "set p2p progress $timeStamp")
            app.log.debugTagged(TAG, "set p2p progress-----------" + " ${DateUtil2.formatDateTimeSeconds(timeStamp)}")
            if (canAutoSetSdSeekBarTime) {
                binding?.cameraVideoSeekBar?.setProgress(timeStamp)
            }
            playerViewModel.getPlayerListener()?.onInfo(26, timeStamp)
        }
    }

    override fun setQuickView(list: ArrayList<CloudVideoDay>, timeStamp: String?, datePosition: Int) {
        // Installs the days, stores the time for the image index and enables the controls.
        app.log.debugTagged(TAG, "set quick view")
        setVideoDay(list)
        this.timeStamp = timeStamp
        binding?.recDateView?.isEnabled = true
        binding?.videoSeekBar?.isEnabled = true
        binding?.recDateView?.setPosition(datePosition)
    }

    override fun setSDcardImage(list: List<CloudImageInfo>?) {
        // A null list leaves the SD list empty. The layout work is posted to the UI thread.
        sdcardImageInfoList.clear()
        if (list != null) {
            sdcardImageInfoList.addAll(list)
        }
        AntsLog.d("setSDcardImage", "-------------- " + sdcardImageInfoList.size)
        activity?.runOnUiThread { applySdcardImage(this@PlaybackChinaFragment) }
    }

    override fun setScrollEnable(enabled: Boolean, childView: View) {
        // Scrolling is forwarded to the list of the selected tab.
        if (tvSdcardSelected()) {
            rvSDCardAlertList?.setScrollEnable(enabled, childView)
        } else {
            binding?.cloudImageListView?.setScrollEnable(enabled, childView)
        }
    }

    override fun onResume() {
        super.onResume()
        AntsLog.d(TAG, "onResume")
        // The cloud record is reloaded on resume, then the prompts refresh.
        uid?.let {
            mDeviceCloudInfo = CloudManager.getInstance().findDeviceCloudInfo(it)
        }
        showCloudPrompt()
        // Outside cloud entry, the first cloud resume is marked. On SD tabs camera events apply,
        // and the next block applies them again.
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
        // Only the owner's device with cloud service in effect queries the cloud flag
        if (userDataSource.isSupportAi() && mDeviceInfo != null && mDeviceInfo!!.isMyDevice && (!mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) || mDeviceInfo!!.isSupport4gCloud) && mDeviceCloudInfo != null && mDeviceCloudInfo!!.isInService()) {
            queryCloudFlag()
        }

        // Live-capable accounts get the subscribe and plan texts. Others get the default texts.
        if (userDataSource.isSupportLive()) {
            tvToSubscribe?.setText(getString(R.string.Io))
            tvPlanPurchase?.setText(getString(R.string.Jo))
        } else {
            tvToSubscribe?.setText(getString(R.string.TM0))
            tvPlanPurchase?.setText(getString(R.string.nx1))
        }
    }

    override fun setVideoDay(list: ArrayList<CloudVideoDay>) {
        // Replaces the days. An empty list without the plan hides the timeline, else the plan view
        // decides.
        mVideoDays.clear()
        mVideoDays.addAll(list)
        binding?.recDateView?.setVideoDays(list)

        if (list.isEmpty() && !BaseApplication.getInstance().isFenraTiaPlanActive()) {
            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
        } else {
            setCloudViewWithoutPlan()
            binding?.tvStatus?.visibility = View.GONE
        }
    }

    fun tvCloudSelected() = binding?.tvCloud?.isSelected ?: false

    fun tvSdcardSelected() = binding?.tvSdcard?.isSelected ?: false

    private fun handleCloudAiReminderClick(
        standardPrice: Ref.BooleanRef,
        middle: PlaybackChinaFragment,
        isFreeTrail: Ref.BooleanRef,
        view: View?
    ) {
        // Reports Q03 with the version and Q16, then opens the senior guide or the standard guide
        // with the device id.
        yiStatistic.create(BaseApplication.getInstance()).event("Q03").with("iotid", uid ?: "")
            .with("status", if (standardPrice.element) "完整版" else "标准版").send()
        yiStatistic.create(BaseApplication.getInstance()).event("Q16").with("iotid", uid ?: "").send()

        val intent = Intent().apply {
            if (standardPrice.element) {
                setClass(middle.requireContext(), CloudSeniorGuideActivity::class.java)
                putExtra("isPro", isFreeTrail.element)
                // The label chosen depends on the free-trial flag.
                if (isFreeTrail.element) {
                    yiStatistic.create(BaseApplication.getInstance()).event("Q03")
                        .with("noclouldalertgoseviceguide", "剩余2天").with("iotid", uid ?: "")
                        .send()
                } else {
                    yiStatistic.create(BaseApplication.getInstance()).event("Q03")
                        .with("noclouldalertgoseviceguide", "免费试用中").with("iotid", uid ?: "")
                        .send()
                }
            } else {
                setClass(middle.requireContext(), CloudGuideActivity::class.java)
            }
            putExtra("deviceid", uid ?: "")
            putExtra("fromWhere", "Media")
        }
        middle.startActivity(intent)
    }

    private fun handleCloudPrompt(middle: PlaybackChinaFragment) {
        // Unregistered users, active services or the plan replace the image list tap handler.
        // Otherwise the plan view refreshes.
        if (!CloudManager.getInstance().isRegisterUser(uid) || CloudManager.getInstance()
                .hasActiveService(uid ?: "") || BaseApplication.getInstance().isFenraTiaPlanActive()
        ) {
            binding?.cloudImageListView?.setOnItemClickListener { _, _, position, _ ->
                // 云录制列表点击
                try {
                    val li = cloudImageInfoList[position]
                    val time = li.createTime
                    binding?.videoSeekBar?.setProgress(time)
                    // This must come after setProgress, because it reads the progress that call
                    // just set. An out-of-range position is swallowed, and the alert list is still
                    // refreshed.
                    playerViewModel.seekTo(binding?.videoSeekBar?.progress!!)
                } catch (ignored: Exception) {
                }
                // Each tap also refreshes the SD alert fragment's type list.
                startUpdateAlertTypeList(false)
            }
        } else {
            setCloudViewWithoutPlan()
        }
    }

    override fun showCloudPrompt() = runOnUiThread {
        // Runs on the UI thread, so view models may call it from any thread.
        handleCloudPrompt(this@PlaybackChinaFragment)
    }

    override fun showEventLoading() {
        showLoading()
    }

    override fun showPincode() {
        disableButtons(false)
    }

    /**
     * The parent must be a BasePlayerFragment.
     */
    fun showSdCardAbnormal() = (parentFragment as BasePlayerFragment).showSdCardAbnormal()

    override fun toCloudTab() {
        binding?.tvCloud?.callOnClick()
    }

    fun startUpdateAlertTypeList(isLock: Boolean) {
        // Does nothing before the SD alert fragment exists.
        sdcardFragment?.updateAlertTypeList(isLock)
    }

    fun showCloudAIReminder() {
        // 只在云录制模式下显示 AI 提醒
        if (tvSdcardSelected()) {
            binding?.rlCloudAIReminder?.visibility = View.GONE
            return
        }

        if (!userDataSource.isDeviceOnlineUid(uid ?: "")) {
            binding?.rlCloudAIReminder?.visibility = View.GONE
            return
        }

        // Boxes the click lambda reads when the button is tapped.
        val standardPrice = Ref.BooleanRef()
        val isFreeTrail = Ref.BooleanRef()

        // The parent must be a PlayerFragment. Free trial also needs PAGE_SHOWFREETRIAL equal to
        // 1.
        isFreeTrail.element = (parentFragment as PlayerFragment).getIsCloudFreeUser() && SecurePreferences.getInstance().getInt("PAGE_SHOWFREETRIAL") == 1

        // 如果已有订阅，则隐藏 AI 提醒
        if (CloudManager.getInstance().hasActiveService(uid ?: "")) {
            binding?.rlCloudAIReminder?.visibility = View.GONE
        } else {
            // Without a service, the panel hides the free trial, status, China panels, timeline
            // and entrances.
            binding?.tvFreeBuyCloud?.visibility = View.GONE
            binding?.tvStatus?.visibility = View.GONE
            binding?.llNoCloudChina?.visibility = View.GONE
            binding?.llNewUserChina?.visibility = View.GONE

            if (fromCloud) {
                binding?.rlTitle?.visibility = View.VISIBLE
            }

            binding?.recDateView?.visibility = View.GONE
            binding?.videoSeekBar?.visibility = View.GONE
            binding?.ivDownload?.visibility = View.GONE
            binding?.ivDelete?.visibility = View.GONE

            binding?.rlCloudAIReminder?.visibility = View.VISIBLE
            // 设备是否支持耀眼版套餐
            if (CloudManager.getInstance().isSeniorAlertEnabled(uid ?: "")) {
                binding?.layoutCloudAiReminder?.tvCloudAIReminderTitle?.text =
                    getString(R.string.YK0)
                binding?.layoutCloudAiReminder?.tvCloudAIReminderText?.text =
                    Html.fromHtml(getString(R.string.ZK0), Html.FROM_HTML_MODE_LEGACY)
                binding?.layoutCloudAiReminder?.tvCloudAIReminder?.text =
                    getString(if (isFreeTrail.element) R.string.dL0 else R.string.cL0)

                yiStatistic.create(BaseApplication.getInstance()).event("Q03").with("noclouldalert", "该设备已具备AI识别能力" + if (isFreeTrail.element) "（免费试用）"  else "（去开通）").with("uid", uid ?: "").send()
            } else {
                // Without senior alerts the standard text shows, and the click opens the standard
                // guide.
                standardPrice.element = true
                binding?.layoutCloudAiReminder?.tvCloudAIReminderTitle?.text =
                    getString(R.string.WK0)
                binding?.layoutCloudAiReminder?.tvCloudAIReminderText?.text =
                    Html.fromHtml(getString(R.string.XK0))
                binding?.layoutCloudAiReminder?.tvCloudAIReminder?.text = getString(R.string.cL0)

                yiStatistic.create(BaseApplication.getInstance()).event("Q03").with("noclouldnoalert", "完整事件视频录制，离线可观看（去开通）").with("uid", uid ?: "").send()
            }
            // The click reports and opens the guide with the chosen boxes.
            binding?.layoutCloudAiReminder?.tvCloudAIReminder?.setOnClickListener {
                handleCloudAiReminderClick(standardPrice, this@PlaybackChinaFragment, isFreeTrail, it)
            }
        }
    }

    fun updateFreeUser() {
        // The parent must be a PlayerFragment.
        isFreeUser = (parentFragment as PlayerFragment).getIsFreeUser()
    }

    fun updateOrderPayRemind() {
        // Only a PlayerFragment parent refreshes its reminder.
        if (parentFragment != null && parentFragment is PlayerFragment) {
            (parentFragment as PlayerFragment).updateOrderPayRemind()
        }
    }

    fun startCount(endTime: Long) {
        var endTime = endTime

        // Splits seconds into days, hours, minutes and seconds. 93,784 s is 1 day, 2 h, 3 min, 4
        // s.
        val days = (endTime / (60 * 60 * 24)).toInt()
        endTime %= (60 * 60 * 24).toLong()
        val hours = (endTime / (60 * 60).toInt()).toInt()
        endTime %= (60 * 60).toLong()
        val min = (endTime / 60).toInt()
        endTime %= 60
        val second = endTime.toInt()
        val sb = StringBuilder()
        sb.append(getString(R.string.CB1))

        // Zero parts are skipped. An input of 0 shows only the prefix and suffix.
        if (days > 0) {
            sb.append(getString(R.string.yB1, Integer.valueOf(days)))
        }
        if (hours > 0) {
            sb.append(getString(R.string.AB1, Integer.valueOf(hours)))
        }
        if (min > 0) {
            sb.append(getString(R.string.BB1, Integer.valueOf(min)))
        }
        if (second > 0) {
            sb.append(getString(R.string.DB1, Integer.valueOf(second)))
        }
        sb.append(getString(R.string.zB1))
        binding?.cloudTempTip?.text = sb.toString()
    }

    /**
     * 使用二分法，从时间戳中找到离该时间最近的位置
     */
    override fun updateImagePosition() {
        // Selects the image nearest the bar time by binary search over descending times.
        if (binding?.videoSeekBar == null) {
            return
        }
        binding?.videoSeekBar?.let {
            val seekBarTime = it.progress
            AppLog.log(
                TAG,
                "updateImagePosition time:$seekBarTime"
            )
            // A time of 0 or less, or an empty list, leaves the selection as it is.
            if (seekBarTime <= 0L || cloudImageInfoList.isNullOrEmpty()) {
                return
            }
            var start = 0
            var end = cloudImageInfoList.size - 1
            var offset = 0
            do {
                offset = (start + end) / 2
                val time = cloudImageInfoList[offset].createTime
                // Reaching the end selects it. Times [100,80,60,40] with time 30 end at index 3,
                // and time 110 ends at index 0.
                if (offset == end) {
                    binding?.cloudImageListView?.setSelection(end)
                    break
                }

                // Newer items go left. With time 70, index 1 (80) moves right and index 2 (60) is
                // not later, so index 1 is selected.
                if (time < seekBarTime) {
                    end = offset - 1
                } else if (time >= seekBarTime) {
                    start = offset + 1
                    if (cloudImageInfoList[start].createTime <= seekBarTime) {
                        binding?.cloudImageListView?.setSelection(offset)
                        break
                    }
                }
            } while (start <= end)
        }
    }

    // ==================== SD Card Handling ====================

    fun updateSdCardAbnormalInfo() {
        // Runs only on the SD tab in the China fragment. Any exception, for example a different
        // parent type, is printed.
        if (playerType != 1) {
            if (playerViewModel.useChinaFragment()) {
                try {
                    isFreeUser = (parentFragment as BasePlayerFragment?)!!.getIsFreeUser()
                    sdState = (parentFragment as BasePlayerFragment?)!!.sdCardAbnormalState
                    // An abnormal card shows the abnormal image by region, hides the prompts,
                    // pauses and hides camera controls.
                    if (showSdCardAbnormal()) {
                        if (!userDataSource.isOverseas()) {
                            if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                binding!!.ivSdAbnormalChina!!.visibility = View.VISIBLE
                            }
                        } else {
                            if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                binding!!.ivSdAbnormalSea!!.visibility = View.VISIBLE
                            }
                        }
                        if (binding != null && binding!!.tvStatus != null) {
                            binding!!.tvStatus!!.visibility = View.GONE
                        }
                        if (binding != null && binding!!.rlIotNewUser != null) {
                            binding!!.rlIotNewUser!!.visibility = View.GONE
                        }
                        if (binding != null && binding!!.llNewUser != null) {
                            binding!!.llNewUser!!.visibility = View.GONE
                        }
                        if (binding != null && binding!!.ivCloud != null) {
                            binding!!.ivCloud!!.visibility = View.GONE
                        }

                        // With the SD hook flag every SD widget hides. Otherwise a real card shows
                        // the strip, bar and status.
                        if (SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_SHOW_SD_HOOK", false)) {
                            if (binding != null && binding!!.sdcardDateView != null) {
                                binding!!.sdcardDateView!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.recDateView != null) {
                                binding!!.recDateView!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.videoSeekBar != null) {
                                binding!!.videoSeekBar!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.cameraVideoSeekBar != null) {
                                binding!!.cameraVideoSeekBar!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.llSdcardStatus != null) {
                                binding!!.llSdcardStatus!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.llSdcardContent != null) {
                                binding!!.llSdcardContent!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.llSdcardAlertContent != null) {
                                binding!!.llSdcardAlertContent!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.flSdcardAlertContent != null) {
                                binding!!.flSdcardAlertContent!!.visibility = View.GONE
                            }
                        } else {
                            if (playerViewModel.realHasSdcard(mDeviceInfo!!)) {
                                if (binding != null && binding!!.sdcardDateView != null) {
                                    binding!!.sdcardDateView!!.visibility = View.VISIBLE
                                }
                                if (binding != null && binding!!.cameraVideoSeekBar != null) {
                                    binding!!.cameraVideoSeekBar!!.visibility = View.VISIBLE
                                }
                                if (binding != null && binding!!.llSdcardStatus != null) {
                                    binding!!.llSdcardStatus!!.visibility = View.VISIBLE
                                }
                                if (binding != null && binding!!.llSdcardContent != null) {
                                    binding!!.llSdcardContent!!.visibility = View.VISIBLE
                                }
                            }
                        }
                        playerViewModel.pause()
                        (parentFragment as BasePlayerFragment?)!!.hideCameraControl()
                    } else {
                        // A normal card on the SD tab pauses when no card is present, and sets the
                        // abnormal images by the alert content.
                        if (tvSdcardSelected()) {
                            if (!playerViewModel.isHaveSdcard()) {
                                playerViewModel.pause()
                                (parentFragment as BasePlayerFragment?)!!.hideCameraControl()
                            }
                            if (binding?.ivCloud != null && binding!!.ivCloud!!.visibility == View.VISIBLE) {
                                if (binding != null && binding!!.ivCloud != null) {
                                    binding!!.ivCloud!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.tvStatus != null) {
                                    binding!!.tvStatus!!.visibility = View.GONE
                                }
                                // The abnormal images hide unless the alert content is present and
                                // hidden.
                                if (binding?.llSdcardAlertContent == null || binding!!.llSdcardAlertContent!!.visibility != View.GONE) {
                                    if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                        binding!!.ivSdAbnormalChina!!.visibility = View.GONE
                                    }
                                    if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                        binding!!.ivSdAbnormalSea!!.visibility = View.GONE
                                    }
                                } else {
                                    if (!userDataSource.isOverseas()) {
                                        if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                            binding!!.ivSdAbnormalChina!!.visibility = View.VISIBLE
                                        }
                                    } else {
                                        if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                            binding!!.ivSdAbnormalSea!!.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            } else {
                                if (binding != null && binding!!.llSdcardStatus != null) {
                                    binding!!.llSdcardStatus!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.llSdcardContent != null) {
                                    binding!!.llSdcardContent!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.llSdcardAlertContent != null) {
                                    binding!!.llSdcardAlertContent!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                    binding!!.ivSdAbnormalChina!!.visibility = View.GONE
                                }
                                if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                    binding!!.ivSdAbnormalSea!!.visibility = View.GONE
                                }
                            }
                            (parentFragment as BasePlayerFragment?)!!.showSdcardStatusTip()
                        } else {
                            // Off the SD tab both abnormal images hide.
                            if (binding != null && binding!!.ivSdAbnormalChina != null) {
                                binding!!.ivSdAbnormalChina!!.visibility = View.GONE
                            }
                            if (binding != null && binding!!.ivSdAbnormalSea != null) {
                                binding!!.ivSdAbnormalSea!!.visibility = View.GONE
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun updateTodaySdEvent() {
        try {
            // Marks the last SD day as having video. Exceptions are printed.
            if (binding != null && binding!!.sdcardDateView != null) {
                val videoDays = binding!!.sdcardDateView!!.getVideoDays()
                if (videoDays != null) {
                    videoDays.lastOrNull()?.isHasVideo = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isLoading(): Boolean {
        // true only while a BaseActivity host reports loading.
        return if (activity != null && activity is BaseActivity) {
            val baseActivity = activity as BaseActivity
            baseActivity.isLoading
        } else false
    }
}
