/*
 * Loads and shows full-screen ads (app-open and interstitial) through one shared instance,
 * reporting results to a single registered listener. Callers either preload with requestAd, or
 * show with showSplashAd, showAd, showAppOpen or showInterstitial, which reuse a cached ad while
 * it is fresh and otherwise load one and show it on arrival. A single isLoading flag covers both
 * ad types, so a load of either kind blocks requests for the other until its callback runs. One
 * countdown timer guards loading and showing: when it runs out the listener is told the ad failed
 * to show, and dismissal or a successful load cancels it.
 */
package com.dorvania.yicamera.util

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.ConsentHelper
import com.dorvania.yicamera.bean.GoogleAdConfigInfo
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import app.config.AppConfig2
import app.config.CountryManager
import config.AppConfig
import stats.AdStatsReporter
import java.util.Date

/**
 * Google管理类
 */
class GoogleAdManager {

    private val TAG = "GoogleAdManager"

    // Test ad units stay off; the log switch is still read
    private val isTestMode = AppConfig2.isLogSwitchOn() && false

    /**
     * Holds the process-wide manager; every caller reaches the same cached ads, flag and listener
     * through shared.
     */
    companion object {

        /**
         * Exposed as a static field so Java callers can read GoogleAdManager.shared directly.
         */
        @JvmField
        val shared = Holder.instance

        object Holder {
            val instance = GoogleAdManager()
        }

        /**
         * While false, showSplashAd asks AccountManager to fetch the ad config; nothing in this
         * class sets it to true.
         */
        var isAdsInitialized = false
    }

    /**
     * Only the latest timer is kept here; cancelTimeout cancels it and clears the field.
     */
    private var timeoutTimer: AbstractCountDownTimer? = null

    private var appOpenAd: AppOpenAd? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set before any load and cleared in every load callback, on dismissal and in closeAdActivity;
     * both ad types share it.
     */
    private var isLoading = false
    private var googleAdListener: AdUtil.GoogleAdListener? = null
    /**
     * Epoch milliseconds of the last successful load, compared by isFresh; 0 means never loaded,
     * which isFresh treats as stale.
     */
    private var interstitialLoadTime: Long = 0
    private var appOpenLoadTime: Long = 0

