/*
 * Chooses, loads and shows the app's banner, native and reward-video ads across Google Mobile Ads,
 * TopOn (ATSDK), TradPlus and the YdSDK ("yq") networks, holding most ad objects in fields of one
 * singleton. A screen entry such as loadBannerAd, loadAlertBannerAd, loadLiveBannerAd or
 * loadPlayerAd parses a Gson list of BannerDetailBean from SecurePreferences, takes its first
 * entry and routes by the bean's category to a per-network loader. That loader usually destroys
 * the slot's previous ad, builds a new one and gives the container to a listener object that
 * places the ad when it arrives. Most paths first run UnderViewManager.shouldHideAds and
 * shouldSkipAds, and shouldSkipAds also empties the container for entitled or ad-free users. Three
 * loading flags block a second request for the home, device-list and live slots; this object only
 * ever sets them to true, so whoever receives the load result must clear them through the setters
 * or their aliases.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.adapter.DeviceListAdapter
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceRecyclerItem
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.manager.FakeManager
import com.dorvania.yicamera.manager.UnderViewManager
import com.dorvania.yicamera.view.MutiImageView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilano.sdk.banner.api.ATBannerView
import com.brilano.sdk.core.api.ATAdInfo
import com.brilano.sdk.core.api.ATSDK
import com.brilano.sdk.core.api.IATAdvertiserInfoOperate
import com.brilano.sdk.nativead.api.ATNative
import com.brilano.sdk.nativead.api.ATNativeImageView
import com.brilano.sdk.nativead.api.ATNativeMaterial
import com.brilano.sdk.nativead.api.ATNativePrepareExInfo
import com.brilano.sdk.nativead.api.ATNativePrepareInfo
import com.brilano.sdk.nativead.api.ATNativeView
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAd
import com.tradplus.ads.open.TradPlusSdk
import com.tradplus.ads.open.banner.TPBanner
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo.BannerDetailBean
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.yd.saas.api.AdParams
import com.yd.saas.api.mixNative.NativeAd
import com.yd.saas.api.mixNative.NativeAdView
import com.yd.saas.api.mixNative.NativeMaterial
import com.yd.saas.api.mixNative.NativePrepareInfo
import com.yd.saas.common.util.Check
import com.yd.saas.config.utils.LogcatUtil
import com.yd.saas.ydsdk.YdBanner
import com.yd.saas.ydsdk.YdVideo
import com.yd.saas.ydsdk.api.YdSDK
import com.yd.saas.ydsdk.manager.YdConfig

import app.activity2.ActivityUtils
import ads.NativeAdManager
import app.config.AppConfig2
import app.config.CountryManager
import logging.AdLogger

import java.util.Locale

/**
 * Kept as an object so every screen shares one set of ad fields, flags and timers. Many held
 * objects are built with an Activity, and each stays referenced until the matching loader replaces
 * or destroys it.
 */
object NativeAdvertisingGoogleAdUtil {
    const val TAG = "NativeAdvertisingGoogleAdUtil"
    /**
     * Slot types for loadYqMixAd and inflateYqNativeAd. getAdScene turns each into the scene
     * string of the event log, and TYPE_HOME and TYPE_CENTER_HOME also decide which loading flag
     * loadYqMixAd checks or sets. Any other value maps to an empty scene.
     */
    const val TYPE_HOME = 0
    const val TYPE_LIVE = 1
    const val TYPE_MINE = 2
    const val TYPE_REPLAY = 3
    const val TYPE_ALARM = 4
    const val TYPE_CENTER_HOME = 5

    /**
     * Close countdown shared with the close dialog: showAdCloseDialog pauses it before asking, and
     * pauseBannerTimers and resumeBannerTimers handle it together with adCloseTimer2. It stays
     * null until a caller stores one through setAdCloseTimer or an alias, and every access uses a
     * safe call.
     */
    private var adCloseTimer: PausableCountDownTimer? = null
    /**
     * Second timer, reached through getFreeAdTimer and getBannerTimer; this object only pauses and
     * resumes it and never starts or cancels it.
     */
    private var adCloseTimer2: PausableCountDownTimer? = null
    /**
     * Yd reward video from the category 65 path of loadAlertRewardVideoAd; the next such request
     * destroys it before building a new one.
     */
    private var alertRewardVideo: YdVideo? = null
    /**
     * Per-slot banner objects. The TradPlus and Yd banners and the cloud, live and ocs TopOn views
     * are destroyed and rebuilt on each load. The alert, home, device-list and profile TopOn views
     * are built once and then only reloaded in place, so they keep the listener and container of
     * their first call.
     */
    private var alertTopOnBanner: ATBannerView? = null
    private var alertTradplusBanner: TPBanner? = null
    /**
     * TopOn reward video, created on the first category 64 request with that call's activity and
     * placement. Later requests reuse it and only swap its listener before loading again.
     */
    private var topOnRewardVideo: ATRewardVideoAd? = null
    private var bindTradplusBanner: TPBanner? = null
    private var cloudTopOnBanner: ATBannerView? = null
    private var cloudTradplusBanner: TPBanner? = null
    private var cloudYdBanner: YdBanner? = null
    /**
     * Single Google AdView shared by all containers. createGoogleAdView builds it once and
     * loadBannerAd moves it between containers, so its size and ad unit are fixed at first
     * creation.
     */
    private var adView: AdView? = null
    /**
     * When true, showAdCloseDialog skips the confirmation and reports onResult(true) straight
     * away; it is written only through setCloseDialogShown and setSkippable.
     */
    private var closeDialogShown = false
    private var deviceListYdBanner: YdBanner? = null
    /**
     * Guards the home slot across loadHomeYdBannerAd, loadHomeTopOnBannerAd,
     * loadHomeTradplusBannerAd and loadYqMixAd with TYPE_HOME. Volatile, so a write on one thread
     * is seen by the next read on another; the check and the set are still two separate steps.
     */
    @Volatile
    private var loadingBanner = false
    /**
     * Set by loadDeviceListBannerAd and by loadYqMixAd for TYPE_CENTER_HOME, but only
     * loadDeviceListBannerAd reads it before loading.
     */
    private var loadingDeviceListBanner = false
    /**
     * Checked and set only by loadLiveBannerAd; the live TopOn and TradPlus loaders called from
     * there do not look at it.
     */
    private var loadingLiveBanner = false
    /**
     * Yq mix native ad held for callers of getNativeAd and setNativeAd; nothing else in this
     * object reads it.
     */
    private var nativeAd: NativeAd? = null
    /**
     * TopOn native ad currently shown in the player; inflatePlayerAdTopOn destroys the previous
     * one before storing the next.
     */
    private var playerNativeAd: com.brilano.sdk.nativead.api.NativeAd? = null
    /**
     * Cleared at the start of each loadAlertRewardVideoAd call; setRewardLoading is the only other
     * writer.
     */
    private var rewardLoading = false
    private var deviceListTopOnBanner: ATBannerView? = null
    private var deviceListTradplusBanner: TPBanner? = null
    private var highlightTradplusBanner: TPBanner? = null
    private var homeTradplusBanner: TPBanner? = null
    private var liveTopOnBanner: ATBannerView? = null
    private var liveTradplusBanner: TPBanner? = null
    private var ocsTopOnBanner: ATBannerView? = null
    private var ocsTradplusBanner: TPBanner? = null
    private var profileTopOnBanner: ATBannerView? = null
    private var profileTradplusBanner: TPBanner? = null
    private var alarmYdBanner: YdBanner? = null
    private var homeYdBanner: YdBanner? = null
    private var liveYdBanner: YdBanner? = null
    private var ocsYdBanner: YdBanner? = null
    private var profileYdBanner: YdBanner? = null
    /**
     * Button added straight to an activity window; held so detachFloatingAdFreeButton can remove
     * it through that window's manager.
     */
    private var floatingAdFreeButton: TextView? = null
    private var homeTopOnBanner: ATBannerView? = null
    /**
     * TopOn native loader for the player, created on the first category 63 request and reused
     * afterwards; getPlayerNativeAd takes ready ads from it.
     */
    private var topOnNativeAd: ATNative? = null

    /**
     * Decides which of the two ad unit ids createGoogleAdView gives the AdView.
     */
    private val useDebugAdUnit: Boolean

    /**
     * Assigned false whatever the log switch call returns, so the AdView gets the second of the
     * two unit ids.
     */
    init {
        AppConfig2.getLogSwitch()
        useDebugAdUnit = false
    }

    /**
     * Main-looper handler for the floating ad-free button only. Both
     * showFloatingAdFreeButtonDelayed and removeFloatingAdFreeButton clear all of its callbacks,
     * so anything else posted on it would be cancelled too.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * The slot getters let listeners and screens reach the ad object the matching loader last
     * stored; each returns null until that loader has run.
     */
    fun getAlarmYdBanner(): YdBanner? {
        return alarmYdBanner
    }

    fun getHomeYdBanner(): YdBanner? {
        return homeYdBanner
    }

    fun getCloudYdBanner(): YdBanner? {
        return cloudYdBanner
    }

    fun getDeviceListYdBanner(): YdBanner? {
        return deviceListYdBanner
    }

    fun getLiveYdBanner(): YdBanner? {
        return liveYdBanner
    }

    fun getOcsYdBanner(): YdBanner? {
        return ocsYdBanner
    }

    fun getProfileYdBanner(): YdBanner? {
        return profileYdBanner
    }

    fun getAlertRewardVideo(): YdVideo? {
        return alertRewardVideo
    }

    fun getTopOnRewardVideo(): ATRewardVideoAd? {
        return topOnRewardVideo
    }

    /**
     * Read-only view of the reward flag; it is not set to true anywhere in this object.
     */
    fun isRewardLoading(): Boolean {
        return rewardLoading
    }

    fun getAdCloseTimer(): PausableCountDownTimer? {
        return adCloseTimer
    }

    /**
     * Stores the timer as given. The timer it replaces is not paused or cancelled here, and
     * storing null stops both the dialog and full-screen ads from pausing anything.
     */
    fun setAdCloseTimer(pausableCountDownTimer: PausableCountDownTimer?) {
        adCloseTimer = pausableCountDownTimer
    }

    fun getAdCloseTimer2(): PausableCountDownTimer? {
        return adCloseTimer2
    }

    fun setAdCloseTimer2(pausableCountDownTimer: PausableCountDownTimer?) {
        adCloseTimer2 = pausableCountDownTimer
    }

    fun getCloudTopOnBanner(): ATBannerView? {
        return cloudTopOnBanner
    }

    fun getLiveTopOnBanner(): ATBannerView? {
        return liveTopOnBanner
    }

    fun getOcsTopOnBanner(): ATBannerView? {
        return ocsTopOnBanner
    }

    fun getAlertTradplusBanner(): TPBanner? {
        return alertTradplusBanner
    }

    fun getHomeTradplusBanner(): TPBanner? {
        return homeTradplusBanner
    }

    fun getBindTradplusBanner(): TPBanner? {
        return bindTradplusBanner
    }

    fun getCloudTradplusBanner(): TPBanner? {
        return cloudTradplusBanner
    }

    fun getDeviceListTradplusBanner(): TPBanner? {
        return deviceListTradplusBanner
    }

    fun getHighlightTradplusBanner(): TPBanner? {
        return highlightTradplusBanner
    }

    fun getLiveTradplusBanner(): TPBanner? {
        return liveTradplusBanner
    }

    fun getOcsTradplusBanner(): TPBanner? {
        return ocsTradplusBanner
    }

    fun getProfileTradplusBanner(): TPBanner? {
        return profileTradplusBanner
    }

    /**
     * Passing true makes every later close report success without a dialog, until false is stored
     * again.
     */
    fun setCloseDialogShown(shown: Boolean) {
        closeDialogShown = shown
    }

    /**
     * The only way the home flag returns to false; if no listener calls it after a home load, each
     * later home load returns early.
     */
    fun setLoadingBanner(loading: Boolean) {
        loadingBanner = loading
    }

