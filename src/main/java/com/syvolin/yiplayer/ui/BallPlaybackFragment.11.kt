package com.syvolin.yiplayer.ui

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.view.View
import android.widget.AdapterView

import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.CombinedPlayer
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel

import app.event.ToggleHolder

import app.rx.DeviceInfo2

import app.callback2.ResultListener
import app.log.LogKt
import eventbus.RxBus

import app.calrerio.CalreRioBallManager
import app.calrerio.CalreRioManager

class BallPlaybackFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.ProgressListener, CombinedPlayer.ControlListener,
    AdapterView.OnItemClickListener, DragSelectionAreaView.DragChangeListener {

    private var binding: FragmentPlaybackChinaBinding? = null
    private var fromCloud = false
    private var isFreeUser = false
    private var isNeedPinCode = false
    private var mDeviceCloudInfo: DeviceCloudInfo? = null
    private var mDeviceInfo: DeviceInfo2? = null
    private var mIsRecord = false
    private lateinit var playerViewModel: PlayerViewModel

    private var sdState = 0
    private var timeStamp: String? = null
    private var toManageCamera = false
    private var uid: String? = null
    private val mVideoDays = ArrayList<CloudVideoDay>()
    private var canAutoSetSdSeekBarTime = false
    private var permissionRequestListener: ResultListener
    /**
     * Unknown ids fall into the empty else and are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.zq -> {
                // Only the AI build launches purchases directly. Otherwise the cloud feature web
                // page opens.
                if (userDataSource.isSupportAi) {
                    // Customers needing the purchase notice use entry "C3" and the new-customer
                    // event. Others use "C4".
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
                // Sent after either branch, to Braze only, and only when the page was opened from
                // cloud.
                if (fromCloud) {
                    yiStatistic.create(
                        context
                    ).setName("Cloud_FreeTrial")
                        .setSendYi(false)
                        .setSendBraze(true)
                        .send()
                }
            }
            R.id.nd -> {
                if (userDataSource.isSupportAi) {
                    // The 4G route needs device info, the simcard feature and 4G cloud support all
                    // at once. A null mDeviceInfo falls through to the "a5" purchase.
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
            R.id.Ri, R.id.Vi -> {
                if (mDeviceInfo != null && mDeviceInfo!!.isSupportFeature(
                        DeviceFeature.simcardSupport
                    ) && mDeviceInfo!!.isSupport4gCloud
                ) {
                    buy4GService()
                } else {
                    val info = CloudManager.getInstance().nearlySevenDayInfo
                    if (info != null) {
                        // A new user (newUserFlag 1) still inside the offer window goes to the
                        // new-user page. An expired window or any other flag uses the regular
                        // purchase.
                        if (info.newUserFlag == 1 && System.currentTimeMillis() < info.endTime) {
                            CloudManager.getInstance().goToNewWithUid("a5", uid)
                        } else {
                            CloudManager.getInstance().launchPurchase("a5", uid)
                        }
                    } else {
                        // With no seven-day info the entry code depends on where the page was
                        // opened: "a5" from cloud, otherwise "a10".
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
                val activity = activity
                if (PermissionUtil.hasPermissions(
                        activity,
                        *PermissionUtil.REQUIRED_PERMISSIONS
                    )
                ) {
                    binding?.tvStartTime?.text = "--:--:--"
                    binding?.tvFinishTime?.text = "--:--:--"
                    binding?.rlTime?.visibility = View.VISIBLE
                    binding?.rlEdit?.visibility = View.VISIBLE
                    binding?.llTip?.visibility = View.VISIBLE
                    binding?.tvTip?.text =
                        Html.fromHtml(getString(R.string.WD0))
                    binding?.flEmpty?.visibility = View.GONE
                    binding?.tvConfirm?.visibility = View.GONE
                    // The download animation starts only while either record manager is already
                    // recording.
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
                    // Marks edit mode as recording, so the confirm button takes the record path
                    // instead of delete.
                    mIsRecord = true
                    doRecordOrDeleteAVData(true)
                } else {
                    // Without the required permissions nothing changes on screen. The result
                    // arrives through permissionRequestListener under request code 111.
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
                // The same confirm button commits either a record or a delete, chosen by
                // mIsRecord.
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
                    if (uid == null) "" else uid
                ).send()
            }
            R.id.Vx -> {
                // Returning leaves onClick at once, so the image index page never opens until the
                // PIN code is no longer needed.
                if (isNeedPinCode) {
                    LogKt.info(TAG, "need pincode to proceed")
                    return
                }
                // Result code 4011 lets the caller receive the chosen image index on return.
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
                // Set on every tap, even when the SD tab is already selected and nothing else
                // switches.
                canAutoSetSdSeekBarTime = true
                // A null binding counts as not selected, so the player type and preference still
                // switch without any view to update.
                if (binding?.tvSdcard?.isSelected != true) {
                    binding?.tvCloud?.isSelected = false
                    binding?.tvSdcard?.isSelected = true
                    LogKt.info(TAG, "change current player to p2p")
                    // Type 0 is the p2p (SD card) player and 1 is hls (cloud). The playback
                    // preference stores true for SD and false for cloud.
                    setPlayerType(0)

                    playerViewModel.changePlaybackPlayer(getPlayerType())
                    updateSeekbarView()

                    SecurePreferences.getDefault().putBoolean(getPlaybackKey(), true)
                }
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                if (userDataSource.isSupportAi) {
                    // The AI build toggles the holder off for SD playback and on for cloud.
                    RxBus.getInstance().post(ToggleHolder(false))
                }
                cancelEdit()
                // Hiding is repeated after cancelEdit() so these three views end hidden whatever
                // cancelEdit() changes.
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                // Only these two parent types log and show the SD status tip. Any other parent
                // gets neither.
                if (parentFragment is BallCameraPlayerFragment) {
                    (parentFragment as BallCameraPlayerFragment).logSdAbnormalEvent(sdState)
                    (parentFragment as BallCameraPlayerFragment).showSdcardStatusTip()
                } else if (parentFragment is MultiCameraPlayerFragment) {
                    (parentFragment as MultiCameraPlayerFragment).logSdAbnormalEvent(sdState)
                    (parentFragment as MultiCameraPlayerFragment).showSdcardStatusTip()
                }

            }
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
                        if (uid == null) "" else uid
                    ).send()
            }
            R.id.yj -> {//管理
                // A bound-device state opens management, the upgrade state opens purchase, and
                // anything else falls back to the feature page.
                if (toManageCamera) {
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        startActivity(Intent(context, CloudManagementActivity::class.java))
                    }
                    yiStatistic.create(BaseApplication.getApp())
                        .setName("uv_playback_BindDevice_click")
                        .with("uid", if (uid == null) "" else uid).send()
                } else if (CloudManager.getInstance().shouldShowUpgrade()) {
                    CloudManager.getInstance().openCloudVipBuy("")
                    yiStatistic.create(BaseApplication.getApp())
                        .setName("uv_playback_BuyNow_click")
                        .with("uid", if (uid == null) "" else uid).send()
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
                        .with("uid", if (uid == null) "" else uid).send()
                }
            }
            R.id.Td -> {//下载中心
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
                playerViewModel.setShowCloudTip(false)
                canAutoSetSdSeekBarTime = true
                if (binding?.tvCloud?.isSelected != true) {
                    binding?.tvCloud?.isSelected = true
                    binding?.tvSdcard?.isSelected = false
                    LogKt.info(TAG, "change current player to hls")
                    setPlayerType(1)
                    playerViewModel.changePlaybackPlayer(getPlayerType())
                    updateSeekbarView()
                    SecurePreferences.getDefault().putBoolean(getPlaybackKey(), false)
                }
                // The no-space flag is stored per account and device. Clearing it here stops the
                // notice when the banner was showing.
                if (binding?.tvsdNoSpace?.visibility == View.VISIBLE) {
                    SecurePreferences.getDefault().putBoolean(
                        "PLAYBACK_SDCARD_NO_SPACE_" + userDataSource.userService.
                        userAccountWithArea + uid, false
                    )
                    binding?.tvsdNoSpace?.visibility = View.GONE
                }
                if (userDataSource.isSupportAi) {
                    RxBus.getInstance().post(ToggleHolder(true))
                }
            }
            R.id.xj -> {//sd查看按钮
                // Counts only days that have video. A null day list gives 0.
                var dayCount = 0
                val videoDays = playerViewModel.cameraVideoDays
                videoDays?.let {
                    for (day in it) {
                        if (day.isHasVideo) dayCount++
                    }
                }

                // The AI build and the other build open different SD status screens.
                val intent = if (userDataSource.isSupportAi) {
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
                // Opens the package page only when the device cloud is in service. Otherwise the
                // tap does nothing.
                if (mDeviceCloudInfo != null) {
                    if (mDeviceCloudInfo!!.isInService) {
                        ARouter.getInstance().build("/cloud_china/my", "neutral")
                            .withString("uid", uid).navigation(activity, 10002)
                    }
                }
            }
            else -> {}
        }
    }

}
