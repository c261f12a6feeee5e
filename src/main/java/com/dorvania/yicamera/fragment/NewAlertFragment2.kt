/*
 * Runs a message-centre screen with two pager pages: the alert list, and a second page that is the
 * kanhu list for VIP users or the notify list otherwise. Bus events for chat banners, yellow
 * banners and foreground state are kept in fields and drawn into one shared banner area only while
 * page 0 is current. Edit mode attaches a bottom action bar to an activity-level container and
 * mirrors the selection into the child alert list fragment. onCreate sets up view models and bus
 * subscriptions, and onViewCreated wires every view. Edit-mode code depends on views that only
 * onViewCreated initialises, so it must run after it.
 */
package com.dorvania.yicamera.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.AlertRepo
import com.dorvania.yicamera.alert.AlertViewModel
import com.dorvania.yicamera.alert.KanhuViewModel
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.BannerStatus
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.bean.ForegroundFlag
import com.dorvania.yicamera.databinding.FragmentAlertNew2Binding
import com.dorvania.yicamera.db.AdsManager
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.facetag.FaceImage
import com.dorvania.yicamera.facetag.FaceTag
import com.dorvania.yicamera.facetag.FaceTagAlert
import com.dorvania.yicamera.facetag.FaceTagListener
import com.dorvania.yicamera.facetag.FaceTagManager
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity
import com.dorvania.yicamera.receiver.MiMessageReceiver
import com.dorvania.yicamera.util.BannerUtil
import com.dorvania.yicamera.util.ScreenUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.uber.autodispose.AutoDispose
import com.syvolin.ai.AiInstructionActivity
import com.dorvania.yicamera.adapter.BaseFragmentPagerAdapter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.CustomerServiceUtils
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.IconFontManager
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.widget.RemindIcon
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.ui.DailyVideoFragment
import com.syvolin.yiplayer.ui.PermissionExceptionDialogFragment

import ads.NativeAdManager
import app.api.ApiRequests
import app.config.AppConfig2
import app.config.CountryManager
import app.constants.TimeConstants
import app.deviceshare.DeviceShareUtil
import app.event.ChatMessage
import app.event.EnabledState
import eventbus.RxBus
import app.image.ImageLoader2
import app.rx.CommonObserver
import share.VideoShareable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * Most BaseAlertFragment overrides here check nothing and forward straight to the child alert list
 * fragment, so that fragment holds the real list state.
 */
open class NewAlertFragment2 : BaseAlertFragment(), View.OnClickListener, VideoShareable {
    /**
     * Assigned in onCreateView, and every use goes through safe calls, so view updates that arrive
     * before it is set do nothing.
     */
    private var binding: FragmentAlertNew2Binding? = null
    /**
     * Latest ChatMessage from the bus, kept so showBottomBanner can show it again when the user
     * returns to page 0 or leaves edit mode.
     */
    private var alertBannerEvent: ChatMessage? = null
    /**
     * Latest yellow banner. showBottomBanner prefers it to alertBannerEvent. It is cleared when a
     * BannerStatus event without status 1 arrives and when the banner is consumed.
     */
    private var newYellowBannerMessageEvent: BannerDetailInfo.BannerDetailBean? = null
    val TAG = "NewAlertFragment2"

    private lateinit var alertmodel: AlertViewModel
    private lateinit var kanhumodel: KanhuViewModel

    /**
     * Counts switches to page 1 while no device is selected. On the second switch the kanhu
     * messages are marked read and the count goes back to 0.
     */
    private var toKanhuCount = 0

    /**
     * Set from ForegroundFlag events. onResume reads it once to skip the banner statistic when
     * resuming from the foreground, then resets it.
     */
    private var isEnterForeground = false

    /**
     * Taken from the "alertFlag" argument in onViewCreated. 0 enables ads, daily summary and the
     * risk guide. 1 to 4 hide the title bar, and 2 to 4 also suppress the chat banner.
     */
    private var entranceType = 0

    private var menuPopupWindow: PopupWindow? = null

    /**
     * Overlay inside the delete bar. It is visible while nothing is selected, and its empty click
     * listener swallows taps meant for the action buttons.
     */
    private lateinit var vBlock: View
    var mIsEdit = false
    var mIsSelectTodayAll = false
    var mIsSelectHistoryAll = false
    /**
     * closeAlertSelectDialog only dismisses this when its dialog is showing, and it is cleared
     * only then.
     */
    private var alertSelectDialogFragment: androidx.fragment.app.DialogFragment? = null

    /**
     * Activity-level container that holds alertDeleteView while edit mode is on. It is looked up
     * in onViewCreated.
     */
    private lateinit var mainRelative: ViewGroup
    private lateinit var alertDeleteView: View
    private var isDelete = false
    /**
     * Filled in onHiddenChanged from the push receiver's static state when a push for the switched
     * device is pending.
     */
    private var alertPushReceived = false
    private var pushedAlertTime: Long = 0
    private var pushedAlertDeviceId = ""

    private lateinit var tvSelectRead: TextView
    private lateinit var tvSelectDownload: TextView

    private lateinit var alertDeleteText: TextView
    /**
     * Child pages are created once per fragment instance and reused by whichever pager adapter
     * onViewCreated picks.
     */
    private var newAlertListFragment2 = NewAlertListFragment2()
    private var newNotifyListFragment = NewNotifyListFragment()
    private var newKanhuListFragment = NewKanhuListFragment()

    val alertListFragment: NewAlertListFragment2
        get() = newAlertListFragment2

    private var editListerner: BaseFragment.OnEditListener? = null

    var mCloudAlertClickListener: BaseFragment.OnCloudAlertClickListener? = null
    var sdAlertClickListener: BaseFragment.OnSDAlertClickListener? = null

    /**
     * Points to adContainerNew on the new main home layout and to adContainer otherwise. The ad
     * popup is drawn into it.
     */
    private var adContainer: FrameLayout? = null
    private var adGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Starts at -1 so the first layout pass always applies list padding, because a measured height
     * is never negative.
     */
    private var lastAdHeight = -1

    /**
     * Registered in onResume and removed in onPause. Only the face-image callback acts: it
     * refreshes the alert list so loaded face images appear.
     */
    private val iFaceLoadInterface: FaceTagListener = object : FaceTagListener {
        override fun onFaceImagesLoaded(faceImageList: MutableList<FaceImage>?) {
            AntsLog.d("bindToAlert", "-- iFaceLoadInterface :  = " + faceImageList?.size.toString())
            newAlertListFragment2?.notifyDataSetChanged()
        }

        override fun onFaceTagsLoaded(faceTagList: MutableList<FaceTag?>?) {
        }

        override fun onAlertsLoaded(faceTagList: MutableList<FaceTagAlert?>?) {
        }
    }