    /**
     * Clears the device-list flag that loadDeviceListBannerAd checks; without this call that
     * method keeps returning early.
     */
    fun setLoadingDeviceListBanner(loading: Boolean) {
        loadingDeviceListBanner = loading
    }

    /**
     * Clears the flag that loadLiveBannerAd checks together with an empty container.
     */
    fun setLoadingLiveBanner(loading: Boolean) {
        loadingLiveBanner = loading
    }

    /**
     * Writes the reward flag that isRewardLoading reports.
     */
    fun setRewardLoading(loading: Boolean) {
        rewardLoading = loading
    }

    // The slot listeners' names for the banners, reward videos and timers held above.
    fun getHomeApi(): YdBanner? = getHomeYdBanner()
    fun getAlertApi(): YdBanner? = getAlarmYdBanner()
    fun getLiveApi(): YdBanner? = getLiveYdBanner()
    fun getProfileApi(): YdBanner? = getProfileYdBanner()
    fun getDeviceListApi(): YdBanner? = getDeviceListYdBanner()
    fun getCloudBannerApi(): YdBanner? = getCloudYdBanner()
    fun getBannerApi(): YdBanner? = getOcsYdBanner()
    /**
     * The TradPlus aliases do not follow the field names one to one: getTradplusView is the home
     * banner and getTradplusBannerView the ocs banner.
     */
    fun getTradplusView(): TPBanner? = getHomeTradplusBanner()
    fun getAlertView(): TPBanner? = getAlertTradplusBanner()
    fun getBindTradplusView(): TPBanner? = getBindTradplusBanner()
    fun getHighlightView(): TPBanner? = getHighlightTradplusBanner()
    fun getLiveView(): TPBanner? = getLiveTradplusBanner()
    fun getDeviceListView(): TPBanner? = getDeviceListTradplusBanner()
    fun getProfileBannerView(): TPBanner? = getProfileTradplusBanner()
    fun getTradplusBannerView(): TPBanner? = getOcsTradplusBanner()
    fun getTradplusCloudBannerView(): TPBanner? = getCloudTradplusBanner()
    /**
     * The only TopOn banner with an alias; the other TopOn views have no getter.
     */
    fun getCloudView(): ATBannerView? = getCloudTopOnBanner()
    /**
     * Computed on each read, so it follows the latest reward video that loadAlertRewardVideoAd
     * stored.
     */
    val sRewardApi: YdVideo? get() = getAlertRewardVideo()
    val sAtRewardVideoAd: ATRewardVideoAd? get() = getTopOnRewardVideo()
    /**
     * Set by the TopOn reward listener once the user has earned the reward.
     */
    var sRewardGranted = false
    /**
     * getCloseAdTimer, getCloseTimer and getCountdownTimer all read adCloseTimer, and their
     * setters write it.
     */
    fun getCloseAdTimer(): PausableCountDownTimer? = getAdCloseTimer()
    fun setCloseAdTimer(timer: PausableCountDownTimer?) = setAdCloseTimer(timer)
    fun getCloseTimer(): PausableCountDownTimer? = getAdCloseTimer()
    fun setCloseTimer(timer: PausableCountDownTimer?) = setAdCloseTimer(timer)
    /**
     * The free-ad and banner names both map to adCloseTimer2.
     */
    fun getFreeAdTimer(): PausableCountDownTimer? = getAdCloseTimer2()
    fun setFreeAdTimer(timer: PausableCountDownTimer?) = setAdCloseTimer2(timer)
    fun getBannerTimer(): PausableCountDownTimer? = getAdCloseTimer2()
    fun setBannerTimer(timer: PausableCountDownTimer?) = setAdCloseTimer2(timer)
    fun getCountdownTimer(): PausableCountDownTimer? = getAdCloseTimer()

    // The home, live and device-list banner listeners' names for the flags above.
    fun setAdLoading(loading: Boolean) = setLoadingBanner(loading)
    // The yq mix native ad's names: slot (type) 0 is the home ad, slot 5 the device-list ad.
    fun setMixAdType0Loading(loading: Boolean) = setLoadingBanner(loading)
    /**
     * Slot 5 matches TYPE_CENTER_HOME, so these two aliases clear the device-list flag rather than
     * the home flag.
     */
    fun setMixAdType5Loading(loading: Boolean) = setLoadingDeviceListBanner(loading)
    fun setMixSlot0Busy(busy: Boolean) = setLoadingBanner(busy)
    fun setMixSlot5Busy(busy: Boolean) = setLoadingDeviceListBanner(busy)
    // The alarm native ad's names: its countdown is the close timer, and once it has run out
    // (skippable) a close no longer asks for confirmation.
    fun getCountdown(): PausableCountDownTimer? = getAdCloseTimer()
    fun startCountdown(timer: PausableCountDownTimer?) = setAdCloseTimer(timer)
    fun setSkippable(skippable: Boolean) = setCloseDialogShown(skippable)
    fun closeAd(activity: Activity?, listener: NativeAdManager.BannerListener?) = showAdCloseDialog(activity, listener)
    /**
     * Despite the general name, this clears the live flag and leaves the home flag alone.
     */
    fun setBannerLoading(loading: Boolean) = setLoadingLiveBanner(loading)
    /**
     * setTopOnBannerLoading and setDeviceListLoading both write the same device-list flag.
     */
    fun setTopOnBannerLoading(loading: Boolean) = setLoadingDeviceListBanner(loading)
    fun setDeviceListLoading(loading: Boolean) = setLoadingDeviceListBanner(loading)

    /**
     * A full-screen ad (splash or interstitial) covers the banner ads, so their close and ad-free
     * countdowns wait while it shows and go on once it is closed. Each show is paired with a
     * close by the callers.
     */
    fun onSplashAdShown() = pauseBannerTimers()
    fun onSplashAdDismissed() = resumeBannerTimers()
    fun onSplashAdClosed() = resumeBannerTimers()
    fun onInterstitialShown() = pauseBannerTimers()
    fun onInterstitialClosed() = resumeBannerTimers()

    /**
     * Pauses both timers together; either one may be null and is then skipped.
     */
    private fun pauseBannerTimers() {
        adCloseTimer?.pause()
        adCloseTimer2?.pause()
    }

    /**
     * Resumes both timers; a null timer is skipped.
     */
    private fun resumeBannerTimers() {
        adCloseTimer?.resume()
        adCloseTimer2?.resume()
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }

