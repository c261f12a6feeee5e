/*
 * Runs the data side of the device-list home screen. It loads devices, cloud services, billing
 * products, sharing invites, monitoring, feeder, SIM and highlight data from servers and managers,
 * then writes the results onto device objects, the device database and preferences. Results reach
 * the screens through the static BehaviorSubjects and LiveData in the companion, mainly
 * deviceSubject, which acts as a redraw signal that both this ViewModel and its nested observer
 * classes emit into. requestData is the main entry point and also runs whenever RxBus carries
 * SyncOptions; its device refresh in getDeviceList fans out into firmware checks, show-DID
 * lookups, monitoring, online status, daily statistics, feeder info and the highlight feed. Many
 * steps branch on AppConfig.isChinaServer(), and every Rx subscription is tied to the ViewModel's
 * life through AutoDispose.
 */
package com.dorvania.yicamera.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ResultObserver
import app.event.AdBannerHolder
import app.event.EnabledState
import app.event.RefreshEvent
import app.log.Logger
import app.rx.CommonObserver
import api.yi.ApiCallback
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.base.DeviceShareManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.FeedInfo
import com.dorvania.yicamera.bean.FlowReminder
import com.dorvania.yicamera.bean.SimInfo
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfo
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.share.bean.SharingInviteeList
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.RefreshMonitoringDeviceEvent
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.cloud.newCloud.bean.AdBannerInfo
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import eventbus.RxBus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import fenratia.FenraTiaSetup
import org.json.JSONArray
import org.json.JSONObject
import android.os.Handler
import app.api.ApiRequests
import app.billing.BillingManager
import app.event.file.CloudDeviceList
import app.event.file.CloudInfoEvent
import app.event.file.EmptyModel
import app.event.file.NearbyDeviceEvent
import app.event.file.UidRequest
import app.event.file.UserIdHolder
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.AIFeaturesInfo
import com.dorvania.yicamera.bean.CompanionCatInfo
import com.dorvania.yicamera.bean.CompanionCatToastInfo
import com.dorvania.yicamera.bean.DeviceRecyclerItem
import com.dorvania.yicamera.bean.H5PopupMenu
import com.dorvania.yicamera.bean.HighlightAdData
import com.dorvania.yicamera.bean.NewReminderBannerInfo
import com.dorvania.yicamera.db.DevicesDbManager
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.CameraAppUtils
import com.dorvania.yicamera.util.FileUtils
import com.dorvania.yicamera.util.PlatformUtils
import com.dorvania.yicamera.util.TopFunctionUtil
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.syvolin.base.bean.DeviceUpdateInfo
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo
import com.syvolin.cloud.newCloud.bean.KanhuWindow
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.RepurchaseManager
import com.syvolin.cloud.widget.RemindIcon
import config.AppConfig
import config.FeatureConfig
import app.config.AppConfig2
import app.constants.TimeConstants
import app.e911.E911Manager
import app.event.AbilityUpdatedEvent
import app.event.CloudOptimizationEvent
import app.event.DbDeviceChangedEvent
import app.event.DeviceChangeEvent
import event.DeviceListRefreshEvent
import app.event.DeviceStatusChangedEvent
import app.event.DeviceSyncEvent
import app.event.SyncOptions
import api.yi.HttpClientFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import logging.LogHelper
import app.image.AdSwitchManager
import app.image.CloudAlarmStatusManager
import app.image.DeviceAdBannerManager
import app.image.LiveAdTitleManager
import app.router.AppRouter
import app.fenratia.DefaultService
import share.SharingService
import app.survey.SurveyEntryHelper
import threads.ThreadUtils
import java.util.ArrayList

/**
 * Per-instance state covers only the firmware check chain, highlight paging and the pending
 * companion-cat toast. Everything else lands in the static subjects, the managers or preferences,
 * so a new instance's subscribers first receive the last values an older instance emitted.
 */
class DeviceListViewModel : AutoDisposeViewModel() {
    /**
     * BehaviorSubjects replay their latest value to each new subscriber. Being static, they are
     * shared by all instances and outlive this ViewModel. The private accessors below let the
     * nested observer classes emit into these same subjects, which the screens read.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {
        val TAG = "DeviceListFragment"
        /**
         * deviceSubject carries mixed payloads: EnabledState, SyncOptions, KanhuWindow, E911Info,
         * BannerDetailInfo, a Boolean and forwarded RxBus events. Subscribers must check the type
         * of each value, and because it replays, a late subscriber first receives whatever was
         * sent last.
         */
        @JvmStatic
        val deviceSubject: BehaviorSubject<Any> = BehaviorSubject.create()
        /**
         * Receives E911 info only from E911InfoObserver when requestE911 was called with true;
         * with false the same info goes to deviceSubject instead.
         */
        @JvmStatic
        val jumpE911Subject: BehaviorSubject<E911Info> = BehaviorSubject.create()
        /**
         * Fed by InviteeListCallback with the invitations whose state is 1, or with an empty list
         * when the call fails or returns nothing, so each getInviteList call ends with a fresh
         * emission.
         */
        @JvmStatic
        val inviteSubject: BehaviorSubject<List<InvitationInfoInvitee>> = BehaviorSubject.create()
        @JvmStatic
        val alertSubject: BehaviorSubject<List<Alert>> = BehaviorSubject.create()
        /**
         * Holds the latest NearlysevendayBean; NearlySevenDayObserver caches the same bean in
         * CloudManager before emitting it here.
         */
        @JvmStatic
        val cloudSubject: BehaviorSubject<NearlysevendayBean> = BehaviorSubject.create()
        /**
         * Receives the raw cloud device list each time updateCloudInfo loads it.
         */
        @JvmStatic
        val cloudRedDotSubject: BehaviorSubject<Any> = BehaviorSubject.create()
        /**
         * Receives only the invitees whose sharedState is 1, as filtered by
         * SharingInviteeObserver.
         */
        @JvmStatic
        val sharingInviteInfo: BehaviorSubject<List<SharingInviteeList>> = BehaviorSubject.create()
        /**
         * MonitorConfigObserver sets this to true after storing FenraTiaSetup.monitorConfig;
         * nothing in this class sets it back to false.
         */
        @JvmStatic
        val monitoringConfigFetched = MutableLiveData<Boolean>()
        /**
         * Set by getWebPaymentUserTag: the server's type when the answer code is 20000, 0 for any
         * other code or a missing type.
         */
        @JvmStatic
        val userTagSubject = MutableLiveData<Int>()
        /**
         * Static, so once any instance's getRenewFailedOrder stream emits, later calls from every
         * instance skip the request until the process ends. An error leaves it false, so the
         * request can be tried again.
         */
        var hasGetRenewFailedEvent = false

        /**
         * Set by getUnpaidOrderReminderBanner, and only for answers whose code is 20000.
         */
        @JvmStatic
        val newReminderSubject = MutableLiveData<NewReminderBannerInfo>()
        /**
         * Fed with FlowReminder lists by SimCardListObserver; an empty list means no 4G device has
         * a tip to show.
         */
        @JvmStatic
        val simInfoSubject: BehaviorSubject<List<FlowReminder>> = BehaviorSubject.create()
        /**
         * Fed by JsonElementObserver with the answer of getCheckinPermission.
         */
        @JvmStatic
        val checkinSubject: BehaviorSubject<JsonElement> = BehaviorSubject.create()
        /**
         * Gets the first companion-cat toast that parses; requestCompanionCatToast also keeps that
         * value in pendingCompanionCatToast.
         */
        @JvmStatic
        val companionCatToastSubject: BehaviorSubject<CompanionCatToastInfo> =
            BehaviorSubject.create()


        //刷新摄像机列表事件
        private val refreshSubject: Subject<Any> = deviceSubject
        /**
         * refreshSubject is the same object as deviceSubject, so emitting through refreshSubject()
         * or deviceSubject reaches the same subscribers and replays the same latest value.
         */
        private fun refreshSubject(): Subject<Any> = refreshSubject
        fun refreshObservable(): Observable<Any> = refreshSubject

        //监控相关刷新事件
        private val monitorConfigLiveData: MutableLiveData<Boolean> = monitoringConfigFetched
        /**
         * Same object as monitoringConfigFetched, so setting it here changes what
         * monitorConfigObservable and monitoringConfigFetched report.
         */
        private fun monitorConfigLiveData(): MutableLiveData<Boolean> = monitorConfigLiveData
        fun monitorConfigObservable(): LiveData<Boolean> = monitorConfigLiveData

        /**
         * The cast changes only the nullability of the list elements; both names refer to one
         * subject, so what InviteeListCallback emits here is what inviteSubject replays. Generic
         * types are erased at run time, so the cast itself cannot fail.
         */
        private val inviteeListSubject: Subject<List<InvitationInfoInvitee?>> = inviteSubject as Subject<List<InvitationInfoInvitee?>>
        private fun inviteeListSubject(): Subject<List<InvitationInfoInvitee?>> = inviteeListSubject
        fun inviteeListObservable(): Observable<List<InvitationInfoInvitee?>> = inviteeListSubject

        /**
         * Same object as simInfoSubject, typed with a MutableList so SimCardListObserver can emit
         * the list it builds.
         */
        private val simCardListSubject: Subject<MutableList<FlowReminder>> = simInfoSubject as Subject<MutableList<FlowReminder>>
        private fun simCardListSubject(): Subject<MutableList<FlowReminder>> = simCardListSubject
        fun simCardListObservable(): Observable<MutableList<FlowReminder>> = simCardListSubject