    /**
     * Selects all alerts. Today mode uses the list's loaded alertSize. History mode counts alerts
     * in the database for the selected device, or for every device in deviceMap when none is
     * selected, over the window from now minus ALERT_HISTORY_RANGE up to now. The result is stored
     * back into the list fragment.
     */
    @SuppressLint("SetTextI18n")
    private fun chooseAll(isToday: Boolean) {
        this.mIsSelectTodayAll = isToday
        this.mIsSelectHistoryAll = !isToday
        // Read before setSelectAll so the share-device toast can be based on the state before
        // selection changed.
        val isOriginAlertDelete = this.newAlertListFragment2.hasShareAlert()
        this.newAlertListFragment2.setSelectAll(isToday)
        this.vBlock.setVisibility(View.GONE)
        if (isToday) {
            binding?.alertSelectCount?.setText(getString(R.string.k10, this.newAlertListFragment2.alertSize))
        } else {
            val usercount = AccountManager.getInstance().user.userAccount
            // An empty selectDeviceUid means "all devices", so every key of deviceMap is queried.
            // Otherwise only the one selected uid is counted.
            val deviceUids =
                if (this.newAlertListFragment2.selectDeviceUid!!.isEmpty())
                    this.newAlertListFragment2.deviceMap.keys.toTypedArray()
                else
                    listOf(this.newAlertListFragment2.selectDeviceUid!!).toTypedArray()

            val to = System.currentTimeMillis()
            val from = System.currentTimeMillis() - TimeConstants.ALERT_HISTORY_RANGE
            newAlertListFragment2.allAlertCount = AlertRepo.countAlerts(usercount, deviceUids, from, to)
            binding?.alertSelectCount?.text = getString(R.string.k10, newAlertListFragment2.allAlertCount)

        }
        // The toast is shown at most once per armed flag, because the flag is cleared right after
        // showing it.
        if (isOriginAlertDelete && newAlertListFragment2.hasShowShareDeviceToast) {
            showShareDeviceMessageDeleteToast();
            newAlertListFragment2.hasShowShareDeviceToast = false;
        }
    }

    /**
     * Updates the selection counter. A count of 0 shows the h10 text and shows vBlock so delete or
     * read cannot be pressed. Any positive count shows k10 with the number and hides the block.
     */
    fun chooseMessage(isHistoryAll: Boolean, selectSize: Int) {
        if (selectSize > 0) {
            binding?.alertSelectCount?.text = getString(R.string.k10, selectSize)
        } else {
            binding?.alertSelectCount?.text = getString(R.string.h10)
        }

        vBlock?.visibility = if (selectSize > 0) View.GONE else View.VISIBLE
    }

