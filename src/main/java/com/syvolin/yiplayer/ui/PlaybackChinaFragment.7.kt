package com.syvolin.yiplayer.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.uber.autodispose.autoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.manager.RepurchaseManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.AlertItem
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.log.Logger
import java.util.Date

class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.OnSeekListener, CombinedPlayer.PlayerListener, AdapterView.OnItemClickListener,
    DragSelectionAreaView.OnSelectionListener {
    private var timeStamp: String? = null
    private var uid: String? = null
    private lateinit var playerViewModel: PlayerViewModel

    private var nearlysevendayNumber = 0
    private var leftSelectProgress: Long = 0
    private var rightSelectProgress: Long = 0
    internal var binding: FragmentPlaybackChinaBinding? = null

    private var mCurrentDatePosition: Int = 0

    private var mClickTime: Long = 0

    private var mSeekTime: Long = 0

    private var deleteVideoDay: CloudVideoDay? = null

    private var mIsSelectDownloadTime: Boolean = false

    private var sdCurrentDatePostion = 0

    private val mVideoDays: ArrayList<CloudVideoDay> = ArrayList()
    private var mDeviceInfo: DeviceInfo2? = null

    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    private val ONE_HOUR_MILLI_SECONDS = (60 * 60 * 1000).toLong()

    private var canAutoSetSdSeekBarTime: Boolean = false

    private fun initViewLambda10(
        param: PlaybackChinaFragment,
        newDatePosition: Int
    ) {
        // Selection times are refreshed 600 ms after the date change, not right away.
        handler.postDelayed(
            { updateSelectTime() },
            600
        )
    }
    private fun initViewLambda11(param: PlaybackChinaFragment): Boolean {

        val shouldShowRecordTip =
            PlayerComponentHolder.cameraInterface.shouldShowRecordTip()

        // The record tip dialog only opens under a PlayerFragment parent, but the flag is returned
        // either way.
        if (shouldShowRecordTip && getParentFragment() != null && getParentFragment() is PlayerFragment) {
            (this.parentFragment as BasePlayerFragment).showRecordTipDialog()
        }

        return shouldShowRecordTip
    }
    private fun initViewLambda12(
        param: PlaybackChinaFragment,
        isLoading: Boolean
    ) {

        if (isLoading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }
    private fun initViewLambda13(
        param: PlaybackChinaFragment,
        deleteTimeSuccess: String?
    ) {

        // The download-selection mode is cleared whether the delete succeeded or failed.
        this.mIsSelectDownloadTime = false
        if (deleteTimeSuccess != null) {
            // The day's data is dropped from the view model before the null check, so a null
            // deleteVideoDay still clears the list but skips the image delete and the toast.
            playerViewModel.deleteData(this.mCurrentDatePosition)
            if (deleteVideoDay == null) {
                AntsLog.e(this.TAG, "delete day is null, return directly")
                return
            }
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
    private fun initViewLambda14(
        param: PlaybackChinaFragment,
        deleteTimeSuccess: String?
    ) {
        if (deleteTimeSuccess != null) {
            playerViewModel.start()
            // The selection ends are passed through without scaling because they are already
            // milliseconds, the same unit compared against Date().time below.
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
    private fun initViewLambda15(
        param: PlaybackChinaFragment,
        free: Boolean
    ) {
        if (free) {
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        } else {
            //判断是否符合免费试用的条件
            if (playerType == 1) {
                if (mDeviceInfo?.isMyDevice() == true) {
                    // SIM-card devices without 4G cloud support never show the free trial entry.
                    if (mDeviceInfo!!.isSupportFeature(DeviceFeature.simcardSupport) && !mDeviceInfo!!.isSupport4gCloud()) {
                        binding?.tvFreeBuyCloud?.setVisibility(View.GONE)
                        return
                    }
                    // The trial entry needs four things together: no cloud info for this uid, the
                    // bottom web view not shown, the optimization preference on, and
                    // PAGE_SHOWFREETRIAL equal to 1.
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

                        // The trial entry is only shown while the AI reminder view exists and is
                        // gone, so the two are not visible together here.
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
            // Other player types and devices the user does not own always hide the trial entry.
            binding?.tvFreeBuyCloud?.visibility = View.GONE
        }
    }
    private fun initViewLambda7(
        param: PlaybackChinaFragment,
        newDatePosition: Int,
        isPlayback: Boolean
    ) {
        // Guards the mVideoDays index below, so an out-of-range position leaves the current date
        // unchanged.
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
        if (binding?.recDateView?.hasVideo(mCurrentDatePosition) == true) {
            binding?.videoSeekBar?.isEnabled = false
            setCloudBindTip()
        } else {
            binding?.videoSeekBar?.isEnabled = true
        }

        if (uid != null) {
            val alertDay =
                mVideoDays[newDatePosition]
            startGetCloudAlertInfoByTime(alertDay)
        }
        binding?.videoSeekBar?.clearEvents()
        playerViewModel.dateChanged(newDatePosition)
    }
    private fun initViewLambda8(
        param: PlaybackChinaFragment,
        newDatePosition: Int,
        isPlayback: Boolean
    ) {
        // The SD date index must be within getVideoDays(), otherwise the change is only logged and
        // ignored.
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
        // Only in playback mode does a date change move the current time to the first event of
        // that day.
        if (isPlayback && eventList != null) {
            if (eventList.isNotEmpty()) {
                playerViewModel.setCurrentTimeStamp(
                    eventList[0].startTime
                )
            }
        }
        if (mDeviceInfo?.isSupportNewSD() == false) {
            // For devices without new SD support, a day with no events and no video pushes its
            // empty list to the seek bar.
            if (sdDay != null && sdDay.seekBarEventList
                    .isEmpty() && !sdDay.isHasVideo
            ) {
                setSdCardSeekBarEvent(sdDay.seekBarEventList)
            }
        }
        if (uid != null) {
            if (binding == null || binding?.sdcardDateView == null || binding?.sdcardDateView?.getVideoDays() == null) {
                return
            }

            // If the day cannot be read again, the method returns before dateChanged, so the view
            // model keeps the old date.
            val it =
                binding?.sdcardDateView?.getVideoDays()?.get(newDatePosition) ?: return
            startGetSDAlertInfoByTime(it)
        }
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
        val time = Date().time
        // Math.abs lets either end fall within one hour before or after now.
        return Math.abs(time - leftSelectProgress) < ONE_HOUR_MILLI_SECONDS
                || Math.abs(time - rightSelectProgress) < ONE_HOUR_MILLI_SECONDS
    }

    private val isNearbySevenDay: Boolean
        private get() {
            val cloudManager =
                CloudManager.instance
            val nearlysevendayBean =
                cloudManager.getNearlysevendayBean()
            // Remaining milliseconds are rounded up to whole days, so 1.5 days left gives 2. A
            // null bean counts as 0 days, which passes the limit of 7 for any cloud user.
            nearlysevendayNumber = Math.ceil(
                ((if (nearlysevendayBean != null) nearlysevendayBean.endTime - System.currentTimeMillis() else 0L)
                        / 86400000.toDouble()).toDouble()
            ).toInt()
            return userDataSource.isCloudUser() && nearlysevendayNumber <= 7
        }

    private fun mResetCanAutoSetSdSeekBarTimeRunnableLambda26(param: PlaybackChinaFragment) {
        param.canAutoSetSdSeekBarTime = true
    }

    private fun mSeekRunnableLambda24(param: PlaybackChinaFragment) {
        param.doSeekExec(param.mSeekTime)
    }

    private fun logBuyAgainOrBuyNow() {
        binding?.llNoCloud?.visibility = View.VISIBLE

        // llNoCloud is shown for everyone, but the buy events are only reported for logged-in
        // users.
        if (userDataSource.isLoggedIn()
        ) {
            if (RepurchaseManager.instance.isRepurchase()) {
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
        if (!helper.isNetworkAvailable()) {
            helper.showTip(R.string.Km1)
            return
        }
        if (mDeviceInfo == null) {
            helper.showTip(R.string.OX0)
            return
        }
        // 防止重复点击
        if (System.currentTimeMillis() - mClickTime < 800) {
            return
        }
        mClickTime = System.currentTimeMillis()
        val cloudInfo = CloudManager.instance.getDeviceCloudInfo(uid ?: "")
        // Only an in-service, bound cloud plan jumps straight to playback at the alert time.
        // Otherwise the SD support and video-alert checks decide between a tip, silence or the
        // close dialog.
        if (cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind()) {
            if (getParentFragment() != null && getParentFragment() is PlayerFragment) {
                (this.parentFragment as BasePlayerFragment).toPlayback(alertInfo.alertTime)
            }
        } else {
            if (mDeviceInfo?.isSupportFeature(DeviceFeature.sdcardSupport) == false) {
                helper.showTip(R.string.Wz0)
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
            .setEvent(event)
            .with("uid", uid ?: "")
            .report()
    }

    private fun queryCloudFlag() {
        val cloudManager =
            CloudManager.instance
        val str =
            uid

        val account = userDataSource.user.geAccount()

        val cloudFlagFlowable: Observable<JsonElement> =
            cloudManager.getCloudFlag(str!!, account)

        // The request runs on io and results arrive on the main thread, and autoDispose ends the
        // subscription with scopeProvider.
        cloudFlagFlowable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .autoDispose(scopeProvider)
            .subscribe { jsonElement: JsonElement ->
                Log.d(
                    "getCloudFlag",
                    "url--------------jsonElement.toString() = $jsonElement"
                )
                if (jsonElement.isJsonObject) {
                    val jsonObject = jsonElement as JsonObject
                    // A flag of 1 hides the playback tip, and any other value shows it.
                    val flag = jsonObject["flag"].asInt
                    binding?.rlCloudPlaybackTip?.visibility = if (flag == 1) View.GONE else View.VISIBLE
                }
            }
    }

    private fun recordComplete() {
        runOnUiThread {
            if (binding?.ivDownloadAnim != null) {
                binding!!.ivDownloadAnim.visibility = View.GONE
            }
        }
    }

}