        private val sharingInviteeSubject: Subject<List<SharingInviteeList>> = sharingInviteInfo
        private fun sharingInviteeSubject(): Subject<List<SharingInviteeList>> = sharingInviteeSubject
        fun sharingInviteeObservable(): Observable<List<SharingInviteeList>> = sharingInviteeSubject

        private val jsonElementSubject: Subject<JsonElement> = checkinSubject
        private fun jsonElementSubject(): Subject<JsonElement> = jsonElementSubject
        fun jsonElementObservable(): Observable<JsonElement> = jsonElementSubject

        private val nearlySevenDaySubject: Subject<NearlysevendayBean> = cloudSubject
        private fun nearlySevenDaySubject(): Subject<NearlysevendayBean> = nearlySevenDaySubject
        fun nearlySevenDayObservable(): Observable<NearlysevendayBean> = nearlySevenDaySubject

        private val e911InfoSubject: Subject<E911Info> = jumpE911Subject
        private fun e911InfoSubject(): Subject<E911Info> = e911InfoSubject
        fun e911InfoObservable(): Observable<E911Info> = e911InfoSubject

        /** The home's shop entrance flag, which MainActivity holds. */
        fun setShopEntrance(show: Boolean) {
            com.dorvania.yicamera.activity.MainActivity.showShopEntrance = show
        }
    }

    private var mDefaultService: DefaultService? = null

    /**
     * Pages of alerts accumulate here across queryHighlightList calls, each alert_id at most once.
     * It is emptied only when a query answers while needClearHighlight is set.
     */
    private val highlightList = ArrayList<Alert>()
    /**
     * Rebuilt on each first highlight page. getHighlightAdFakeData hands out this same list rather
     * than a copy, so what callers hold changes when it is rebuilt.
     */
    private val highlightAdFakeData = ArrayList<DeviceRecyclerItem<Any>>()
    /**
     * Keeps highlight queries from overlapping: it is set before the request and cleared in both
     * onNext and onError.
     */
    @Volatile
    private var loadingHighlight = false
    /**
     * refreshHighlight runs only after the screen sets this through setNeedUpdateHighlight, and it
     * resets the flag, so each request leads to one refresh.
     */
    private var needUpdateHighlight = false
    /**
     * Starts true so the very first page replaces any list contents and builds the placeholder
     * items.
     */
    private var needClearHighlight = true
    /**
     * Turns false once a page returns fewer than fetchNum alerts; only refreshHighlight sets it
     * back to true.
     */
    private var hasMoreHighlight = true
    /**
     * The query window is in seconds. endTime starts at now and moves back to the oldest alert of
     * each page, while startTime stays where the last reset put it, QUERY_DURATION_SECONDS before
     * the reset's endTime.
     */
    private var endTime = System.currentTimeMillis().div(1000)
    private var startTime = endTime - TimeConstants.QUERY_DURATION_SECONDS
    /**
     * Page size sent with each highlight query; a page with fewer alerts than this ends paging.
     */
    private val fetchNum = 20
    /**
     * Kept until consumeCompanionCatToast clears it, so the screen can still read a toast whose
     * emission it did not handle.
     */
    private var pendingCompanionCatToast: CompanionCatToastInfo? = null

    /**
     * Subscribes to app-wide RxBus events for the ViewModel's life, with every handler on the main
     * thread. Device change and status events are passed unchanged to deviceSubject as redraw
     * signals, while SyncOptions, NearbyDeviceEvent, AbilityUpdatedEvent, UserIdHolder and
     * UidRequest start their own loads.
     */
    init {
        mDefaultService =
            AppRouter.getService(DefaultService::class.java).withName("default")
                .get()
        RxBus.instance.toObservable(EnabledState::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                AntsLog.d(TAG, "rxbus call RefreshDevicePicEvent")
                deviceSubject.onNext(it)
            }
        // A SyncOptions on RxBus reruns the whole requestData fan-out. The SyncOptions values this
        // class sends go to deviceSubject, not to RxBus, so they are not the events received here.
        RxBus.instance.toObservable(SyncOptions::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                requestData()
            }

        RxBus.instance.toObservable(DbDeviceChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                deviceSubject.onNext(it)
            }

        RxBus.instance.toObservable(NearbyDeviceEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                requestNearByBean()
            }

        RxBus.instance.toObservable(DeviceSyncEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                deviceSubject.onNext(it)
            }
        RxBus.instance.toObservable(DeviceChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                deviceSubject.onNext(it)
            }
        RxBus.instance.toObservable(DeviceListRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                deviceSubject.onNext(it)
            }
        RxBus.instance.toObservable(AbilityUpdatedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                get4GCardNewContent()
            }

        // A UserIdHolder event refreshes the cloud side: the service list with its follow-up
        // checks, the per-device cloud state and the cloud alarm statuses.
        RxBus.instance.toObservable(UserIdHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                updateServiceList()
                updateCloudInfo()
                updateCloudAlarmStatus()
            }
        RxBus.instance.toObservable(DeviceStatusChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                deviceSubject.onNext(it)
            }
        RxBus.instance.toObservable(UidRequest::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Splits on commas without trimming, so "a,b" gives two UIDs while "a, b" keeps
                // the leading space on the second; an empty string gives one empty UID.
                val uids: MutableList<String> = ArrayList()
                for (p in it.uids.split(",")) {
                    uids.add(p)
                }
                updateAIFeatures(uids)
            }
    }

    /**
     * Devices queued for the firmware check chain; checkSpotFirmware refills it, and modelIndex
     * points at the device being checked.
     */
    val modelList = ArrayList<DeviceInfo>()

    var modelIndex = 0

    /**
     * Each call moves the chain one device on. With three queued devices, index 0 leads to device
     * 1, index 1 leads to device 2, and at index 2 the test 2 >= 2 ends the chain with an
     * EnabledState redraw. An empty list also ends it at once, since 0 >= -1.
     */
    fun checkNextSpotFirmware() {
        if (modelIndex >= modelList.size - 1) {
            deviceSubject.onNext(EnabledState())
        } else {
            getFirmwareBranch(modelList[++modelIndex])
        }
    }

    /**
     * Queues each device that has a firmware version and a showDid longer than five characters,
     * attaches update info where the stored latest version calls for it, and then starts the
     * one-at-a-time branch lookup with the first queued device.
     */
    private fun checkSpotFirmware(spotDeviceList: List<DeviceInfo>) {
        modelList.clear()
        try {
            for (device in spotDeviceList) {
                if (device.firmwareVersion != null
                    && !TextUtils.isEmpty(device.showDid)
                    && device.showDid.length > 5
                ) {
                    val model = device.showDid.substring(3, 5)
                    // contains uses the device's equals, so a device that appears twice in the
                    // input is queued and checked once.
                    if (!modelList.contains(device)) {
                        modelList.add(device)
                        val latestVersion = FileUtils.getLatestFirmwareVersion(
                            AntsApplication.getAntsApplication(),
                            device.showDid
                        )
                        if (!TextUtils.isEmpty(latestVersion)) {
                            val firmwareVersion: String? = device.firmwareVersion
                            // Update info is attached only when the installed version compares
                            // lower than the stored latest version, part by part as numbers. The
                            // MD5 is looked up under the latest-version key.
                            if (!CameraAppUtils.isCompareVersionNewer(firmwareVersion!!, latestVersion!!)) {
                                val info = DeviceUpdateInfo()
                                info.mNewVersion = latestVersion
                                val suffix = SecurePreferences.getDefault().getString(latestVersion)
                                info.mMd5Code = suffix
                                device.setDeviceUpdateInfo(info)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AntsLog.e(TAG, e.toString())
        }
        // Any exception in the loop above stops the scan, but devices queued before it are still
        // checked. With no queued device, this path emits no EnabledState.
        if (modelList.size > 0) {
            modelIndex = 0
            getFirmwareBranch(modelList[0])
        }
    }

    /**
     * Builds eight placeholder highlight items from independently shuffled image, name resource
     * and name key lists. After the fourth and the eighth item, the first stored banner is
     * inserted when one parses, so the list ends up with 8 or 10 entries.
     */
    private fun generateHighlightAdFakeData() {
        highlightAdFakeData.clear()
        val drawableIds = listOf(
            R.drawable.uM,
            R.drawable.vM,
            R.drawable.wM,
            R.drawable.xM,
            R.drawable.yM,
            R.drawable.zM,
            R.drawable.AM,
            R.drawable.BM
        )
        val newDrawableIds = listOf(
            R.drawable.CM,
            R.drawable.DM,
            R.drawable.EM,
            R.drawable.FM,
            R.drawable.GM,
            R.drawable.HM,
            R.drawable.IM,
            R.drawable.JM
        )
        val alertNameIds =
            listOf(
                R.string.IR1,
                R.string.JR1,
                R.string.KR1,
                R.string.LR1,
                R.string.MR1,
                R.string.NR1,
                R.string.OR1,
                R.string.PR1
            )
        val alertNameStrings = listOf(
            "new_home_text_11",
            "new_home_text_12",
            "new_home_text_13",
            "new_home_text_14",
            "new_home_text_15",
            "new_home_text_16",
            "new_home_text_17",
            "new_home_text_18"
        )

        // The image set depends on whether highlight blur is disabled; either set has exactly
        // eight entries, which the loop over 0..7 needs.
        val image = if (AppConfig2.isHighlightBlurDisabled()) {
            newDrawableIds
        } else {
            drawableIds
        }.shuffled()

        // Names and name keys are shuffled separately from the images and from each other, so each
        // call pairs them at random.
        val nameId = alertNameIds.shuffled()
        val nameString = alertNameStrings.shuffled()
        for (i in 0..7) {
            val imageRes = image[i]
            val nameRes = nameId[i]
            val nameKey = nameString[i]
            val model = HighlightAdData(imageRes, nameRes, nameKey)
            highlightAdFakeData.add(DeviceRecyclerItem(28, model))
            // a banner entry follows every fourth fake item
            if ((i + 1) % 4 == 0) {
                try {
                    // The stored banner JSON is read and parsed again for each insertion. A
                    // missing value, an empty list or a parse error simply leaves the banner out.
                    val bannerList: List<BannerDetailInfo>? =
                        Gson().fromJson(
                            SecurePreferences.getDefault().getString("KEY_HIGHLIGHT_SCREEN_DATA"),
                            object : TypeToken<List<BannerDetailInfo>>() {}.type
                        )
                    if (bannerList != null && bannerList.isNotEmpty()) {
                        highlightAdFakeData.add(
                            DeviceRecyclerItem(
                                17,
                                bannerList[0]
                            )
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Outside the China server, one request fetches the SIM list for all devices, and only when at
     * least one 4G device exists. On the China server, one SIM query goes out per 4G-capable
     * device, each with its own SimInfoCallback. Any exception is logged, and the remaining work
     * is skipped.
     */
    private fun get4GCardNewContent() {
        try {
            if (!AppConfig.isChinaServer()) {
                if (DevicesManager.instance.hasFourGDevice()) {
                    ApiRequests.getDevice4gList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe(SimCardListObserver())
                }
            } else {
                val inList = DevicesManager.instance.getDeviceList()
                for (device in inList) {
                    AntsLog.d(
                        "get4GCardNewContent",
                        "----------- " + device.nickName + "    " + device.uid
                    )
                    if (device.isSupport4G) {
                        val listener = SimInfoCallback()
                        val API = HttpClientFactory.getClient(false)
                        API.querySimInfo(
                            AccountManager.instance.user.userAccount,
                            device.UID,
                            listener
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            AntsLog.E(e.toString())
        }
    }

    /**
     * China server only: sends the showDids of the watched AP devices in one comma-joined request
     * for the logged-in user. Nothing is sent when there is no user or no such device, and the
     * answer is discarded.
     */
    private fun getAPbind() {
        if (!AppConfig.isChinaServer()) return

        val user = AccountManager.instance.user
        if (user != null) {
            val buffer = StringBuffer()
            val connectableDevices = DevicesManager.instance.getWatchedApDevices()
            if (connectableDevices.isNotEmpty()) {
                val count = connectableDevices.size
                // Every showDid but the last gets a trailing comma, so ["A", "B", "C"] becomes
                // "A,B,C".
                for (i in 0 until count) {
                    if (i < connectableDevices.size - 1) buffer.append(
                        connectableDevices[i].showDid + ","
                    ) else buffer.append(
                        connectableDevices[i].showDid
                    )
                }
                val listener: ApiCallback<*> = EmptyCallback()
                HttpClientFactory.getClient(false).getApBind(
                    buffer.toString(), user.userAccount, listener
                )
            }
        }
    }

    /**
     * Runs the repurchase check and hands its Boolean to ReadyObserver, which posts a RefreshEvent
     * on RxBus.
     */
    private fun getCloudServiceRedDot() {
        RepurchaseManager.instance
            .createRepurchaseObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ReadyObserver())
    }

    /**
     * Asks the server for the device's firmware branch and passes it on to getUpdateInfo. A
     * successful answer with an empty branch stops there, while a failure still runs the update
     * check with an empty branch name.
     */
    private fun getFirmwareBranch(device: DeviceInfo) {
        val listener: ApiCallback<String> = object : ApiCallback<String>() {
            override fun onSuccess(statusCode: Int, result: String?) {
                AntsLog.e(
                    TAG,
                    "getFirmwareBranch-onSuccess:" + statusCode + " result:" + result
                )
                if (!TextUtils.isEmpty(result)) getUpdateInfo(
                    device,
                    result.toString()
                )
            }

            override fun onFailure(code: Int, error: Bundle?) {
                AntsLog.e(TAG, "getFirmwareBranch-onFailure:" + code)
                getUpdateInfo(device, "")
            }
        }
        // The client is chosen by the device's isM20Mi flag; getUpdateInfo uses the same choice,
        // so both calls of one device go through one client.
        HttpClientFactory.getClient(device.isM20Mi).getFirmwareBranch(
            device.showDid,
            AccountManager.instance.user.userAccount,
            device.firmwareVersion,
            listener
        )
    }

    /**
     * Collects the UIDs of known devices that lack a showDid or a language and asks DevicesManager
     * to fetch them. Devices that DevicesManager cannot find are skipped, and a null listener is
     * allowed.
     */
    private fun getShowDid(deviceInfo: List<DeviceInfo>, listener: ApiCallback<*>?) {
        val didList = ArrayList<String>()
        for (device in deviceInfo) {
            val tpnDevice = DevicesManager.instance.findByUid(device.UID)
            if (tpnDevice != null && (TextUtils.isEmpty(tpnDevice.showDid) || TextUtils.isEmpty(
                    tpnDevice.language
                ))
            ) {
                didList.add(device.UID)
            }
        }

        // With nothing to fetch, the listener is told of success at once with code 20000 and a
        // null result, the same shape WrappedCallback reports after a real fetch.
        if (didList.isEmpty()) {
            listener?.onSuccess(20000, null)
        } else {
            DevicesManager.instance.fetchDeviceShowDids(didList, WrappedCallback(listener))
        }
    }

    /**
     * Turns the Google SKU list into product id beans and asks billing for their details.
     * updateServiceList runs after a success or an error alike, so a failing SKU lookup does not
     * hold back the service list and its follow-up checks.
     */
    private fun getSkuList() {
        CloudManager.instance.getGoogleSkuList().observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<List<GoogleSkuInfo>>() {
                override fun onNext(t: List<GoogleSkuInfo>) {
                    val ids: ArrayList<SkuListInfo.PaymentProductIdsBean> = ArrayList()
                    for (sku in t) {
                        LogHelper.info("new first google id " + sku.googlePlayId)
                        ids.add(
                            SkuListInfo.PaymentProductIdsBean(
                                sku.googlePlayId,
                                sku.isAutoFlag
                            )
                        )
                    }
                    // Billing is queried only when at least one SKU came back, and it is started
                    // before the service list refresh.
                    if (ids.isNotEmpty()) queryGoogleSku(ids)
                    updateServiceList()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    updateServiceList()
                }
            })
    }

    /**
     * Each online status answer triggers a redraw through deviceSubject; errors are ignored.
     */
    private fun getTnpDeviceOnlineStatus() {
        val stream = DevicesManager.instance.refreshOnlineStatus()
        stream
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                deviceSubject.onNext(EnabledState())
            }, {
            })
    }

    /**
     * Passes the branch name from getFirmwareBranch, which may be empty, together with the
     * device's showDid, UID and firmware version; FirmwareUpdateCallback receives both the device
     * and this ViewModel.
     */
    private fun getUpdateInfo(mDevice: DeviceInfo, mSname: String) {
        HttpClientFactory.getClient(mDevice.isM20Mi)
            .checkDeviceUpdate(
                "",
                mDevice.showDid,
                "",
                mSname,
                "",
                mDevice.UID,
                mDevice.firmwareVersion,
                FirmwareUpdateCallback(mDevice,this)
            )
    }

    /**
     * VIP device info is fetched only when all three hold: a VIP type of at least 1, the stored
     * VIP device flag, and a VIP country.
     */
    private fun getVipDeviceInfo() {
        val currentFlag =
            SecurePreferences.getDefault().getBoolean("PREF_KEY_VIP_DEVICE")
        val countryflag = CloudManager.instance.isVipCountry()
        LogHelper.debug("updateVipDeviceInfo type = ${CloudManager.instance.getVipType()} flag = $currentFlag countryflag =$countryflag")
        if (CloudManager.instance.getVipType() >= 1 && currentFlag && countryflag) {
            CloudManager.instance.getVipDeviceInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(VipDeviceInfoObserver())
        }
    }

    /**
     * When the web payment banner is off in config or not supported, the stored banner flag is
     * removed so an earlier value does not remain.
     */
    private fun getWebPaymentActivity() {
        if (AppConfig2.isWebPaymentBannerEnabled() && CloudManager.instance.isWebPaymentSupported()) {
            ApiRequests.getActivityFlag(1)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(WebPaymentBannerObserver())
        } else {
            SecurePreferences.getDefault().remove("PREF_KEY_SHOW_WEB_PAYMENT_BANNER_FLAG")
        }
    }

    /**
     * Sends the collected product ids to BillingManager; ProductDetailsObserver handles the
     * answer.
     */
    private fun queryGoogleSku(googleSkuList: ArrayList<SkuListInfo.PaymentProductIdsBean>) {
        BillingManager.instance.querySkus(googleSkuList)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ProductDetailsObserver())
    }

    /**
     * Walks the companion-cat list from index, asking for a toast for one cat at a time, and stops
     * at the first toast that parses or at the end of the list. For three cats where the first has
     * no serial, the second's request fails and the third's parses, the third toast is stored and
     * emitted. An out-of-range index or a null list ends the walk.
     */
    private fun requestCompanionCatToast(
        companionCatList: List<CompanionCatInfo>?,
        index: Int
    ) {
        if (companionCatList == null || index < 0 || index >= companionCatList.size) return

        val serialNumber = companionCatList[index].serialNumber
        // Empty serials are skipped by a direct recursive call, so a long run of them nests calls
        // to the same depth; failed requests continue from their async callbacks instead.
        if (TextUtils.isEmpty(serialNumber)) {
            requestCompanionCatToast(companionCatList, index + 1)
            return
        }

        ApiRequests.getCompanionToast(serialNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(jsonObject: JSONObject) {
                    val toastInfo = CompanionCatToastInfo.parse(jsonObject.optJSONObject("data"))
                    if (toastInfo != null) {
                        pendingCompanionCatToast = toastInfo
                        companionCatToastSubject.onNext(toastInfo)
                    } else {
                        requestCompanionCatToast(companionCatList, index + 1)
                    }
                }

                override fun onError(e: Throwable) {
                    AntsLog.e(TAG, "getCompanionCatToast error: ${e.message}")
                    requestCompanionCatToast(companionCatList, index + 1)
                }
            })
    }

    /**
     * Starts a full refresh. Account info, top functions, ad switches, invites when enabled, the
     * device list and live ad titles come first. The billing, SKU and cloud config steps run
     * outside the China server; the service and banner lists run on it. The common cloud, popup,
     * sharing, check-in and reminder loads follow, and companion cats come last when the manager
     * is enabled.
     */
    fun requestData() {
        AccountManager.instance.fetchIotUserInfo()
        val util = TopFunctionUtil.getInstance()
        util?.requestTopFunctions()


        AdSwitchManager.getInstance().loadSwitches()
        if (AppConfig.isInviteEnabled()) {
            getInviteList()
        }

        getDeviceList()
        LiveAdTitleManager.getInstance().refreshAdInfo()
        if (!AppConfig.isChinaServer()) {
            getSkuList()
            try {
                val account = AccountManager.instance.user.userAccount
                // Restoring purchases needs the logged-in account; an exception here, for example
                // with no user, is printed and the rest of the refresh goes on.
                BillingManager.instance.restorePurchases(account)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Once the cloud config arrives, an EmptyModel is posted on RxBus for other listeners.
            CloudManager.instance.fetchCloudConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    RxBus.instance.post(EmptyModel())
                }
        } else {
            updateServiceList()
            getBannerList()
        }
        getCloudBannerList()
        updateCloudAlarmStatus()
        getProductListV4Popup()
        getCloudPageOptimizationConfig()
        getSharingInviteeList(false)
        getCheckinPermission()
        getUnpaidOrderReminderBanner()
        if (PlatformUtils.isManagerEnabled()) {
            DevicesManager.instance.fetchCompanionCats(object : DevicesManager.ResultCallback<List<CompanionCatInfo>> {
                override fun onResult2(
                    success: Boolean,
                    errorCode: Int,
                    result: List<CompanionCatInfo>?
                ) {
                    // A successful fetch redraws the list first and then starts the toast search
                    // at the first cat.
                    if (success) {
                        deviceSubject.onNext(SyncOptions())

                        requestCompanionCatToast(result, 0)
                    }
                }
            })
        }
    }

    /**
     * isJump decides where the E911 info goes: jumpE911Subject when true, deviceSubject when
     * false.
     */
    fun requestE911(isJump: Boolean) {
        E911Manager.instance.observeE911Info()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(E911InfoObserver(isJump))
    }

    fun setNeedUpdateHighlight(needUpdateHighlight: Boolean) {
        this.needUpdateHighlight = needUpdateHighlight
    }

    /**
     * Waits ten seconds, then connects to the device's camera and asks it to sync from the server,
     * with SyncRetryCallback sharing tryTimes so retries count per position. Unknown and
     * battery-powered devices are skipped when the delay ends. Handler() binds to the calling
     * thread's Looper, so the caller must be on a thread that has one.
     */
    fun triggerCameraSyncFromServer(uid: String, tryTimes: IntArray, position: Int) {
        Handler().postDelayed({
            val device = DevicesManager.instance.findByUid(uid) ?: return@postDelayed
            if (device.poweredByBattery()) return@postDelayed
            LogHelper.debug("triggerCameraSyncFromServer-->" + device.did)
            val camera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice())
            camera.connect()
            camera.commandHelper.triggerDeviceSyncInfoFromServer(
                1,
                SyncRetryCallback(tryTimes, position, this, uid)
            )
        }, 10000L)
    }

    /**
     * Outside the China server, builds one AI feature entry per distinct showDid among the given
     * UIDs, saves them through DevicesManager, and then triggers camera syncs through
     * DeviceSyncCallback. UIDs that DevicesManager cannot find are skipped.
     */
    fun updateAIFeatures(uidList: List<String>) {
        if (AppConfig.isChinaServer()) return

        val adList: MutableList<AIFeaturesInfo> = ArrayList()
        uidList.forEachIndexed { _, s ->
            val device = DevicesManager.instance.findByUid(s)
            if (device != null) {
                var isContains = false
                // Entries are matched by showDid, so two UIDs that map to devices with the same
                // showDid produce one entry.
                for (info in adList) {
                    if (info != null && info.did != null) {
                        if (info.did == device.showDid) {
                            isContains = true
                            break
                        }
                    }
                }
                if (!isContains) {
                    val ads = AIFeaturesInfo()
                    ads.did = device.showDid
                    // A device is enabled with no algorithms when it has cloud service or needs no
                    // plan. Otherwise it is enabled with only "Person" when setupFenraTiaCamera()
                    // holds, and it stays disabled with an empty list in all other cases.
                    var enable = CloudManager.instance.hasCloudService(s) || !device.planRequired()
                    val objects: ArrayList<String> = ArrayList<String>()
                    if (!enable && device.setupFenraTiaCamera()) {
                        objects.add("Person")
                        enable = true
                    }
                    ads.enable = enable
                    ads.algList = objects
                    adList.add(ads)
                    LogHelper.debug(ads.toString())
                }
            }
        }
        // Nothing is saved, and no sync is triggered, when none of the UIDs matched a device.
        if (adList.size == 0) return

        val stream = DevicesManager.instance.saveAIFeatures(adList)
        stream
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(DeviceSyncCallback(uidList, this))
    }

    /**
     * Alarm statuses load on the China server, and elsewhere only when the cloud alarm feature is
     * on.
     */
    fun updateCloudAlarmStatus() {
        if (AppConfig.isChinaServer() || FeatureConfig.isCloudAlarmEnabled()) {
            CloudAlarmStatusManager.getInstance().loadAlarmStatuses()
        }
    }

    /**
     * Loads the cloud device list, writes each device's cloud state, signals the red dot and
     * CloudInfoEvent, and recomputes AI features for every device. It then runs the one-time
     * new-bind follow-up. A second request for the bound cloud devices runs in parallel: always
     * outside the China server, and on it only when Kanhu is enabled.
     */
    fun updateCloudInfo() {
        CloudManager.instance.getCloudDeviceList()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<List<CloudDeviceInfo>>() {
                override fun onNext(t: List<CloudDeviceInfo>) {
                    updateDevicesList(DevicesManager.instance.getDeviceList(), t)
                    cloudRedDotSubject.onNext(t)
                    RxBus.instance.post(
                        CloudInfoEvent()
                    )
                    val uids: MutableList<String> = ArrayList()
                    for (device in DevicesManager.instance.getDeviceList()) {
                        uids.add(device.UID)
                    }
                    updateAIFeatures(uids)
                    // The loading flag is cleared on both the success and the error path, so
                    // CloudManager never stays marked as loading after an answer.
                    CloudManager.instance.setCloudInfoLoading(false)
                    try {
                        // The flow flag is cleared before the loop, so the new-bind follow-up runs
                        // once per set flag even if the loop throws part way.
                        if (SecurePreferences.getDefault().getBoolean("IsNewBindFlow", false)) {
                            SecurePreferences.getDefault().putBoolean(
                                "IsNewBindFlow",
                                false
                            )
                            val inList = DevicesManager.instance.getDeviceList()
                            if (inList != null) {
                                for (device in inList) {
                                    if (null != device) {
                                        if (device.isMy) {
                                            val mDevice =
                                                DevicesManager.instance.findByUid(device.UID)
                                            if (mDevice != null && mDevice.isOnlySupportFall) {
                                                val mI =
                                                    CameraFactory.getAntsCameraForDevice(
                                                        mDevice.toP2PDevice()
                                                    )
                                                if (mI != null) {
                                                    mI.connect()
                                                    // Owned fall-only devices are connected, and fall
                                                    // mode is sent only when the device's own
                                                    // "IsNewBind" + UID flag is set and it is bound to
                                                    // fall cloud; NewBindResetCallback clears that flag
                                                    // once the camera answers.
                                                    if (SecurePreferences.getDefault().getBoolean(
                                                            "IsNewBind" + mDevice.UID, false
                                                        ) && mDevice.isBindToFallCloud
                                                    ) {
                                                        mI.commandHelper
                                                            .setFallMode(
                                                                1,
                                                                NewBindResetCallback(mDevice)
                                                            )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CloudManager.instance.setCloudInfoLoading(false)
                    e.printStackTrace()
                }
            })

        // Both branches send the result the same way; getClearPush itself acts only on the China
        // server.
        if (AppConfig.isChinaServer()) {
            if (FeatureConfig.isKanhuEnabled()) {
                CloudManager.instance.getBoundCloudDevices().observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe(object : CommonObserver<List<CloudDeviceInfo>>() {
                        override fun onNext(t: List<CloudDeviceInfo>) {
                            getClearPush()
                            RxBus.instance.post(
                                CloudDeviceList(t)
                            )
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            e.printStackTrace()
                        }
                    })
            }
        }else{
            CloudManager.instance.getBoundCloudDevices().observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(object : CommonObserver<List<CloudDeviceInfo>>() {
                    override fun onNext(t: List<CloudDeviceInfo>) {
                        getClearPush()
                        RxBus.instance.post(
                            CloudDeviceList(t)
                        )
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        e.printStackTrace()
                    }
                })
        }

    }

    /**
     * Works in two passes: every device first has its cloud fields zeroed and is written, then the
     * devices matched in the cloud list get their start, end, type and show state and are written
     * again. A device missing from the cloud list therefore ends up with no cloud state.
     */
    private fun updateDevicesList(
        mList: List<DeviceInfo>,
        cloudList: List<CloudDeviceInfo>
    ) {
        mList.forEach {
            it.cloudStartTime = 0
            it.cloudEndTime = 0
            it.cloudServiceType = 0
            it.updateShowCloudState(false)
        }
        DevicesDbManager.getInstance().insertDevices(mList)
        val bufferList: MutableList<DeviceInfo> =
            ArrayList(mList.size)
        cloudList.forEach {
            // Cloud entries are matched by eiNumber, taken as either a DID or a UID; entries
            // without a device or without a status are skipped.
            val device = DevicesManager.instance.findByDidOrUid(it.eiNumber)
            if (device != null && it.deviceCloudStatus != null) {
                device.cloudStartTime = it.deviceCloudStatus.startTime
                device.cloudEndTime = it.deviceCloudStatus.endTime
                device.cloudServiceType = it.deviceCloudStatus.subtype
                AppDateUtil.getDaysBetween(
                    System.currentTimeMillis(),
                    device.cloudEndTime
                )
                // The cloud state is shown only for a bound device that is either in service or
                // still has video.
                device.updateShowCloudState(
                    it.deviceCloudStatus.hasBind() && (it.deviceCloudStatus.isInService() || it.deviceCloudStatus.hasVideo())
                )
                bufferList.add(device)
            }
        }
        DevicesDbManager.getInstance().insertDevices(bufferList)
    }

    /**
     * Loads the service list, updates the pending alert and promotion flags, redraws the list, and
     * then runs the follow-up checks in order: the red dot when cloud alarm is on, unpaid orders,
     * the web payment banner, the survey service order and VIP device info.
     */
    private fun updateServiceList() {
        CloudManager.instance.getServiceList().observeOn(
            AndroidSchedulers.mainThread()
        )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<List<ServiceInfo>>() {
                override fun onNext(t: List<ServiceInfo>) {
                    // A BVA device marks an alert as pending, stores HAS_BVA_DEVICE and turns the
                    // promotion off; a paid service also turns it off. Nothing here turns it back
                    // on.
                    if (CloudManager.instance.hasBvaDevice()) {
                        AppConfig2.hasPendingAlert = true
                        SecurePreferences.getDefault().putBoolean(
                            "HAS_BVA_DEVICE",
                            true
                        )
                        AppConfig2.promoActive = false
                    }
                    if (CloudManager.instance.hasPaidService()) {
                        AppConfig2.promoActive = false
                    }

                    deviceSubject.onNext(EnabledState(true))
                    if (FeatureConfig.isCloudAlarmEnabled()) {
                        getCloudServiceRedDot()
                    }

                    getUnpaidOrder()
                    getWebPaymentActivity()
                    SurveyEntryHelper.updateServiceOrder(t)
                    getVipDeviceInfo()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                }
            })
    }

    /**
     * Reports, at most once per calendar date, how many devices are MINE and how many are not. The
     * stored date is compared with today's date as plain strings.
     */
    private fun uploadDeviceCountEvent() {
        try {
            val preCountDate = SecurePreferences.getDefault().getString("CURRENT_DATE")
            val currentDate = AppDateUtil.getCurrentDate()
            if (currentDate == preCountDate) {
                return
            }
            val deviceList = DevicesManager.instance.getDeviceList()
            var fingerDeviceCount = 0
            var groupDeviceCount = 0
            deviceList.forEach {
                if (it.shareType == DeviceInfo.MINE) {
                    fingerDeviceCount++
                } else {
                    groupDeviceCount++
                }
            }
            StatisticHelper.reportDeviceCount(
                AntsApplication.getAntsApplication(),
                fingerDeviceCount,
                groupDeviceCount
            )
            // The date is stored only after the report, so an exception before this point leaves
            // the old date and the next call reports again.
            SecurePreferences.getDefault().putString("CURRENT_DATE", currentDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The screen calls this once it has shown the pending toast, so getPendingCompanionCatToast
     * returns null afterwards.
     */
    fun consumeCompanionCatToast() {
        pendingCompanionCatToast = null
    }

    /**
     * BannerManager may return no stream, in which case nothing is requested; a banner that
     * arrives goes to deviceSubject through BannerInfoObserver.
     */
    fun getBannerList() {
        val observer = BannerManager.getInstance().getBannerDetail()
        observer?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(AutoDispose.autoDisposable(this))
            ?.subscribe(BannerInfoObserver())
    }

    /**
     * Outside the China server only; the answer goes to checkinSubject.
     */
    fun getCheckinPermission() {
        if (AppConfig.isChinaServer()) return

        CloudManager.instance.getCheckinPermission()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(JsonElementObserver())
    }

    /**
     * China server only: reads the clear-push parameter as a string, drops empty values and sends
     * the clear request. Results and errors are both ignored.
     */
    fun getClearPush() {
        if (AppConfig.isChinaServer()) {
            CloudManager.instance.getClearPushParams()
                .map { it.asString }
                .filter { !TextUtils.isEmpty(it) }
                .flatMap { ApiRequests.clearPush(it) }
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({

                    }, {

                    })
        }
    }

    fun getCloudBannerList() {
        if (AppConfig.isChinaServer()) {
            DeviceAdBannerManager.getInstance().loadBanners()
        }
    }

    /**
     * China server only: stores the optimization switch and posts CloudOptimizationEvent. An error
     * stores false and posts nothing.
     */
    fun getCloudPageOptimizationConfig() {
        if (AppConfig.isChinaServer()) {
            CloudManager.instance.getCloudPageOptimizationConfig()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    SecurePreferences.getDefault().putBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", it.asBoolean)
                    RxBus.instance.post(
                        CloudOptimizationEvent()
                    )
                }, {
                    SecurePreferences.getDefault().putBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false)
                })
        }
    }

    /**
     * Refreshes the device list and always writes it to the database on a background thread,
     * redraws the list and refreshes the highlights, whether or not the refresh succeeded. Only a
     * success starts the dependent steps: firmware checks, show-DID lookup, monitoring, AP bind,
     * nearby data, online status, the daily count report and feeder info.
     */
    fun getDeviceList() {
        DevicesManager.instance.refreshDevices(
            AntsApplication.getAntsApplication(),
            object : DevicesManager.ResultCallback<Any> {
                override fun onResult2(
                    success: Boolean,
                    errorCode: Int,
                    result: Any?
                ) {

                    ThreadUtils.instance.execute { DevicesDbManager.getInstance().replaceAll(DevicesManager.instance.getDeviceList()) }
                    deviceSubject.onNext(SyncOptions())
                    if (success) {
                        checkSpotFirmware(DevicesManager.instance.getWatchedApDevices())
                        getShowDid(DevicesManager.instance.getDeviceList(), null)
                        // Monitoring state is reset before the config and camera fetches, and only
                        // when at least one FenraTia device exists.
                        if (DevicesManager.instance.getFenraTiaDevices().isNotEmpty()) {
                            MonitoringManager.getInstance().resetState()
                            getMonitorConfig()
                            getMonitorCamera()
                        }
                        getAPbind()
                        requestNearByBean()
                        getTnpDeviceOnlineStatus()
                        uploadDeviceCountEvent()
                        getFeedInfo()
                    }
                    refreshHighlight()
                }
            })

    }


    /**
     * Feeder data is requested only when at least one feeder device exists.
     */
    fun getFeedInfo() {
        if (DevicesManager.instance.hasFeedDevice()) {
            ApiRequests.getFeedDataByInfo().`as`(AutoDispose.autoDisposable(this))
                .subscribe(FeedInfoObserver())
        }
    }

    /**
     * Returns the backing list itself, which queryHighlightList rebuilds on each first page.
     */
    fun getHighlightAdFakeData(): List<DeviceRecyclerItem<Any>> {
        return highlightAdFakeData
    }

    /**
     * Returns a new list that wraps each loaded alert as a recycler item of type 23, in the order
     * the alerts were loaded.
     */
    fun getHighlightList(): List<DeviceRecyclerItem<Any>> {
        val list = ArrayList<DeviceRecyclerItem<Any>>()
        highlightList.forEach {
            list.add(DeviceRecyclerItem(23, it))
        }
        return list
    }

    /**
     * Invitees are cleared before the fetch, so they stay null until InviteeListCallback stores a
     * successful result.
     */
    fun getInviteList() {
        DevicesManager.instance.setInvitees(null)
        DeviceShareManager.getInstance().getInvitationsByInvitee(InviteeListCallback())
    }

    /**
     * China server with Kanhu only: a window is emitted to deviceSubject only when the code is
     * 20000 and both title and body are non-empty; a missing type becomes 0, and errors are
     * ignored.
     */
    fun getKanhuWindow() {
        if (AppConfig.isChinaServer() && FeatureConfig.isKanhuEnabled()) {
            ApiRequests.getAppWindowAlert().`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    if (it.optInt("code") == 20000) {
                        val data = it.optJSONObject("data")
                        val type = data?.optInt("type") ?: 0
                        val title = data?.optString("title")
                        val body = data?.optString("body")
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)) {
                            val mKanhuWindow = KanhuWindow()
                            mKanhuWindow.body = body
                            mKanhuWindow.title = title
                            mKanhuWindow.type = type
                            deviceSubject.onNext(mKanhuWindow)
                        }
                    }
                },{

                })
        }
    }

    /**
     * Camera list answers go through MonitorCameraObserver, which redraws and posts
     * RefreshMonitoringDeviceEvent.
     */
    fun getMonitorCamera() {
        MonitoringManager.getInstance().getCameraListObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(MonitorCameraObserver())
    }

    /**
     * Config answers go through MonitorConfigObserver, which stores the config, sets
     * monitoringConfigFetched and fetches user details.
     */
    fun getMonitorConfig() {
        MonitoringManager.getInstance().getMonitorConfigObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(MonitorConfigObserver())
    }

    fun getPendingCompanionCatToast(): CompanionCatToastInfo? = pendingCompanionCatToast

    /**
     * China server only: loads the ad banner for the part of the version name before the first
     * underscore, or the whole name when it has none, and posts the result as AdBannerHolder.
     */
    fun getPopupWindow(isSupportXiaomi: Boolean) {
        if (!AppConfig.isChinaServer()) return
        try {
            val versionName =
                PlatformUtils.getVersionName(AntsApplication.getAntsApplication())
                    .split("_")[0]
            BannerManager.getInstance().loadAdBannerInfo(versionName, isSupportXiaomi)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(CloudEventObserver())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * China server only: the popup answer is handed to H5PopupMenu.parseMenu, and errors are
     * ignored.
     */
    fun getProductListV4Popup() {
        if (!AppConfig.isChinaServer()) return
        ApiRequests.getProductListPopup()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                H5PopupMenu.parseMenu(it)
            }, {
            })
    }

    /**
     * Outside the China server, asks once per process for the renew-failed order; the first
     * emission sets hasGetRenewFailedEvent.
     */
    fun getRenewFailedOrder() {
        if (AppConfig.isChinaServer()) {
            return
        }
        if (hasGetRenewFailedEvent) {
            LogHelper.debug("hasGetRenewFailedEvent")
            return
        }
        CloudManager.instance.getRenewFailedOrder()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { hasGetRenewFailedEvent = true }
    }

    /**
     * Outside the China server only; isFetchProSecurity is passed to SharingInviteeObserver to
     * decide whether monitoring data is fetched again.
     */
    fun getSharingInviteeList(isFetchProSecurity: Boolean){
        if (AppConfig.isChinaServer()) {
            return
        }
        SharingService.shared.fetchInvitees()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(SharingInviteeObserver(isFetchProSecurity ,this))
    }

    /**
     * With the payment optimization off, only the renew-failed check runs. With it on, the last
     * unpaid orders are fetched first, and the renew-failed check runs after either outcome. That
     * check needs both the stored PREF_KEY_RENEW_FAILED flag and at least one device.
     */
    fun getUnpaidOrder() {
        val isOptimizationOpen = SecurePreferences.getDefault().getBoolean(
            "PREF_KEY_SHOW_PAY_SUCCESS_RATE_OPTIMIZATION", false
        )
        if (isOptimizationOpen.not()) {
            if (SecurePreferences.getDefault().getBoolean("PREF_KEY_RENEW_FAILED", false)) {
                val deviceList = DevicesManager.instance.getDeviceList()
                if (deviceList.isNotEmpty()) {
                    getRenewFailedOrder()
                }
            }
            return
        }
        CloudManager.instance.getUnpaidLastOrders()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<List<UnpaidLastOrderInfo>>() {
                override fun onNext(t: List<UnpaidLastOrderInfo>) {
                    // Only the first order counts: if it is open it is posted and its reward
                    // countdown sets the remind icon, or 0 without a reward; otherwise the icon is
                    // reset to 0 and a no-data order is posted.
                    if (t.isNotEmpty() && !t[0].isClosed) {
                        RxBus.instance.post(t[0])
                        if (t[0].unPayReward != null) {
                            RemindIcon.setTime(t[0].unPayReward.countdownMillis)
                        } else {
                            RemindIcon.setTime(0L)
                        }
                    } else {
                        RemindIcon.setTime(0L)
                        RxBus.instance.post(UnpaidLastOrderInfo.noValidData())
                    }
                    if (SecurePreferences.getDefault().getBoolean("PREF_KEY_RENEW_FAILED", false)) {
                        val deviceList = DevicesManager.instance.getDeviceList()
                        if (deviceList.isNotEmpty()) {
                            getRenewFailedOrder()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (SecurePreferences.getDefault().getBoolean(
                            "PREF_KEY_RENEW_FAILED", false
                        )
                    ) {
                        val deviceList = DevicesManager.instance.getDeviceList()
                        if (deviceList.isNotEmpty()) {
                            getRenewFailedOrder()
                        }
                    }
                }
            })
    }

    /**
     * Outside the China server, builds the reminder banner from a code-20000 answer. The fallbacks
     * apply only when data is missing entirely; a missing key inside data gets optInt's or
     * optLong's own 0, or optBoolean's false, so reminderStage and userType become 0, not 1.
     */
    fun getUnpaidOrderReminderBanner() {
        if (AppConfig.isChinaServer()) return

        ApiRequests.getUnpaidOrderReminderBanner()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.optInt("code") == 20000) {
                    val data = it.optJSONObject("data")
                    val showBanner = data?.optBoolean("showBanner") ?: false
                    val orderCreateTime = data?.optLong("orderCreateTime") ?: 0L
                    val countdownEndTime = data?.optLong("countdownEndTime") ?: 0L
                    val orderCode = data?.optString("orderCode") ?: ""
                    val reminderStage = data?.optInt("reminderStage") ?: 1
                    val userType = data?.optInt("userType") ?: 1
                    val bannerText = data?.optString("bannerText") ?: ""
                    val bannerButton = data?.optString("bannerButton") ?: ""
                    val bannerInfo = NewReminderBannerInfo(
                        showBanner, orderCreateTime, countdownEndTime, orderCode,
                        reminderStage, userType, bannerText, bannerButton
                    )
                    newReminderSubject.value = bannerInfo
                }
            }, {})
    }

    /**
     * Errors are ignored and leave the previous user tag in place.
     */
    fun getWebPaymentUserTag() {
        ApiRequests.getUserTagType()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ json ->
                val code = json.optInt("code")
                if (code == 20000) {
                    val type = json.optJSONObject("data")?.optInt("type") ?: 0
                    userTagSubject.value = type
                } else {
                    userTagSubject.value = 0
                }
            }, {})
    }

    /**
     * Loads the next page of highlights, unless paging has ended or a query is already running.
     * The first page after a reset sends sort 1 and column 0; later pages send the last loaded
     * alert's alarmType and unavailabilityType as the cursor. Parsing runs on the io scheduler,
     * and the list work on the main thread.
     */
    fun queryHighlightList() {
        if (!hasMoreHighlight) {
            LogHelper.debug(TAG, "getHighlightList no more")
            return
        }
        if (loadingHighlight) {
            LogHelper.debug(TAG, "getHighlightList loading")
            return
        }
        loadingHighlight = true
        val sort =
            if (needClearHighlight || highlightList.isEmpty()) 1 else highlightList.last().alarmType
        val variableCloumn =
            if (needClearHighlight || highlightList.isEmpty()) 0 else highlightList.last().unavailabilityType
        ApiRequests.getHighLightList(
            startTime,
            endTime,
            fetchNum,
            true,
            Alert.urlExpireMinute,
            sort,
            variableCloumn
        )
            .observeOn(Schedulers.io())
            .map { t -> parseHighlightList(t) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(object : CommonObserver<List<Alert>>() {
                override fun onNext(t: List<Alert>) {
                    if (needClearHighlight) {
                        needClearHighlight = false
                        highlightList.clear()
                        generateHighlightAdFakeData()
                    }

                    // endTime moves to the oldest alert of the page, with mTime taken in
                    // milliseconds: alerts at 90,000 ms and 75,500 ms set endTime to 75 seconds,
                    // so the next page ends there.
                    val alertSize = t.size
                    if (alertSize > 0) {
                        var min = Long.MAX_VALUE
                        t.forEach { i ->
                            if (i.mTime <= min) {
                                min = i.mTime
                            }
                        }
                        endTime = min / 1000
                    }
                    // The raw page size decides this, before any filtering, so 20 returned alerts
                    // keep paging on and 19 end it.
                    hasMoreHighlight = alertSize >= fetchNum
                    // Alerts of devices that DevicesManager cannot find are dropped, and an
                    // alert_id already in the list is skipped, so pages that overlap at the cursor
                    // add nothing twice.
                    loop1@ for (i in t) {
                        if (DevicesManager.instance.findByDidOrUid(i.deviceDid) != null) {
                            for (j in highlightList) {
                                if (j.alert_id == i.alert_id) continue@loop1
                            }
                            // Non-highlight alerts with unavailabilityType 1 or 2 get a random
                            // description from string array B or C; the index runs from 0 to 9, so
                            // each array needs at least ten entries.
                            if (!i.isHighlight) {
                                if (i.unavailabilityType == 1) {
                                    val randomInt = (0..9).random()
                                    val descriptionArray: Array<String> = AntsApplication.getAntsApplication().getResources().getStringArray(R.array.B)
                                    i.event_desc = descriptionArray[randomInt]
                                } else if (i.unavailabilityType == 2) {
                                    val randomInt = (0..9).random()
                                    val descriptionArray: Array<String> = AntsApplication.getAntsApplication().getResources().getStringArray(R.array.C)
                                    i.event_desc = descriptionArray[randomInt]
                                }
                            }
                            highlightList.add(i)
                        }
                    }
                    deviceSubject.onNext(SyncOptions())
                    loadingHighlight = false
                }

                // An error still applies a pending clear, so stale alerts from before a reset
                // disappear. hasMoreHighlight is left as it was, so a later call can try the same
                // page again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (needClearHighlight) {
                        needClearHighlight = false
                        highlightList.clear()
                        generateHighlightAdFakeData()
                    }
                    deviceSubject.onNext(SyncOptions())
                    loadingHighlight = false
                }
            })
    }

    /**
     * Only a code of 20000 is parsed, and a missing data array then throws inside map, which
     * reaches onError. Any other code returns an empty list, which sets hasMoreHighlight to false
     * until the next refreshHighlight.
     */
    private fun parseHighlightList(json: JSONObject): List<Alert> {
        val code = json.optInt("code")
        return if (code == 20000) {
            val list = json.optJSONArray("data")
            Alert.parseAlertListJson(AccountManager.instance.user.userAccount, list!!)
        } else {
            AntsLog.e(TAG, "get highlight list error: $code")
            ArrayList()
        }
    }

    /**
     * Loads unread alerts through AlertRepo, with AlertListCallback receiving the result.
     */
    fun refreshAlert() {
        AlertRepo.loadUnreadAlerts(AlertListCallback())
    }

    /**
     * Only with the new home active and a pending update request, resets the window to the last
     * QUERY_DURATION_SECONDS ending now and forces a fresh first page. loadingHighlight is cleared
     * so that a query still running from before does not block this one.
     */
    fun refreshHighlight() {
        if (AppConfig2.isNewMainHomeActive() && needUpdateHighlight) {
            needUpdateHighlight = false
            endTime = System.currentTimeMillis().div(1000)
            startTime = endTime - TimeConstants.QUERY_DURATION_SECONDS
            needClearHighlight = true
            hasMoreHighlight = true
            loadingHighlight = false
            queryHighlightList()
        }
    }

    /**
     * CloudManager may return no stream, in which case nothing is requested.
     */
    private fun requestNearByBean() {
        val headQuoteStream = CloudManager.instance.queryNearlySevenDays2()
        headQuoteStream?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(AutoDispose.autoDisposable(this))
            ?.subscribe(NearlySevenDayObserver())
    }

    /**
     * A TypeToken subclass keeps the generic list type, so Gson can turn JSON into a list of
     * BannerDetailBean.
     */
    class BannerDetailListToken : TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>()

    /**
     * Clears the feeder info of every non-watched device, then fills it again from a code-20000
     * answer by matching each entry's uid. A device with no entry keeps null, and missing fields
     * become empty strings.
     */
    class FeedInfoObserver : CommonObserver<JSONObject>() {
        override fun onNext(json: JSONObject) {
            val deviceList = DevicesManager.getInstance().getNonWatchedDevices()
            deviceList?.forEach { deviceInfo ->
                deviceInfo.feedInfo = null
            }
            json.takeIf { it.optInt("code") == 20000 }?.let {
                it.optJSONArray("data")?.let { infoArray: JSONArray ->
                    var item: JSONObject?
                    for (i in 0 until infoArray.length()) {
                        item = infoArray.optJSONObject(i)
                        val infoData = FeedInfo().also { feedInfo ->
                            val currentDayTotalTimes: String = item?.optString("currentDayTotalTimes") ?: ""
                            feedInfo.feedTime = currentDayTotalTimes
                            val currentDayTotalPortion: String = item?.optString("currentDayTotalPortion") ?: ""
                            feedInfo.feedPortions = currentDayTotalPortion
                            val desiccant = item?.optString("desiccant") ?: ""
                            feedInfo.feedDesiccant = desiccant
                        }
                        val uid = item?.optString("uid") ?: ""
                        val deviceInfo = DevicesManager.getInstance().findByUid(uid)
                        deviceInfo?.let {
                            it.feedInfo = (infoData)
                        }
                    }
                }
            }
            // The redraw happens for any answer code, so a failed answer still shows the cleared
            // feeder info.
            refreshSubject().onNext(EnabledState())
        }

        /**
         * An error clears the feeder info too, but sends no redraw.
         */
        override fun onError(e: Throwable) {
            val deviceList = DevicesManager.getInstance().getNonWatchedDevices()
            deviceList?.forEach { deviceInfo ->
                deviceInfo.feedInfo = null
            }
        }
    }

    /**
     * Caches the bean in CloudManager before emitting, so code reading CloudManager in a
     * subscriber sees the same bean.
     */
    class NearlySevenDayObserver : CommonObserver<NearlysevendayBean>() {
        override fun onNext(nearlysevendayBean: NearlysevendayBean) {
            CloudManager.getInstance().setNearlySevenDayBean(nearlysevendayBean)
            nearlySevenDaySubject().onNext(nearlysevendayBean)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
        }
    }
    /**
     * The VIP device info changes what the device list shows, so an answer only asks the list to
     * redraw.
     */
    class VipDeviceInfoObserver : CommonObserver<JsonElement>() {
        override fun onNext(t: JsonElement) {
            refreshSubject().onNext(EnabledState())
        }
    }

    class JsonElementObserver : CommonObserver<JsonElement>() {
        override fun onNext(t: JsonElement) {
            jsonElementSubject().onNext(t)
        }
    }

    /**
     * isNewE911 comes from requestE911's isJump argument.
     */
    class E911InfoObserver(private val isNewE911: Boolean) : CommonObserver<E911Info>() {
        override fun onNext(e911Info: E911Info) {
            if (isNewE911) {
                e911InfoSubject().onNext(e911Info)
            } else {
                refreshSubject().onNext(e911Info)
            }
        }
    }

    /**
     * For a code-20000 answer, attaches a SimInfo to each matching device and collects a
     * FlowReminder for each one with tip content. The list is emitted even when it is empty, so
     * subscribers can drop old reminders; any other code emits nothing.
     */
    class SimCardListObserver : CommonObserver<JSONObject>() {
        override fun onNext(simCardList: JSONObject) {
            if (simCardList.optInt("code") == 20000) {
                val result = mutableListOf<FlowReminder>()
                simCardList.optJSONArray("data")?.let {
                    val length = it.length()
                    for (i in 0 until length) {
                        val item = it.optJSONObject(i)
                        val iccid = item.optString("iccid")
                        val flowSize = item.optLong("flowSize")
                        // Entries with a negative flowSize are skipped entirely, and their device
                        // keeps its previous SimInfo.
                        if (flowSize < 0) continue

                        val info = SimInfo().apply {
                            uid = item.optString("uid")
                            // The text "null", in any case, is stored as an empty string for
                            // iccid, payUrl, popupTitle and popupContent; other string fields are
                            // kept as given.
                            this.iccid = if ("null".equals(iccid, ignoreCase = true)) {
                                ""
                            } else {
                                iccid
                            }
                            usedFlowSize = item.optLong("usedFlowSize")
                            this.flowSize = flowSize
                            endTime = item.optLong("endTime")
                            mealCycle = item.optLong("mealCycle")
                            iccidSource = item.optInt("iccidSource")
                            val payUrl = item.optString("payUrl")
                            this.payUrl = if ("null".equals(payUrl, ignoreCase = true)) {
                                ""
                            } else {
                                payUrl
                            }
                            qrcode = item.optString("qrcode")
                            isSystemCard = item.optInt("isSystemCard")
                            originalCard = item.optInt("originalCard")
                            cycleForDays = item.optInt("cycleForDays")
                            buyNum = item.optInt("buyNum")
                            mealName = item.optString("mealName")
                            val popupTitle = item.optString("popupTitle")
                            this.popupTitle = if ("null".equals(popupTitle, ignoreCase = true)) {
                                ""
                            } else {
                                popupTitle
                            }
                            val popupContent = item.optString("popupContent")
                            this.popupContent = if ("null".equals(popupContent, ignoreCase = true)) {
                                ""
                            } else {
                                popupContent
                            }
                            supportAlarm = item.optInt("supportAlarm", 0)
                            supportCloud = item.optInt("supportCloud", 0)
                            supportFlow = item.optInt("supportFlow", 0)
                            alarmValid = item.optInt("alarmValid", 0)
                            popupType = item.optInt("popupType", 2)
                            liveFlag = item.optBoolean("liveFlag", false)
                            paymentPage = item.optInt("paymentPage", 0)
                            deviceNo = item.optString("deviceNo")
                        }
                        // Entries for UIDs that DevicesManager cannot find are dropped before any
                        // reminder is built.
                        val device = DevicesManager.getInstance().findByUid(info.uid)

                        device ?: continue
                        device.simInfo = info
                        val tipContent = info.getTipContent(BaseApplication.instance())
                        if (!TextUtils.isEmpty(tipContent)) {
                            val tipTitle = info.getTipTitle(device.nickName, BaseApplication.instance())
                            result.add(FlowReminder(tipTitle, tipContent, info))
                        }
                    }
                }
                simCardListSubject().onNext(result)
            }
        }
    }

    /**
     * Expects a Boolean from the repurchase stream and answers each one by posting a RefreshEvent
     * on RxBus.
     */
    class ReadyObserver : CommonObserver<Any>() {
        override fun onNext(o: Any) {
            val isCloudNeedRefresh = o as Boolean
            postRefreshEvent(isCloudNeedRefresh)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
        }

        fun postRefreshEvent(isCloudNeedRefresh: Boolean) {
            RxBus.getInstance().post(RefreshEvent())
        }
    }

    /**
     * Hands the banner to deviceSubject, which also replays it to later subscribers.
     */
    class BannerInfoObserver : CommonObserver<BannerDetailInfo>() {
        override fun onNext(bannerInfo: BannerDetailInfo) {
            refreshSubject().onNext(bannerInfo)
        }
    }

    /**
     * Runs after the AI features are saved, on success or failure alike. Each mains-powered device
     * is connected and told to sync at once without a callback, and then every UID also gets the
     * delayed triggerCameraSyncFromServer, which skips battery devices itself.
     */
    class DeviceSyncCallback(private val uids: List<String>, private val viewModel: DeviceListViewModel) : ResultObserver<JSONObject?>() {
        override fun onFailure(error: OkHttpException) {
            val syncResults = IntArray(uids.size)
            for ((index, s) in uids.withIndex()) {
                s.let {
                    DevicesManager.getInstance().findByUid(it)?.let {device ->
                        if (device.poweredByBattery()) {}
                        else {
                            val antsCamera: AntsCamera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice())
                            antsCamera.connect()
                            antsCamera.getCommandHelper().triggerDeviceSyncInfoFromServer(1, null)

                        }
                    }
                    viewModel.triggerCameraSyncFromServer(s, syncResults, index)
                }
            }
        }
        override fun onSuccess(json: JSONObject?) {
            // A fresh counter array is made per answer, one slot per UID at its index, so each
            // device's retry count starts at 0.
            val syncResults = IntArray(uids.size)
            for ((index, s) in uids.withIndex()) {
                s.let {
                    val device = DevicesManager.getInstance().findByUid(it)
                    device?.let {device ->
                        if (device.poweredByBattery()) {

                        } else {
                            val antsCamera: AntsCamera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice())
                            antsCamera.connect()
                            antsCamera.getCommandHelper().triggerDeviceSyncInfoFromServer(1, null)
                        }
                    }
                    Logger.log("triggerDeviceSyncInfoFromServer-->${device?.getDid()}")
                    viewModel.triggerCameraSyncFromServer(s, syncResults, index)
                }
            }
        }
    }


    // Retries the camera sync up to three times per device when the command fails
    class SyncRetryCallback(private val counts: IntArray, private val index: Int, private val viewModel: DeviceListViewModel,private val uid:String) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp?> {
        override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncResp?) {
        }

        /**
         * The shared counter slot counts failures: a first error makes it 1 and schedules another
         * delayed try, a second makes it 2 and tries again, and a third makes it 3 and ends the
         * retries. A successful answer does nothing.
         */
        override fun onError(errorCode: Int) {
            counts[index]++
            if (counts[index] < 3) {
                viewModel.triggerCameraSyncFromServer(uid,counts,index)
            }
        }
    }

    /**
     * Stores the first invitee with shareType 4 and sharedState 2, or null, in MonitoringManager,
     * and emits the invitees with sharedState 1. Monitoring config and cameras are fetched again
     * only when refreshMonitor is set and DevicesManager reports cloud access.
     */
    class SharingInviteeObserver(private val refreshMonitor: Boolean, private val viewModel: DeviceListViewModel) : CommonObserver<List<SharingInviteeList>>() {
        override fun onNext(list: List<SharingInviteeList>) {
            val normalList = mutableListOf<SharingInviteeList>()
            val refInvitee = MonitoringManager.getInstance().inviteeList
            refInvitee.value = list.firstOrNull {
                it.shareType == 4 && it.sharedState == 2
            }
            list.forEach { it ->
                if (it.sharedState == 1){//正常就绪的invitees
                    normalList.add(it)
                }
            }
            sharingInviteeSubject().onNext(normalList)

            if (DevicesManager.getInstance().hasCloudAccess()) {
                if (refreshMonitor) {
                    viewModel.getMonitorConfig()
                    viewModel.getMonitorCamera()
                }
            }
        }
    }


    class MonitorConfigObserver : CommonObserver<MonitorConfigResponse?>() {
        override fun onNext(t: MonitorConfigResponse) {
            // The config is stored before the LiveData fires, so observers can read the new value
            // from FenraTiaSetup. LiveData.value must be set on the main thread.
            FenraTiaSetup.monitorConfig = t
            monitorConfigLiveData().value = true
            MonitoringManager.getInstance().fetchUserDetail()
        }
    }



    /**
     * Each answer triggers a redraw with true on deviceSubject and posts
     * RefreshMonitoringDeviceEvent with a null argument.
     */
    class MonitorCameraObserver : CommonObserver<Any>() {
        override fun onNext(t: Any) {
            val cameras = t as List<MonitorCameraInfo>
            refreshSubject().onNext(true)
            RxBus.getInstance().post(RefreshMonitoringDeviceEvent(null))
        }
    }

    /**
     * Each ad banner is wrapped in AdBannerHolder and posted on RxBus.
     */
    class CloudEventObserver : CommonObserver<AdBannerInfo>() {
        override fun onNext(adBannerInfo: AdBannerInfo) {
            RxBus.getInstance().post(AdBannerHolder(adBannerInfo))
        }
    }

    /**
     * A successful, non-empty result keeps only the invitations in state 1, stores them in
     * DevicesManager and emits them. Otherwise an empty list is emitted, and DevicesManager keeps
     * the null that getInviteList set.
     */
    class InviteeListCallback : DeviceShareManager.ResultCallback<List<InvitationInfoInvitee?>?> {
        override fun onResult(success: Boolean, code: Int, result: List<InvitationInfoInvitee?>?) {
            if (success && !result.isNullOrEmpty()) {
                val normalInvitees = ArrayList<InvitationInfoInvitee?>()
                for (info in result) {
                    if (info?.state == 1) {
                        normalInvitees.add(info)
                    }
                }
                DevicesManager.getInstance().invitees = normalInvitees
                inviteeListSubject().onNext(normalInvitees)
            } else {
                inviteeListSubject().onNext(arrayListOf<InvitationInfoInvitee?>())
            }
        }
    }

    /**
     * Any camera answer clears the device's "IsNewBind" flag; on an error the flag stays set.
     */
    class NewBindResetCallback(private val info: DeviceInfo) : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?> {
        override fun onResult(result: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
            SecurePreferences.getDefault().putBoolean("IsNewBind" + info.UID, false)
        }

        override fun onError(errorCode: Int) {

        }
    }

    /**
     * Whatever the wrapped call reports, callers see only code 20000 with a null result on
     * success, or -10002 with null info on failure. A null wrapped callback is allowed.
     */
    class WrappedCallback(private val callback: api.yi.ApiCallback<*>?) : api.yi.ApiCallback<Any?>() {
        override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
            callback?.onFailure(-10002, null)
        }

        override fun onSuccess(successCode: Int, result: Any?) {
            callback?.onSuccess(20000, null)
        }
    }

    /**
     * Used where a request's answer is not needed; both outcomes are ignored.
     */
    class EmptyCallback : ApiCallback<Any?>() {
        override fun onFailure(errorCode: Int, errorInfo: Bundle?) {}
        override fun onSuccess(successCode: Int, result: Any?) {}
    }

    /**
     * A non-null SimInfo is attached to the device with the same uid and triggers a redraw; a null
     * result or a failure changes nothing.
     */
    class SimInfoCallback : ApiCallback<SimInfo?>() {
        override fun onSuccess(successCode: Int, simInfo: SimInfo?) {
            AntsLog.d("get4GCardNewContent", "-----------simInfo =  " + (simInfo?.uid) + "  " + (simInfo?.supportCloud))
            AntsLog.E("get4GNewCardContent success $successCode")
            if (simInfo != null) {
                val info = DevicesManager.getInstance().findByUid(simInfo.uid)
                info?.simInfo = simInfo
                refreshSubject().onNext(EnabledState())
            }
        }

        override fun onFailure(errorCode: Int, errorInfo: Bundle?) {
            AntsLog.d("get4GCardNewContent", "-----------onFailure = $errorCode")
        }
    }

}