    /**
     * Close handler for the express yq ad's own close icon. It only empties the container, so no
     * dialog appears and no listener hears of the close; the close view argument is not read.
     */
    private fun closeNativeAd(adContainer: FrameLayout?, close: View?) {
        try {
            if ((adContainer?.childCount ?: 0) != 0 && adContainer != null) {
                adContainer.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same clearing as closeNativeAd, plus a tagged debug log, for the self-rendered yq close
     * view.
     */
    private fun onYqMixAdCloseClick(adContainer: FrameLayout?, close: View?) {
        AdLogger.debugTagged(TAG, "onYQMixAdCloseClick native")
        try {
            if ((adContainer?.childCount ?: 0) != 0 && adContainer != null) {
                adContainer.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the Ro layout and pins it to the top-end corner of the ad container, 6dp down and
     * 50dp in from the right. With a null container the view is inflated but never attached.
     */
    private fun addAdFreeButton(activity: Activity, adContainer: FrameLayout?) {
        try {
            val view = View.inflate(activity, R.layout.Ro, null)
            view.visibility = View.VISIBLE
            view.setOnClickListener { onAdFreeButtonClick(it) }

            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)

            params.gravity = Gravity.TOP or Gravity.END
            params.topMargin = ScreenUtil.dpToPx(6.0f)
            params.rightMargin = ScreenUtil.dpToPx(50.0f)

            adContainer?.addView(view, params)

            // Brings the button above the ad view that was added to the container earlier, so it
            // stays clickable over the ad.
            view.bringToFront()
        } catch (e: Exception) {
            e.printStackTrace()
            AntsLog.e(TAG, "addAdFreeButton error: " + e.message)
        }
    }

    private fun onAdFreeButtonClick(view: View?) {
        AntsLog.d(TAG, "onClick adFree")
        openAdFreePage()
    }

    /**
     * Adds the ad-free button as its own window over the top activity, except when that activity
     * is MainActivity or there is none.
     */
    private fun showFloatingAdFreeButton() {
        try {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null && activity !is MainActivity) {
                // Any earlier button is taken down first, so only one button is shown and held.
                detachFloatingAdFreeButton()
                val textView = View.inflate(activity, R.layout.Ro, null) as TextView?
                floatingAdFreeButton = textView
                textView?.visibility = View.VISIBLE
                floatingAdFreeButton?.setOnClickListener { onFloatingAdFreeClick(it) }
                // FLAG_NOT_FOCUSABLE so that input still reaches the activity.
                val params = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
                )
                params.gravity = Gravity.TOP or Gravity.END
                // With TOP or END gravity, x and y are offsets from the right and top edges: 50dp
                // in and 88dp down.
                params.x = ScreenUtil.dpToPx(50.0f)
                params.y = ScreenUtil.dpToPx(88.0f)
                // Attached to the activity window manager, the button stays on screen until
                // detachFloatingAdFreeButton removes it.
                activity.windowManager.addView(floatingAdFreeButton, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the held floating button from its window. The field is cleared before the removal,
     * so a removal that throws still forgets the button and is not tried again.
     */
    private fun detachFloatingAdFreeButton() {
        val button = floatingAdFreeButton ?: return
        floatingAdFreeButton = null
        try {
            // removeView on a view that is not attached throws, so unattached buttons are only
            // dropped from the field.
            if (button.isAttachedToWindow) {
                (button.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(button)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onFloatingAdFreeClick(view: View?) {
        AntsLog.d(TAG, "onClick adFree")
        openAdFreePage()
    }

    /**
     * Used by loadPlayerAd through View.post, so the clearing runs on a later main-thread pass; a
     * failure is printed, not rethrown.
     */
    private fun removeAllViewsSafely(adContainer: FrameLayout) {
        try {
            adContainer.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the TopOn advertiser info object to show its dialog anchored on the info button; the
     * clicked view is not read.
     */
    private fun showAdvertiserInfo(advertiserInfoOperate: IATAdvertiserInfoOperate, infoView: TextView, view: View?) {
        advertiserInfoOperate.showAdvertiserInfoDialog(infoView, true)
    }

    /**
     * Close on the alarm self-render ad goes through the confirm dialog, which later reports the
     * choice to the listener.
     */
    private fun onNativeAdCloseClick(activity: Activity?, listener: NativeAdManager.BannerListener?, close: View?) {
        AdLogger.debugTagged(TAG, "onAdCloseClick native")
        showAdCloseDialog(activity, listener)
    }

    /**
     * Same dialog path with no listener, so only the timer pause and the dialog take effect.
     */
    private fun onNativeAdCloseWithoutListener(activity: Activity?, close: View?) {
        AdLogger.debugTagged(TAG, "onAdCloseClick native")
        showAdCloseDialog(activity, null)
    }

    /**
     * Only logs; the paid ATAdInfo is not used.
     */
    private fun onTopOnAdRevenuePaid(atAdInfo: ATAdInfo?) {
        AdLogger.debugTagged(TAG, "onAdRevenuePaid topon")
    }

    /**
     * Captures the current top activity now and adds the button to the container three seconds
     * later. Each call posts on a fresh Handler, so removeFloatingAdFreeButton cannot cancel it
     * and repeated calls add one button each.
     */
    fun showAdFreeButtonDelayed(adContainer: FrameLayout?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // The 3000 ms delay lets the ad show for a moment before the button appears.
        Handler(Looper.getMainLooper()).postDelayed({ addAdFreeButton(activity, adContainer) }, 3000L)
    }

    /**
     * Clearing the handler first means calls made within three seconds of each other lead to one
     * show, three seconds after the last call.
     */
    fun showFloatingAdFreeButtonDelayed() {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({ showFloatingAdFreeButton() }, 3000L)
    }

    /**
     * Cancels a show still waiting on the handler and removes a shown button. With no top activity
     * it returns at once, and the pending show then stays queued.
     */
    fun removeFloatingAdFreeButton() {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        try {
            mHandler.removeCallbacksAndMessages(null)
            if (floatingAdFreeButton != null) {
                // Removal goes through the window manager of the activity the button was added to.
                detachFloatingAdFreeButton()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Three routes: the web view with the ad-free URL; the ad-free service for US users whose
     * stored flag is true; or the cloud purchase page. The source strings are passed to
     * CloudManager as given.
     */
    fun openAdFreePage() {
        try {
            // The web view is chosen only when the no-ad plan is on, the user is not marked
            // ad-free, and BannerManager has a non-empty ad-free URL. If any of these fails, the
            // country and flag test below decides.
            if (AppConfig2.isNoAdPlanEnabled()
                && !SecurePreferences.getDefault().getBooleanWithDefault("KEY_IS_AD_FREE_USER", false)
                && !TextUtils.isEmpty(BannerManager.getInstance().adFreeUrl)
            ) {
                ARouter.getInstance().build("/cloud/webview")
                    .withString("path", BannerManager.getInstance().adFreeUrl)
                    .navigation()
            } else {
                // 获取现在的global flag
                val hasAnyEntitlement = SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_AD_FREE_FLAG", false)
                if (CountryManager.isUsCountry() && hasAnyEntitlement) {
                    CloudManager.getInstance().goToAdFreeService("a213")
                } else {
                    // 进行购买
                    CloudManager.getInstance().openPurchaseForCloud("a212")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Profile ("mine") slot. Category 70 goes to TradPlus, 52 to TopOn, 57 to the yq mix ad as
     * TYPE_MINE, and anything else to a 320 by 50 Yd banner. A missing or empty stored list does
     * nothing, because Gson returns null for a null or empty string.
     */
    fun loadProfileBannerAd(container: FrameLayout) {
        AdLogger.debug("loadProfileBannerAd yq")
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(container)) {
                return
            }
            val list: List<BannerDetailBean?>? = Gson().fromJson(
                SecurePreferences.getDefault().getString("KEY_PROFILE_BANNER_SCREEN_DATA"),
                object : TypeToken<List<BannerDetailBean?>>() {}.type
            )
            if (list != null && list.isNotEmpty()) {
                AdLogger.debug("real loadProfileBannerAd yq")
                val bean = list[0]
                // The TradPlus and TopOn branches need a top activity and return quietly without
                // one; the mix branch finds the activity from the container instead.
                if (bean != null && bean.category == 70) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadProfileTradplusBannerAd(activity, bean, container)
                } else if (bean != null && bean.category == 52) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadProfileTopOnBannerAd(activity, bean, container)
                } else if (bean != null && bean.category == 57) {
                    loadYqMixAd(container, bean, findActivity(container), null, TYPE_MINE)
                } else {
                    // A null first entry reaches this branch and fails at bean!!; the outer catch
                    // swallows it, so nothing loads.
                    YdSDK.setInternationalLocale()
                    YdConfig.getInstance().init(container.context.applicationContext, bean!!.screenId)
                    // The previous profile banner is destroyed before it is replaced so only one
                    // request feeds ProfileAdBannerListener.
                    profileYdBanner?.destroy()
                    val banner = YdBanner.Builder(container.context).setKey(bean.screenPositionCold)
                        .setExpressWidth(320).setExpressHeight(50)
                        .setBannerListener(ProfileAdBannerListener(container)).build()
                    profileYdBanner = banner
                    banner?.requestBanner()
                    // The request event is logged once the request is started, not when an ad
                    // arrives.
                    logAdEvent("yq", "mine", "AdReq", HashMap())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a loaded yq mix ad in the container, replacing whatever it held. Express ads fill a
     * NativeAdView with the SDK media view and get an extra close icon; other ads are drawn into
     * the xn layout from the NativeMaterial fields and then registered through prepare.
     */
    fun inflateYqNativeAd(
        adContainer: FrameLayout?,
        mNative: NativeAd,
        activity: Activity?,
        listener: NativeAdManager.BannerListener?,
        type: Int
    ) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            val scene = getAdScene(type)
            // The listener receives the slot type and scene so its events are logged under the
            // right slot.
            mNative.setNativeEventListener(MixNativeAdListener(type, scene, adContainer, listener))
            adContainer?.removeAllViews()
            val adView = NativeAdView(activity)
            adContainer?.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // For express ads the SDK draws the whole creative, so renderAdContainer gets no
            // self-render view.
            if (mNative.isNativeExpress()) {
                adView.addView(mNative.adMaterial.adMediaView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                mNative.renderAdContainer(adView, null)
                val info = NativePrepareInfo()
                info.setActivity(activity)
                // Only the home slot passes the Bn layout id; other slots leave the layout to the
                // SDK default.
                if (type == TYPE_HOME) {
                    info.setLayoutId(R.layout.Bn)
                }
                mNative.prepare(info)
                // The close icon sits 5dp inside the top-end corner and only empties the container
                // through closeNativeAd.
                val closeIcon = ImageView(activity)
                closeIcon.setImageResource(R.drawable.vy)
                closeIcon.setOnClickListener { closeNativeAd(adContainer, it) }

                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.TOP or Gravity.END
                params.topMargin = ScreenUtil.dpToPx(5.0f)
                params.rightMargin = ScreenUtil.dpToPx(5.0f)
                adContainer?.addView(closeIcon, params)
                return
            }
            // The self-render path fills the xn layout; every findViewById below assumes that
            // layout has these ids, and a missing one throws, which the outer catch swallows.
            val selfRenderView = View.inflate(activity, R.layout.xn, null)
            adView.addView(selfRenderView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            mNative.renderAdContainer(adView, selfRenderView)
            val title = selfRenderView.findViewById<TextView>(R.id.KF0)
            val description = selfRenderView.findViewById<TextView>(R.id.Nj)
            val iconImage = selfRenderView.findViewById<ImageView>(R.id.Rw)
            val mainImage = selfRenderView.findViewById<FrameLayout>(R.id.c70)
            val adChoices = selfRenderView.findViewById<ImageView>(R.id.sL)
            val close = selfRenderView.findViewById<View>(R.id.LL)
            // The close view is made visible explicitly, then given to prepare as the close view.
            close?.visibility = View.VISIBLE
            val cta = selfRenderView.findViewById<TextView>(R.id.pa)
            close.setOnClickListener { onYqMixAdCloseClick(adContainer, it) }
            val adMaterial: NativeMaterial = mNative.adMaterial
            title.text = adMaterial.title
            description.text = adMaterial.description

            // An empty call-to-action falls back to the cu1 string so the button is never blank.
            if (TextUtils.isEmpty(adMaterial.callToAction)) {
                cta.setText(R.string.cu1)
            } else {
                cta.text = adMaterial.callToAction
            }

            // The SDK media view is used only for adType 3 with a media view present. Otherwise
            // the main image URL is tried, then the first non-null entry of imageUrlList; if both
            // are empty no image is loaded.
            if (adMaterial.adType != 3 || adMaterial.adMediaView == null) {
                var imageUrl = adMaterial.mainImageUrl
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = Check.findFirstNonNull(adMaterial.imageUrlList)
                }
                LogcatUtil.d("TEST", imageUrl)
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Glide needs a non-null activity here; a null one throws at activity!! and
                    // the ad stays without its image setup.
                    Glide.with(activity!!).load(imageUrl)
                        .into(NativeAdImageTarget(selfRenderView, iconImage, activity, mainImage))
                }
            } else {
                iconImage.visibility = View.GONE
                mainImage.addView(adMaterial.adMediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

            // A logo bitmap wins over a logo URL; with neither, the adChoices view keeps what the
            // layout gave it.
            if (adMaterial.adLogo != null) {
                adChoices.setImageBitmap(adMaterial.adLogo)
            } else if (!TextUtils.isEmpty(adMaterial.adLogoUrl)) {
                Glide.with(activity!!).load(adMaterial.adLogoUrl).into(adChoices)
            }

            // prepare registers the close, click, CTA and icon views with the SDK.
            val prepareInfo = NativePrepareInfo()
            prepareInfo.setActivity(activity)
            prepareInfo.setCloseView(close)
            prepareInfo.setClickView(selfRenderView)
            prepareInfo.setCtaView(cta)
            prepareInfo.setImageView(iconImage)
            mNative.prepare(prepareInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the ad rows of the device list. Rows of type 14 and 17 are removed, a type 17 row
     * goes back at index 2 when its conditions hold, and a type 14 row is added at the end. The
     * whole thing is skipped when isGoogleListBannerEnabled is false.
     */
    fun refreshDeviceListAds(mDeviceListAdapter: DeviceListAdapter) {
        if (!isGoogleListBannerEnabled()) {
            return
        }
        // 删除所有的中部的广告
        val deviceRecyclerItemList = mDeviceListAdapter.deviceRecyclerItemList
        try {
            // Walking from the end keeps removals from shifting rows not yet checked.
            for (i in deviceRecyclerItemList.size - 1 downTo 0) {
                val itemType = deviceRecyclerItemList[i].type
                if (itemType == 14 || itemType == 17) {
                    deviceRecyclerItemList.removeAt(i)
                }
            }

            // The middle row needs the list style not set to grid, a usable WebView and more than
            // one non-feed device. Example: rows [A, B, C] become [A, B, 17, C].
            if (!SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_LIST_STYLE_GRID", false)
                && CheckWebViewUtil.isWebViewAvailable()
                && DevicesManager.getInstance().getNonFeedDevices().size > 1
            ) {
                // Insertion at 2 throws when the list holds fewer than two rows; the catch
                // swallows that and the method goes on.
                deviceRecyclerItemList.add(2, DeviceRecyclerItem(17, ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Outside the try, so the type 14 row is appended even after a failure above; [A, B, 17,
        // C] becomes [A, B, 17, C, 14].
        deviceRecyclerItemList.add(deviceRecyclerItemList.size, DeviceRecyclerItem(14, ""))
        mDeviceListAdapter.notifyDataSetChanged()
    }

    /**
     * Loads the shared AdView that createGoogleAdView stored. Entitled users get the container
     * cleared and no request, and nothing happens while no AdView exists yet.
     */
    fun loadGoogleBanner(adContainer: FrameLayout) {
        if (CloudManager.getInstance().hasAnyEntitlement()) {
            try {
                adContainer.removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        val googleAdView = adView ?: return
        val request = AdRequest.Builder().build()
        googleAdView.loadAd(request)
        logAdEvent("goo", "hp", "AdReq", HashMap())
        googleAdView.setAdListener(GoogleAdListener())
    }

    /**
     * The provider is built from a constant, so the contains test passes on every call. The result
     * is true only when KEY_LIST_BANNER_SCREEN_DATA is non-empty and the user has no entitlement.
     */
    fun isGoogleListBannerEnabled(): Boolean {
        val adCompareValue = SecurePreferences.getDefault().getStringWithDefault("KEY_LIST_BANNER_SCREEN_DATA", "")
        var enabled = false
        if (adCompareValue.length > 0) {
            val provider = "google".lowercase(Locale.ROOT)
            if (provider.contains("google") && !CloudManager.getInstance().hasAnyEntitlement()) {
                enabled = true
            }
        }
        return enabled
    }

    /**
     * Requests a yq mix native ad for the alarm slot, sized 300 by 250 dp in pixels.
     * AlertAdLoadListener gets the container, activity and listener to show it.
     */
    fun loadAlarmMixNativeAd(
        adContainer: FrameLayout?,
        bannerDetailBean: BannerDetailBean,
        activity: Activity?,
        listener: NativeAdManager.BannerListener?
    ) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            (activity as? BaseActivity)?.showLoading()

            YdSDK.setInternationalLocale()
            YdConfig.getInstance().init(BaseApplication.getInstance(), bannerDetailBean.screenId)
            ScreenUtil.getScreenWidth(activity!!)
            val adParams = AdParams.Builder(bannerDetailBean.screenPositionCold)
                .setExpressHeight(ScreenUtil.dpToPx(250.0f)).setExpressWidth(ScreenUtil.dpToPx(300.0f)).build()
            logAdEvent("yq", "alarmtp", "AdReq", HashMap())
            // A null container fails here at adContainer!!, after the request event has been
            // logged; the catch swallows it.
            YdSDK.loadMixNative(activity, adParams, AlertAdLoadListener(adContainer!!, activity, listener))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TopOn alert banner. The view is built and placed in the container only on the first call;
     * later calls just set the placement and load again into that first container.
     */
    fun loadAlertTopOnBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadAlertTopOnBannerAd TopOn")
            ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
            ATSDK.setNetworkLogDebug(false)
            if (alertTopOnBanner == null) {
                val bannerView = ATBannerView(activity)
                alertTopOnBanner = bannerView
                bannerView.setBannerAdListener(TopOnBannerListener(adContainer))
                // The 320 by 50 params are replaced at once by addView(view, -1, -2), which gives
                // the view MATCH_PARENT width and WRAP_CONTENT height.
                bannerView.layoutParams = FrameLayout.LayoutParams(320, 50)
                adContainer.removeAllViews()
                adContainer.addView(bannerView, -1, -2)
            }
            alertTopOnBanner?.setPlacementId(bannerDetailBean.screenPositionCold)
            alertTopOnBanner?.loadAd()
            logAdEvent("tp", "alarm", "AdReq", HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TradPlus alert banner. The SDK is initialised once per process, the old banner destroyed,
     * and a new TPBanner requested. The banner is never added to the container here;
     * TradPlusBannerListener receives the container for that.
     */
    fun loadAlertTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadAlertBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = alertTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                alertTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            alertTradplusBanner = newBanner
            newBanner.setAdListener(TradPlusBannerListener(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "alarm", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Returns the shared AdView, building it on the first call with a size from getAdWidth and
     * getAdHeight converted to dp. Example: a width of 960 px gives a height of 799 px before
     * conversion. Entitled users get the container cleared and null.
     */
    fun createGoogleAdView(activity: Activity, adContainer: FrameLayout): AdView? {
        if (CloudManager.getInstance().hasAnyEntitlement()) {
            try {
                adContainer.removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
        val adSize = AdSize(ScreenUtil.pxToDp(getAdWidth(activity)), ScreenUtil.pxToDp(getAdHeight(activity)))
        val googleAdview = adView
        // A cached view is returned as is, so later calls neither change its size nor start a new
        // load.
        if (googleAdview != null) {
            return googleAdview
        }
        val view = AdView(activity)
        adView = view
        view.setAdSize(adSize)
        view.setAdUnitId(if (useDebugAdUnit) "YOUR_DEBUG_AD_UNIT_ID" else "YOUR_AD_UNIT_ID")
        // Only the first creation starts a load, through loadGoogleBanner.
        loadGoogleBanner(adContainer)
        return adView
    }

    /**
     * Yd home banner, sized from the screen width in dp. The height is 50 in small-banner mode and
     * otherwise getAdHeight in dp. It returns early while loadingBanner is set, and sets that flag
     * before requesting.
     */
    fun loadHomeYdBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        if (!UnderViewManager.shouldHideAds() && !shouldSkipAds(adContainer)) {
            if (loadingBanner) {
                AdLogger.debug("loadBannerAd loadingAd return")
                return
            }
            loadingBanner = true
            AdLogger.debug("loadBannerAd yq")
            YdSDK.setInternationalLocale()
            YdConfig.getInstance().init(activity.applicationContext, bannerDetailBean.screenId)
            // The previous home banner is destroyed so YdHomeBannerListener is the only listener
            // fed.
            homeYdBanner?.destroy()
            val banner = YdBanner.Builder(activity).setKey(bannerDetailBean.screenPositionCold)
                .setExpressWidth(ScreenUtil.pxToDp(getAdWidth(activity)))
                .setExpressHeight(if (FakeManager.isSmallBannerMode()) 50 else ScreenUtil.pxToDp(getAdHeight(activity)))
                .setBannerListener(YdHomeBannerListener(adContainer)).build()
            homeYdBanner = banner
            banner?.requestBanner()
            logAdEvent("yq", "hp", "AdReq", HashMap())
        }
    }

    /**
     * TopOn home banner guarded by loadingBanner. The view is built once; later calls reuse it for
     * a new placement and load, and TopOnBannerListener2 gets no container because the view is
     * already placed here.
     */
    fun loadHomeTopOnBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            if (loadingBanner) {
                AdLogger.debug("loadBannerTopOn loadingAd return")
                return
            }
            loadingBanner = true
            AdLogger.debug("loadBannerAd TopOn")
            ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
            ATSDK.setNetworkLogDebug(false)
            if (homeTopOnBanner == null) {
                val bannerView = ATBannerView(activity)
                homeTopOnBanner = bannerView
                bannerView.setBannerAdListener(TopOnBannerListener2())
                var width = ScreenUtil.pxToDp(getAdWidth(activity))
                var height = ScreenUtil.pxToDp(getAdHeight(activity))
                // A computed size of 0 falls back to -1 (MATCH_PARENT) for width and -2
                // (WRAP_CONTENT) for height.
                if (width == 0) {
                    width = -1
                }
                if (height == 0) {
                    height = -2
                }
                bannerView.layoutParams = FrameLayout.LayoutParams(width, height)
                adContainer.removeAllViews()
                // addView(view, -1, -2) replaces the params set just above with MATCH_PARENT width
                // and WRAP_CONTENT height.
                adContainer.addView(bannerView, -1, -2)
            }
            homeTopOnBanner?.setPlacementId(bannerDetailBean.screenPositionCold)
            homeTopOnBanner?.loadAd()
            logAdEvent("tp", "hp", "AdReq", HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TradPlus home banner guarded by loadingBanner. A new TPBanner is built for each load after
     * the old one is destroyed, and TradplusBannerListener places it in the container.
     */
    fun loadHomeTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            if (loadingBanner) {
                AdLogger.debug("loadBannerTradplus loadingAd return")
                return
            }
            loadingBanner = true
            AdLogger.debug("loadBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = homeTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                homeTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            homeTradplusBanner = newBanner
            newBanner.setAdListener(TradplusBannerListener(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "hp", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * TradPlus banner on the binding wait screen. It uses the bind-screen hide check and an
     * entitlement check in place of shouldSkipAds, so the ad-free preference flag is not consulted
     * here.
     */
    fun loadBindTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideBindAds()) {
                return
            }
            if (CloudManager.getInstance().hasAnyEntitlement()) {
                try {
                    adContainer.removeAllViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            AdLogger.debug("loadBindBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = bindTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                bindTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            bindTradplusBanner = newBanner
            newBanner.setAdListener(TradplusBindBannerListener(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "binding_wait_ads", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * TopOn cloud ("replay") banner. Each call destroys the old view and builds a new one, and the
     * view is not added here; TopOnCloudBannerListener receives the container.
     */
    fun loadCloudTopOnBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadCloudTopOnBannerAd TopOn")
            ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
            ATSDK.setNetworkLogDebug(false)
            cloudTopOnBanner?.destroy()
            val bannerView = ATBannerView(activity)
            cloudTopOnBanner = bannerView
            bannerView.setPlacementId(bannerDetailBean.screenPositionCold)
            bannerView.layoutParams = FrameLayout.LayoutParams(320, 50)
            bannerView.setBannerAdListener(TopOnCloudBannerListener(adContainer))
            bannerView.loadAd()
            logAdEvent("tp", "replay", "AdReq", HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TradPlus cloud banner, rebuilt on each call; TradplusBannerListener2 places it.
     */
    fun loadCloudTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadCloudBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = cloudTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                cloudTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            cloudTradplusBanner = newBanner
            newBanner.setAdListener(TradplusBannerListener2(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "replay", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * TopOn device-list ("centerhp") banner, built and placed once and then only reloaded, like
     * the alert and profile views.
     */
    fun loadDeviceListTopOnBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadDeviceListTopOnBannerAd TopOn")
            ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
            ATSDK.setNetworkLogDebug(false)
            if (deviceListTopOnBanner == null) {
                val bannerView = ATBannerView(activity)
                deviceListTopOnBanner = bannerView
                bannerView.setBannerAdListener(TopOnBannerListener3(adContainer))
                bannerView.layoutParams = FrameLayout.LayoutParams(320, 50)
                adContainer.removeAllViews()
                adContainer.addView(bannerView, -1, -2)
            }
            deviceListTopOnBanner?.setPlacementId(bannerDetailBean.screenPositionCold)
            deviceListTopOnBanner?.loadAd()
            logAdEvent("tp", "centerhp", "AdReq", HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TradPlus device-list banner, rebuilt on each call and placed by
     * TradPlusDeviceListAdListener.
     */
    fun loadDeviceListTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadDeviceListBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = deviceListTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                deviceListTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            deviceListTradplusBanner = newBanner
            newBanner.setAdListener(TradPlusDeviceListAdListener(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "centerhp", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * TradPlus highlight banner, rebuilt on each call and placed by TradPlusHighlightAdListener.
     */
    fun loadHighlightTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadHighlightBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = highlightTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                highlightTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            highlightTradplusBanner = newBanner
            newBanner.setAdListener(TradPlusHighlightAdListener(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "highlight", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * TopOn live banner, rebuilt on each call and handed to TopOnLiveBannerListener with the
     * container, since it is not added here.
     */
    fun loadLiveTopOnBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadLiveTopOnBannerAd TopOn")
            ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
            ATSDK.setNetworkLogDebug(false)
            liveTopOnBanner?.destroy()
            val bannerView = ATBannerView(activity)
            liveTopOnBanner = bannerView
            bannerView.setPlacementId(bannerDetailBean.screenPositionCold)
            bannerView.layoutParams = FrameLayout.LayoutParams(320, 50)
            bannerView.setBannerAdListener(TopOnLiveBannerListener(adContainer))
            bannerView.loadAd()
            logAdEvent("tp", "live", "AdReq", HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TradPlus live banner, rebuilt on each call; it does not touch loadingLiveBanner.
     */
    fun loadLiveTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadLiveBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = liveTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                liveTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            liveTradplusBanner = newBanner
            newBanner.setAdListener(TradplusLiveBannerListener(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "live", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * TopOn top banner of the home page ("homebanner"), sized to the screen width less 15dp on
     * each side, with a height of 0.29 of that width. The optional AdLoadListener goes to
     * TopOnTopBannerListener.
     */
    fun loadOcsTopOnBannerAd(
        activity: Activity,
        bannerDetailBean: BannerDetailBean,
        adContainer: FrameLayout,
        listener: NativeAdManager.AdLoadListener? = null
    ) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadOcsTopBannerTopOn")
            ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
            ATSDK.setNetworkLogDebug(false)
            ocsTopOnBanner?.destroy()
            val bannerView = ATBannerView(activity)
            ocsTopOnBanner = bannerView
            bannerView.setPlacementId(bannerDetailBean.screenPositionCold)
            val width = ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - ScreenUtil.dpToPx(15.0f) * 2
            // Example: a width of 1000 px gives a height of (1000 * 0.29).toInt() = 290 px.
            bannerView.layoutParams = FrameLayout.LayoutParams(width, (width * 0.29).toInt())
            bannerView.setBannerAdListener(TopOnTopBannerListener(adContainer, listener))
            bannerView.loadAd()
            logAdEvent("tp", "homebanner", "AdReq", HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TradPlus version of the home top banner; the optional listener goes to
     * TradplusTopBannerListener.
     */
    fun loadOcsTradplusBannerAd(
        activity: Activity,
        bannerDetailBean: BannerDetailBean,
        adContainer: FrameLayout,
        listener: NativeAdManager.AdLoadListener? = null
    ) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadOcsTopBannerTradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = ocsTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                ocsTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            ocsTradplusBanner = newBanner
            newBanner.setAdListener(TradplusTopBannerListener(adContainer, listener))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "homebanner", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Player ad. The container is cleared on a later pass, then the stored player list picks
     * between a yq mix ad (category 61) and a TopOn native ad (category 63). Other categories
     * request nothing.
     */
    fun loadPlayerAd(adContainer: FrameLayout?, activity: Activity?) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            // Only a null-container check: childCount is an Int, so the test is null only when
            // adContainer is null.
            if (adContainer?.childCount != null) {
                if (adContainer.childCount > 0) {
                    adContainer.post { removeAllViewsSafely(adContainer) }
                }
            }
            AdLogger.debug("load PlayerAd")
            val list: List<BannerDetailBean>? = Gson().fromJson(
                SecurePreferences.getDefault().getString("KEY_PLAYER_SCREEN_DATA"),
                object : TypeToken<List<BannerDetailBean>>() {}.type
            )
            if (list != null && list.isNotEmpty()) {
                val bean = list[0]
                // Outside the bean's window the KEY_PLAYER_SCREEN_TIME_NOT_MATCH preference is set
                // to true and nothing is requested. This method never sets it back to false.
                if (!TimeUtil.isBannerInWindow(bean)) {
                    AdLogger.debug("PlayerAd time or count not match")
                    SecurePreferences.getDefault().putBoolean("KEY_PLAYER_SCREEN_TIME_NOT_MATCH", true)
                    return
                }
                AdLogger.debug("real PlayerAd yq")
                if (bean.category == 61) {
                    YdSDK.setInternationalLocale()
                    YdConfig.getInstance().init(BaseApplication.getInstance(), bean.screenId)
                    ScreenUtil.getScreenWidth(activity!!)
                    val adParams = AdParams.Builder(bean.screenPositionCold).setExpressHeight(ScreenUtil.dpToPx(250.0f))
                        .setExpressWidth(ScreenUtil.dpToPx(300.0f)).build()
                    logAdEvent("yq", "livertp", "AdReq", HashMap())
                    // NativeAdLoadListener gets no container, so showing the ad is left to whoever
                    // handles its load.
                    YdSDK.loadMixNative(activity, adParams, NativeAdLoadListener())
                } else if (bean.category == 63) {
                    AdLogger.debug("loadPlayerAd TopOn")
                    ATSDK.init(BaseApplication.getInstance(), bean.screenId, bean.screenKey)
                    ATSDK.setNetworkLogDebug(false)
                    // The ATNative is created with the first request's placement and reused, so a
                    // later bean with another placement still requests the first one.
                    if (topOnNativeAd == null) {
                        val atNative = ATNative(activity, bean.screenPositionCold, TopOnNativeLoadListener())
                        topOnNativeAd = atNative
                        atNative.setAdSourceStatusListener(TopOnAdSourceStatusLogger())
                    }
                    val localExtra = HashMap<String, Any>()
                    localExtra["key_width"] = ScreenUtil.getScreenWidth(activity!!)
                    // The requested size is screen width by width * 16 / 9. Example: 1080 px wide
                    // gives a height of 1920 px.
                    localExtra["key_height"] = ScreenUtil.getScreenWidth(activity) * 16 / 9
                    topOnNativeAd?.setLocalExtra(localExtra)
                    topOnNativeAd?.makeAdRequest()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills a TopOn self-render layout from ATNativeMaterial and records each shown part in
     * prepareInfo. A part is shown and added to the click list only when the material has it. A
     * fresh ATNativePrepareInfo is used when none is passed, but it is not returned, so only a
     * passed-in object reaches the SDK.
     */
    fun renderSelfRenderAd(
        context: Context,
        adMaterial: ATNativeMaterial?,
        selfRenderView: View,
        nativePrepareInfo: ATNativePrepareInfo?
    ) {
        // Entitled users leave the view exactly as inflated.
        if (CloudManager.getInstance().hasAnyEntitlement()) {
            return
        }
        val pdd = ScreenUtil.dpToPx(5.0f)
        selfRenderView.setPadding(pdd, pdd, pdd, pdd)

        val titleView = selfRenderView.findViewById<TextView>(R.id.T80)
        val descView = selfRenderView.findViewById<TextView>(R.id.M80)
        val ctaView = selfRenderView.findViewById<TextView>(R.id.Q80)
        val adTextView = selfRenderView.findViewById<TextView>(R.id.O80)
        val iconParent = selfRenderView.findViewById<FrameLayout>(R.id.P80)
        val mediaParent = selfRenderView.findViewById<FrameLayout>(R.id.L80)
        val adLogoView = selfRenderView.findViewById<ATNativeImageView>(R.id.R80)

        val closeView = selfRenderView.findViewById<View>(R.id.J80)
        // The close view is hidden but still registered as the close view further down.
        closeView?.visibility = View.GONE
        val domainView = selfRenderView.findViewById<TextView>(R.id.N80)
        val warningView = selfRenderView.findViewById<TextView>(R.id.W80)
        val advertiserInfoParent = selfRenderView.findViewById<FrameLayout>(R.id.S80)
        val advertiserInfoBtn = selfRenderView.findViewById<TextView>(R.id.X80)

        val prepareInfo = nativePrepareInfo ?: ATNativePrepareInfo()
        val needClickViewList: MutableList<View> = ArrayList()

        val title = adMaterial?.title
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            prepareInfo.setTitleView(titleView)
            needClickViewList.add(titleView)
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        val descriptionText = adMaterial?.descriptionText
        if (!TextUtils.isEmpty(descriptionText)) {
            descView.text = descriptionText
            prepareInfo.setDescView(descView)
            needClickViewList.add(descView)
            descView.visibility = View.VISIBLE
        } else {
            descView.visibility = View.GONE
        }

        // The icon prefers the SDK view, then an image from the URL; with neither it turns
        // INVISIBLE, so the layout keeps its space.
        val adIconView = adMaterial?.adIconView
        val adIconUrl = adMaterial?.iconImageUrl
        iconParent.removeAllViews()
        val atNativeImageView = ATNativeImageView(context)
        if (adIconView != null) {
            iconParent.addView(adIconView)
            prepareInfo.setIconView(adIconView)
            needClickViewList.add(adIconView)
            iconParent.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(adIconUrl)) {
            iconParent.addView(atNativeImageView)
            atNativeImageView.setImage(adIconUrl)

            prepareInfo.setIconView(atNativeImageView)
            needClickViewList.add(atNativeImageView)
            iconParent.visibility = View.VISIBLE
        } else {
            iconParent.visibility = View.INVISIBLE
        }

        val ctaText = adMaterial?.callToActionText
        if (!TextUtils.isEmpty(ctaText)) {
            ctaView.text = ctaText
            prepareInfo.setCtaView(ctaView)
            needClickViewList.add(ctaView)
            ctaView.visibility = View.VISIBLE
        } else {
            ctaView.visibility = View.GONE
        }

        val mediaView = adMaterial?.getAdMediaView(mediaParent)
        val mainImageHeight = adMaterial?.mainImageHeight ?: 0
        val mainImageWidth = adMaterial?.mainImageWidth ?: 0
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Without a media view the size is fixed once the layout has run, through
        // LayoutSizeListener with the image size and these params.
        if (mediaView == null) {
            selfRenderView.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutSizeListener(selfRenderView, mainImageWidth, mainImageHeight, params)
            )
        } else {
            // With a media view, the width is the screen width less 10dp, and less a further 330dp
            // and 130dp in landscape.
            var mediaWidth = context.resources.displayMetrics.widthPixels - ScreenUtil.dpToPx(10.0f)
            // landscape: leave room for the side panels
            if (context.resources.displayMetrics.widthPixels > context.resources.displayMetrics.heightPixels) {
                mediaWidth = context.resources.displayMetrics.widthPixels - ScreenUtil.dpToPx(10.0f) -
                    ScreenUtil.dpToPx(330.0f) - ScreenUtil.dpToPx(130.0f)
            }
            // A landscape image keeps its ratio. Example: a width of 1000 px and a 1280 by 720
            // image give 1000 * 720 / 1280 = 562 px. A square, portrait or unknown size falls back
            // to 600/1024, giving 585 px for the same width.
            if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.height = mediaWidth * mainImageHeight / mainImageWidth
            } else {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.height = mediaWidth * 600 / 1024
            }
        }

        val imgUrlList = adMaterial?.imageUrlList
        mediaParent.removeAllViews()
        if (mediaView != null) {
            //开发者使用adMaterial.getAdMediaView作为广告媒体容器时，需要适配视频尺寸
            if (mediaView.parent != null) {
                (mediaView.parent as ViewGroup).removeView(mediaView)
            }
            params.gravity = Gravity.CENTER
            mediaView.layoutParams = params
            mediaParent.addView(mediaView, params)
            needClickViewList.add(mediaView)
            mediaParent.visibility = View.VISIBLE
        } else if (imgUrlList != null && imgUrlList.size > 1) {
            val mutiImageView = MutiImageView(context)
            mutiImageView.setImageList(imgUrlList, mainImageWidth, mainImageHeight)
            prepareInfo.setMainImageView(mutiImageView)
            mediaParent.addView(mutiImageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            needClickViewList.add(mutiImageView)
        } else if (!TextUtils.isEmpty(adMaterial?.mainImageUrl)) {
            val mainImage = ATNativeImageView(context)
            mainImage.setImage(adMaterial?.mainImageUrl)
            mainImage.layoutParams = params
            mediaParent.addView(mainImage, params)
            prepareInfo.setMainImageView(mainImage)
            needClickViewList.add(mainImage)
            mediaParent.visibility = View.VISIBLE
        } else {
            mediaParent.removeAllViews()
            mediaParent.visibility = View.GONE
        }

        // An SDK logo view goes into advertiserInfoParent. Otherwise the choice icon URL, then the
        // logo bitmap, is shown in adLogoView, and only the URL case registers it as the ad logo
        // view.
        val adLogo = adMaterial?.adLogoView
        if (adLogo != null) {
            advertiserInfoParent.visibility = View.VISIBLE
            advertiserInfoParent.removeAllViews()
            advertiserInfoParent.addView(adLogo)
        } else {
            advertiserInfoParent.visibility = View.GONE
            val logoUrl = adMaterial?.adChoiceIconUrl
            val logoBitmap = adMaterial?.adLogo
            if (!TextUtils.isEmpty(logoUrl)) {
                adLogoView.setImage(logoUrl)
                prepareInfo.setAdLogoView(adLogoView)
                adLogoView.visibility = View.VISIBLE
            } else if (logoBitmap != null) {
                adLogoView.setImageBitmap(logoBitmap)
                adLogoView.visibility = View.VISIBLE
            } else {
                adLogoView.setImageBitmap(null)
                adLogoView.visibility = View.GONE
            }
        }

        val adFrom = adMaterial?.adFrom
        if (!TextUtils.isEmpty(adFrom)) {
            adTextView.text = adFrom
            adTextView.visibility = View.VISIBLE
        } else {
            adTextView.visibility = View.GONE
        }
        // Registered even when hidden because adFrom is empty.
        prepareInfo.setAdFromView(adTextView)

        val advertiserInfoOperate = adMaterial?.advertiserInfoOperate
        if (advertiserInfoOperate == null) {
            advertiserInfoBtn.visibility = View.GONE
        } else {
            advertiserInfoBtn.visibility = View.VISIBLE
            advertiserInfoBtn.setOnClickListener { showAdvertiserInfo(advertiserInfoOperate, advertiserInfoBtn, it) }
        }

        // The choice view is given a 40 by 10 dp box in the bottom-right corner.
        val choiceViewLayoutParams = FrameLayout.LayoutParams(ScreenUtil.dpToPx(40.0f), ScreenUtil.dpToPx(10.0f))
        choiceViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        prepareInfo.setChoiceViewLayoutParams(choiceViewLayoutParams)

        prepareInfo.setCloseView(closeView)
        val domain = adMaterial?.domain
        if (!TextUtils.isEmpty(domain)) {
            domainView.visibility = View.VISIBLE
            domainView.text = domain
            needClickViewList.add(domainView)
            prepareInfo.setDomainView(domainView)
        } else {
            domainView.visibility = View.GONE
        }

        val warning = adMaterial?.warning
        if (!TextUtils.isEmpty(warning)) {
            warningView.visibility = View.VISIBLE
            warningView.text = warning
            needClickViewList.add(warningView)
            prepareInfo.setWarningView(warningView)
        } else {
            warningView.visibility = View.GONE
        }
        prepareInfo.setClickViewList(needClickViewList)
        // Only the extended info takes a creative click list, and it holds only the CTA.
        if (prepareInfo is ATNativePrepareExInfo) {
            val clickViewList: MutableList<View> = ArrayList()
            clickViewList.add(ctaView)
            prepareInfo.setCreativeClickViewList(clickViewList)
        }
    }

    /**
     * TopOn profile banner, built and placed once and then only reloaded with the new placement.
     */
    fun loadProfileTopOnBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadProfileTopOnBannerAd TopOn")
            ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
            ATSDK.setNetworkLogDebug(false)
            if (profileTopOnBanner == null) {
                val bannerView = ATBannerView(activity)
                profileTopOnBanner = bannerView
                bannerView.setBannerAdListener(ProfileTopOnBannerListener(adContainer))
                bannerView.layoutParams = FrameLayout.LayoutParams(320, 50)
                adContainer.removeAllViews()
                adContainer.addView(bannerView, -1, -2)
            }
            profileTopOnBanner?.setPlacementId(bannerDetailBean.screenPositionCold)
            profileTopOnBanner?.loadAd()
            logAdEvent("tp", "mine", "AdReq", HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TradPlus profile banner, rebuilt on each call and placed by TradplusProfileBannerListener.
     */
    fun loadProfileTradplusBannerAd(activity: Activity, bannerDetailBean: BannerDetailBean, adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            AdLogger.debug("loadProfileBannerAd Tradplus")
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(BaseApplication.getInstance(), bannerDetailBean.screenId)
            }
            val banner = profileTradplusBanner
            if (banner != null) {
                banner.onDestroy()
                profileTradplusBanner = null
            }
            val newBanner = TPBanner(activity)
            profileTradplusBanner = newBanner
            newBanner.setAdListener(TradplusProfileBannerListener(adContainer))
            newBanner.loadAd(bannerDetailBean.screenPositionCold)
            logAdEvent("tr", "mine", "AdReq", HashMap())
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * Unwraps the view's context through ContextWrapper layers until an Activity turns up.
     * Example: a ContextThemeWrapper around an activity returns that activity on the second pass;
     * an application context ends at a non-wrapper base and gives null, as does a null view.
     */
    fun findActivity(view: View?): Activity? {
        var context: Context? = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Alert reward video: category 65 builds a new Yd video after destroying the old one, and
     * category 64 loads the shared TopOn reward ad. Any other category or a null bean does
     * nothing.
     */
    fun loadAlertRewardVideoAd(
        bannerDetailBean: BannerDetailBean?,
        activity: Activity?,
        listener: NativeAdManager.BannerListener?
    ) {
        try {
            rewardLoading = false
            if (bannerDetailBean != null) {
                if (bannerDetailBean.category == 65) {
                    (activity as BaseActivity).showLoading()
                    YdSDK.setInternationalLocale()
                    YdConfig.getInstance().init(BaseApplication.getInstance(), bannerDetailBean.screenId)
                    alertRewardVideo?.destroy()
                    logAdEvent("yq", "alertreward", "AdReq", HashMap())
                    val video = YdVideo.Builder(activity).setKey(bannerDetailBean.screenPositionCold)
                        .setVideoListener(YdRewardVideoListener(listener, activity)).build()
                    alertRewardVideo = video
                    video?.requestRewardVideo()
                } else if (bannerDetailBean.category == 64) {
                    (activity as BaseActivity).showLoading()
                    logAdEvent("tp", "alertreward", "AdReq", HashMap())
                    ATSDK.init(BaseApplication.getInstance(), bannerDetailBean.screenId, bannerDetailBean.screenKey)
                    ATSDK.setNetworkLogDebug(false)
                    if (topOnRewardVideo == null) {
                        topOnRewardVideo = ATRewardVideoAd(activity, bannerDetailBean.screenPositionCold)
                    }
                    // The listener is replaced on each request, so only the newest caller's
                    // listener hears from the reused TopOn ad.
                    topOnRewardVideo?.setAdListener(ATRewardVideoAdListener(activity, listener))
                    topOnRewardVideo?.load()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 0.833 of getAdWidth; a width of 960 px gives (960 * 0.833).toInt() = 799 px.
     */
    fun getAdHeight(context: Context): Int {
        return (getAdWidth(context) * 0.833).toInt()
    }

    /**
     * Requests a yq mix native ad for a slot type. Home requests need loadingBanner clear and an
     * empty container, and set the flag. Center-home requests need an empty container and set
     * loadingDeviceListBanner. Other types are not guarded.
     */
    fun loadYqMixAd(
        adContainer: FrameLayout?,
        bannerDetailBean: BannerDetailBean,
        activity: Activity?,
        listener: NativeAdManager.BannerListener?,
        type: Int
    ) {
        try {
            if (!UnderViewManager.shouldHideAds() && !shouldSkipAds(adContainer)) {
                if (type != TYPE_HOME) {
                    if (type == TYPE_CENTER_HOME) {
                        if (adContainer == null || adContainer.childCount != 0) {
                            AdLogger.debug("loadHomeMiddleYQMixAd loadingAd return")
                            return
                        }
                        loadingDeviceListBanner = true
                    }
                } else {
                    if (loadingBanner || adContainer == null || adContainer.childCount != 0) {
                        AdLogger.debug("loadHomeBottomYQMixAd loadingAd return")
                        return
                    }
                    loadingBanner = true
                }
                val scene = getAdScene(type)
                logAdEvent("yq", scene, "AdReq", HashMap())
                AdLogger.debug("loadYQMixAd type = $type")
                YdSDK.setInternationalLocale()
                YdConfig.getInstance().init(BaseApplication.getInstance(), bannerDetailBean.screenId)
                YdSDK.loadMixNative(
                    activity,
                    AdParams.Builder(bannerDetailBean.screenPositionCold)
                        .setExpressHeight(ScreenUtil.dpToPx(if (type == TYPE_HOME) 250.0f else 50.0f))
                        .setExpressWidth(ScreenUtil.dpToPx(if (type == TYPE_HOME) 300.0f else 320.0f)).build(),
                    NativeAdLoadCallback(type, scene, adContainer!!, activity!!, listener)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Screen width less 20dp on each side. Example: a 1080 px screen where 20dp is 60 px gives 960
     * px.
     */
    fun getAdWidth(context: Context): Int {
        val margin = ScreenUtil.dpToPx(20.0f)
        return ScreenUtil.getScreenWidth(context) - margin * 2
    }

    /**
     * Without the skip flag it pauses adCloseTimer and shows a confirm dialog whose answer reaches
     * the listener through DialogCallback. A non-BaseActivity shows no dialog, yet the timer stays
     * paused, since nothing here resumes it.
     */
    fun showAdCloseDialog(activity: Activity?, listener: NativeAdManager.BannerListener?) {
        try {
            if (closeDialogShown) {
                listener?.onResult(true)
            } else {
                adCloseTimer?.pause()
                (activity as? BaseActivity)?.helper
                    ?.showConfirmDialog(R.string.a80, R.string.JA2, R.string.Oy2, DialogCallback(listener))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops the event when there is no top activity; otherwise the application context goes to
     * AdLogUtil with the network tag, scene and key.
     */
    fun logAdEvent(type: String, scene: String, key: String, map: HashMap<String, String>) {
        val context: Context = ActivityUtils.getTopActivity() ?: return
        AdLogUtil.logAdEvent(context.applicationContext, type, scene, key, map)
    }

    /**
     * Unknown types give an empty scene, which is then logged as is.
     */
    fun getAdScene(type: Int): String {
        return when (type) {
            TYPE_HOME -> "hp"
            TYPE_LIVE -> "live"
            TYPE_MINE -> "mine"
            TYPE_REPLAY -> "replay"
            TYPE_ALARM -> "alarm"
            TYPE_CENTER_HOME -> "centerhp"
            else -> ""
        }
    }

    /**
     * Same drop-on-no-activity rule as logAdEvent, but the event goes to StatisticHelper.
     */
    fun logStatisticEvent(key: String, map: HashMap<String, String>) {
        val context: Context = ActivityUtils.getTopActivity() ?: return
        StatisticHelper.onEvent(context.applicationContext, key, map)
    }

    // The names the ad listeners report their events by.
    fun trackAdEvent(type: String, scene: String, key: String, map: HashMap<String, String>) = logAdEvent(type, scene, key, map)
    fun trackEvent(type: String, scene: String, key: String, map: HashMap<String, String>) = logAdEvent(type, scene, key, map)
    fun reportAdEvent(type: String, scene: String, key: String, map: HashMap<String, String>) = logAdEvent(type, scene, key, map)
    fun sendAdEvent(type: String, scene: String, key: String, map: HashMap<String, String>) = logAdEvent(type, scene, key, map)
    fun reportEvent(type: String, scene: String, key: String, map: HashMap<String, String>) = logAdEvent(type, scene, key, map)
    /**
     * This two-argument overload goes to the statistics log, unlike the four-argument reportEvent,
     * which logs an ad event.
     */
    fun reportEvent(key: String, map: HashMap<String, String>) = logStatisticEvent(key, map)
    fun trackAdClose(key: String, map: HashMap<String, String>) = logStatisticEvent(key, map)
    fun trackClose(key: String, map: HashMap<String, String>) = logStatisticEvent(key, map)
    fun reportCloseEvent(key: String, map: HashMap<String, String>) = logStatisticEvent(key, map)
    fun sendCloseEvent(key: String, map: HashMap<String, String>) = logStatisticEvent(key, map)

    /**
     * Returns the TopOn player ad only when the ATNative exists and reports a ready status. It
     * returns null for entitled users, before the first player request, or while nothing is ready.
     */
    fun getPlayerNativeAd(): com.brilano.sdk.nativead.api.NativeAd? {
        if (CloudManager.getInstance().hasAnyEntitlement()) {
            return null
        }
        var ad: com.brilano.sdk.nativead.api.NativeAd? = null
        val atNative = topOnNativeAd
        if (atNative != null) {
            val statusInfo = atNative.checkAdStatus()
            if (statusInfo != null && statusInfo.isReady) {
                ad = topOnNativeAd?.nativeAd
            }
        }
        return ad
    }

    /**
     * Returns false for users with no entitlement and without the ad-free flag. Otherwise it
     * empties the given container and returns true, so callers hide ads by calling it.
     */
    fun shouldSkipAds(adContainer: FrameLayout?): Boolean {
        if (!CloudManager.getInstance().hasAnyEntitlement()
            && !SecurePreferences.getDefault().getBooleanWithDefault("KEY_IS_AD_FREE_USER", false)
        ) {
            return false
        }
        if (adContainer != null) {
            try {
                adContainer.removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Home list banner: category 51 places the shared Google AdView, 70 TradPlus, 52 TopOn, 54 the
     * yq mix ad as TYPE_HOME, and anything else a Yd banner.
     */
    fun loadBannerAd(container: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(container)) {
                return
            }
            val activity = ActivityUtils.getTopActivity() ?: return
            val list: List<BannerDetailBean>? = Gson().fromJson(
                SecurePreferences.getDefault().getString("KEY_LIST_BANNER_SCREEN_DATA"),
                object : TypeToken<List<BannerDetailBean>>() {}.type
            )
            if (list != null && list.isNotEmpty()) {
                val bean = list[0]
                if (bean.category == 51) {
                    val view = createGoogleAdView(activity, container)
                    // The shared AdView may still sit in another container, and addView throws if
                    // the child already has a parent, so it is detached first.
                    val parent = view?.parent as? ViewGroup
                    parent?.removeView(view)
                    container.removeAllViews()
                    container.addView(view, -1, -2)
                } else if (bean.category == 70) {
                    loadHomeTradplusBannerAd(activity, bean, container)
                } else if (bean.category == 52) {
                    loadHomeTopOnBannerAd(activity, bean, container)
                } else if (bean.category == 54) {
                    loadYqMixAd(container, bean, findActivity(container), null, TYPE_HOME)
                } else {
                    loadHomeYdBannerAd(activity, bean, container)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Alarm banner: category 70 goes to TradPlus, 52 to TopOn, 56 to the yq mix ad as TYPE_ALARM,
     * and anything else to a 320 by 50 Yd banner.
     */
    fun loadAlertBannerAd(container: FrameLayout) {
        AdLogger.debug("loadAlertBannerAd yq")
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(container)) {
                return
            }
            val list: List<BannerDetailBean?>? = Gson().fromJson(
                SecurePreferences.getDefault().getString("KEY_ALERT_BANNER_SCREEN_DATA"),
                object : TypeToken<List<BannerDetailBean?>>() {}.type
            )
            if (list != null && list.isNotEmpty()) {
                AdLogger.debug("real loadAlertBannerAd yq")
                val bean = list[0]
                if (bean != null && bean.category == 70) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadAlertTradplusBannerAd(activity, bean, container)
                } else if (bean != null && bean.category == 52) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadAlertTopOnBannerAd(activity, bean, container)
                } else if (bean != null && bean.category == 56) {
                    loadYqMixAd(container, bean, findActivity(container), null, TYPE_ALARM)
                } else {
                    YdSDK.setInternationalLocale()
                    // A null first entry fails at bean!!, and the catch swallows it.
                    YdConfig.getInstance().init(container.context.applicationContext, bean!!.screenId)
                    alarmYdBanner?.destroy()
                    val banner = YdBanner.Builder(container.context).setKey(bean.screenPositionCold)
                        .setExpressWidth(320).setExpressHeight(50)
                        .setBannerListener(YdAlertBannerListener(container)).build()
                    alarmYdBanner = banner
                    banner?.requestBanner()
                    logAdEvent("yq", "alarm", "AdReq", HashMap())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a loaded yq mix ad for the alarm slot. Express ads use the An layout; self-render ads
     * fill the xn layout, and their close goes through the confirm dialog with the listener. Only
     * the entitlement check runs first.
     */
    fun inflateAlarmNativeAd(
        adContainer: FrameLayout?,
        mNative: NativeAd,
        activity: Activity?,
        listener: NativeAdManager.BannerListener?
    ) {
        try {
            if (CloudManager.getInstance().hasAnyEntitlement()) {
                if (adContainer != null) {
                    try {
                        adContainer.removeAllViews()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            // A null activity fails here at activity!!, before the container is touched.
            mNative.setNativeEventListener(NativeAdEventListener(activity!!, adContainer, listener))
            adContainer?.removeAllViews()
            val adView = NativeAdView(activity)
            adContainer?.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            if (mNative.isNativeExpress()) {
                adView.addView(mNative.adMaterial.adMediaView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                mNative.renderAdContainer(adView, null)
                val info = NativePrepareInfo()
                info.setActivity(activity)
                info.setLayoutId(R.layout.An)
                mNative.prepare(info)
                return
            }
            val selfRenderView = View.inflate(activity, R.layout.xn, null)
            adView.addView(selfRenderView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            mNative.renderAdContainer(adView, selfRenderView)
            val title = selfRenderView.findViewById<TextView>(R.id.KF0)
            val description = selfRenderView.findViewById<TextView>(R.id.Nj)
            val iconImage = selfRenderView.findViewById<ImageView>(R.id.Rw)
            val mainImage = selfRenderView.findViewById<FrameLayout>(R.id.c70)
            val adChoices = selfRenderView.findViewById<ImageView>(R.id.sL)
            val close = selfRenderView.findViewById<View>(R.id.LL)
            val cta = selfRenderView.findViewById<TextView>(R.id.pa)
            close.setOnClickListener { onNativeAdCloseClick(activity, listener, it) }
            val adMaterial: NativeMaterial = mNative.adMaterial
            title.text = adMaterial.title
            description.text = adMaterial.description
            if (TextUtils.isEmpty(adMaterial.callToAction)) {
                cta.setText(R.string.cu1)
            } else {
                cta.text = adMaterial.callToAction
            }

            // Same image choice as inflateYqNativeAd, written the other way round: the media view
            // for adType 3 when present, otherwise a URL image.
            if (adMaterial.adType == 3 && adMaterial.adMediaView != null) {
                iconImage.visibility = View.GONE
                mainImage.addView(adMaterial.adMediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            } else {
                var imageUrl = adMaterial.mainImageUrl
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = Check.findFirstNonNull(adMaterial.imageUrlList)
                }
                LogcatUtil.d("TEST", imageUrl)
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(activity!!).load(imageUrl)
                        .into(NativeAdImageTarget(selfRenderView, iconImage, activity, mainImage))
                }
            }

            if (adMaterial.adLogo != null) {
                adChoices.setImageBitmap(adMaterial.adLogo)
            } else if (!TextUtils.isEmpty(adMaterial.adLogoUrl)) {
                Glide.with(activity!!).load(adMaterial.adLogoUrl).into(adChoices)
            }

            val prepareInfo = NativePrepareInfo()
            prepareInfo.setActivity(activity)
            prepareInfo.setCloseView(close)
            prepareInfo.setClickView(selfRenderView)
            prepareInfo.setCtaView(cta)
            prepareInfo.setImageView(iconImage)
            mNative.prepare(prepareInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binding wait screen ad. It returns when the container already holds a child, then routes
     * category 70 to TradPlus, 52 to a TopOn view and anything else to a Yd banner. The TopOn and
     * Yd objects here are locals, so no later call destroys them.
     */
    fun inflateBindBannerAd(adContainer: FrameLayout, bannerDetailBean: BannerDetailBean, activity: Activity?) {
        try {
            if (UnderViewManager.shouldHideBindAds()) {
                return
            }
            if (CloudManager.getInstance().hasAnyEntitlement()) {
                try {
                    adContainer.removeAllViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            if (adContainer.childCount > 0) {
                AdLogger.debugTagged(TAG, "inflateBindBannerAd ad alread added container = $adContainer")
                return
            }
            if (bannerDetailBean.category == 70) {
                if (activity == null) {
                    return
                }
                loadBindTradplusBannerAd(activity, bannerDetailBean, adContainer)
            } else if (bannerDetailBean.category == 52) {
                if (activity == null) {
                    return
                }
                ATSDK.init(activity.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
                ATSDK.setNetworkLogDebug(false)
                val topOnBannerView = ATBannerView(activity)
                topOnBannerView.setBannerAdListener(TopOnBindBannerListener(adContainer))
                // The screen-width-less-30dp by 250 params are replaced by addView(view, -1, -2)
                // just below.
                topOnBannerView.layoutParams = FrameLayout.LayoutParams(
                    ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - ScreenUtil.dpToPx(15.0f) * 2, 250
                )
                adContainer.removeAllViews()
                adContainer.addView(topOnBannerView, -1, -2)
                topOnBannerView.setPlacementId(bannerDetailBean.screenPositionCold)
                topOnBannerView.loadAd()
                logAdEvent("tp", "binding_wait_ads", "AdReq", HashMap())
            } else {
                YdSDK.setInternationalLocale()
                YdConfig.getInstance().init(adContainer.context.applicationContext, bannerDetailBean.screenId)
                YdBanner.Builder(adContainer.context).setKey(bannerDetailBean.screenPositionCold)
                    .setExpressWidth(ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - ScreenUtil.dpToPx(15.0f) * 2)
                    .setExpressHeight(250)
                    .setBannerListener(BindBannerListener(adContainer)).build().requestBanner()
                logAdEvent("yq", "binding_wait_ads", "AdReq", HashMap())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cloud ("replay") banner: category 70 goes to TradPlus, 52 to TopOn, 59 to the yq mix ad as
     * TYPE_REPLAY, and anything else to a 320 by 50 Yd banner.
     */
    fun loadCloudBannerAd(adContainer: FrameLayout) {
        AdLogger.debug("loadCloudBannerAd yq")
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            val list: List<BannerDetailBean?>? = Gson().fromJson(
                SecurePreferences.getDefault().getString("KEY_CLOUD_BANNER_SCREEN_DATA"),
                object : TypeToken<List<BannerDetailBean?>>() {}.type
            )
            if (list != null && list.isNotEmpty()) {
                AdLogger.debug("real loadCloudBannerAd yq")
                val bannerDetailBean = list[0]
                if (bannerDetailBean != null && bannerDetailBean.category == 70) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadCloudTradplusBannerAd(activity, bannerDetailBean, adContainer)
                } else if (bannerDetailBean != null && bannerDetailBean.category == 52) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadCloudTopOnBannerAd(activity, bannerDetailBean, adContainer)
                } else if (bannerDetailBean != null && bannerDetailBean.category == 59) {
                    loadYqMixAd(adContainer, bannerDetailBean, findActivity(adContainer), null, TYPE_REPLAY)
                } else {
                    YdSDK.setInternationalLocale()
                    YdConfig.getInstance().init(adContainer.context.applicationContext, bannerDetailBean!!.screenId)
                    cloudYdBanner?.destroy()
                    val banner = YdBanner.Builder(adContainer.context).setKey(bannerDetailBean.screenPositionCold)
                        .setExpressWidth(320).setExpressHeight(50)
                        .setBannerListener(CloudBannerListener(adContainer)).build()
                    cloudYdBanner = banner
                    banner?.requestBanner()
                    logAdEvent("yq", "replay", "AdReq", HashMap())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Device-list banner. The flag is set before the stored list is read, so an empty list or a
     * missing top activity leaves it set until setLoadingDeviceListBanner(false). Category 70 goes
     * to TradPlus, 52 to TopOn, 55 to the yq mix ad, and anything else to a Yd banner.
     */
    fun loadDeviceListBannerAd(adContainer: FrameLayout) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            if (loadingDeviceListBanner) {
                AdLogger.debug("loadDeviceListBannerAd return")
                return
            }
            loadingDeviceListBanner = true
            AdLogger.debug("loadDeviceListBannerAd yq")
            val list: List<BannerDetailBean?>? = Gson().fromJson(
                SecurePreferences.getDefault().getString("KEY_DEVICE_LIST_BANNER_SCREEN_DATA"),
                object : TypeToken<List<BannerDetailBean?>>() {}.type
            )
            if (list != null && list.isNotEmpty()) {
                AdLogger.debug("real loadDeviceListBannerAd yq")
                val bannerDetailBean = list[0]
                if (bannerDetailBean != null && bannerDetailBean.category == 70) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadDeviceListTradplusBannerAd(activity, bannerDetailBean, adContainer)
                } else if (bannerDetailBean != null && bannerDetailBean.category == 52) {
                    val activity = ActivityUtils.getTopActivity() ?: return
                    loadDeviceListTopOnBannerAd(activity, bannerDetailBean, adContainer)
                } else if (bannerDetailBean != null && bannerDetailBean.category == 55) {
                    loadYqMixAd(adContainer, bannerDetailBean, findActivity(adContainer), null, TYPE_CENTER_HOME)
                } else {
                    YdSDK.setInternationalLocale()
                    YdConfig.getInstance().init(adContainer.context.applicationContext, bannerDetailBean!!.screenId)
                    deviceListYdBanner?.destroy()
                    val banner = YdBanner.Builder(adContainer.context).setKey(bannerDetailBean.screenPositionCold)
                        .setExpressWidth(320).setExpressHeight(50)
                        .setBannerListener(YdDeviceListAdListener(adContainer)).build()
                    deviceListYdBanner = banner
                    banner?.requestBanner()
                    logAdEvent("yq", "centerhp", "AdReq", HashMap())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Highlight ad, skipped when the container already has a child. Category 70 goes to TradPlus
     * and 66 to a TopOn view sized like the bind banner; anything else goes to a Yd banner whose
     * object is not kept.
     */
    fun inflateHighlightAd(adContainer: FrameLayout, bannerDetailBean: BannerDetailBean) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            if (adContainer.childCount > 0) {
                AdLogger.debugTagged(TAG, "inflateHighlightAd ad alread added container = $adContainer")
                return
            }
            if (bannerDetailBean.category == 70) {
                val activity = ActivityUtils.getTopActivity() ?: return
                loadHighlightTradplusBannerAd(activity, bannerDetailBean, adContainer)
            } else if (bannerDetailBean.category == 66) {
                val context: Context = ActivityUtils.getTopActivity() ?: return
                ATSDK.init(context.applicationContext, bannerDetailBean.screenId, bannerDetailBean.screenKey)
                ATSDK.setNetworkLogDebug(false)
                val topOnBannerView = ATBannerView(context)
                topOnBannerView.setBannerAdListener(TopOnHighlightBannerListener(adContainer))
                topOnBannerView.layoutParams = FrameLayout.LayoutParams(
                    ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - ScreenUtil.dpToPx(15.0f) * 2, 250
                )
                adContainer.removeAllViews()
                adContainer.addView(topOnBannerView, -1, -2)
                topOnBannerView.setPlacementId(bannerDetailBean.screenPositionCold)
                topOnBannerView.loadAd()
                logAdEvent("tp", "highlight", "AdReq", HashMap())
            } else {
                YdSDK.setInternationalLocale()
                YdConfig.getInstance().init(adContainer.context.applicationContext, bannerDetailBean.screenId)
                YdBanner.Builder(adContainer.context).setKey(bannerDetailBean.screenPositionCold)
                    .setExpressWidth(ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - ScreenUtil.dpToPx(15.0f) * 2)
                    .setExpressHeight(250)
                    .setBannerListener(YdHighlightBannerListener(adContainer)).build().requestBanner()
                logAdEvent("yq", "highlight", "AdReq", HashMap())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Live banner, loaded only when loadingLiveBanner is clear and the container is empty; the
     * flag is set before reading the list. An empty list or a missing top activity leaves the flag
     * set. Category 70 goes to TradPlus, 52 to TopOn, 58 to the yq mix ad, and anything else to a
     * Yd banner.
     */
    fun loadLiveBannerAd(adContainer: FrameLayout) {
        try {
            if (!UnderViewManager.shouldHideAds() && !shouldSkipAds(adContainer)) {
                if (!loadingLiveBanner && adContainer.childCount == 0) {
                    loadingLiveBanner = true
                    AdLogger.debug("loadLiveBannerAd yq")
                    val list: List<BannerDetailBean?>? = Gson().fromJson(
                        SecurePreferences.getDefault().getString("KEY_LIVE_BANNER_SCREEN_DATA"),
                        object : TypeToken<List<BannerDetailBean?>>() {}.type
                    )
                    if (list != null && list.isNotEmpty()) {
                        AdLogger.debug("real loadLiveBannerAd yq")
                        val bannerDetailBean = list[0]
                        if (bannerDetailBean != null && bannerDetailBean.category == 70) {
                            val activity = ActivityUtils.getTopActivity() ?: return
                            loadLiveTradplusBannerAd(activity, bannerDetailBean, adContainer)
                            return
                        }
                        if (bannerDetailBean != null && bannerDetailBean.category == 52) {
                            val activity = ActivityUtils.getTopActivity() ?: return
                            loadLiveTopOnBannerAd(activity, bannerDetailBean, adContainer)
                            return
                        }
                        if (bannerDetailBean != null && bannerDetailBean.category == 58) {
                            loadYqMixAd(adContainer, bannerDetailBean, findActivity(adContainer), null, TYPE_LIVE)
                            return
                        }
                        YdSDK.setInternationalLocale()
                        YdConfig.getInstance().init(adContainer.context.applicationContext, bannerDetailBean!!.screenId)
                        liveYdBanner?.destroy()
                        val banner = YdBanner.Builder(adContainer.context)
                            .setKey(bannerDetailBean.screenPositionCold).setExpressWidth(320).setExpressHeight(50)
                            .setBannerListener(YdLiveBannerListener(adContainer)).build()
                        liveYdBanner = banner
                        banner?.requestBanner()
                        logAdEvent("yq", "live", "AdReq", HashMap())
                    }
                    return
                }
                // Reached when a load is in flight or the container already holds an ad.
                AdLogger.debug("loadLiveBannerAd return")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Home top banner, skipped when the container already has a child. Category 70 goes to
     * TradPlus, 52 to TopOn, and anything else to a Yd banner of the screen width less 30dp by
     * 0.29 of that width; the optional listener goes on to each.
     */
    fun inflateOcsTopBannerAd(
        adContainer: FrameLayout,
        bannerDetailBean: BannerDetailBean,
        listener: NativeAdManager.AdLoadListener? = null
    ) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            if (adContainer.childCount != 0) {
                AdLogger.debug("inflateOcsTopBannerAd return")
                return
            }
            AdLogger.debug("inflateOcsTopBannerAd")
            if (bannerDetailBean.category == 70) {
                val activity = ActivityUtils.getTopActivity() ?: return
                loadOcsTradplusBannerAd(activity, bannerDetailBean, adContainer, listener)
            } else if (bannerDetailBean.category == 52) {
                val activity = ActivityUtils.getTopActivity() ?: return
                loadOcsTopOnBannerAd(activity, bannerDetailBean, adContainer, listener)
            } else {
                YdSDK.setInternationalLocale()
                YdConfig.getInstance().init(adContainer.context.applicationContext, bannerDetailBean.screenId)
                val width = ScreenUtil.getScreenWidth(BaseApplication.getInstance()) - ScreenUtil.dpToPx(15.0f) * 2
                ocsYdBanner?.destroy()
                val banner = YdBanner.Builder(adContainer.context)
                    .setKey(bannerDetailBean.screenPositionCold).setExpressWidth(width)
                    .setExpressHeight((width * 0.29).toInt())
                    .setBannerListener(OcsTopBannerListener(listener, adContainer)).build()
                ocsYdBanner = banner
                banner?.requestBanner()
                logAdEvent("yq", "homebanner", "AdReq", HashMap())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a yq mix NativeAd, like inflateAlarmNativeAd, but the close click opens the dialog
     * with no listener. activity!! and adContainer!! throw on null before the container is
     * touched.
     */
    fun renderTopOnNativeAd(adContainer: FrameLayout?, mNative: NativeAd, activity: Activity?) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            mNative.setNativeEventListener(NativeAdEventListener2(activity!!, adContainer!!))
            adContainer?.removeAllViews()
            val adView = NativeAdView(activity)
            adContainer?.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            if (mNative.isNativeExpress()) {
                adView.addView(mNative.adMaterial.adMediaView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                mNative.renderAdContainer(adView, null)
                val info = NativePrepareInfo()
                info.setActivity(activity)
                info.setLayoutId(R.layout.An)
                mNative.prepare(info)
                return
            }
            val selfRenderView = View.inflate(activity, R.layout.xn, null)
            adView.addView(selfRenderView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            mNative.renderAdContainer(adView, selfRenderView)
            val title = selfRenderView.findViewById<TextView>(R.id.KF0)
            val description = selfRenderView.findViewById<TextView>(R.id.Nj)
            val iconImage = selfRenderView.findViewById<ImageView>(R.id.Rw)
            val mainImage = selfRenderView.findViewById<FrameLayout>(R.id.c70)
            val adChoices = selfRenderView.findViewById<ImageView>(R.id.sL)
            val close = selfRenderView.findViewById<View>(R.id.LL)
            val cta = selfRenderView.findViewById<TextView>(R.id.pa)
            close.setOnClickListener { onNativeAdCloseWithoutListener(activity, it) }
            val adMaterial: NativeMaterial = mNative.adMaterial
            title.text = adMaterial.title
            description.text = adMaterial.description
            if (TextUtils.isEmpty(adMaterial.callToAction)) {
                cta.setText(R.string.cu1)
            } else {
                cta.text = adMaterial.callToAction
            }

            if (adMaterial.adType != 3 || adMaterial.adMediaView == null) {
                var imageUrl = adMaterial.mainImageUrl
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = Check.findFirstNonNull(adMaterial.imageUrlList)
                }
                LogcatUtil.d("TEST", imageUrl)
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(activity!!).load(imageUrl)
                        .into(NativeAdImageTarget(selfRenderView, iconImage, activity, mainImage))
                }
            } else {
                iconImage.visibility = View.GONE
                mainImage.addView(adMaterial.adMediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }

            if (adMaterial.adLogo != null) {
                adChoices.setImageBitmap(adMaterial.adLogo)
            } else if (!TextUtils.isEmpty(adMaterial.adLogoUrl)) {
                Glide.with(activity!!).load(adMaterial.adLogoUrl).into(adChoices)
            }

            val prepareInfo = NativePrepareInfo()
            prepareInfo.setActivity(activity)
            prepareInfo.setCloseView(close)
            prepareInfo.setClickView(selfRenderView)
            prepareInfo.setCtaView(cta)
            prepareInfo.setImageView(iconImage)
            mNative.prepare(prepareInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the player ad: it destroys the previous TopOn ad, wires the revenue, event and
     * dislike listeners, inflates the Hr layout into the container, and renders express or
     * self-render content. The container is not cleared here, so earlier children stay.
     */
    fun inflatePlayerAdTopOn(
        adContainer: FrameLayout?,
        mNative: com.brilano.sdk.nativead.api.NativeAd?,
        activity: Activity?
    ) {
        try {
            if (UnderViewManager.shouldHideAds() || shouldSkipAds(adContainer)) {
                return
            }
            playerNativeAd?.destory()
            AdLogger.debugTagged(TAG, "inflatePlayerAdTopon previous = $playerNativeAd current = $mNative")
            playerNativeAd = mNative
            mNative?.setAdRevenueListener { onTopOnAdRevenuePaid(it) }
            playerNativeAd?.setNativeEventListener(PlayerAdToponListener(activity!!, adContainer!!))
            playerNativeAd?.setDislikeCallbackListener(NativeDislikeCloseListener())
            // Inflated against the container for its layout params but not attached, because
            // addView below attaches it with centered MATCH_PARENT params.
            val nativeLayout = LayoutInflater.from(adContainer?.context).inflate(R.layout.Hr, adContainer, false)
            val atNativeView = nativeLayout?.findViewById<ATNativeView>(R.id.U80)
            val sdkAdView = nativeLayout?.findViewById<View>(R.id.e90)
            atNativeView?.removeAllViews()
            val adViewParam = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            adViewParam.gravity = Gravity.CENTER
            adContainer?.addView(nativeLayout, adViewParam)
            var nativePrepareInfo: ATNativePrepareInfo? = null
            try {
                val nativePrepareExInfo = ATNativePrepareExInfo()
                nativePrepareInfo = nativePrepareExInfo
                // Express ads are drawn by the SDK into the ATNativeView; self-render ads are
                // first filled by renderSelfRenderAd into the e90 view.
                if (playerNativeAd?.isNativeExpress() == true) {
                    AdLogger.debugTagged(TAG, "loadPlayerAd renderAdContainer express")
                    playerNativeAd?.renderAdContainer(atNativeView, null)
                } else {
                    AdLogger.debugTagged(TAG, "loadPlayerAd renderAdContainer selfRender ${playerNativeAd?.adMaterial}")
                    renderSelfRenderAd(adContainer?.context!!, playerNativeAd?.adMaterial, sdkAdView!!, nativePrepareExInfo)
                    playerNativeAd?.renderAdContainer(atNativeView, sdkAdView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // prepare runs even when rendering failed, with the extended info, or with null if
            // that object could not be built.
            playerNativeAd?.prepare(atNativeView, nativePrepareInfo)
            atNativeView?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
