/*
 * Runs the home page: one ordered list of typed rows (top banner, device header and list, sharing
 * invites, highlight feed with interleaved ads, bottom spacer) feeds a single adapter, and a
 * sidebar shows the same devices grouped by kind. View-model subjects, LiveData and RxBus events
 * funnel into resetDeviceList, which rebuilds the rows, calls setData and repositions the pay
 * reminder view. initSubject subscribes in onCreate before any view exists, so all view access
 * goes through the nullable binding. Scrolling drives load-more, a sticky header and
 * once-per-position exposure reports; showing the page re-runs VIP device binding and stay-time
 * tracking.
 */
package com.dorvania.yicamera.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.camera.connection.AddDeviceCategoryActivity
import com.dorvania.yicamera.activity.camera.connection.AppVersionQRCodeScanActivity
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity
import com.dorvania.yicamera.adapter.MainPageHighlightAdapter
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.ActivityHelper
import com.dorvania.yicamera.base.ConnectionGuide
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.base.AccountManager
import com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.DeviceRecyclerItem
import com.dorvania.yicamera.bean.HighlightAdData
import com.dorvania.yicamera.bean.HighlightVideo
import com.dorvania.yicamera.bean.NewReminderBannerInfo
import com.dorvania.yicamera.bean.RingInfo
import com.dorvania.yicamera.bean.YiEvent
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.data.dto.response.MonitorArmState
import com.dorvania.yicamera.databinding.FragmentMainPageBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity
import com.dorvania.yicamera.manager.FakeManager
import com.dorvania.yicamera.share.bean.SharingInviteeList
import com.dorvania.yicamera.ui.fenratia.MonitoringInviteUpdateEvent
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.AdUtil
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.DialogUtil
import com.dorvania.yicamera.util.DownloadAacManager
import com.dorvania.yicamera.util.PlatformUtils
import com.dorvania.yicamera.util.RingInfoUtil
import com.dorvania.yicamera.util.ScreenUtil
import com.dorvania.yicamera.view.NewPagePayReminderView
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh
import com.dorvania.yicamera.view.sidebar.SidebarDeviceType
import com.dorvania.yicamera.view.sidebar.SidebarView
import com.dorvania.yicamera.viewmodel.DeviceListViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prilelor.dto.banner.NebulaBannerImageCardDto
import com.uber.autodispose.AutoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.callspi.app.BaseActivity
import com.syvolin.callspi.app.BaseFragment
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo
import com.syvolin.cloud.newCloud.bean.KanhuWindow
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.fragment.VipBindFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.ui.MultiPlayerFragment2
import com.syvolin.yiplayer.ui.MutiPlayerActivity2
import app.config.AppConfig2
import app.config.CountryManager
import connection.PairingState
import app.event.AbilityUpdatedEvent
import app.event.AdBannerHolder
import app.event.DbDeviceChangedEvent
import app.event.DeviceChangeEvent
import app.event.DeviceStatusChangedEvent
import app.event.DeviceSyncEvent
import app.event.EnabledState
import app.event.PlayerStopEvent
import event.RefreshRequestEvent
import app.event.SyncOptions
import app.event.file.EmptyModel
import app.flutter.bindings.FlutterStateCodes
import app.nebula.listener.HighlightActiveNebulaBannerListener
import listener.NoOpInAppMessageListener
import app.rx.CommonObserver
import eventbus.RxBus
import nebula.tracking.NebulaTracker
import receiver.ReceiverRegistrar
import app.event.vip.VipStateEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 新首页
 */