    /**
     * Dismisses the selection dialog with state loss allowed. The reference is cleared only when
     * the dialog was showing, and any exception is printed rather than thrown.
     */
    private fun closeAlertSelectDialog()
    {
        try {
            if(alertSelectDialogFragment != null)
            {
                if(alertSelectDialogFragment!!.dialog != null && alertSelectDialogFragment!!.dialog!!.isShowing)
                {
                    alertSelectDialogFragment!!.dismissAllowingStateLoss()
                    alertSelectDialogFragment = null
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this fragment's arguments on before the pager attaches the child, so the alert
        // list sees the same entry flags.
        newAlertListFragment2.arguments = arguments
        // Both view models are scoped to this fragment and are later used to read the selected
        // device uid and to mark kanhu messages read.
        alertmodel = ViewModelProviders.of(this).get(AlertViewModel::class.java)
        kanhumodel = ViewModelProviders.of(this).get(KanhuViewModel::class.java)
        // When app notifications are turned off, the permission dialog is shown with type 112 on
        // every onCreate.
        val notifyManagerCompat = NotificationManagerCompat.from(requireActivity())
        if (!notifyManagerCompat.areNotificationsEnabled()) {
            val dialogFragment = PermissionExceptionDialogFragment()
            val bundle = Bundle()
            bundle.putInt("KEY_TYPE", 112)
            dialogFragment.arguments = bundle
            dialogFragment.show(requireActivity())
        }

        // Subscriptions bind to scopeProvider, so AutoDispose ends them with the fragment's scope.
        registerRxBus()
        // Runs before onViewCreated has read entranceType, so entranceType is still 0 here.
        showDailySummary()

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlertNew2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Removes the ad layout listener added in onViewCreated and clears the face tag cache shared
     * through FaceTagManager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (adGlobalLayoutListener != null) {
            adContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(adGlobalLayoutListener)
        }
        FaceTagManager.getInstance().clearCache();
    }

    /**
     * Delivers events on the main thread so handlers can touch views. ChatMessage is stored and
     * drawn only when page 0 is current, and otherwise both banner views are hidden. BannerStatus
     * with status 1 and a banner is stored and shown through showBottomBanner. Any other
     * BannerStatus clears the stored banner and hides it. ForegroundFlag only updates
     * isEnterForeground.
     */
    private fun registerRxBus() {
        RxBus.getInstance().toObservable(ChatMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<ChatMessage>(scopeProvider))
                .subscribe {
                    alertBannerEvent = it
                    // The event is stored even when it is not drawn, so tab selection or leaving
                    // edit mode can draw it later.
                    if (alertBannerEvent != null && binding != null && binding?.alertViewPager?.currentItem == 0) {
                        showAlertBanner(alertBannerEvent!!)
                    } else {
                        binding?.rlCloudAdBanner?.visibility = View.GONE
                        binding?.llCloudBuyTip?.visibility = View.GONE
                    }
                }

        RxBus.getInstance().toObservable(BannerStatus::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<BannerStatus>(scopeProvider))
                .subscribe(Consumer {
                    if (it != null && it.status == 1 && it.banner != null) {
                        newYellowBannerMessageEvent = it.banner
                        if (binding != null && binding?.alertViewPager?.currentItem == 0) {
                            // Goes through showBottomBanner rather than showNewYellowBanner, so a
                            // pending share hook still takes priority.
                            showBottomBanner()
                        }
                    } else {
                        newYellowBannerMessageEvent = null
                        closeYellowBanner()
                    }
                })
        RxBus.getInstance().toObservable(ForegroundFlag::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<ForegroundFlag>(scopeProvider))
                .subscribe(Consumer {
                    isEnterForeground = it.foreground
                })

    }

    /**
     * Empty text hides both banner views. isPic treats text as an image address and loads it into
     * rlCloudAdBanner. Otherwise text is shown in the llCloudBuyTip strip. Both variants route a
     * click by type: 1 launches purchase, 3 opens the purchase dialog, 4 opens the senior alert
     * purchase, and any other value opens the cloud detail page, each with the selected device
     * uid.
     */
    private fun showAlertBanner(chatMessage: ChatMessage) {
        if (entranceType == 2 || entranceType == 3 || entranceType == 4) {
            binding?.rlCloudAdBanner?.visibility = View.GONE
            binding?.llCloudBuyTip?.visibility = View.GONE
            return
        }
        if (!TextUtils.isEmpty(chatMessage.text)) {
            if (chatMessage.isPic) {
                //智能报警banner
                if (chatMessage.type == 4) {
                    // Per-device, per-account key. It defaults to true, so a type 4 banner stays
                    // hidden only after its close button has stored false.
                    val key = "ALERT_LIST_BANNER_4_${chatMessage.uid}${AccountManager.getInstance().user.userAccount}"
                    val isShow = SecurePreferences.getDefault().getBoolean(key,true)
                    if(!isShow) {
                        binding?.rlCloudAdBanner?.visibility = View.GONE
                        binding?.llCloudBuyTip?.visibility = View.GONE
                        return
                    }
                }

                // The exposure event is reported before the image loads, so it is counted even
                // when loading fails.
                StatisticHelper.reportEvent(context, "zhi_neng_sj_uv", null)
                // Loading is asynchronous. The click and close listeners below are attached right
                // away, before the image arrives.
                ImageLoader2.downloadInto(
                    requireActivity(),
                    chatMessage.text,
                    object : SimpleTarget<BitmapDrawable?>() {
                        override fun onResourceReady(
                            resource: BitmapDrawable,
                            transition: Transition<in BitmapDrawable?>?
                        ) {
                            try {
                                // Each successful display calls showMainMessagePageCloudHook,
                                // which adds to the per-device hook counter.
                                if (resource.bitmap != null) {
                                    loadImgIntoBanner(resource)
                                    binding?.ivCloudAdBanner?.visibility = View.VISIBLE
                                    binding?.rlCloudAdBanner?.visibility = View.VISIBLE
                                    showMainMessagePageCloudHook()
                                    binding?.llCloudBuyTip?.visibility = View.GONE
                                } else {
                                    binding?.ivCloudAdBanner?.visibility = View.GONE
                                    binding?.rlCloudAdBanner?.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                binding?.ivCloudAdBanner?.visibility = View.GONE
                                binding?.rlCloudAdBanner?.visibility = View.GONE
                            }
                        }
                    }
                )
                binding?.rlCloudAdBanner?.setOnClickListener {
                    StatisticHelper.reportEvent(context, "zhi_neng_sj_click", null)
                    when {
                        chatMessage.type == 1 -> {
                            CloudManager.getInstance().launchPurchase("a3", newAlertListFragment2.selectDeviceUid)
                        }
                        chatMessage.type == 3 -> {
                            val uid = newAlertListFragment2.selectDeviceUid
                            val extra = JSONObject()
                            // The extra passed to the dialog is a JSON object holding the selected
                            // uid under "uid".
                            extra.accumulate("uid", uid)
                            val fragment = ChinaPurchaseDialogFragment.newInstance("a3", extra.toString())
                            fragment.show(activity)
                        }
                        chatMessage.type == 4 -> {
                            val uid = newAlertListFragment2.selectDeviceUid
                            CloudManager.getInstance().goToBuySeniorAlert("a51", uid)
                        }
                        else -> {
                            val uid = newAlertListFragment2.selectDeviceUid
                            CloudManager.getInstance().openCloudDetailPage("a3", uid)
                        }
                    }
                }
                // For type 4, closing stores false under the same key checked above, so later type
                // 4 events for this uid and account are hidden.
                binding?.ivCloudAdBannerClose?.setOnClickListener {
                    binding?.rlCloudAdBanner?.visibility = View.GONE
                    if(chatMessage.type == 4) {
                        val key = "ALERT_LIST_BANNER_4_${chatMessage.uid}${AccountManager.getInstance().user.userAccount}"
                        SecurePreferences.getDefault().putBoolean(key,false)
                    }
                }
            } else {
                // Text variant: the tip strip replaces the image banner, and the image banner is
                // hidden below.
                StatisticHelper.reportEvent(context, "zhi_neng_sj_uv", null)
                binding?.llCloudBuyTip?.visibility = View.VISIBLE
                showMainMessagePageCloudHook()
                binding?.tvCloudBuyTip1?.text = chatMessage.text
                binding?.llCloudBuyTip?.setOnClickListener {
                    StatisticHelper.reportEvent(context, "zhi_neng_sj_click", null)
                    when {
                        chatMessage.type == 1 -> {
                            CloudManager.getInstance().launchPurchase("a3", newAlertListFragment2.selectDeviceUid)
                        }
                        chatMessage.type == 3 -> {
                            val uid = newAlertListFragment2.selectDeviceUid
                            val extra = JSONObject()
                            extra.accumulate("uid", uid)
                            val fragment = ChinaPurchaseDialogFragment.newInstance("a3", extra.toString())
                            fragment.show(activity)
                        }
                        chatMessage.type == 4 -> {
                            val uid = newAlertListFragment2.selectDeviceUid
                            CloudManager.getInstance().goToBuySeniorAlert("a51", uid)
                        }
                        else -> {
                            val uid = newAlertListFragment2.selectDeviceUid
                            CloudManager.getInstance().openCloudDetailPage("a3", uid)
                        }
                    }
                }

                binding?.rlCloudAdBanner?.visibility = View.GONE
            }
        } else {
            binding?.rlCloudAdBanner?.visibility = View.GONE
            binding?.llCloudBuyTip?.visibility = View.GONE
        }
    }

    /**
     * Picks one banner in priority order: the share hook image when DeviceShareUtil allows it for
     * the current device, then the yellow banner, then the chat banner. With neither event stored,
     * nothing changes.
     */
    private fun showBottomBanner() {
        if (mainMessagePageBottomShareHookShow()) {
            StatisticHelper.reportEvent(context, "L262", null)
            // Downloads a fixed share image, sized with the fixed ratio. Its close button only
            // hides it and consumes nothing.
            ImageLoader2.downloadInto(
                requireActivity(),
                "https://files.vendor.example/app/images/alarm_plus_share.png",
                object : SimpleTarget<BitmapDrawable?>() {
                    override fun onResourceReady(
                        resource: BitmapDrawable,
                        transition: Transition<in BitmapDrawable?>?
                    ) {
                        try {
                            loadImgIntoBanner(resource, true)
                            binding?.ivCloudAdBannerClose?.visibility = View.VISIBLE
                            binding?.rlCloudAdBanner?.visibility = View.VISIBLE
                            binding?.llCloudBuyTip?.visibility = View.GONE
                            binding?.ivCloudAdBannerClose?.setOnClickListener {
                                binding?.rlCloudAdBanner?.visibility = View.GONE
                            }
                            binding?.rlCloudAdBanner?.setOnClickListener {
                                StatisticHelper.reportEvent(context, "L263", null)
                                CloudManager.getInstance().openCloudTermsPage(newAlertListFragment2.selectDeviceUid)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            closeYellowBanner()
                        }
                    }
                }
            )
            // Returning here means a visible share hook keeps the stored yellow or chat banner
            // from being shown.
            return
        }
        if (alertBannerEvent == null && newYellowBannerMessageEvent == null) {
            return
        }
        if (newYellowBannerMessageEvent != null)
            showNewYellowBanner(newYellowBannerMessageEvent!!)
        else
            showAlertBanner(alertBannerEvent!!)
    }

    /**
     * Sizes the banner to the screen's shorter side. For example, a shorter side of 1080 and an n4
     * margin of 30 give imageW = 1080 - 60 = 1020. The fixed ratio gives 1020 * 56 / 345 = 165
     * after integer division. A 690x200 bitmap without the limit gives 200 * 1020 / 690 = 295.
     */
    private fun loadImgIntoBanner(res: BitmapDrawable?, limitImgHeight: Boolean = false) {
        if (res == null) return
        //banner 图片
        val width = res.bitmap.width
        val height = res.bitmap.height
        val bannerMargin = resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.n4)
        val imageW =
                DisplayUtils.getShorterSide(requireActivity()) - bannerMargin *2
        // Integer arithmetic truncates, so the height can be up to one pixel short of the exact
        // ratio.
        val bannerImgH =
            if (limitImgHeight) (imageW * 56) / 345 //图片宽高比 345: 56
            else (height * imageW) / width

        //banner 区域尺寸
        val bannerW = DisplayUtils.getShorterSide(requireActivity()) - resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.n4) - resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.g4)
        val bannerH = bannerImgH + resources.getDimensionPixelSize(com.syvolin.yiplayer.R.dimen.a4)

        //设置banner尺寸
        var bannerLayoutParams = binding?.rlCloudAdBanner?.layoutParams as? RelativeLayout.LayoutParams
        bannerLayoutParams?.width = bannerW
        bannerLayoutParams?.height = bannerH
        bannerLayoutParams?.leftMargin = bannerMargin
        bannerLayoutParams?.bottomMargin = bannerMargin
        // Keeps the banner anchored above the view with id jx.
        bannerLayoutParams?.addRule(RelativeLayout.ABOVE, com.syvolin.yiplayer.R.id.jx)
        binding?.rlCloudAdBanner?.layoutParams = bannerLayoutParams

        //设置图片banner 尺寸
        var bannerImgLayoutParams = binding?.ivCloudAdBanner?.layoutParams as? RelativeLayout.LayoutParams
        bannerImgLayoutParams?.width = imageW
        bannerImgLayoutParams?.height = bannerImgH
        bannerImgLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding?.ivCloudAdBanner?.layoutParams = bannerImgLayoutParams

        // FIT_XY stretches to the fixed-ratio box. FIT_CENTER suits the natural-ratio box, whose
        // height already follows the bitmap.
        binding?.ivCloudAdBanner?.scaleType = if (limitImgHeight)
            ImageView.ScaleType.FIT_XY
        else
            ImageView.ScaleType.FIT_CENTER
        binding?.ivCloudAdBanner?.setImageBitmap(res.bitmap)
    }

    /**
     * Hides only the image banner. The text tip strip keeps its state.
     */
    private fun closeYellowBanner() {
        binding?.rlCloudAdBanner?.visibility = View.GONE
    }

    /**
     * Reports consumption through BannerUtil and then forgets the banner, so later
     * showBottomBanner calls fall back to the chat banner.
     */
    private fun consumeYellowBannerReport() {
        // banner 消费通知
        BannerUtil.consumeYellowStatus(newYellowBannerMessageEvent);
        newYellowBannerMessageEvent = null;
    }

    /**
     * Returns early once BannerUtil reports the yellow banner as consumed. A rate of -1 hides the
     * close button. A click is always passed to AdsManager with the current stored banner. When
     * that banner has a non-empty url, it is also hidden and consumed.
     */
    private fun showNewYellowBanner(bannerBean: BannerDetailInfo.BannerDetailBean) {
        if(BannerUtil.isYellowConsumed()) return
        ImageLoader2.downloadInto(requireActivity(), bannerBean.img, object : SimpleTarget<BitmapDrawable?>() {
            override fun onResourceReady(resource: BitmapDrawable, transition: Transition<in BitmapDrawable?>?) {
                try {
                    if (resource.bitmap != null) {
                        loadImgIntoBanner(resource, true)
                        binding?.ivCloudAdBannerClose?.visibility = if(bannerBean.rate != -1){View.VISIBLE}else{View.GONE}
                        binding?.rlCloudAdBanner?.visibility = View.VISIBLE
                        showMainMessagePageCloudHook()
                        binding?.llCloudBuyTip?.visibility = View.GONE
                    } else {
                        closeYellowBanner()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    closeYellowBanner()
                }

            }
        })
        binding?.rlCloudAdBanner?.setOnClickListener {
            AdsManager.handleBannerClick(activity, newYellowBannerMessageEvent)
            // The stored banner may have been cleared by a bus event after this listener was
            // attached, so it is checked before the url is read.
            if(newYellowBannerMessageEvent == null){
                return@setOnClickListener
            }
            if(!TextUtils.isEmpty(newYellowBannerMessageEvent!!.url)){
                binding?.rlCloudAdBanner?.visibility = View.GONE
                consumeYellowBannerReport()
            }

        }
        binding?.ivCloudAdBannerClose?.setOnClickListener {
            binding?.rlCloudAdBanner?.visibility = View.GONE
            consumeYellowBannerReport()
        }
    }

    /**
     * Shows the daily video dialog at most once per summary date for each user and area. It needs
     * entry type 0, the risk guide either disabled or already shown with no guide step visible,
     * and at least one summary. It is skipped when isInService2 is true. Exceptions are printed
     * and swallowed.
     */
    private fun showDailySummary() {
        if (entranceType != 0) return
        try {
            val isShow = SecurePreferences.getDefault().getBoolean("PREF_KEY_AI_RISK_GUIDE_DIALOG_SHOW")
            // The guide checks keep the dialog from opening on top of the risk guide overlay.
            if (!AppConfig2.isAlertRiskLevelEnabled() || isShow) {
                if (binding?.llAiRiskGuide0?.root?.visibility == View.VISIBLE )return
                if (binding?.llAiRiskGuide1?.root?.visibility == View.VISIBLE )return
                if (binding?.llAiRiskGuide2?.root?.visibility == View.VISIBLE )return
                if (CloudManager.getInstance().dailySummaries.isEmpty()) return
                if (CloudManager.getInstance().isInService2) return
                val fragment = DailyVideoFragment()
                val bundle = Bundle()
                var index = 0
                bundle.putInt("daily_summary", index)
                fragment.arguments = Bundle()
                // Only the first entry of dailySummaries is used. Its video URL is passed as
                // "path" and the index as "daily_summary".
                val summary = CloudManager.getInstance().dailySummaries[index]
                bundle.putString("path", summary.videoUrl)

                val nowTime = DateUtil2.formatDashedDate(summary.dailySummaryTime)
                val region = CloudManager.getInstance().regionConfig.getUserService()
                val lastTime = SecurePreferences.getDefault().getString(region.getUserAccountWithArea() + "KEY_DAILY_SUMMARY_DIALOG", "")
                // The stored value is the formatted date of the last summary shown. If it equals
                // this one, nothing is shown. Otherwise the dialog opens and the new date is
                // saved.
                if (nowTime == lastTime) return
                fragment.arguments = bundle
                fragment.show(childFragmentManager, "DailyVideoFragment")
                SecurePreferences.getDefault().putString(region.getUserAccountWithArea() + "KEY_DAILY_SUMMARY_DIALOG", nowTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(arguments != null){
            // entranceType is read here, after onCreate has already run.
            entranceType = arguments?.getInt("alertFlag", 0)!!
        }

        if (AppConfig2.isAiForCnEnabled())
        {
            binding?.ivAi?.visibility = View.VISIBLE

            binding?.ivAi?.setOnClickListener {
                CloudManager.getInstance().openAiAssistant()
                StatisticHelper.reportEvent(context, "cnalert_ai_click", null)
            }
        }
        else
        {
            binding?.ivAi?.visibility = View.GONE
        }

        // On the new home layout, the list's bottom padding follows the ad height. For example, an
        // ad 150 px tall with a tf margin of 16 px gives padding 166. lastAdHeight keeps repeated
        // layout passes at the same height from resetting it.
        if(AppConfig2.isNewMainHomeActive()) {
            adContainer = binding?.adContainerNew
            adContainer?.visibility = View.VISIBLE

            adGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val currentHeight = adContainer?.height ?: 0
                if (currentHeight != lastAdHeight) { // 广告高度变化时更新间距
                    val adMarginPx = resources.getDimensionPixelSize(R.dimen.tf)
                    val newPaddingBottom = currentHeight + adMarginPx
                    newAlertListFragment2?.setAlertListPaddingBottom(newPaddingBottom)
                }
                lastAdHeight = currentHeight
            }
            adContainer?.viewTreeObserver?.addOnGlobalLayoutListener(adGlobalLayoutListener)


        }
        else adContainer = binding?.adContainer

        // Only the default entry shows the ad popup. Other entries stretch the pager to full
        // height in place of the ad area.
        if (entranceType == 0)
        {
            NativeAdManager.showPopup(adContainer)
        }
        else
        {
            val params = binding?.alertViewPager?.layoutParams
            if (params != null) params.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding?.alertViewPager?.requestLayout()
        }

        if (entranceType == 1 ||
                entranceType == 2 ||
                entranceType == 3 ||
                entranceType == 4) {
            binding?.barTitle?.visibility = View.GONE
        }

        // Runs on every layout pass. The search icon is hidden whenever the select bar is visible,
        // and otherwise shows only when highlightEnabled is set.
        binding?.rlSelectAlert?.viewTreeObserver?.addOnGlobalLayoutListener {
            if (binding?.rlSelectAlert?.visibility == View.VISIBLE) {
                binding?.ivSearch?.visibility = View.GONE
            } else {
                binding?.ivSearch?.visibility = if (AccountManager.getInstance().highlightEnabled && binding?.rlSelectAlert?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        }

        // The search route opens only when the service is active and both the search-alert and
        // search-agree flags are set. Otherwise the search-alert flag is set and the instruction
        // screen opens, where the agree flag can be stored.
        binding?.ivSearch?.setOnClickListener {
            if (CloudManager.getInstance().isInService2 && SecurePreferences.getDefault().getBoolean("KEY_AI_SEARCH_ALERT")
                && SecurePreferences.getDefault().getBoolean(CloudManager.getInstance().regionConfig.getUserService().getUserAccountWithArea() + "KEY_AI_SEARCH_AGREE")) {
                ARouter.getInstance().build("/ai/search").navigation()
            } else {
                SecurePreferences.getDefault().putBoolean("KEY_AI_SEARCH_ALERT", true)
                val intent = Intent(activity, AiInstructionActivity::class.java)
                intent.putExtra("KEY_AI_SEARCH_ALERT", true)
                startActivity(intent)
            }
        }

        binding?.alertViewPager?.setScrollable(false)
        // This listener and the tab listener added below link the pager and tabs both ways, so
        // selecting either one moves the other.
        binding?.alertViewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding?.tabLayout))

        // VIP users get the kanhu list as page 1 and others get the notify list. The tab 1 label
        // is changed to match.
        if (AppConfig2.isVipUser()) {

            binding?.alertViewPager?.adapter = BaseFragmentPagerAdapter(childFragmentManager, *arrayOf<Fragment>(newAlertListFragment2, newKanhuListFragment))

            binding?.tabLayout?.getTabAt(1)?.text = getString(R.string.Tu0)
        } else {

            binding?.alertViewPager?.adapter = BaseFragmentPagerAdapter(childFragmentManager, *arrayOf<Fragment>(newAlertListFragment2, newNotifyListFragment))

            binding?.tabLayout?.getTabAt(1)?.text = getString(R.string.n10)
        }

        // The pager holds two pages, so a limit of 2 keeps both alive when switching tabs.
        binding?.alertViewPager?.offscreenPageLimit = 2

        binding?.tabLayout?.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding?.alertViewPager))

        // The menu is usable only on page 0, and banners appear only there. For VIP users with no
        // selected device, returning to page 0 marks kanhu messages read at once. Going to page 1
        // does so only every second time: the first switch sets the count to 1, and the second
        // reaches 2, marks read, refreshes and resets it to 0.
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.d("onViewCreated", "----------------------- onTabSelected = ${tab?.position}")
                val alertItem = tab != null && tab.position == 0
                binding?.imageMenu?.alpha = if (alertItem) 1f else 0.5f
                binding?.imageMenu?.isEnabled = alertItem
                if (alertItem) {
                    showBottomBanner()
                    yellowBannerStatistics()
                } else {
                    binding?.rlCloudAdBanner?.visibility = View.GONE
                    binding?.llCloudBuyTip?.visibility = View.GONE
                }
                if(AppConfig2.isVipUser()) {
                    if (!alertItem) {
                        if (alertmodel.getDeviceUid().value.isNullOrEmpty()) {
                            toKanhuCount++
                            if (toKanhuCount >= 2) {
                                kanhumodel.updateReadMessage(AccountManager.getInstance().user.userAccount)
                                newKanhuListFragment.refreshKanhuMsg()
                                toKanhuCount = 0
                            }
                        }
                    } else {
                        if (alertmodel.getDeviceUid().value.isNullOrEmpty()) {
                            kanhumodel.updateReadMessage(AccountManager.getInstance().user.userAccount)
                        }
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Shows the kanhu badge with an empty uid, so the unset-rule request is not made.
        showKanhuUnreadMsg("")

        // Builds the popup menu with two entries, both handled in onClick. Focusable with outside
        // touch and a transparent background, it closes when the user taps outside it.
        val menuskipsView = View.inflate(activity, R.layout.bp, null)
        menuskipsView?.findViewById<View>(R.id.Zw)?.setOnClickListener(this)
        menuskipsView?.findViewById<View>(R.id.Yw)?.setOnClickListener(this)
        val width = resources.getDimensionPixelSize(R.dimen.O3)
        val height = resources.getDimensionPixelSize(R.dimen.j5)
        menuPopupWindow = PopupWindow(menuskipsView, width, height)
        menuPopupWindow?.isFocusable = true
        menuPopupWindow?.isOutsideTouchable = true
        menuPopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.imageMenu?.setOnClickListener(this)

        if (!CountryManager.isChinaServer()) {
            //非国内版本中去除设备设置入口
            binding?.tvDeviceSetting?.visibility = View.GONE
        }
        binding?.tvDeviceSetting?.setOnClickListener(this)
        binding?.tvDeviceSetting?.typeface = IconFontManager.getInstance().typeface

        // The customer service icon shows only on the China server with the service enabled and
        // the AI entry off. The device setting icon then sits left of it, and otherwise aligns to
        // the parent's right edge.
        if (CountryManager.isChinaServer() && AppConfig2.isCustomerServiceEnabled() && !AppConfig2.isAiForCnEnabled()) {
            binding?.imageCustomerService?.setVisibility(View.VISIBLE)
            binding?.imageCustomerService?.setOnClickListener(this)
            StatisticHelper.reportEvent(context, "messagePageCustomerServiceEntranceExposure", null)

            val params = binding?.tvDeviceSetting?.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.LEFT_OF, R.id.Vw)
        } else {
            val params = binding?.tvDeviceSetting?.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        binding?.alertSelectAll?.setOnClickListener(this)
        binding?.alertCancel?.setOnClickListener(this)
        // The delete bar is inflated once and moved in and out of the activity container by
        // setEdit.
        mainRelative = mActivity.findViewById<View>(R.id.F20) as ViewGroup
        alertDeleteView = LayoutInflater.from(activity).inflate(R.layout.vu, null)
        alertDeleteView.setOnTouchListener(AlertDeleteTouchListener())
        vBlock = alertDeleteView.findViewById(R.id.X81)
        // Swallows clicks so the action buttons under vBlock cannot be pressed while it is shown.
        vBlock.setOnClickListener { }
        alertDeleteText = alertDeleteView.findViewById(R.id.D2)
        tvSelectRead = alertDeleteView.findViewById(R.id.wY0)
        tvSelectDownload = alertDeleteView.findViewById(R.id.uY0)
        tvSelectRead.setOnClickListener(this)
        alertDeleteText.setOnClickListener(this)
        tvSelectRead.isEnabled = true
        alertDeleteText.isEnabled = true
        tvSelectDownload.isEnabled = true

        // Opens directly on page 1 when the kanhu jump flag is set. The flag is not cleared here,
        // and onHiddenChanged clears it when the fragment is shown.
        if (SecurePreferences.getDefault().getBoolean("TO_KANHU_LIST_EVENT", false)) {
            binding?.alertViewPager?.setCurrentItem(1, false)
            toKanhuCount++
        }
    }

    /**
     * Requests the rule switch state only for the user's own devices without SIM card support
     * whose cloud info is in service with senior alert.
     */
    private fun showKanhuUnSetting(uid :String) {

        val device = DevicesManager.getInstance().findByUid(uid)
        if (device != null && device.isMyDevice ) {
            if (!device!!.isSupportFeature(DeviceFeature.simcardSupport)) {//sim卡设备不显示
                val info = CloudManager.getInstance().getDeviceCloudInfo(uid)
                if (info != null && info.isInService() && info!!.isSeniorAlert()) {
                    getKanhuDetect(uid)
                }
            }
        }
    }

    /**
     * A reply with code 20000 and a data object sets the unset message: checkRuleSwitch 1 hides
     * it, and any other value, or a missing one, shows it. Other replies leave the view alone, and
     * errors go to CommonObserver's default handling.
     */
    private fun getKanhuDetect(uid: String) {

        ApiRequests.getAiPush(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<JSONObject>(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(data: JSONObject) {
                    if (data.optInt("code") == 20000) {
                        val _data = data.optJSONObject("data")
                        if (_data != null) {
                            if (_data.optInt("checkRuleSwitch", 0) == 1) {
                                binding?.tvKanhuUnsetMsg?.visibility = View.GONE
                            }
                            else
                            {
                                binding?.tvKanhuUnsetMsg?.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Becoming visible refreshes the daily summary, ads, reminder icon, the pending kanhu jump,
     * device switching and banners. Becoming hidden removes the reminder icon and leaves edit
     * mode, so the delete bar does not stay in the activity container.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AntsLog.d(TAG, "--------------- onHiddenChanged = $hidden")

        if(!hidden) {
            showDailySummary()
            updateDailySummary()
            if (entranceType == 0) {
                NativeAdManager.showPopup(adContainer)
            }

            if (!CountryManager.isChinaServer()) {
                // The icon is shown after a 300 ms delay through the base class handler.
                handler.postDelayed({ RemindIcon.showIcon(activity) }, 300)
                binding?.ivSearch?.visibility = if (AccountManager.getInstance().highlightEnabled && binding?.rlSelectAlert?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }

            // The jump flag is cleared after use, so the next show stays on the current page.
            if (SecurePreferences.getDefault().getBoolean("TO_KANHU_LIST_EVENT", false)) {
                binding?.alertViewPager?.setCurrentItem(1, false)
                newKanhuListFragment?.showAllDevice()
                SecurePreferences.getDefault().putBoolean("TO_KANHU_LIST_EVENT", false)
            } else {
                // 消息中心设备切换
                val deviceId = SecurePreferences.getDefault().getString("ALERT_MESSAGE_DEVICE_DID", "")
                // The stored device id switches the list only if the device is still known to
                // DevicesManager.
                if (deviceId.isNotEmpty() && DevicesManager.getInstance().findByUid(deviceId) != null) {
                    binding?.alertViewPager?.setCurrentItem(0, false)
                    newAlertListFragment2?.switchDevice()
                }

                // Push details are copied and the receiver is reset, so a single push is recorded
                // once.
                if (MiMessageReceiver.getIsMiPush() && deviceId == MiMessageReceiver.getDeviceId() && MiMessageReceiver.getAlertTime() != 0L) {
                    this.alertPushReceived = true
                    this.pushedAlertTime = MiMessageReceiver.getAlertTime()
                    this.pushedAlertDeviceId = MiMessageReceiver.getDeviceId()
                    MiMessageReceiver.resetMiPush()
                }
            }

            BannerUtil.loadBannerByState(newAlertListFragment2?.selectDeviceUid)
            yellowBannerStatistics()
        } else {
            RemindIcon.hideIcon(activity)
            setEdit(false)
        }
    }

    /**
     * Pairs with onResume's addLoadListener, and leaves edit mode so the delete bar does not
     * outlive the pause.
     */
    override fun onPause() {
        super.onPause()
        FaceTagManager.getInstance().removeLoadListener(iFaceLoadInterface)
        setEdit(false)
    }



    override fun onResume() {
        super.onResume()
        Log.d(TAG, "Onresume")
        // isVisible keeps the reminder icon off while this fragment is hidden behind another tab.
        if (!CountryManager.isChinaServer() && isVisible) {
            handler.postDelayed({ RemindIcon.showIcon(activity) }, 300)
            binding?.ivSearch?.visibility = if (AccountManager.getInstance().highlightEnabled && binding?.rlSelectAlert?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }

        FaceTagManager.getInstance().addLoadListener(iFaceLoadInterface)
        closeAlertSelectDialog()
        // A resume caused by returning from the background skips the banner exposure statistic
        // once.
        if (!isEnterForeground) {
            AntsLog.d(TAG, "==== onResume not from foreGround")
            yellowBannerStatistics()
        } else {
            isEnterForeground = false
            AntsLog.d(TAG, "==== onResume from foreGround")
        }
        // Passing false shows the guide only if it has never been shown.
        showAiRiskGuide(false)
        updateDailySummary()
    }

    /**
     * Only the default entry shows the daily icon, visible when any summary exists. A click opens
     * the daily summary page with the newest dailySummaryTime. For example, times 100, 300 and 200
     * pass "300". When no time is above 0, the time key is left out.
     */
    private fun updateDailySummary(){
        if (entranceType != 0) return
        ImageLoader2.loadGif(context, R.drawable.sI,binding?.ivDaily)
        binding?.ivDaily?.visibility = if (CloudManager.getInstance().dailySummaries.isEmpty()) View.GONE else View.VISIBLE
        // The display event is reported only while the fragment is both resumed and visible.
        if (isResumed && isVisible){
            if (binding?.ivDaily?.visibility == View.VISIBLE){
                StatisticHelper.reportEvent(context, "dailysummary_alertlisticon_display", null)
            }
        }
        binding?.ivDaily?.setOnClickListener {
            StatisticHelper.reportEvent(context, "dailysummary_alertlisticon_click", null)
            var time = 0L
            CloudManager.getInstance().dailySummaries?.forEach {
                if (it.dailySummaryTime > time) {
                    time = it.dailySummaryTime
                }
            }

            var extraMap: MutableMap<String, String> = HashMap()
            extraMap["cloudId"] = "a238"
            if (time > 0){
                extraMap["time"] = time.toString()
            }
            NewPageFlutterActivity.startActivity(requireActivity(), "daily_summary", extraMap)
        }
    }

    /**
     * Handles taps from the header, popup menu and delete bar views by id.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        Log.d(TAG, "onClick " + v.id)
        when (v.id) {
            R.id.ax -> {
                if (menuPopupWindow != null) {
                    val m = IntArray(2)
                    v.getLocationOnScreen(m)
                    // Puts the popup's right edge at the tapped view's horizontal center, just
                    // below it. A view at x 900 that is 80 wide with a 300-wide popup gives x =
                    // 900 - 300 + 40 = 640, so the right edge lands at 940.
                    val x = m[0] - menuPopupWindow!!.width + v.width / 2
                    val y = m[1] + v.height
                    if(menuPopupWindow != null)  menuPopupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, x, y)
                }
            }
            R.id.Zw -> {
                menuPopupWindow?.run {
                    if (menuPopupWindow?.isShowing!!) { menuPopupWindow?.dismiss()  }
                }
                showReadedDialog()
            }
            R.id.Yw -> {
                menuPopupWindow?.run {
                    if (menuPopupWindow?.isShowing!!) { menuPopupWindow?.dismiss() }
                }
                // Edit mode is refused with a toast when the list is empty, and ignored while this
                // fragment is hidden.
                if (newAlertListFragment2.isAlertEmpty) {
                    helper!!.showShortToastById(R.string.HY)
                    return
                } else {
                    if(isHidden) return
                    setEdit(true)
                }
            }
            R.id.A2 -> setEdit(false)
            R.id.Q2 -> chooseAll(false)
            // Edit mode ends only when readChooseAlert reports true.
            R.id.wY0 -> if (newAlertListFragment2.readChooseAlert()) setEdit(false)
            R.id.D2 -> newAlertListFragment2.deleteChooseAlert()
            R.id.uY0 -> {
            }
            R.id.J41 -> {
                StatisticHelper.reportEvent(context, "Q33", null)
                jumpDeviceSetting()
            }
            R.id.Vw -> {
                val uid: String =
                newAlertListFragment2.selectDeviceUid ?: ""
                val extra =
                    HashMap<String, String>()
                if (!TextUtils.isEmpty(uid)) {
                    extra["uid"] = uid
                }
                // The selected device uid is added as "uid" only when it is not empty.
                val urlWithExtra = CustomerServiceUtils.buildSupportUrl(
                    context,
                    "https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true",
                    extra
                )
                H5Activity.launch(requireActivity(), urlWithExtra)
                StatisticHelper.reportEvent(context, "messagePageCustomerServiceEntranceClick", null)
            }
            else -> {
            }
        }
    }

    /**
     * The user's own device opens camera settings with NeedConnect false and request code 10010. A
     * shared device opens share settings. An empty or unknown uid does nothing.
     */
    private fun jumpDeviceSetting() {
        val uid: String = newAlertListFragment2.deviceId ?: ""
        if (uid.isEmpty()) return
        val info: DeviceInfo? = DevicesManager.getInstance().findByUid(uid)
        if (info != null && info.isMyDevice) {
            ARouter.getInstance().build("/system/camera_setting").withString("uid", info.UID)
                .withBoolean("NeedConnect", false).navigation(activity, 10010)
        } else if (info != null) {
            ARouter.getInstance().build("/system/camera_share_setting").withString("uid", info.UID).navigation()
        }
    }

    /**
     * Decides whether the share hook banner should appear for the list's current device.
     */
    private fun mainMessagePageBottomShareHookShow(): Boolean {
        val deviceInfo = DevicesManager.getInstance().findByUid(newAlertListFragment2.deviceId)
        return DeviceShareUtil.shouldShowMainMessagePageBottomHook(deviceInfo)
    }

    private fun showMainMessagePageCloudHook() {
        val deviceInfo = DevicesManager.getInstance().findByUid(newAlertListFragment2.deviceId)
        DeviceShareUtil.incrementMainMessagePageBottomHookCount(deviceInfo)
    }

    /**
     * Reports exposure only when the banner view exists and is visible.
     */
    private fun yellowBannerStatistics() {
        if (binding?.rlCloudAdBanner != null) {
            if (binding?.rlCloudAdBanner?.visibility == View.VISIBLE) {
                StatisticHelper.reportEvent(context, "Q10", null)
            }
        }
    }

    override fun setEditListener(listener: BaseFragment.OnEditListener?) {
        editListerner = listener
    }

    override fun updateAlertTypeList(showWarning: Boolean) {
        if(newAlertListFragment2 != null) {
            newAlertListFragment2.updateTypeList(showWarning)
        }
    }

    /**
     * The device setting icon shows only for a non-empty uid on the China server. The AI icon
     * moves left of it, or to the right edge when it is gone. The opposite rule is removed first
     * because addRule keeps rules set earlier.
     */
    fun onDeviceChanged(uid: String?) {
        binding?.tvDeviceSetting?.visibility = if (uid?.isNotEmpty() == true && CountryManager.isChinaServer()) View.VISIBLE else View.GONE

        val params = binding?.ivAi?.layoutParams
        if (params is RelativeLayout.LayoutParams) {
            val p = params as RelativeLayout.LayoutParams?
            if (p != null) {

                if (binding?.tvDeviceSetting?.visibility == View.VISIBLE) {
                    p.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    p.addRule(RelativeLayout.LEFT_OF, R.id.J41)
                } else {
                    p.removeRule(RelativeLayout.LEFT_OF)
                    p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
                binding?.ivAi?.layoutParams = p
            }
        }
    }

    override fun setScrollEnable(enable: Boolean, listView: View) {
        if(newAlertListFragment2 != null){
            newAlertListFragment2.enableScroll(enable, listView)
        }
    }

    override fun scrollY(scrollY: Int) {
        if(newAlertListFragment2 != null){
            newAlertListFragment2.scrollY(scrollY)
        }
    }

    override fun setCloudAlertClickListener(listener: BaseFragment.OnCloudAlertClickListener?) {
        mCloudAlertClickListener = listener;
    }

    override fun setSDAlertClickListener(listener: BaseFragment.OnSDAlertClickListener?) {
        sdAlertClickListener = listener;
    }

    override fun getAlertWithTime(startTime: Long, endTime: Long) {
        if (newAlertListFragment2 != null) {
            newAlertListFragment2.getWithTime(startTime, endTime)
        }
    }

    /**
     * The left button marks all alerts read, reloads the list and posts EnabledState on the bus.
     * The right button only closes the dialog.
     */
    private fun showReadedDialog() {
        val simpleDialogFragment = SimpleDialogFragment.newInstance().setMessage(getString(R.string.qZ)).setLeftButtonText(getString(R.string.uy2))
            .setLeftButtonTextColor(R.color.X3)
            .setRightButtonText(getString(R.string.Ly2))
            .setRightButtonTextColor(R.color.X3)
            .setDialogClickListener(object : DialogClickListener {
                override fun onRightClick(fragment: SimpleDialogFragment) {}
                override fun onLeftClick(fragment: SimpleDialogFragment) {
                    AlertRepo.markAllAlertsRead(null)
                    newAlertListFragment2.updateAlertList(false)
                    RxBus.getInstance().post(EnabledState())
                }
            })
        simpleDialogFragment.show(childFragmentManager)
    }

    override fun cancelEdit() {
        if (mIsEdit) setEdit(false)
    }

    override fun shareVideo() {
        if (newAlertListFragment2 != null) {
            this.newAlertListFragment2.shareVideo()
        }
    }

    /**
     * The listener is notified before any view changes. Entering edit hides banners and the title,
     * shows the select bar, and attaches the delete bar 100 dp high at the bottom of mainRelative.
     * Leaving restores the page 0 banner and the title for the entry type, detaches the bar and
     * clears both select-all flags. It uses mainRelative, alertDeleteView and vBlock, which only
     * onViewCreated sets, so it must not run before onViewCreated.
     */
    fun setEdit(edit: Boolean) {
        editListerner?.onEditChanged(edit)
        mIsEdit = edit
        if (edit) {
            binding?.rlCloudAdBanner?.visibility = View.GONE
            binding?.llCloudBuyTip?.visibility = View.GONE
            binding?.llAlertTitle?.visibility = View.GONE
            binding?.rlSelectAlert?.visibility = View.VISIBLE
            binding?.barTitle?.visibility = View.VISIBLE
            binding?.alertSelectCount?.text = getString(R.string.h10)
            binding?.rlCloudAdBanner?.visibility = View.GONE
            binding?.llCloudBuyTip?.visibility = View.GONE
            try {
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(100f))
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // A view can have only one parent, so any earlier parent is dropped before
                // addView.
                if (alertDeleteView.parent != null) (alertDeleteView.parent as ViewGroup).removeView(alertDeleteView)
                mainRelative.addView(alertDeleteView, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Nothing is selected yet on entry, so the block covers the actions until
            // chooseMessage reports a selection.
            vBlock.visibility = View.VISIBLE
        } else {
            if (binding?.alertViewPager?.currentItem == 0) {
                showBottomBanner()
            }
            if (entranceType == 1 || entranceType == 2 || entranceType == 3 || entranceType == 4) {
                binding?.barTitle?.visibility = View.GONE
            } else {
                binding?.llAlertTitle?.visibility = View.VISIBLE
            }
            binding?.rlSelectAlert?.visibility = View.GONE
            mainRelative.removeView(alertDeleteView)
            mIsSelectTodayAll = false
            mIsSelectHistoryAll = false
            vBlock.visibility = View.GONE
        }
        newAlertListFragment2.setEdit(mIsEdit)
    }

    /**
     * Counts unread kanhu messages across all visible devices, for VIP users only. At 100 or more
     * the badge reads "99+". From 10 to 99 it is wrap-width with side padding. From 1 to 9 it is
     * square, with width set to height. A count of 0 hides both badges and checks the rule switch
     * for kanhuUid if one is given.
     */
    override fun showKanhuUnreadMsg(kanhuUid: String) {

        if (AppConfig2.isVipUser()) {

            val uids: MutableList<String> = ArrayList()
            for (deviceInfo in DevicesManager.getInstance().visibleDevices) {
                uids.add(deviceInfo.UID)
            }

            val kanhuCount = kanhumodel.getAllDeviceUnreadCount(uids.toTypedArray())
            var layoutParams: ViewGroup.LayoutParams? = null
            if (kanhuCount > 0) {
                if (kanhuCount >= 100) {
                    binding?.tvKanhuUnreadMsg?.text = "99+"
                    binding?.tvKanhuUnreadMsg?.setPadding(15, 0, 15, 0)
                    layoutParams = binding?.tvKanhuUnreadMsg?.layoutParams
                    layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding?.tvKanhuUnreadMsg?.layoutParams = layoutParams
                } else if (kanhuCount >= 10) {
                    binding?.tvKanhuUnreadMsg?.setPadding(15, 0, 15, 0)
                    layoutParams = binding?.tvKanhuUnreadMsg?.layoutParams
                    layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding?.tvKanhuUnreadMsg?.layoutParams = layoutParams
                    binding?.tvKanhuUnreadMsg?.text = kanhuCount.toString()
                } else {
                    binding?.tvKanhuUnreadMsg?.setPadding(0, 0, 0, 0)
                    layoutParams = binding?.tvKanhuUnreadMsg?.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = layoutParams.height
                    }
                    binding?.tvKanhuUnreadMsg?.layoutParams = layoutParams
                    binding?.tvKanhuUnreadMsg?.text = kanhuCount.toString()
                }
                binding?.tvKanhuUnreadMsg?.visibility = View.VISIBLE
                binding?.tvKanhuUnsetMsg?.visibility = View.GONE
            } else {
                binding?.tvKanhuUnreadMsg?.visibility = View.GONE
                binding?.tvKanhuUnsetMsg?.visibility = View.GONE
                //未关联设备检测，并查询当前选择的设备是否开启智能消息推送
                if (kanhuUid.isNotEmpty()) {
                    showKanhuUnSetting(kanhuUid)
                }
            }
        }
    }

    /**
     * code is passed straight to setVisibility, so it must be a View visibility constant.
     */
    fun setKanhuUnsetMsgVisibility(code: Int) {
        binding?.tvKanhuUnsetMsg?.visibility = code
    }

    private fun showShareDeviceMessageDeleteToast() {
        helper?.showShortToastById(R.string.m10)
    }

    /**
     * Shows guide step 0 when risk levels are enabled for the default entry and the guide was
     * never shown or the caller forces it. The flag is saved as soon as the step is shown. Empty
     * click listeners on each step's root stop taps from reaching the list below.
     */
    fun showAiRiskGuide(isEntranceNotify: Boolean) { //入口只有消息中心且未显示过,通知
        val isShow = SecurePreferences.getDefault().getBoolean("PREF_KEY_AI_RISK_GUIDE_DIALOG_SHOW")
        if (AppConfig2.isAlertRiskLevelEnabled() && (!isShow || isEntranceNotify) && entranceType == 0) {
            binding?.llAiRiskGuide0?.root?.visibility = View.VISIBLE
            binding?.llAiRiskGuide0?.root?.setOnClickListener {  }
            binding?.llAiRiskGuide0?.root?.findViewById<TextView>(R.id.uK0)?.setOnClickListener {
                showGuide1()
            }
            SecurePreferences.getDefault().putBoolean("PREF_KEY_AI_RISK_GUIDE_DIALOG_SHOW",true )
        }
    }

    /**
     * Moves from step 0 to step 1. Step 1's button leads to the last step.
     */
    private fun showGuide1() {
        binding?.llAiRiskGuide0?.root?.visibility = View.GONE
        binding?.llAiRiskGuide1?.root?.visibility = View.VISIBLE
        binding?.llAiRiskGuide1?.root?.setOnClickListener {  }
        binding?.llAiRiskGuide1?.root?.findViewById<TextView>(R.id.vK0)?.setOnClickListener {
            showGuide2()
        }
    }

    /**
     * Shows the last guide step. Its button closes the guide.
     */
    private fun showGuide2() {
        binding?.llAiRiskGuide1?.root?.visibility = View.GONE
        binding?.llAiRiskGuide2?.root?.visibility = View.VISIBLE
        binding?.llAiRiskGuide2?.root?.setOnClickListener {  }
        binding?.llAiRiskGuide2?.root?.findViewById<TextView>(R.id.wK0)?.setOnClickListener {
            binding?.llAiRiskGuide2?.root?.visibility = View.GONE
        }
    }

}
