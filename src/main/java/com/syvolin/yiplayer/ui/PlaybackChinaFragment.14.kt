package com.syvolin.yiplayer.ui

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.view.View
import android.widget.AdapterView
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.PreferencesUtil
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.CloudVideoDay
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.manager.RepurchaseManager
import com.syvolin.yiplayer.PlayerCallbacks
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentPlaybackChinaBinding
import com.syvolin.yiplayer.view.CameraHistorySeekBar
import com.syvolin.yiplayer.view.DragSelectionAreaView
import com.syvolin.yiplayer.viewmodel.PlayerViewModel
import app.rx.DeviceInfo2
import download.VideoDownloadManager
import app.event.ToggleHolder
import eventbus.RxBus
import log.AppLogger
import permission.PermissionRequestListener

/**
 * Playback page that reacts to button clicks, seek bar, player view, list item and drag selection
 * events.
 */
class PlaybackChinaFragment : BasePlaybackFragment(), View.OnClickListener,
    CameraHistorySeekBar.SeekBarListener, PlayerCallbacks.PlayerViewListener, AdapterView.OnItemClickListener,
    DragSelectionAreaView.DragChangeListener {

    private var uid: String? = null

    /**
     * Passed to the SD card status page and to the payment page.
     */
    private var isFreeUser = false
    private var mDeviceInfo: DeviceInfo2? = null

    var binding: FragmentPlaybackChinaBinding? = null

    /**
     * True when the page was opened from cloud; picks purchase source ids and gates the
     * Cloud_FreeTrial event.
     */
    private var fromCloud = false

    private var sdState: Int = 0
    private var mDeviceCloudInfo: DeviceCloudInfo? = null

    private var isNeedPinCode = false
    /**
     * Chooses between recording and deleting when the confirm button is tapped.
     */
    private var mIsRecord = false
    private lateinit var playerViewModel: PlayerViewModel
    private var timeStamp: String? = null
    private var toManageCamera = false
    private val mVideoDays = ArrayList<CloudVideoDay>()
    /**
     * Set when the user taps either playback tab.
     */
    private var canAutoSetSdSeekBarTime = false
    private lateinit var permissionRequestListener: PermissionRequestListener

    // Routes each button of the playback page to its action and statistics event.
    override fun onClick(v: View) {
        when (v.id) {

            R.id.Sd -> {
                // Recording writes to storage, so the edit bar only opens with storage permission;
                // otherwise it is requested with code 111 and the listener handles the result.
                if (PermissionUtil.hasPermissions(activity, *PermissionUtil.STORAGE_PERMISSIONS)) {
                    binding?.tvStartTime?.text = "--:--:--"
                    binding?.tvFinishTime?.text = "--:--:--"
                    binding?.rlTime?.visibility = View.VISIBLE
                    binding?.rlEdit?.visibility = View.VISIBLE
                    binding?.llTip?.visibility = View.VISIBLE
                    binding?.tvTip?.text = Html.fromHtml(getString(R.string.WD0))
                    binding?.flEmpty?.visibility = View.GONE
                    binding?.tvConfirm?.visibility = View.GONE
                    // The download animation only runs while a download is in progress.
                    if (VideoDownloadManager.getInstance().isDownloading()) {
                        binding?.ivDownloadAnim?.visibility = View.VISIBLE
                        (binding?.ivDownloadAnim?.drawable as? AnimationDrawable)?.start()
                    }
                    binding?.ivDownload?.visibility = View.GONE
                    binding?.tvFreeBuyCloud?.visibility = View.GONE
                    binding?.ivDelete?.visibility = View.GONE
                    binding?.tvConfirm?.text = getString(R.string.KR1)
                    binding?.tvConfirm?.visibility = View.VISIBLE
                    // With mIsRecord set, the confirm button (Fz) records instead of deleting.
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
            R.id.Ri, R.id.Vi -> {
                val deviceInfo = mDeviceInfo
                if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)
                    && deviceInfo.isSupport4gCloud
                ) {
                    buy4GService()
                } else {
                    val info = CloudManager.getInstance().nearlySevenDayInfo
                    if (info != null) {
                        // The new-user page is used only while newUserFlag is 1 and the offer's
                        // endTime has not passed.
                        if (info.newUserFlag == 1 && System.currentTimeMillis() < info.endTime) {
                            CloudManager.getInstance().goToNewWithUid("a5", uid)
                        } else {
                            CloudManager.getInstance().launchPurchase("a5", uid)
                        }
                    } else {
                        // Without seven-day info the source id depends on the entry: "a5" from
                        // cloud, "a10" otherwise.
                        CloudManager.getInstance().launchPurchase(if (fromCloud) "a5" else "a10", uid)
                    }
                }
                // Sent after every purchase path above, but only when the page was opened from
                // cloud.
                if (fromCloud) {
                    yiStatistic.create(context).setName("Cloud_FreeTrial")
                        .setSendYi(false).setSendBraze(true).send()
                }
            }

            R.id.Fz -> {
                if (mIsRecord) {
                    doRecordAVData()
                } else {
                    doDeleteAVData()
                }
            }
            R.id.fz -> {
                CloudManager.getInstance().goToSevenDayFreeWithLive(
                    "a62", uid,
                    (PreferencesUtil.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0)
                            and PreferencesUtil.getDefault().getIntWithDefault("PAGE_SHOWFREETRIAL", 0))
                )

                yiStatistic.create(BaseApplication.getInstance()).setName("AI_retrieval_click")
                    .with("uid", uid ?: "").send()
            }
            R.id.Wy -> cancelEdit()
            R.id.ez -> {
                playerViewModel.showCloudTip = false
                canAutoSetSdSeekBarTime = true
                // The player is switched only when cloud is not already selected, so a repeated
                // tap does not restart playback.
                if (binding?.tvCloud?.isSelected != true) {
                    binding?.tvCloud?.isSelected = true
                    binding?.tvSdcard?.isSelected = false
                    AppLogger.d(TAG, "change current player to hls")
                    playerType = 1
                    playerViewModel.changePlaybackPlayer(playerType)
                    updateSeekbarView()
                    // false stores cloud (hls) as the preferred playback for this device; the SD
                    // card tab stores true.
                    PreferencesUtil.getDefault().putBoolean(getPlaybackKey(), false)
                }
                if (binding?.tvsdNoSpace?.visibility == View.VISIBLE) {
                    // Keyed by account, area and uid so the no-space tip stays dismissed for this
                    // account and device only.
                    PreferencesUtil.getDefault().putBoolean(
                        "PLAYBACK_SDCARD_NO_SPACE_" +
                                userDataSource.getUser().userAccountWithArea +
                                uid, false
                    )
                    binding?.tvsdNoSpace?.visibility = View.GONE
                }
                // AI devices get ToggleHolder(true) on the cloud tab and ToggleHolder(false) on
                // the SD card tab.
                if (userDataSource.isSupportAi()) {
                    RxBus.getInstance().post(ToggleHolder(true))
                }
            }
            R.id.CC -> {
                yiStatistic.create(BaseApplication.getInstance()).setName("uv_sdhuifang").send()
                // Set by both tabs, whether or not the player actually changes.
                canAutoSetSdSeekBarTime = true
                // As with the cloud tab, p2p is started only when the SD card tab is not already
                // selected.
                if (binding?.tvSdcard?.isSelected != true) {
                    binding?.tvCloud?.isSelected = false
                    binding?.tvSdcard?.isSelected = true
                    AppLogger.d(TAG, "change current player to p2p")
                    playerType = 0
                    playerViewModel.changePlaybackPlayer(playerType)
                    updateSeekbarView()
                    PreferencesUtil.getDefault().putBoolean(getPlaybackKey(), true)
                }
                shoAlarmAIDetectionView()
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                if (userDataSource.isSupportAi()) {
                    RxBus.getInstance().post(ToggleHolder(false))
                }
                // The three views are hidden again after cancelEdit(), so they end hidden whatever
                // cancelEdit() sets.
                cancelEdit()
                binding?.ivDownload?.visibility = View.GONE
                binding?.ivDelete?.visibility = View.GONE
                binding?.tvFreeBuyCloud?.visibility = View.GONE
                (parentFragment as BasePlayerFragment).logSdAbnormalEvent(sdState)
                (parentFragment as BasePlayerFragment).showSdcardStatusTip()
            }
            R.id.Xe -> {
                // The free-trial flag is true only for free users whose PAGE_SHOWFREETRIAL is
                // exactly 1.
                CloudManager.getInstance().openPaymentPage("a66",uid,isFreeUser && PreferencesUtil.getDefault().getInt("PAGE_SHOWFREETRIAL")== 1)
            }
            R.id.yj -> {
                // toManageCamera selects device management; otherwise a purchase page opens.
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
                    // A null uid is reported as an empty string.
                    var cid = uid
                    if (cid == null) {
                        cid = ""
                    }
                    yiStatistic.create(BaseApplication.getInstance()).setName("uv_playback_BuyNow_click")
                        .with("uid", cid).send()
                }
            }
            R.id.tj -> {
                 CloudManager.getInstance().goToBuySeniorAlert("a70", uid)
                 var ccid=uid ?:""
                 yiStatistic.create(BaseApplication.getInstance()).setName("PreciseAlarmServiceNotActivatedClick")
                    .with("uid", ccid).send()

            }
            R.id.nd -> {
                if (userDataSource.isSupportAi()) {
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null) {
                        // "a5" unless the device has a SIM card and supports 4G cloud.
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
                    if (userDataSource.isSdCardInserted()) {
                        // Refreshed before buyAgain is read to choose between the buy-again and
                        // buy-now events.
                        RepurchaseManager.getInstance().refresh(requireContext())
                        if (RepurchaseManager.getInstance().buyAgain) {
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
                                RepurchaseManager.getInstance().count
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
                if (userDataSource.isSupportAi()) {
                    // Users needing a purchase notice get "C3" and the new-customer events; others
                    // get "C4".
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
                        RepurchaseManager.getInstance().refresh(requireContext())
                        if (RepurchaseManager.getInstance().buyAgain) {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyAgain_click").send()
                        } else {
                            yiStatistic.create(BaseApplication.getInstance()).setName("uv_cloudtab_BuyNow_click").send()
                        }
                    }
                    // Same source-id rule as above: "a5" from cloud, "a128" otherwise.
                    val cloudId: String
                    cloudId = if (fromCloud) {
                        "a5"
                    } else {
                        "a128"
                    }
                    // The bottom card event is only counted when the page was not opened from
                    // cloud.
                    if (!fromCloud) {
                        yiStatistic.create(BaseApplication.getInstance()).setName("replay_bottom_card_click").send()
                    }
                    val deviceInfo = mDeviceInfo
                    // Fall-only devices go to the user space instead of a purchase page.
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
                                RepurchaseManager.getInstance().count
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
                // Any exception thrown while choosing a purchase path is printed and swallowed, so
                // this click never crashes the page.
                try {
                    val deviceInfo = mDeviceInfo
                    if (deviceInfo != null) {
                        if (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport)) {
                            if (deviceInfo.isSupport4gCloud) {
                                buy4GService()
                                // Returning here skips the AI purchase and the fallback pages for
                                // 4G-capable SIM devices.
                                return
                            }
                        }
                    }

                    if (userDataSource.isSupportAi()) {
                        CloudManager.getInstance().launchPurchase("C4", uid)

                        return
                    }

                    if (userDataSource.isSdCardInserted()) {
                        RepurchaseManager.getInstance().refresh(requireContext())
                        if (RepurchaseManager.getInstance().buyAgain) {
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
                                RepurchaseManager.getInstance().count
                            )
                            .navigation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.Vx -> {
                // While a PIN code is still required the click is ignored, so the image index page
                // never opens without it.
                if (isNeedPinCode) {
                    AppLogger.d(TAG, "need pincode to proceed")
                    return
                }
                // ARouter starts the page for a result on the hosting activity with request code
                // 4011, so the result goes to the activity's onActivityResult, not to this
                // fragment's.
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
                // Counts days that have video, not a time span: seven days with three recorded
                // gives 3, passed as "day".
                var duration = 0

                playerViewModel.cameraVideoDays?.forEach() {
                    if (it.isHasVideo) {
                        duration++
                    }
                }

                val intent: Intent
                // AI-supported users get CameraSDcardStatusActivity, others the Sea variant.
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
                // Opens only when cloud info is loaded and in service, with request code 10002.
                if (mDeviceCloudInfo != null) {
                    if (mDeviceCloudInfo!!.isInService) {
                        ARouter.getInstance().build("/cloud_china/my", "neutral")
                            .withString("uid", uid).navigation(activity,10002)
                    }
                }
            }

            R.id.zA -> {
                // Hook "4"; the last argument is "0" from cloud and "1" from live, matching the
                // entrance label sent below.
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

}