class MainPageFragment : BaseFragment(),
    View.OnClickListener,
    RecyclerViewPullToRefresh.HeaderRefreshListener {

    private val TAG = "MainPageFragment"
    
    /**
     * Set in onCreateView and read everywhere with safe calls, because subject callbacks
     * subscribed in onCreate can fire before the view exists; a null binding turns those view
     * updates into no-ops rather than crashes.
     */
    private var binding: FragmentMainPageBinding? = null
    /**
     * Written by the 30-second DNS poll on an io thread and read on the main thread by
     * checkNetworkState. It starts true so no "network unavailable" toast appears before the first
     * lookup finishes.
     */
    private var isNetworkAvailable = true
    /**
     * Becomes true at the first non-idle scroll state and nothing in this class sets it back to
     * false.
     */
    private var listScrolled: Boolean = false
    private lateinit var deviceListViewModel: DeviceListViewModel
    /**
     * The one adapter for the whole page; it receives deviceRecyclerItemList through setData, and
     * the span lookup, the sticky header and the exposure checks all query its view types by
     * position.
     */
    private val highlightAdapter = MainPageHighlightAdapter()
    /**
     * Holds only invites whose sharedState is 1, refilled in full on every sharingInviteInfo
     * emission; a non-empty list adds the type-13 row.
     */
    private val inviteeList: MutableList<SharingInviteeList> = ArrayList()
    /**
     * Refreshed from DevicesManager on every resetDeviceList and handed to the sidebar together
     * with the other three device lists.
     */
    private val feederDeviceList: MutableList<DeviceInfo> = ArrayList()
    private val deviceList: MutableList<DeviceInfo> = ArrayList()
    /**
     * Only refilled when PlatformUtils.isSupportsFeatureSet() is true; otherwise it keeps whatever
     * it held before, which is empty unless it was filled earlier.
     */
    private val ringList: MutableList<RingInfo> = ArrayList()
    /**
     * Only refilled when PlatformUtils.isStandardBuild() is true, in the same way as ringList.
     */
    private val dogList: MutableList<DeviceInfo> = ArrayList()
    /**
     * Holds the subscription of the 30-second network poll rather than a Runnable;
     * checkNetworkRunnable() disposes the old one before starting a new one, and onDestroy
     * disposes it.
     */
    private var checkNetworkRunnable: Disposable? = null
    /**
     * Keeps whatever ReceiverRegistrar returns on registration; it is cleared together with the
     * receiver.
     */
    private var receiverIntent: Intent? = null
    /**
     * A non-null value means the connectivity receiver is currently registered with the activity;
     * registerConnectivityReceiver and onDestroy rely on this to unregister it.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * fragment is started; the callback receives the permission result.
     */
    private lateinit var mScancodeLauncher: ActivityResultLauncher<String>
    /**
     * Source of the top-banner row (type 1); set by the deviceSubject BannerDetailInfo branch or
     * by setBannerDetailInfo, and only turned into a row on the next resetDeviceList.
     */
    private var bannerDetailInfo: BannerDetailInfo? = null

    /**
     * Assigned in initView; the scroll listener, checkInitialExposure and the prefetch setting all
     * use it, so none of them may run before initView.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Rebuilt from scratch by resetDeviceList and passed to the adapter, so an index here is taken
     * to be the same as an adapter position; the exposure logging, the nebula ad replacement and
     * the reminder-height code all index it that way.
     */
    private val deviceRecyclerItemList = mutableListOf<DeviceRecyclerItem<*>>()
    
    /**
     * Adapter positions already reported as exposed. Because it keys on position and not on the
     * item, after a rebuild that keeps this set an item that lands on an already-reported position
     * is not reported again.
     */
    private val exposedItems = mutableSetOf<Int>()
    /**
     * Set when the sharing tip is shown; nothing here sets it back to null, so the tip appears at
     * most once per fragment instance and also suppresses the plan tip below.
     */
    private var shareProsecurityTip: Back2OldMainFragment? = null
    /**
     * Set when the plan-in-service tip is shown; like shareProsecurityTip it is never cleared
     * here, so this tip is shown at most once per fragment instance.
     */
    private var prosecurityTip: Back2OldMainFragment? = null

    /**
     * Starts true so the first rebuild clears exposure records; afterwards only onHeaderRefresh
     * sets it, so exposures reset on pull-to-refresh and not on event-driven rebuilds.
     */
    private var needClearExpose: Boolean = true
    /**
     * Latest reminder banner data; cleared when the reminder view reports it has hidden itself.
     */
    private var mNewReminderBannerInfo: NewReminderBannerInfo? = null
    private var mNewPayReminderView: NewPagePayReminderView? = null
    /**
     * Guards requestHighlightActiveNebula so the nebula page listener is registered at most once
     * per fragment instance, the first time the free-user fallback branch runs.
     */
    private var hasRequestedHighlightActive = false
    private var cachedHighlightActiveAd: HighlightAdData? = null // 缓存先到达的 Nebula 数据

    /**
     * Starts cloud queries bound to the fragment scope, fetches the activity-scoped view model,
     * subscribes to its subjects, registers the permission launcher, starts the audio download
     * check and shows the one-time tip.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Usage status is only queried outside the China server; the overview query below runs on
        // every server. Both results are ignored here and the subscriptions end with the fragment
        // scope.
        if (!CountryManager.isChinaServer()) {
            CloudManager.getInstance().queryUsageStatus().`as`(AutoDispose.autoDisposable(this.scopeProvider))
                .subscribe()
        }
        CloudManager.getInstance().queryOverview().`as`(AutoDispose.autoDisposable(this.scopeProvider))
            .subscribe()

        // Scoped to the activity, so this fragment shares the same DeviceListViewModel instance
        // with anything else in that activity that asks for it.
        deviceListViewModel = ViewModelProviders.of(
            requireActivity()).get(DeviceListViewModel::class.java
        )
        deviceListViewModel.setNeedUpdateHighlight(true)
        // Must run after deviceListViewModel is assigned, since several subject handlers call into
        // it.
        initSubject()
        mScancodeLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
            ActivityResultCallback<Boolean> {
                if (it) {
                    val intent = Intent(activity, AppVersionQRCodeScanActivity::class.java)
                    intent.putExtra("INTENT_FROM", 2)
                    startActivity(intent)
                }
            })

        downloadAac()
        val user = AccountManager.getInstance().user
        // The flag key is per account: the user's userAccountWithArea followed by a fixed suffix,
        // so each account sees the tip once.
        val s = user.userAccountWithArea + "PREF_KEY_NEW_MAIN_TIP"
        val isFirstToast = SecurePreferences.getDefault().getBooleanWithDefault(s, false)
        if (!isFirstToast){
            // The flag is written only after show returns without throwing, so a failed show
            // leaves the flag false and the tip is tried again on the next onCreate.
            try {
                val dialogFragment = NewMainTipFragment()
                dialogFragment.show(activity)
                SecurePreferences.getDefault().putBoolean(s, true)
            } catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentMainPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Cleans up what outlives the view: pending handler posts, the reminder countdown, the
     * connectivity receiver, the network poll and loaded ads.
     */
    override fun onDestroy() {
        super.onDestroy()

        this.handler.removeCallbacksAndMessages(null)
        mNewPayReminderView?.stopCountdown()

        // The null check doubles as the "registered" flag, so the receiver is unregistered at most
        // once.
        if (receiver != null) {

            activity?.unregisterReceiver(receiver)
            receiver = null
            receiverIntent = null
        }

        checkNetworkRunnable?.dispose()
        checkNetworkRunnable = null

        AdUtil.releaseAds()
    }

    /**
     * The order matters: initView creates the layout manager and adapter state, the receiver and
     * observers need the activity and viewLifecycleOwner, and polling starts last so its first
     * result reaches a fully built page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        registerConnectivityReceiver()
        registerObserver()
        checkNetworkRunnable()
        alarmObserver = AlarmObserver()
        MonitoringManager.getInstance().fetchSupportedCameras()

        // Makes the sidebar visible if it is not yet, then lets it load its initial state through
        // firstInit.
        if (binding?.sidebarView == null || binding?.sidebarView?.visibility != View.VISIBLE) {
            binding?.sidebarView?.let { view ->
                view.visibility = View.VISIBLE
            }
        }
        binding?.sidebarView?.firstInit()
    }

    /**
     * Wires every view listener, picks the one- or two-column layout, fills the list once and sets
     * up scrolling, caching and adapter click handling.
     */
    private fun initView() {
        binding?.ivMenu?.setOnClickListener(this) // 添加 ivMenu 点击事件
        binding?.ivMenu?.setOnClickListener(this)
        
        // 设置侧边栏状态变化监听器
        binding?.sidebarView?.setOnSidebarStateChangeListener(object :
            SidebarView.OnSidebarStateChangeListener {
            override fun onSidebarOpened() {
                // 侧边栏打开时隐藏底部Tab栏
                (activity as MainActivity).setBottomTabViewVisible(View.GONE)
            }
            
            override fun onSidebarClosed() {
                // 侧边栏关闭时显示底部Tab栏
                (activity as MainActivity).setBottomTabViewVisible(View.VISIBLE)
            }
        })
        // Closes the sidebar, reports the click, then dispatches on the device kind: cameras and
        // feeders open the phone-camera barcode or live view, rings and dogs open their tab pages.
        binding?.sidebarView?.setOnSidebarItemClickListener(object :
            SidebarView.OnSidebarItemClickListener {
            override fun onDeviceClick(device: Any, type: SidebarDeviceType) {
                binding?.sidebarView?.closeSidebar()
                StatisticHelper.reportEvent(
                    context,
                    "new_left_devlist_click",
                    null
                )
                if (type == SidebarDeviceType.CAMERA || type == SidebarDeviceType.FEEDER) {
                    if (device is DeviceInfo) {
                        // A phone camera has no live view here; it opens the barcode dialog
                        // instead.
                        if (device.isPhoneCamera) {
                            DialogUtil.openPhoneCameraBarcode(activity as MainActivity, "homepage_entry_click")
                        } else {
                            jumpToLiveView(device)
                        }
                    }
                } else if (type == SidebarDeviceType.RING) {
                    // The ring page gets the device MAC as its only parameter and the ring's own
                    // type as the state code.
                    if (device is RingInfo){
                        val params = HashMap<String, Any>()
                        params.put("deviceMac", device.mac)
                        NewPageFlutterActivity.startActivity(
                            activity as MainActivity,
                            "tab",
                            device.type,
                            params,
                            true
                        )
                    }
                } else if (type == SidebarDeviceType.DOG) {
                    // The dog page is opened with an empty parameter map, so which dog was tapped
                    // is not passed on.
                    if (device is DeviceInfo) {
                        val params = HashMap<String, Any>()
                        NewPageFlutterActivity.startActivity(
                            activity as MainActivity,
                            "dog_tab",
                            FlutterStateCodes.stateDone,
                            params,
                            false
                        )
                    }
                }
            }
        })
        mNewPayReminderView = binding?.newPayReminderView
        // Clearing the stored info when the view hides means a later showHeadReminderView passes
        // null instead of re-showing a dismissed reminder.
        mNewPayReminderView?.setOnHiddenListener(object : NewPagePayReminderView.OnHiddenListener{
            override fun onHidden() {
                mNewReminderBannerInfo = null
            }

        })

        binding?.recyclerView?.adapter = highlightAdapter

        // 首页 V2 使用两列布局
        if (AppConfig2.isHomepageV2Enabled()) {
            gridLayoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Types 23 and 28 take 1 of the 2 spans, so two such rows in a row share a
                    // line; every other type takes both spans and fills its line.
                    override fun getSpanSize(position: Int): Int {
                        // 类型 23、28 占半行，其余占满整行
                        val type = highlightAdapter.getItemViewType(position)
                        return if (type == 23 || type == 28) 1 else 2
                    }
                }
            }
        } else {
            gridLayoutManager = GridLayoutManager(context, 1)
        }
        binding?.recyclerView?.layoutManager = gridLayoutManager

        // The cast accepts a null activity; the adapter then gets null.
        highlightAdapter.activity = activity as BaseActivity?

        resetDeviceList()

        // Runs 100 ms later so the first layout pass is done before the refresh listener is
        // attached and visible items are checked for exposure. onPause and onDestroy remove
        // pending handler posts, so this only runs if the fragment is still active after the
        // delay.
        handler?.postDelayed({
            binding?.recyclerRefresh?.apply {
                setOnHeaderRefreshListener(this@MainPageFragment)
                hideFooter(true)
                requestLayout()
                invalidate()
            }
            // 初始化完成后检查曝光
            checkInitialExposure()
        }, 100)
        
        // Keeps up to 4 off-screen item views ready and lets the layout manager prefetch upcoming
        // rows while scrolling.
        binding?.recyclerView?.setItemViewCacheSize(4) // Number of offscreen views to retain
        gridLayoutManager.setItemPrefetchEnabled(true)
        val recycledViewPool = RecyclerView.RecycledViewPool().apply {
            // A dedicated pool that keeps up to 10 recycled holders of view type 17, the
            // interleaved screen-ad row.
            setMaxRecycledViews(17, 10)
        }
        binding?.recyclerView?.setRecycledViewPool(recycledViewPool)

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                
                // 标记列表已经被滚动过
                listScrolled = listScrolled || newState != RecyclerView.SCROLL_STATE_IDLE
                
                // Only the dragging state, when the user's finger moves the list, is reported;
                // flings and programmatic scrolls are not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户主动滑动
                    StatisticHelper.reportEvent(
                        context,
                        "waterfall_scroll",
                        null
                    )
                    AntsLog.d(TAG, "User manually scrolled RecyclerView")
                }
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                // 检查Fragment状态
                if (!isResumed) return

                val layoutManager = gridLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                
                // 第一处：加载更多数据
                if (highlightAdapter.itemCount - lastVisibleItemPosition <= 5) {
                    deviceListViewModel.queryHighlightList()
                }
                
                // 第二处：顶部指定内容吸顶
                val needShowHeader = highlightAdapter.getItemViewType(firstVisibleItemPosition) == 24
                        || highlightAdapter.getItemViewType(firstVisibleItemPosition) == 23
                        || highlightAdapter.getItemViewType(firstVisibleItemPosition) == 17

                if (needShowHeader) {
                    binding?.highlightHeader?.root?.visibility = View.VISIBLE
                    binding?.highlightHeader?.root?.setBackgroundColor(resources.getColor(R.color.L6))
                } else {
                    binding?.highlightHeader?.root?.visibility = View.GONE
                }

                // 检查曝光
                checkAndRecordExposure(firstVisibleItemPosition, lastVisibleItemPosition)
            }
        })

        // Adapter clicks: a device card opens live view, the add card resets pairing state and
        // opens the bind flow, and the split-screen card opens the multi-player screen.
        highlightAdapter.clickListener = object : MainPageHighlightAdapter.ClickListener {
            override fun onDeviceClick(info: DeviceInfo) {
                jumpToLiveView(info)
            }
            override fun onAddClick() {
                // Clears pairing state and the connection guide so the bind flow starts fresh;
                // only China reports the extra binding-page exposure event.
                PairingState.isPairing = false
                ConnectionGuide.getInstance().reset()
                if (CountryManager.isChinaCountry()) {
                    goToBindActivity()
                    val params = HashMap<String, String>()
                    params["entrance"] = "首页导航栏"
                    StatisticHelper.reportEvent(
                        context,
                        "chooseBindingMethodPageExposure",
                        params
                    )
                } else {
                    goToBindActivity()
                }
            }

            override fun onSplitScreenClick() {
                val intent = Intent(context, MutiPlayerActivity2::class.java)
                intent.putExtra(MultiPlayerFragment2.getShowMultiCloudPlayerKey(), true)
                startActivity(intent)
                StatisticHelper.reportEvent(
                    context,
                    "yiiot_homepage_LargerScreen_click",
                    null
                )
            }
        }
    }

    /**
     * 检查并记录曝光
     */
    private fun checkAndRecordExposure(
        firstVisiblePosition: Int,
        lastVisiblePosition: Int
    ) {
        // Walks the inclusive visible range. With an empty list both positions are
        // RecyclerView.NO_POSITION (-1), so the range is -1..-1 and the bound check skips it.
        for (position in firstVisiblePosition..lastVisiblePosition) {
            // 边界检查
            if (position < 0 || position >= highlightAdapter.itemCount) continue
            
            val viewType = highlightAdapter.getItemViewType(position)
            
            // 需要统计曝光的类型：17、23、25、28
            if (viewType == 17 || viewType == 23 || viewType == 25 || viewType == 28) {
                if (isItemFullyVisible(position) && !exposedItems.contains(position)) {
                    exposedItems.add(position)
                    // Type 28 reports through CloudManager.trackEventWithParams and then skips
                    // recordExposureLog, so it never sends home_video_exposure.
                    if (viewType == 28) {
                        // Nebula 广告（28），根据是否有 banner 上报不同事件
                        try {
                            // Reads the row from deviceRecyclerItemList at the adapter position; a
                            // wrong index or a data object that is not HighlightAdData throws and
                            // is only printed, while the position stays marked as exposed.
                            val recyclerItem = deviceRecyclerItemList[position]
                            val adData = recyclerItem.data as HighlightAdData
                            // With a banner the event carries its campaign id and link, each empty
                            // when null; without one it carries only the row's titleKey.
                            if (adData.bannerBean != null) {
                                // 有 banner，上报 marketing_card_impression
                                val map = hashMapOf(
                                    "activity_id" to (adData.bannerBean?.campaignId ?: ""),
                                    "target_link" to (adData.bannerBean?.url ?: "")
                                )
                                CloudManager.getInstance().trackEventWithParams("marketing_card_impression", map)
                            } else {
                                // 没有 banner，上报 highlight_card_blur_impression
                                val map = hashMapOf(
                                    "result" to adData.titleKey
                                )
                                CloudManager.getInstance().trackEventWithParams("highlight_card_blur_impression", map)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        continue
                    }
                    recordExposureLog(position, viewType, "home_video_exposure")
                }
            }
        }
    }
    
    /**
     * 检查初始曝光
     * 用于页面初始加载时检查已经可见的item
     */
    private fun checkInitialExposure() {
        // 确保 Fragment 已经 Resume 并且 binding 不为空
        if (!isResumed || binding?.recyclerView == null) return
        
        try {
            // 获取当前可见范围
            val firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
            
            AntsLog.d(TAG, "Checking initial exposure: first=$firstVisiblePosition, last=$lastVisiblePosition")
            
            // 检查并记录可见item的曝光
            checkAndRecordExposure(firstVisiblePosition, lastVisiblePosition)
        } catch (e: Exception) {
            AntsLog.e(TAG, "Error checking initial exposure: ${e.message}")
        }
    }
    
    /**
     * 记录曝光日志
     */
    private fun recordExposureLog(position: Int, viewType: Int, eventId: String) {
        // Builds the event parameters for one exposed row: its position relative to the highlight
        // title plus a type-specific id, and reports it under eventId.
        try {
            val dataMap = HashMap<String, String>()
            
            // 计算相对于标题（类型 24）的position
            val titlePosition = deviceRecyclerItemList.indexOfFirst { it.type == 24 }
            // Position is counted from the type-24 title row. Example: title at index 5 and item
            // at 8 gives "3". With no title row indexOfFirst returns -1, so the value becomes
            // position + 1.
            val relativePosition = position - titlePosition
            dataMap["position"] = relativePosition.toString()
            
            // 根据不同类型设置不同参数
            when (viewType) {
                // Screen-ad rows send item_type "2" and the bean's screenPositionCold as the video
                // id.
                17 -> {
                    dataMap["item_type"] = "2"
                    val item = deviceRecyclerItemList[position].data as BannerDetailInfo.BannerDetailBean
                    dataMap["video_id"] = item.screenPositionCold
                }
                // Type-23 rows send source_type "0" and the alert id, empty when the alert has
                // none.
                23 -> {
                    dataMap["source_type"] = "0"
                    val item = deviceRecyclerItemList[position].data as Alert
                    dataMap["video_id"] = item.alert_id ?: ""
                }
                // Highlight-video rows send item_type "1" and the video URL as the video id; a
                // data object of another class throws and is caught below.
                25 -> {
                    dataMap["item_type"] = "1"
                    val item = deviceRecyclerItemList[position].data as HighlightVideo
                    dataMap["video_id"] = item.videoUrl
                }
            }
            
            // 上报曝光事件
            StatisticHelper.reportEvent(context, eventId, dataMap)
            
            AntsLog.d(TAG, "Recorded : position=${dataMap["position"]}, viewType=$viewType")
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重置曝光记录状态
     */
    private fun resetExposureTracking() {
        // 清空已记录曝光的Item
        exposedItems.clear()
        AntsLog.d(TAG, "Exposure tracking reset due to data refresh")
    }

    /**
     * 检查item是否完全可见
     */
    private fun isItemFullyVisible(position: Int): Boolean {
        val view = binding?.recyclerView?.findViewHolderForAdapterPosition(position)?.itemView
            ?: return false

        val rect = Rect()
        // getGlobalVisibleRect gives the visible part of the view in screen coordinates and
        // returns false when none of it is visible.
        val isVisible = view.getGlobalVisibleRect(rect)
        if (!isVisible) return false

        // The visible rectangle is compared with the display metrics, the whole screen's pixel
        // size.
        val screenHeight = resources.displayMetrics.heightPixels
        val screenWidth = resources.displayMetrics.widthPixels

        // Item 必须完全在屏幕内
        return rect.top >= 0 && rect.bottom <= screenHeight &&
                rect.left >= 0 && rect.right <= screenWidth &&
                rect.height() == view.height && rect.width() == view.width // 部分滚出屏幕时高度会减小
    }

    /**
     * 计算并设置固定的提醒视图高度
     */
    private fun calculateAndSetFixedReminderViewHeight() {
        try {
            // 使用 post 延迟执行，确保 RecyclerView 已经完成布局
            binding?.recyclerView?.post {
                try {
                    var totalHeight = 0

                    // 判断 ivMenu 是否显示
                    val menuHeight =  if (binding?.ivMenu?.visibility == View.VISIBLE){
                        val menuTopMargin = ScreenUtil.dpToPx(75f) // topMargin调整
                        menuTopMargin
                    } else {
                        // 使用默认的高度
                        (binding?.recyclerRefresh?.layoutParams as FrameLayout.LayoutParams?)?.topMargin ?: 0
                    }
                    totalHeight += menuHeight

                    // 1. 获取 banner 的高度
                    val bannerIndex = deviceRecyclerItemList.indexOfFirst { it.type == 1 }
                    // A row only counts when it is in the list and its ViewHolder is bound; a row
                    // scrolled out of view adds nothing.
                    if (bannerIndex >= 0) {
                        val bannerView = binding?.recyclerView?.findViewHolderForAdapterPosition(bannerIndex)?.itemView
                        if (bannerView != null) {
                            val screenWidth = ScreenUtil.getScreenWidth(BaseApplication.context)
                            val padding = ScreenUtil.dpToPx(15f)
                            // Banner height is estimated from screen width, not measured. Example:
                            // width 1080 px and a dpToPx result of 45 for 15 dp gives (1080 − 90)
                            // × 0.29 = 287, plus 78 for 26 dp, so 365. The log prints the measured
                            // height instead.
                            val bannerHeight = ((screenWidth - padding * 2) * 0.29).toInt() + ScreenUtil.dpToPx(26f)
                            totalHeight += bannerHeight
                            AntsLog.d(TAG, "Banner height added: ${bannerView.height}px")
                        }
                    }

                    // 2. 获取设备头部的高度
                    val headerIndex = deviceRecyclerItemList.indexOfFirst { it.type == 7 }
                    if (headerIndex >= 0) {
                        val headerView = binding?.recyclerView?.findViewHolderForAdapterPosition(headerIndex)?.itemView
                        if (headerView != null) {
                            // The device header always adds a fixed 46 dp, whatever its measured
                            // height.
                            val headerHeight = ScreenUtil.dpToPx(46f)
                            totalHeight += headerHeight
                            AntsLog.d(TAG, "Device header height added: ${headerView.height}px")
                        }
                    }

                    // 3. 获取分享邀请View的高度
                    val sharingInviteIndex = deviceRecyclerItemList.indexOfFirst { it.type == 13 }
                    if (sharingInviteIndex >= 0) {
                        val sharingInviteView = binding?.recyclerView?.findViewHolderForAdapterPosition(sharingInviteIndex)?.itemView
                        if (sharingInviteView != null) {
                            // The sharing invite row adds a fixed 60 dp.
                            val sharingInviteHeight = ScreenUtil.dpToPx(60f)
                            totalHeight += sharingInviteHeight
                            AntsLog.d(TAG, "Share invite height added: ${sharingInviteView.height}px")
                        }
                    }

                    // 4. 更新 newPayReminderView 的 marginTop
                    val layoutParams = binding?.newPayReminderView?.layoutParams as? RelativeLayout.LayoutParams
                    if (layoutParams != null) {
                        // Example with density 3: menu 225 + banner 365 + header 138 = 728, and
                        // the margin becomes 728 + 30 = 758 px.
                        val reminderViewTopMargin = totalHeight + ScreenUtil.dpToPx(10f)
                        layoutParams.topMargin = reminderViewTopMargin
                        binding?.newPayReminderView?.layoutParams = layoutParams
                        AntsLog.d(TAG,"NewPagePayReminderView fixed height set: $totalHeight px (banner:$bannerIndex, header:$headerIndex, share:$sharingInviteIndex, )")
                    }

                } catch (e: Exception) {
                    AntsLog.e(TAG,"Error calculating fixed reminder view height: ${e.message}")
                }
            }
        } catch (e: Exception) {
            AntsLog.e(TAG, "cal Error in calculateAndSetFixedReminderViewHeight: ${e.message}")
        }
    }

    /**
     * 根据设备列表及设备头部的高度更新 newPayReminderView 的 marginTop
     */
    private fun updateNewPagePayReminderViewMargin() {
        try {
            // 找到设备列表（类型 2）的位置
            val deviceListIndex = deviceRecyclerItemList.indexOfFirst { it.type == 2 }

            // Without a type-2 row (no devices) nothing is changed.
            if (deviceListIndex >= 0) {
                // 检查 recyclerView 是否可用
                if (binding?.recyclerView == null) {
                    return
                }

                binding?.recyclerView?.apply {
                    post {
                        try {
                            // The index was computed before the post; the list may have been
                            // rebuilt in between, in which case this looks up whatever row now
                            // sits there.
                            val deviceListView = findViewHolderForAdapterPosition(deviceListIndex)?.itemView
                            if (deviceListView != null) {
                                // 使用 ViewHolder 的 itemView 来获取精确高度
                                val itemHeight = deviceListView.height
                                var totalMargin = itemHeight

                                // 有设备头部时加上其高度
                                val headerIndex = deviceRecyclerItemList.indexOfFirst { it.type == 7 }
                                if (headerIndex >= 0){
                                    val headerView = findViewHolderForAdapterPosition(headerIndex)?.itemView
                                    if (headerView != null) {
                                        totalMargin += headerView.height
                                    }
                                }

                                // 更新 marginTop
                                val layoutParams = binding?.newPayReminderView?.layoutParams as? RelativeLayout.LayoutParams
                                if (layoutParams != null) {
                                    layoutParams.topMargin = totalMargin
                                    binding?.newPayReminderView?.layoutParams = layoutParams

                                    AntsLog.d(TAG, "NewPagePayReminderView margin updated: $totalMargin px")
                                }
                            } else {
                                // 如果 ViewHolder 不可用，延迟重试
                                postDelayed({
                                    updateNewPagePayReminderViewMargin()
                                }, 100)
                            }
                        } catch (e: Exception) {
                            AntsLog.e(TAG, "Error updating NewPagePayReminderView margin: ${e.message}")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AntsLog.e(TAG, "Error in updateNewPagePayReminderViewMargin: ${e.message}")
        }
    }

    /**
     * Registers a receiver for connectivity broadcasts that runs checkNetworkState on each change.
     */
    private fun registerConnectivityReceiver() {
        // Any earlier receiver is unregistered first, so re-running onViewCreated does not leave
        // two receivers registered.
        if (receiver != null) {
            activity?.unregisterReceiver(receiver)
            receiverIntent = null
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    AntsLog.E("network changed")
                    checkNetworkState()
                }
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Priority 1000 is the highest normal priority; it only affects ordered broadcasts.
        intentFilter.priority = 1000
        // A non-null receiver marks the receiver as registered; receiverIntent keeps the sticky
        // intent that registration returns, if any.
        receiverIntent = activity?.let {
            with(ReceiverRegistrar) { it.registerWrapperReceiver(
                receiver!!,
                intentFilter,
                Context.RECEIVER_EXPORTED // Allow the receiver to be exported to other apps
            ) }
        }
    }

    /**
     * Starts a DNS probe right away and then every 30 seconds on an io thread, storing the result
     * in isNetworkAvailable and then checking the state on the main thread.
     */
    private fun checkNetworkRunnable() {
        AntsLog.E("check network runnable")
        // Any running poll is disposed first, so at most one poll is active at a time.
        checkNetworkRunnable?.let {
            if (!it.isDisposed) {
                it.dispose()
                AntsLog.E("check network dispose")
            }
        }
        // Besides the stored Disposable, AutoDispose ends the poll when the fragment's scope ends.
        checkNetworkRunnable = Observable.interval(0, 30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Consumer<Long?> {
                @Throws(Exception::class)
                override fun accept(aLong: Long?) {
                    AntsLog.E("start check network")
                    try {
                        val ip: InetAddress?
                        ip = if (CountryManager.isChinaServer()) {
                            InetAddress.getByName("www.baidu.com")
                        } else {
                            InetAddress.getByName("apple.com")
                        }
                        // The lookup throws when the name can't be resolved, and the catch below
                        // then marks the network unavailable; a returned address counts as
                        // available.
                        isNetworkAvailable = ip != null && !ip.equals("")
                        AntsLog.E("---------network available $ip")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isNetworkAvailable = false
                    }
                    AntsLog.E("network available $isNetworkAvailable")
                    if (activity != null) {
                        // The result is handed to the main thread because checkNetworkState reads
                        // fragment state and may show a toast.
                        activity?.runOnUiThread(NetworkCheckTask(this@MainPageFragment))

                    }
                }
            })
    }

    /**
     * 网络不可用时提示用户
     */
    internal fun checkNetworkState() {

        if ((helper as ActivityHelper).isNetworkConnected() && isNetworkAvailable) {
            AntsLog.E("network available")
        } else {
            AntsLog.E("network not available")
            // The toast only appears while the fragment is resumed, added and visible, so a hidden
            // home page stays silent.
            if (isResumed && isAdded && isVisible) {
                try {
                    Toast.makeText(
                        BaseApplication.context,
                        R.string.KK0,
                        Toast.LENGTH_SHORT
                    )
                        .show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


        }
    }

    private var alarmObserver: androidx.lifecycle.Observer<Alarm>? = null

    /**
     * 注册订阅观察者
     */
    private fun registerObserver() {
        try {
            alarmObserver?.let { observer ->
                MonitoringManager.getInstance().alarmLiveData.observe(
                    viewLifecycleOwner,
                    observer
                )
            }
        } catch (e: Exception) {
            // Ignore observation errors
        }
        MonitoringManager.getInstance().proDeviceModels.observe(
            viewLifecycleOwner,
            MonitorArmStateObserver()
        )
        // A monitoring invite update re-fetches the arm state, which happens only when the account
        // has cloud access.
        RxBus.getInstance()
            .toObservable(MonitoringInviteUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { monitoringInviteUpdateEvent -> getMonitorArmState() }
        DeviceListViewModel.monitoringConfigFetched.observe(
            viewLifecycleOwner,
            MonitoringConfigObserver()
        )
        // Each new reminder banner is stored and shown at once; a null value clears the stored
        // info before showHeadReminderView runs.
        DeviceListViewModel.newReminderSubject.observe(
            viewLifecycleOwner,
            object : Observer<NewReminderBannerInfo?> {
                override fun onChanged(info: NewReminderBannerInfo?) {
                    mNewReminderBannerInfo = info
                    showHeadReminderView()
                }
            }
        )

        RxBus.getInstance()
            .toObservable(EmptyModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { _ ->
            }

        // A device sync rebuilds the rows and the sidebar from the current device managers.
        RxBus.getInstance()
            .toObservable(DeviceSyncEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                resetDeviceList()
            }

        // VIP changes are only handled while the page is resumed and shown; onHiddenChanged runs
        // handleVipService when the page is shown again.
        RxBus.getInstance()
            .toObservable(VipStateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                if (isResumed && !isHidden) {
                    handleVipService()
                }
            }
        // A refresh request starts the pull-to-refresh on the list container.
        RxBus.getInstance()
            .toObservable(RefreshRequestEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                binding?.recyclerRefresh?.startHeaderRefresh()
            }

    }

    /**
     * Subscribes to the view model's streams on the main thread; deviceSubject carries several
     * event types that are told apart with is-checks.
     */
    private fun initSubject() {
        DeviceListViewModel.deviceSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    scopeProvider
                )
            )
            .subscribe(object : CommonObserver<Any>() {
                override fun onNext(t: Any) {
                    // EnabledState ends a refresh: it updates the alert red point on MainActivity,
                    // stops the refresh header and loading, and redraws the adapter without
                    // rebuilding rows.
                    if (t is EnabledState) {
                        if (activity != null && activity is MainActivity) {
                            (activity as MainActivity).showAlertMessageRedPoint()
                        }

                        binding?.recyclerRefresh?.onHeaderRefreshComplete()
                        dismissLoading()
                        notifyDataSetChanged()
                    } else if (t is SyncOptions) {
                        dismissLoading()
                        binding?.recyclerRefresh?.onHeaderRefreshComplete()
                        resetDeviceList()
                    } else if (t is DbDeviceChangedEvent) {
                    } else if (t is BannerDetailInfo) {

                        // A new banner is stored but no rebuild runs here; the banner row changes
                        // on the next resetDeviceList. Each top banner is reported as a card-show
                        // event.
                        bannerDetailInfo = t
                        if (bannerDetailInfo != null && bannerDetailInfo!!.topBanner!=null && bannerDetailInfo!!.topBanner?.isEmpty() != null) {
                            for (topBannerBean in bannerDetailInfo!!.topBanner!!) {
                                // 创建自定义的 JSON 格式
                                val img = topBannerBean.img
                                val url = topBannerBean.url
                                // Image and target URLs are Base64-encoded URL-safe without line
                                // breaks, padding kept. Example: "ab" becomes "YWI="; a missing
                                // value becomes an empty string.
                                val encodedImgUrl =
                                    if (!TextUtils.isEmpty(img)) Base64.encodeToString(
                                        img!!.toByteArray(),
                                        Base64.NO_WRAP or Base64.URL_SAFE
                                    ) else ""
                                val encodedDestUrl =
                                    if (!TextUtils.isEmpty(url)) Base64.encodeToString(
                                        url!!.toByteArray(),
                                        Base64.NO_WRAP or Base64.URL_SAFE
                                    ) else ""
                                val innerObj: MutableMap<String, String> = HashMap()
                                innerObj["id"] = topBannerBean.id.toString()
                                innerObj["ImgUrl"] = encodedImgUrl
                                innerObj["DestUrl"] = encodedDestUrl
                                // The id and both encoded URLs form one small JSON object sent as
                                // the event's "result" value.
                                val jsonObject1 = JSONObject(innerObj)
                                val dataMap = HashMap<String, String>()
                                dataMap["result"] = jsonObject1.toString()
                                StatisticHelper.reportEvent(
                                    requireActivity(),
                                    YiEvent.PopAdCardShow.value,
                                    dataMap
                                )
                            }
                        }
                    } else if (t is AppUpgradeInfoBean) {

                    } else if (t is AbilityUpdatedEvent) {
                        // 能力更新后再加载直播间关闭广告
                        AdUtil.isAdRequested = false
                        if (!AdUtil.showTpLiveCloseFromCache(getActivity() as MainActivity?) && !AdUtil.showYqLiveCloseFromCache(
                                getActivity() as MainActivity?
                            ) && !AdUtil.showTpLiveCloseFromCache(getActivity() as MainActivity?)
                        ) {
                            AdUtil.setTpSlotListener(TpLiveCloseAdListener(this@MainPageFragment))
                            AdUtil.setYqSlotListener(YdLiveCloseAdListener(this@MainPageFragment))
                            AdUtil.setTpSlotListener(TpLiveCloseAdListener2(this@MainPageFragment))
                            AdUtil.loadLiveCloseSlot(getActivity())
                        }
                    } else if (t is DeviceChangeEvent) {
                        // Invites are only re-fetched for China or Southeast Asia; the device list
                        // is re-fetched everywhere.
                        if (CountryManager.isChinaOrSea()) {
                            deviceListViewModel.getInviteList()
                        }
                        deviceListViewModel.getDeviceList()
                    } else if (t is DeviceStatusChangedEvent) {
                        dismissLoading()
                        resetDeviceList()
                    } else if (t is KanhuWindow) {
                    } else if (t is AdBannerHolder) {
                    }
                }
            })
        DeviceListViewModel.sharingInviteInfo.observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(scopeProvider)
            )
            .subscribe(object : CommonObserver<List<SharingInviteeList>>() {
                // Keeps only invites with sharedState equal to 1. Example: states 1, 0 and null
                // keep just the first; an empty input empties the list and removes the invite row.
                override fun onNext(t: List<SharingInviteeList>) {
                    inviteeList.clear()
                    val length = t.size
                    for (i in 0..<length) {
                        val sharedState = t[i].sharedState
                        if (sharedState != null && sharedState == 1) {
                            inviteeList.add(t[i])

                        }
                    }
                    resetDeviceList()
                }
            })

        // SIM data triggers the recharge reminder at most once per day; empty data is ignored.
        DeviceListViewModel.simInfoSubject.observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(scopeProvider)
            )
            .subscribe { t ->
                if (t.isEmpty()) {
                    return@subscribe
                }

                val todayDateString = AppDateUtil.todayDateString()
                val stringWithDefault = SecurePreferences.getDefault()
                    .getStringWithDefault("PREF_KEY_FLOW_REMINDER", "")
                // The date is stored before the dialog is shown, so a failing show is not retried
                // that day.
                if (stringWithDefault != todayDateString) {
                    SecurePreferences.getDefault()
                        .putString("PREF_KEY_FLOW_REMINDER", todayDateString)
                    try {
                        val fragment = RechargeReminderDialogFragment().apply {
                            setFlowList(t)
                        }
                        fragment.show(
                            childFragmentManager,
                            "rechargeReminderDialogFragment"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * Lets other code reload the sidebar without going through onViewCreated.
     */
    fun initSidebar() {
        binding?.sidebarView?.firstInit()
    }

    /**
     * Starts the audio download only when an audio source is configured and no local path has been
     * stored yet.
     */
    fun downloadAac() {
        val s = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY", "")
        val aacPath = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH", "")
        if (s!!.length != 0) {
            // 已配置音频但尚未下载时才下载
            if (aacPath!!.length == 0) {
                DownloadAacManager.getInstance().startDownload(AntsApplication.getAntsApplication(), s)
            }
        }
    }

    /**
     * 将 VIP 云服务绑定到尚未开通服务的设备
     */
    private fun handleVipService() {
        try {
            val fetchServiceList = CloudManager.getInstance().serviceInfo2
            // While the service is upgrading, binding is skipped and only the cloud info is
            // refreshed.
            if (fetchServiceList != null && fetchServiceList.isUpgrading()) {
                app.log.debugTagged(
                    TAG,
                    "handleVipService upgrading " + fetchServiceList.isUpgrading()
                )
                deviceListViewModel.updateCloudInfo()

                return
            }
            app.log.debugTagged(TAG, "handleVipService: $fetchServiceList")
            // Binding only runs for a VIP account or when a bind uid is pending, and only with
            // service info present; otherwise it falls to the refresh at the end.
            if ((CloudManager.getInstance()
                    .isVip || !TextUtils.isEmpty(DeviceListFragment.bindUid)) && fetchServiceList != null
            ) {
                app.log.debugTagged(
                    TAG,
                    "enter handleVipService " + fetchServiceList + " bindUid = " + DeviceListFragment.bindUid + " newBuy = " + CloudManager.getInstance()
                        .isVip
                )
                // The pending bind uid and the pending-purchase flag are cleared before binding,
                // so a failure below does not re-trigger this path by itself.
                DeviceListFragment.bindUid = null
                CloudManager.getInstance().setHasPendingPurchase(false)
                val usedCount = AtomicInteger()
                usedCount.set(0)
                val sb = StringBuilder()
                try {
                    // Each uid already on the service that maps to a local device goes into sb and
                    // counts as one used slot.
                    if (!fetchServiceList.uidList.isEmpty()) {
                        fetchServiceList.uidList.forEach { uid: String ->

                            DevicesManager.getInstance()
                                .findByUid(uid)
                                ?.let { optDevice ->

                                    sb.append(uid).append(",")
                                    usedCount.getAndIncrement()

                                    app.log.infoTagged(
                                        TAG,
                                        "handleVipService append uid = $uid",
                                    )
                                }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var count = 0
                var overCount = false
                for (info in DevicesManager.getInstance().nonWatchedDevices) {
                    val cloudInfo =
                        CloudManager.getInstance().findDeviceCloudInfo(info.uid)
                    // Devices already serving an active, bound VIP service are left alone.
                    if (cloudInfo != null && cloudInfo.isInService() && cloudInfo.hasBind() && cloudInfo.isVipService()) {
                        app.log.debugTagged(
                            TAG,
                            "has cloud service = " + info.uid,
                        )
                        continue
                    }
                    if (sb.toString().contains(info.uid)) {
                        app.log.debugTagged(
                            TAG,
                            "handleVipService sb contains uid = " + info.uid,
                        )
                        continue
                    }
                    // Example: deviceMaxCnt 2 with one used slot leaves 1 free. The first new
                    // device is added (count 0 < 1); the next hits count 1 ≥ 1 and sets overCount,
                    // and is skipped. Premium accounts have no limit.
                    if (!CloudManager.getInstance().isPremium && count >= fetchServiceList.deviceMaxCnt - usedCount.get()) {
                        overCount = true
                        app.log.debugTagged(
                            TAG,
                            "handleVipService overCount = $overCount",
                        )
                        continue
                    }
                    app.log.debugTagged(
                        TAG,
                        "handleVipService add uid = " + info.uid,
                    )
                    sb.append(info.uid).append(",")
                    count++
                }
                app.log.debugTagged(
                    TAG,
                    " handleVipService sb = " + sb + " count = " + count + " serviceInfo.getDeviceMaxCnt() = " + fetchServiceList.deviceMaxCnt + " usedCount = " + usedCount + " overCount = " + overCount,
                )
                // When some device could not fit, the bind dialog is shown after binding, or at
                // once when there is nothing to bind.
                if (!CloudManager.getInstance().isPremium && overCount) {
                    app.log.debugTagged(
                        TAG,
                        "handleVipService count > serviceInfo.getDeviceMaxCnt(), show VipBindfragment"
                    )
                    if (TextUtils.isEmpty(sb.toString())) {
                        app.log.debugTagged(
                            TAG,
                            "handleVipService sb is empty, return show vip bind"
                        )
                        val fragment = VipBindFragment()
                        fragment.show(activity)

                        return
                    }
                    // Removes the trailing comma left by the appends, giving the comma-separated
                    // uid list the order is bound with.
                    sb.deleteCharAt(sb.length - 1)
                    app.log.debugTagged(
                        TAG,
                        "handleVipService bind service uid = $sb"
                    )
                    CloudManager.getInstance()
                        .bindBusinessOrder(
                            fetchServiceList.businessOrderCode,
                            sb.toString(), true
                        )
                        .flatMap {
                            // After binding, the service list and the cloud device list are
                            // fetched together and zipped; only the device list is passed on to
                            // onNext.
                            CloudManager.getInstance()
                                .fetchServiceList()
                                .zipWith(
                                    CloudManager.getInstance().cloudDeviceList2,
                                    BiFunction<List<ServiceInfo>, List<CloudDeviceInfo>, Any> { serviceInfos, cloudDeviceInfos ->
                                        cloudDeviceInfos
                                    })
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe(object : CommonObserver<Any>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                // A bind failure still shows the bind dialog so the user can
                                // choose devices by hand.
                                val fragment = VipBindFragment()
                                fragment.show(activity)
                                app.log.debugTagged(
                                    TAG,
                                    "handleVipService show vip bind service error $e",
                                )
                                e.printStackTrace()
                            }

                            override fun onNext(o: Any) {
                                try {
                                    app.log.debugTagged(
                                        TAG,
                                        "handleVipService bind service success show vipbind"
                                    )
                                    val fragment = VipBindFragment()
                                    fragment.show(activity)
                                    notifyDataSetChanged()

                                    // Each bound uid that maps to a local device gets a sync from
                                    // the server so its state reflects the new service.
                                    val uidArray =
                                        sb.toString().split(Regex(","))
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                    for (uid in uidArray) {
                                        DevicesManager.getInstance()
                                            .findByUid(uid)?.let { optDevice ->
                                                optDevice.triggerCameraSyncFromServer()
                                            }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                } else {
                    app.log.debugTagged(
                        TAG,
                        "handleVipService count <= serviceInfo.getDeviceMaxCnt(), bind service uid = $sb"
                    )
                    // With nothing to bind, only the cloud info is refreshed.
                    if (TextUtils.isEmpty(sb.toString())) {
                        app.log.debugTagged(
                            TAG,
                            "handleVipService sb is empty, return"
                        )
                        deviceListViewModel.updateCloudInfo()

                        return
                    }
                    sb.deleteCharAt(sb.length - 1)
                    app.log.debugTagged(
                        TAG,
                        "handleVipService bind service uid = $sb"
                    )
                    // Same bind-and-refetch chain as above, but no dialog is shown on success or
                    // failure.
                    CloudManager.getInstance()
                        .bindBusinessOrder(fetchServiceList.businessOrderCode, sb.toString(), true)
                        .flatMap {
                            CloudManager.getInstance()
                                .fetchServiceList()
                                .zipWith(
                                    CloudManager.getInstance().cloudDeviceList2,
                                    BiFunction<List<ServiceInfo>, List<CloudDeviceInfo>, Any> { serviceInfos, cloudDeviceInfos ->
                                        cloudDeviceInfos
                                    })
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe(object : CommonObserver<Any>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                app.log.debugTagged(
                                    TAG,
                                    "handleVipService bind service error $e",
                                )
                                e.printStackTrace()
                            }

                            override fun onNext(o: Any) {
                                try {
                                    app.log.debugTagged(
                                        TAG,
                                        "handleVipService bind service success",
                                    )
                                    notifyDataSetChanged()
                                    val array =
                                        sb.toString().split(Regex(","))
                                            .dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                    for (s in array) {
                                        DevicesManager.getInstance()
                                            .findByUid(s)?.let { optDevice ->
                                                optDevice.triggerCameraSyncFromServer()
                                            }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                }
                return
            }
            // Neither VIP nor a pending bind: refresh cloud info and drop any leftover bind uid;
            // the catch below also clears it.
            deviceListViewModel.updateCloudInfo()
            DeviceListFragment.bindUid = null
        } catch (e: Exception) {
            e.printStackTrace()
            DeviceListFragment.bindUid = null
        }
    }

    /**
     * Showing the page refreshes VIP binding, alerts, popups, arm state and unpaid orders, reveals
     * and reloads the sidebar and starts the stay timer; hiding it closes the sidebar and reports
     * the time spent.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            handleVipService()
            deviceListViewModel.refreshAlert()
            deviceListViewModel.getPopupWindow(false)
            getMonitorArmState()
            deviceListViewModel.getUnpaidOrder()

            // 侧边栏不可见时显示
            if (binding?.sidebarView == null || binding?.sidebarView?.visibility != View.VISIBLE) {
                binding?.sidebarView?.let { view ->
                    view.visibility = View.VISIBLE
                }
            }
            if (binding?.sidebarView == null || binding?.sidebarView?.visibility != View.VISIBLE) {
                binding?.sidebarView?.let { view ->
                    view.visibility = View.VISIBLE
                }
            }
            
            // 通知SidebarView处理数据更新
            binding?.sidebarView?.let { view ->
                view.firstInit()
            }
            // 记录首页访问开始时间
            homepageStartTime = System.currentTimeMillis()
        } else {
            // 关闭侧边栏
            binding?.sidebarView?.closeSidebar()
            
            // 记录首页访问结束，统计访问时长
            if (homepageStartTime != 0L) {
                // The stay time is reported only when a start time was recorded and the difference
                // is positive.
                val endTime = System.currentTimeMillis()
                val duration = endTime - homepageStartTime
                if (duration > 0) {
                    StatisticHelper.reportHomepageStayTime(context, duration)
                }
            }
        }
    }

    /**
     * Start of the current home-page visit in milliseconds; 0 means no visit has started, which
     * skips stay-time reporting.
     */
    private var homepageStartTime: Long = 0L

    /**
     * Each resume restarts the stay timer and requests fresh data and the popup window.
     */
    override fun onResume() {
        super.onResume()
        // 记录首页访问开始时间
        homepageStartTime = System.currentTimeMillis()
        deviceListViewModel.requestData()
        deviceListViewModel.getPopupWindow(false)
    }

    override fun onPause() {
        super.onPause()

        // Drops pending handler posts, including the delayed refresh-listener setup from initView
        // if it has not run yet.
        this.handler.removeCallbacksAndMessages(null)
        
        // 如果Fragment可见，记录访问时长
        if (homepageStartTime != 0L) {
            val endTime = System.currentTimeMillis()
            val duration = endTime - homepageStartTime
            // Only reports when the page is visible, so pausing while another tab is shown adds no
            // stay time.
            if (duration > 0 && isVisible) {
                StatisticHelper.reportHomepageStayTime(context, duration)
            }
        }
    }


    private fun notifyDataSetChanged() {
        highlightAdapter.notifyDataSetChanged()
    }

    /**
     * Marks exposures to be cleared on the next rebuild and asks for fresh data including
     * highlights; the refresh header is stopped when the resulting events arrive.
     */
    override fun onHeaderRefresh(view: RecyclerViewPullToRefresh?) {
        needClearExpose = true
        deviceListViewModel.setNeedUpdateHighlight(true)
        deviceListViewModel.requestData()
        deviceListViewModel.getPopupWindow(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 100 re-fetches the sharing invitee list; other results only go to the
        // superclass.
        if (requestCode == 100) {
            deviceListViewModel.getSharingInviteeList(true)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun goToBindActivity() {

        // Since && binds tighter than ||, this reads: privileged, or simulated and not a custom
        // build; those go to the mode choice screen, all others to the device category screen.
        if (PlatformUtils.isPrivileged()
            || PlatformUtils.isSimulated() && !FakeManager.INSTANCE.isCustomBuild()
        ) {

            mActivity.toActivity(ChoiceModeActivity::class.java)
        } else {

            mActivity.toActivity(AddDeviceCategoryActivity::class.java)
        }
    }

    /**
     * Arm state is only fetched for accounts with cloud access.
     */
    private fun getMonitorArmState() {
        if (DevicesManager.getInstance().hasCloudAccess()) {
            MonitoringManager.getInstance().fetchMonitorArmState()
        }
    }



    /**
     * Opens a device from a card or the sidebar. Online devices stop any playing player first;
     * offline devices get a dialog to refresh or to open live view anyway.
     */
    private fun jumpToLiveView(b: DeviceInfo) {
        // An offline call-only device that is not the user's own returns here without opening anything.
        if (!b.online && b.isCallOnly() && !b.isMyDevice()) return
        if (b.online) {
            RxBus.getInstance().post(PlayerStopEvent())
            // Online call-only devices that are not the user's own open the call screen by class
            // name with the uid and CALL_FROM 2.
            if (b.isCallOnly() && !b.isMyDevice()) {
                val intent = Intent()
                intent.setClassName(requireContext(), "com.syvolin.zendevo.player.CameraCallActivity")
                intent.putExtra("uid", b.UID)
                intent.putExtra("CALL_FROM", 2)
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.t0, 0)
            } else {
                gotoLiveView(b, false, b.isSupportPlayPause)
            }
        } else {
            // Left button refreshes the list, right button opens live view despite the offline
            // state.
            StatisticHelper.reportDeviceCardClick(activity, StatisticHelper.DeviceCardState.OFFLINE)
            (helper as ActivityHelper).showDialog(R.string.dJ0, R.string.JT1, R.string.yM0, true, object : DialogClickListener {
                override fun onLeftClick(dialog: SimpleDialogFragment) {

                    binding?.recyclerRefresh?.startHeaderRefresh()
                }

                override fun onRightClick(dialog: SimpleDialogFragment) {
                    gotoLiveView(b, false, b.isSupportPlayPause)
                }
            })
        }
    }

    private fun gotoLiveView(
        deviceInfo: DeviceInfo,
        isSetPincode: Boolean,
        isSupportPlayPause: Boolean
    ) {
        // The pincode flag comes from the device's isSetPincode being 1, and play-skip comes from
        // AppConfig2.
        toLive(deviceInfo.did, deviceInfo.isSetPincode == 1, -1L, false, true,
            isSupportPlayPause,
            AppConfig2.isPlaySkipEnabled()
        )
    }

    /**
     * True only when all four device lists are empty.
     */
    private fun isDeviceEmpty(): Boolean {
        return deviceList.isEmpty() && feederDeviceList.isEmpty() && ringList.isEmpty() &&
                dogList.isEmpty()
    }
    /**
     * The height calculation is posted, so the margin is applied after showReminder has been
     * called, on the next pass of the list's message queue.
     */
    private fun showHeadReminderView() {
        try {
            // 在显示提醒之前，先计算并设置固定高度
            calculateAndSetFixedReminderViewHeight()
            mNewPayReminderView?.showReminder(context, mNewReminderBannerInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores a new banner and rebuilds the rows, unless the app is under review on the current
     * version (the version flag defaults to true) or the fragment is no longer attached to a live
     * activity.
     */
    fun setBannerDetailInfo(
        bannerDetailInfo: BannerDetailInfo?,
        nebulaBannerImageCardDtos: ArrayList<NebulaBannerImageCardDto>
    ) {
        val isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault(
            "IS_CURRENT_VERSION", true
        )
        AntsLog.d(
            TAG,
            "----------------1 isCurrentVersion = $isCurrentVersion"
        )
        if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
            AntsLog.d(TAG, "app under review")
            return
        }
        if (getActivity() == null || getActivity()!!.isFinishing || getActivity()!!.isDestroyed() || !isAdded()) return
        this.bannerDetailInfo = bannerDetailInfo
        AntsLog.d(TAG, "setBannerDetailInfo $bannerDetailInfo")
        resetDeviceList()
        // Stops the refresh header, since a banner delivery can complete a pull-to-refresh.
        binding?.recyclerRefresh?.onHeaderRefreshComplete()
    }

    private class MonitorArmStateObserver : Observer<Any?> {
        override fun onChanged(t: Any?) {
        }
    }

    private class MonitoringConfigObserver : Observer<Boolean?> {
        /**
         * Only a true value fetches the latest alarm trigger; false and null do nothing.
         */
        override fun onChanged(fetched: Boolean?) {
            // Runs once the monitoring config has been fetched and stored: the alarm state is
            // fetched (and polled while an alarm runs). A null value is skipped.
            if (fetched == true) {
                try {
                    MonitoringManager.getInstance().getLatestAlarmTrigger()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private class AlarmObserver : Observer<Alarm> {
        override fun onChanged(alarm: Alarm) {
        }
    }

    /**
     * Handles the fragment's own view clicks: R.id.sH opens the sidebar, R.id.RC and R.id.mP start
     * the bind flow as the add card does, and R.id.WJ opens the multi-player screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sH -> {
                binding?.sidebarView?.openSidebar()
                StatisticHelper.reportEvent(
                    context,
                    "new_devlist_icon_click",
                    null
                )
            }
            R.id.RC, R.id.mP -> {
                StatisticHelper.reportEvent(
                    context,
                    "new_pairing_plus_icon_click",
                    null
                )
                PairingState.isPairing = false
                ConnectionGuide.getInstance().reset()
                if (CountryManager.isChinaCountry()) {
                    goToBindActivity()
                    val params = HashMap<String, String>()
                    params["entrance"] = "首页导航栏"
                    StatisticHelper.reportEvent(
                        context,
                        "chooseBindingMethodPageExposure",
                        params
                    )
                } else {
                    goToBindActivity()
                }
            }
            R.id.WJ -> {
                val intent = Intent(context, MutiPlayerActivity2::class.java)
                intent.putExtra(MultiPlayerFragment2.getShowMultiCloudPlayerKey(), true)
                startActivity(intent)
                StatisticHelper.reportEvent(
                    context,
                    "new_split_screen_icon_click",
                    null
                )

            }
        }
    }

    /**
     * Stores the nebula ad and rebuilds; the ad is only placed when the rebuild takes the
     * free-user fallback branch, and stays cached for later rebuilds.
     */
    fun onHighlightActiveNebulaReceived(adData: HighlightAdData) {
        cachedHighlightActiveAd = adData
        AntsLog.d(TAG, "onHighlightActiveNebulaReceived: cached nebula ad, img=${adData.imageUrl}")
        resetDeviceList()
    }

    /**
     * 用缓存的 Nebula 广告替换列表中第三个类型为 28 的广告位
     */
    private fun applyCachedHighlightActiveAd() {
        val cachedAd = cachedHighlightActiveAd ?: return
        try {
            var count = 0
            for (i in deviceRecyclerItemList.indices) {
                if (deviceRecyclerItemList[i].type == 28) {
                    if (count == 2) {
                        // This runs before setData, so the adapter receives the replaced row in
                        // the same rebuild.
                        deviceRecyclerItemList[i] = DeviceRecyclerItem(28, cachedAd)
                        AntsLog.d(TAG, "applyCachedHighlightActiveAd: replaced position=$i")
                        return
                    }
                    count++
                }
            }
            AntsLog.d(TAG, "applyCachedHighlightActiveAd: index=2 not found, adCount=$count")
        } catch (e: Exception) {
            AntsLog.e(TAG, "applyCachedHighlightActiveAd error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 向 Nebula 注册 highlight_active 页面的广告监听器，触发广告请求
     */
    private fun requestHighlightActiveNebula() {
        // With nebula disabled the request is skipped and hasRequestedHighlightActive stays true,
        // so it is not attempted again by this instance.
        val shouldLoadNebula = NebulaTracker.instance.isEnabled()
        AntsLog.d(TAG, "requestHighlightActiveNebula: shouldLoadNebula=$shouldLoadNebula")
        if (!shouldLoadNebula) {
            AntsLog.d(TAG, "requestHighlightActiveNebula: blocked by shouldLoadNebula (China server or nebula disabled), skip request")
            return
        }
        AntsLog.d(TAG, "requestHighlightActiveNebula: addNebulaBannerAndDialogListener page=highlight_active")
        // Registers this page with a listener that feeds ads back to this fragment; in-app
        // messages are ignored.
        NebulaTracker.instance.registerPage("highlight_active", HighlightActiveNebulaBannerListener(this), NoOpInAppMessageListener())
    }

    /**
     * Rebuilds every row in a fixed order: optional banner (1), device header (7), optional
     * invites (13), device list (2) or empty placeholder (0), optional phone-camera entry (27),
     * highlight title (24), highlight rows, bottom spacer (26). It also refreshes the sidebar and
     * the reminder position.
     */
    private fun resetDeviceList() {
        deviceList.clear()
        deviceList.addAll(
            DevicesManager.getInstance().nonFeedDevices
        )
        feederDeviceList.clear()
        feederDeviceList.addAll(DevicesManager.getInstance().feederDevices)
        if (PlatformUtils.isSupportsFeatureSet()) {
            ringList.clear()
            ringList.addAll(RingInfoUtil.getRingList())
        }
        if (PlatformUtils.isStandardBuild()) {
            dogList.clear()
            dogList.addAll(DevicesManager.getInstance().dogDevices)
        }
        
        // 根据 ivMenu 是否显示调整列表的 topMargin
        val lp = binding?.recyclerRefresh?.layoutParams as FrameLayout.LayoutParams?
        if (binding?.ivMenu?.visibility != View.VISIBLE) {
            lp?.topMargin = DisplayUtils.dpToPxInt(30f, BaseApplication.context)
            binding?.recyclerRefresh?.layoutParams = lp
        } else {
            lp?.topMargin = 0
            binding?.recyclerRefresh?.layoutParams = lp
        }

        // 更新侧边栏设备
        binding?.sidebarView?.initRecyclerView(
            deviceList.filter{
                !it.isSupportFeed
            }, feederDeviceList, ringList, dogList
        )
        deviceRecyclerItemList.clear()

        // 顶部 banner
        if (bannerDetailInfo != null && !bannerDetailInfo!!.topBanner.isNullOrEmpty()) {
            deviceRecyclerItemList.add(DeviceRecyclerItem(1, bannerDetailInfo))
        }
        
        // 设备列表头部
        deviceRecyclerItemList.add(DeviceRecyclerItem(7, null))

        if (inviteeList.isNotEmpty()) {
            // 分享邀请
            deviceRecyclerItemList.add(
                DeviceRecyclerItem(
                    13,
                    inviteeList
                )
            )
            // The invite loop only shows a tip while the page is resumed, visible and added; the
            // first invite with shareType 4 and sharedState 1 shows it, once per instance.
            for (i in inviteeList) {
                if (!isResumed || !isVisible || !isAdded()) continue
                val shareType = i.shareType
                if (shareType != null && shareType == 4) {
                    val sharedState = i.sharedState
                    if (sharedState != null && sharedState == 1 && shareProsecurityTip == null) {
                        try {
                            shareProsecurityTip = Back2OldMainFragment()
                            shareProsecurityTip!!.setContentId(R.string.GR1)
                            shareProsecurityTip?.showWithTag(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // The plan tip only shows when neither tip has been shown yet and the arm state says the
        // plan is in service.
        if (isResumed && isVisible && isAdded()) {
            if (shareProsecurityTip == null && prosecurityTip == null) {
                val value = MonitoringManager.getInstance().armStateLiveData.value
                if (value != null && value.isPlanInService()) {
                    try {
                        prosecurityTip = Back2OldMainFragment()
                        prosecurityTip!!.setContentId(R.string.FR1)
                        prosecurityTip?.showWithTag(activity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        
        // 设备列表，无设备时为空占位
        if (deviceList.isNotEmpty()) {
            deviceRecyclerItemList.add(DeviceRecyclerItem(2, deviceList))
        } else {
            deviceRecyclerItemList.add(DeviceRecyclerItem(0, null))
        }

        // 手机摄像头入口
        val keyCloseMobileCamera = "KEY_CLOSE_HOME_PHONE_CAMERA_ADD" + AccountManager.getInstance().user.geAccount()
        val closeMobileCamera = SecurePreferences.getDefault().getBoolean(keyCloseMobileCamera)

        if (AppConfig2.isPhoneCameraEnabled() && !closeMobileCamera) {
            deviceRecyclerItemList.add(DeviceRecyclerItem(27, null))
        }
        
        // 精选标题
        deviceRecyclerItemList.add(DeviceRecyclerItem(24, null))

        val highlightList = deviceListViewModel.getHighlightList()
        AntsLog.d(TAG, "resetDeviceList: highlightList.isNullOrEmpty=${highlightList.isNullOrEmpty()}, showHomepageV2=${AppConfig2.isHomepageV2Enabled()}, HIGHLIGHT_FREEUSER=${SecurePreferences.getDefault().getBooleanWithDefault("HIGHLIGHT_FREEUSER", false)}, hasRequestedHighlightActive=$hasRequestedHighlightActive")
        if (!highlightList.isNullOrEmpty()) {
            try {
                val interval =
                    SecurePreferences.getDefault().getIntWithDefault("KEY_HIGHLIGHT_INTERVAL_DATA", 0)
                // Screen ads are interleaved only with a positive interval, outside the IoT app
                // and for accounts without any entitlement.
                if (interval > 0
                    && !FakeManager.INSTANCE.isIotApp()
                    && !CloudManager.getInstance().hasAnyEntitlement()) {
                        // Reads the stored ad list; a parse failure is caught below and falls back
                        // to the plain highlight rows.
                        val screenList: List<BannerDetailInfo.BannerDetailBean>? =
                            Gson().fromJson(
                                SecurePreferences.getDefault().getString("KEY_HIGHLIGHT_SCREEN_DATA"),
                                object : TypeToken<List<BannerDetailInfo.BannerDetailBean>>() {}.type
                            )
                        if (screenList.isNullOrEmpty()) {
                            deviceRecyclerItemList.addAll(highlightList)
                        } else {
                            // 两列布局时间隔取偶数
                            val position = if (AppConfig2.isHomepageV2Enabled()
                                && interval % 2 != 0) interval + 1 else interval

                            var index = 0
                            highlightList.forEach { b ->
                                if (index > 0 && index % position == 0) {
                                    // Every inserted ad row uses the first ad of the list.
                                    deviceRecyclerItemList.add(
                                        DeviceRecyclerItem(
                                            17,
                                            screenList[0]
                                        )
                                    )
                                }
                                deviceRecyclerItemList.add(b)
                                index++
                            }
                        }
                } else {
                    AntsLog.d(TAG, "ignore highlight ad due to interval")
                    deviceRecyclerItemList.addAll(highlightList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                deviceRecyclerItemList.addAll(highlightList)
            }
        } else {
            // For free users on homepage V2, placeholder ad rows keep the feed non-empty until
            // nebula data replaces the third one.
            if (AppConfig2.isHomepageV2Enabled() && SecurePreferences.getDefault().getBooleanWithDefault("HIGHLIGHT_FREEUSER", false)) {
                // 先加入假数据保证list不空
                deviceRecyclerItemList.addAll(deviceListViewModel.getHighlightAdFakeData())
                // 若 nebula 数据已先到达，此处补写
                applyCachedHighlightActiveAd()
                // 首次满足条件时请求一次 nebula
                if (!hasRequestedHighlightActive) {
                    hasRequestedHighlightActive = true
                    AntsLog.d(TAG, "resetDeviceList: enter free-user branch, call requestHighlightActiveNebula")
                    requestHighlightActiveNebula()
                }
            } else {
                // Otherwise two fixed sample videos fill the feed so the highlight section is
                // never empty.
                deviceRecyclerItemList.add(
                    DeviceRecyclerItem(
                        25,
                        HighlightVideo("User Submission", R.drawable.sM, "https://cdn.example/app/ead7c9c3-1000-4c2c-aecc-bc7bfb4553ab.mp4")
                    )
                )

                deviceRecyclerItemList.add(
                    DeviceRecyclerItem(
                        25,
                        HighlightVideo("Relaxation Time-Cure Unhappiness", R.drawable.tM, "https://cdn.example/app/023ef7ed-1761-46c5-91ed-cf6bbca4365a.mp4")
                    )
                )
            }
        }

        // 底部空白项
        deviceRecyclerItemList.add(
            DeviceRecyclerItem(
                26,
                null
            )
        )

        // The same list object goes to the adapter, so later index lookups here line up with
        // adapter positions.
        highlightAdapter.setData(deviceRecyclerItemList)

        if (needClearExpose){
            needClearExpose = false
            // 重置曝光状态
            resetExposureTracking()
        }
        // Runs after setData so the height estimate sees the new rows once they are laid out.
        calculateAndSetFixedReminderViewHeight()
    }

    /**
     * 在主线程检查网络状态
     */
    private class NetworkCheckTask(val fragment: MainPageFragment) : Runnable {

        override fun run() {
            fragment.checkNetworkState()
        }
    }
}