    /**
     * Ticks every 1000 ms and only logs; the timeout outcome comes from onFinish.
     */
    class AdTimeoutTimer(millis: Long, private val manager: GoogleAdManager) :
        AbstractCountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division gives whole seconds, e.g. 7500 ms remaining logs "7s".
            Log.e(manager.TAG, "timeCount-->" + millisUntilFinished / 1000 + "s")
        }

        /**
         * Reports a failed show to the listener but does not clear isLoading or the cached ads.
         */
        override fun onFinish() {
            //超时
            manager.googleAdListener?.onAdFailedToShow()
        }
    }

    /**
     * Shared by both ad types; it is attached just before each show, so events from either ad
     * update the same fields.
     */
    private val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.")
            }

            /** Called when ad dismissed fullscreen content.  */
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // Stops the pending timer so a normal close is not later reported as a timeout
                // failure.
                cancelTimeout()
                isLoading = false
                // Set the ad reference to null so you don't show the ad a second time.
                appOpenAd = null
                // Both references are dropped whichever ad was shown, so the next show has to load
                // again.
                interstitialAd = null
                 // 广告关闭，清除标记
                googleAdListener?.onAdClicked2()
            }

            /** Called when ad fails to show.  */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(TAG, "Ad failed to show fullscreen content.")
                // The timer is left running and the cached ad stays set here.
                googleAdListener?.onAdAvailabilityChanged(true)
                AdStatsReporter.reportAdShow()
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.")
            }

            /** Called when ad is shown.  */
            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad showed fullscreen content.")
                AdStatsReporter.reportAdShow()
            }
        }

    /**
     * Detaches the shared callback from the cached ads so their later events no longer change this
     * manager's state.
     */
    fun clearFullScreenContentCallback(){
        appOpenAd?.fullScreenContentCallback = null
        interstitialAd?.fullScreenContentCallback = null
    }

    fun closeAdActivity() {
        try {
            // Only acts while an ad is cached, whether fresh or not.
            if (hasLoadedAd()) {
                val activityArrayList: ArrayList<Activity>? =
                    AntsApplication.getAntsApplication().activityArrayList
                activityArrayList?.let {
                    if (it.isNotEmpty()) {
                        for (activity in it) {
                            activity?.let {
                                // Finishes the first ad activity found in the application's
                                // activity list, clears the cached ads and flag, then stops
                                // scanning.
                                if (activity is AdActivity) {
                                    isLoading = false
                                    appOpenAd = null
                                    interstitialAd = null
                                    activity.finish()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while walking the list is logged and swallowed; state may be partly
            // cleared.
            e.printStackTrace()
        }
    }

    /**
     * Safe to call repeatedly; with no timer it does nothing.
     */
    fun cancelTimeout() {
        timeoutTimer?.let {
            it.cancel()
            timeoutTimer = null
        }
    }

    /**
     * [activity] 广告实现和展示的activity
     * [isPreview] 为true时只预加载开屏广告
     */
    fun showSplashAd(activity: Activity?, isPreview: Boolean) {
        // Without a logged-in user no ad is attempted and the listener is told immediately.
        if (AccountManager.getInstance().user == null) {
            googleAdListener?.onAdAvailabilityChanged(true)
            return
        }

        if(!isAdsInitialized){
            // The fetch is started but not awaited; the steps below read whatever banner data is
            // already stored.
            AccountManager.getInstance().fetchAdConfig(false,null)
        }

        try {
            // A missing or malformed stored value makes parsing throw or yield null; both paths
            // end in onAdAvailabilityChanged(true).
            val bean = Gson().fromJson(
                SecurePreferences.getDefault().getString("KEY_SPLASH_BANNER_SCREEN_DATA"),
                BannerDetailInfo::class.java
            )
            // Third-party ads run only when the first screen entry's category equals 49; a null or
            // empty screen list falls through to the listener.
            if (bean != null && bean.screen != null && bean.screen.isNotEmpty() && bean.screen?.get(0)?.category == 49) {
                // 开启第三方广告
                showAd(activity, isPreview)
            } else {
                googleAdListener?.onAdAvailabilityChanged(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            googleAdListener?.onAdAvailabilityChanged(true)
        }
    }

    /**
     * Worked example: numHours 1 gives 3,600,000 − 10,000 = 3,590,000 ms, so an ad loaded
     * 3,595,000 ms ago is stale; with lastLoadTime 0 the difference is huge and the result is
     * false.
     */
    fun isFresh(numHours: Long, lastLoadTime: Long): Boolean {
        val dateDifference = Date().time - lastLoadTime
        val numMilliSecondsPerHour: Long = 3600000
        val ADS_EXPIED_BUFFER_SECONDS: Long = 10 * 1000
        return dateDifference < numMilliSecondsPerHour * numHours - ADS_EXPIED_BUFFER_SECONDS
    }

    fun isInterstitialReady(): Boolean {
        // Interstitials stay usable for just under one hour after loading.
        return interstitialAd != null && isFresh(1, interstitialLoadTime)
    }

    fun isAppOpenReady(): Boolean {
        // App-open ads stay usable for just under four hours after loading.
        return appOpenAd != null && isFresh(4, appOpenLoadTime)
    }

    /**
     * Ignores freshness, so an expired ad still counts here.
     */
    fun hasLoadedAd(): Boolean {
        return appOpenAd != null || interstitialAd != null
    }

    fun showInterstitial(activity: Activity?, configInfo: GoogleAdConfigInfo?) {
        if (activity == null) {
            googleAdListener?.onAdAvailabilityChanged(true)
            return
        }
        // A load already in flight is reported through onAdShown rather than starting a second
        // one.
        if (isLoading) {
            googleAdListener?.onAdShown()
            return
        }
        if (isInterstitialReady()) {
            interstitialAd?.let {
                cancelTimeout()
                it.fullScreenContentCallback = fullScreenCallback
                //在广告展示前开启total_timeout计时
                configInfo?.showTime?.let { it1 -> startTimeout(it1 * 1000L) }
                it.show(activity)
                return@showInterstitial
            }
        }
        isLoading = true
        //在广告加载前开启load_timeout计时
        configInfo?.loadTime?.let { startTimeout(it * 1000L) }
        Log.i(TAG, "start InterstitialAd")
        val consentInformation =
            ConsentHelper.getConsentInformation(activity)
        // User consent passed to AppLovin is true only when the consent status equals 3;
        // do-not-sell is always set.
        AppLovinPrivacySettings.setHasUserConsent(
            consentInformation.consentStatus == 3,
            activity
        )
        AppLovinPrivacySettings.setDoNotSell(true, activity)
        var adRequest: AdRequest
        // A non-personalized request, carrying the "npa" extra for the AdMob adapter, is built
        // only when the user has not consented and CountryManager reports an EU server.
        if ((!AccountManager.getInstance().user.isPersonalizedAdsConsented) && (CountryManager.isEuServer())){
            val extras = Bundle()
            extras.putString("npa", "1") // 不个性化广告
            adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        }else {
            adRequest = AdRequest.Builder().build()
        }
        InterstitialAd.load(activity, if (isTestMode) "<test-interstitial-ad-unit-id>" else "<interstitial-ad-unit-id>", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error
                    Log.e(TAG, loadAdError.toString())
                    // The load timer is not cancelled here and keeps running after the failure.
                    googleAdListener?.onAdClosed2()
                    isLoading = false
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.i(TAG, "onAdLoaded InterstitialAd")
                    // The load time is stored so the ad counts as fresh if it is reused from the
                    // cache later.
                    interstitialLoadTime = Date().time
                    this@GoogleAdManager.isLoading = false
                    this@GoogleAdManager.interstitialAd = interstitialAd
                    cancelTimeout()
                    interstitialAd.fullScreenContentCallback = fullScreenCallback
                    //广告加载后，开始total_timeout计时
                    configInfo?.showTime?.let { startTimeout(it * 1000L) }
                    interstitialAd.show(activity)
                }
            })
    }

    /**
     * Same flow as showInterstitial, but both the load and the show timeouts are a fixed 8000 ms.
     */
    fun showAppOpen(activity: Activity?) {
        if (activity == null) {
            googleAdListener?.onAdAvailabilityChanged(true)
            return
        }
        if (isLoading) {
            googleAdListener?.onAdShown()
            return
        }
        if (isAppOpenReady()) {
            appOpenAd?.let {
                cancelTimeout()
                it.fullScreenContentCallback = fullScreenCallback
                startTimeout(8 * 1000L)
                it.show(activity)
                return@showAppOpen
            }
        }

        isLoading = true
        startTimeout(8 * 1000L)
        Log.i(TAG, "start AppOpenAd")
        val consentInformation =
            ConsentHelper.getConsentInformation(activity)
        AppLovinPrivacySettings.setHasUserConsent(
            consentInformation.consentStatus == 3,
            activity
        )
        AppLovinPrivacySettings.setDoNotSell(true, activity)
        var adRequest: AdRequest
        if ((!AccountManager.getInstance().user.isPersonalizedAdsConsented) && (CountryManager.isEuServer())){
            val extras = Bundle()
            extras.putString("npa", "1") // 不个性化广告
            adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        }else {
            adRequest = AdRequest.Builder().build()
        }
        // The production unit comes from AppConfig.googleSplashAdId.
        AppOpenAd.load(activity, if (isTestMode) "<test-app-open-ad-unit-id>" else AppConfig.googleSplashAdId, adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Log.i(TAG, "onAdLoaded AppOpenAd")
                        appOpenLoadTime = Date().time
                        isLoading = false
                        appOpenAd = ad
                        cancelTimeout()
                        ad.fullScreenContentCallback = fullScreenCallback
                        //广告显示前，开始total_timeout计时
                        startTimeout(8 * 1000L)
                        ad.show(activity)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        Log.e(TAG, loadAdError.message)
                        googleAdListener?.onAdClosed2()
                        isLoading = false
                    }
                })
    }

    /** Request an ad
     * 1:app open ad,2:interstitial ad
     */
    fun requestAd(activity: Activity?, adType: Int) {
        // Preload only: no listener calls, no timer, no consent settings and a plain request.
        if (activity == null) {
            return
        }
        // Skips when any load is running or the requested type already holds a fresh ad; any
        // adType other than 2 is treated as app-open.
        if (isLoading || adType == 2 && isInterstitialReady() || adType == 1 && isAppOpenReady()) {
            return
        }
        isLoading = true
        Log.i(TAG, "requestAd")
        val request = AdRequest.Builder().build()
        if (adType == 2) {
            // The old ad is dropped before loading, so hasLoadedAd and the ready checks see
            // nothing until the new one arrives.
            interstitialAd = null
            InterstitialAd.load(activity, if (isTestMode) "<test-interstitial-ad-unit-id>" else "<interstitial-ad-unit-id>", request, object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // Handle the error
                            Log.e(TAG, loadAdError.toString())
                            isLoading = false
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.i(TAG, "onAdLoaded InterstitialAd")
                            interstitialLoadTime = Date().time
                            this@GoogleAdManager.isLoading = false
                            this@GoogleAdManager.interstitialAd = interstitialAd
                        }
                    })
        } else {
            appOpenAd = null
            AppOpenAd.load(activity, if (isTestMode) "<test-app-open-ad-unit-id>" else AppConfig.googleSplashAdId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            Log.i(TAG, "requestAd: onAdLoaded AppOpenAd")
                            appOpenLoadTime = Date().time
                            isLoading = false
                            appOpenAd = ad
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.e(TAG, loadAdError.message)
                            isLoading = false
                        }
                    })
        }
    }

    /**
     * Replaces any earlier listener; only one receives callbacks.
     */
    fun setGoogleAdListener(googleAdListener: AdUtil.GoogleAdListener) {
        this.googleAdListener = googleAdListener
    }

    fun showAd(activity: Activity?, isPreview: Boolean) {
        if (AccountManager.getInstance().user == null) {
            googleAdListener?.onAdAvailabilityChanged(true)
            return
        }

        // Preview only preloads an app-open ad for a later showAppOpen to reuse; otherwise it
        // loads or reuses one and shows it.
        if (isPreview) {
            requestAd(activity, 1)
        } else {
            showAppOpen(activity)
        }
    }

    fun startTimeout(time: Long) {
        // Negative durations start nothing; zero still starts a timer.
        if (time < 0) return
        // The new timer overwrites the field without cancelling one that is already stored.
        timeoutTimer = AdTimeoutTimer(time, this).also {
            it.start()
        }
    }

    /*
    * @return true if list banner data is saved
    * */
    fun hasListBannerData():Boolean{
        // Reads the stored list-banner string, falling back to the given default when the key is
        // missing; any non-empty value counts as saved.
        val listBanner = SecurePreferences.getDefault().getStringWithDefault(
            "KEY_LIST_BANNER_SCREEN_DATA", "")
        if (listBanner.isNotEmpty()) {
            return true
        }
        return false
    }



}
