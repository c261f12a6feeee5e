/*
 * Hosts a web page from the parent purchase activity and exposes a JavaScript bridge. Through it,
 * page script can open more task pages, share text, leave with a result code, store timestamps in
 * secure preferences and ask for rewarded video ads. Each bridge method moves its work onto the UI
 * thread and then calls a private helper. The ad paths keep shared state in the `method`, `watch`
 * and `status` fields. `method` holds the page's pending CompletionHandler, which is completed
 * with "1" on reward, close or return. `watch` asks for an ad to be shown as soon as it loads, and
 * a `status` of 1 turns on the floating overlay window during playback.
 */
package com.syvolin.cloud.newCloud.activity

import app.activity2.ActivityUtils
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import com.ad.adManager.AdManager
import com.ad.adManager.LoadAdError
import com.ad.adSource.IRewardVideoProvider
import com.ad.adlistener.IRewardAdListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.fighter.loader.ReaperAdSDK
import com.fighter.loader.adspace.ReaperRewardedVideoAdSpace
import com.fighter.loader.listener.RewardeVideoCallBack
import com.fighter.loader.listener.RewardedVideoAdListener
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.qq.e.comm.util.AdError
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.IShareManager
import com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.utils.FloatWindowUtil
import com.syvolin.cloud.utils.WindowUtils
import com.syvolin.log.AntsLog

import app.cloud.CloudUrls
import eventbus.RxBus
import events.AlertInfo
import events.PersonInfoUpdatedEvent
import app.log.Logger
import app.rx.CommonObserver
import cloud.ellalix.CloudSdk
import wendu.dsbridge.CompletionHandler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * The route path lets ARouter start this screen by path. The class also acts as the
 * RewardVideoADListener for `rewardVideoAD`, so the onAD*, onReward, onVideo* and onError
 * overrides below receive that provider's events.
 */
@Route(path = "/task/attend")
open class TaskActivity : ChinaPurchaseActivity(), com.qq.e.ads.rewardvideo.RewardVideoADListener {

    private val TAG: String = "TaskActivity"
    /**
     * `adLoaded` and `videoCached` are both reset by loadAD before each request, and onADLoad sets
     * `adLoaded` to true.
     */
    private var adLoaded: Boolean = false
    private var videoCached: Boolean = false
    /**
     * The position ids and keys start as zero or empty in this class and are passed unchanged into
     * each SDK's load or init call.
     */
    private var ks_ad_pos_id: Long = 0L
    private var lr_ad_pos_id: String = ""

    private var lrLoaded: Boolean = false

    private var wh_reward_id: String = ""

    private var ksLoaded: Boolean = false

    private var gdt_ad_pos_id = ""
    private var gdt_ad_pot_id_chaunshnajia = ""
    /**
     * Set by openUrlAndWait and cleared by onResume once it has completed `method`.
     */
    private var isNesBack = false

    private var wh_ad_id: String = ""
    private var wh_ad_key: String = ""

    private var mIsLoaded: Boolean = false
    private var mHasShowDownloadActive = false
    /**
     * When true, a provider's load callback shows its ad at once. The show paths (onADLoad,
     * showKs, showLr) clear it before showing, so one request leads to one automatic show.
     */
    private var watch: Boolean = false


    /**
     * Holds the completion of the latest bridge call that waits for a result. Each new ad or URL
     * request overwrites it, so only the newest page callback receives "1".
     */
    private var method: CompletionHandler<String>? = null
    /**
     * Saved in onRewardVideoAdLoad and used to show the ad once onRewardVideoCached fires.
     */
    public var mRewardeVideoCallBack: RewardeVideoCallBack? = null

    private var rewardVideoAD: com.qq.e.ads.rewardvideo.RewardVideoAD? = null

    private var ksRewardVideoAd: KsRewardVideoAd? = null

    private var iRewardVideoProvider: IRewardVideoProvider? = null


    /**
     * Created anew by each showCloseSkip call. It is hidden on reward or video completion, but
     * only when status is 1.
     */
    private var windowUtils: WindowUtils? = null
    /**
     * Starts at -1. getAppVersion sets it from the upgrade info and forces it to 1 on matching
     * brands. Only the value 1 enables the overlay in the ad callbacks.
     */
    private var status: Int? = -1

    private var mttRewardVideoAd: TTRewardVideoAd? = null
    private var mTTAdNative: TTAdNative? = null

    override fun getTAG(): String {
        return TAG
    }

    /**
     * A single bridge instance, returned by every getJsApi call.
     */
    private val taskApi = TaskJsApi()

    override fun getJsApi(): H5Activity.H5JsApi {
        Logger.debug(getTAG(), "use task js api")
        return taskApi
    }

    /**
     * js交互类型
     * */
    inner class TaskJsApi : ChinaPurchaseActivity.PurchaseJsApi() {

        @JavascriptInterface
        override fun startNewPage(any: Any) {
            // JavascriptInterface methods are invoked on a WebView background thread, so each
            // bridge method posts its UI work with runOnUiThread.
            this@TaskActivity.runOnUiThread { openTaskPage(this@TaskActivity, any) }
        }

        @JavascriptInterface
        fun taskOpenUrl(any: Any, completion: CompletionHandler<String>) {
            // The completion is kept, and the page gets "1" when this activity resumes after the
            // opened page closes.
            this@TaskActivity.runOnUiThread { openUrlAndWait(this@TaskActivity, any, completion) }
        }

        @JavascriptInterface
        fun taskShowAdVideo(platform: Any, completion: CompletionHandler<String>) {
            // This check runs on the bridge thread before any UI hop. If overlay permission is
            // missing and the manufacturer or brand contains the tested value, the user is sent to
            // overlay settings and the call returns without loading an ad or completing the
            // handler. On other devices the ad loads even without the permission. The match here
            // is case-sensitive, unlike isHuawei.
            if (!FloatWindowUtil.hasFloatWindowPermission(applicationContext)) {
                if (Build.MANUFACTURER.contains("HUAWEI")) {
                    goSettingPermission()
                    return
                } else if (Build.BRAND.contains("HUAWEI")) {
                    goSettingPermission()
                    return
                }
            }
            this@TaskActivity.runOnUiThread {
                // Sets `watch` before loading, so providers that check it show the ad as soon as
                // it loads.
                openRewardVideoForWatch(
                    this@TaskActivity,
                    completion
                )
            }
        }

        @JavascriptInterface
        fun taskShowAdVideoV2(platform: Any, completion: CompletionHandler<String>) {
            if (!FloatWindowUtil.hasFloatWindowPermission(applicationContext)) {
                if (Build.MANUFACTURER.contains("HUAWEI")) {
                    goSettingPermission()
                    return

                } else if (Build.BRAND.contains("HUAWEI")) {
                    goSettingPermission()
                    return
                }
            }
            this@TaskActivity.runOnUiThread {
                preloadRewardVideo(
                    this@TaskActivity,
                    completion
                )
            }
        }

        @JavascriptInterface
        fun taskWechatShare(data: Any) {
            this@TaskActivity.runOnUiThread {
                shareToWechat(this@TaskActivity, data)
            }
        }

        @JavascriptInterface
        fun taskQQShare(data: Any) {
            this@TaskActivity.runOnUiThread { shareToQq(data, this@TaskActivity) }
        }

        @JavascriptInterface
        override fun taskGoCloudManager(any: Any) {
            this@TaskActivity.runOnUiThread { goCloudManager(this@TaskJsApi, this@TaskActivity) }
        }

        @JavascriptInterface
        override fun toAppDeviceListPage(any: Any) {
            // Returns result code 10 to the caller and closes this screen; toAppAlertListPage does
            // the same with 20.
            this@TaskActivity.runOnUiThread { finishWithResult10(this@TaskActivity) }
        }

        // 查看重要通知（查看报警列表）
        @JavascriptInterface
        fun toAppAlertListPage(any: Any) {
            this@TaskActivity.runOnUiThread { finishWithResult20(this@TaskActivity) }
        }

        @JavascriptInterface
        fun saveCloudManagerLastTime(type: Any) {
            // Only Int arguments have any effect. A value of 1 or 5 stores the current time under
            // its own key, and any Int posts AlertInfo(type) on RxBus. For example, type 3 posts
            // AlertInfo(3) and writes nothing, while a non-Int argument does nothing at all.
            AntsLog.d(
                "saveCloudManagerLastTime",
                "------------------------- type = ${type}"
            )
            if (type is Int) {
                when (type) {
                    1 -> {
//                        云管家
                        SecurePreferences.getDefault()
                            .putLong(
                                "PROFILE_CLOUD_MANAGER_LAST_TIME",
                                System.currentTimeMillis()
                            )
                    }
                    5 -> {
//                        报警
                        SecurePreferences.getDefault()
                            .putLong(
                                "PROFILE_ALARM_MANAGER_LAST_TIME",
                                System.currentTimeMillis()
                            )
                    }
                }
                RxBus.getInstance().post(AlertInfo(type))
            }
        }

        @JavascriptInterface
        fun getCloudManagerUidList(type: Any): String {
            // Returns the stored string for type 1 or 5, and an empty string for other Ints or for
            // non-Int arguments.
            var result = ""
            AntsLog.d(
                "getCloudManagerUidList",
                "------------------------- type = ${type}"
            )
            if (type is Int) {
                when (type) {
                    1 -> {
//                        云管家
                        result = SecurePreferences.getDefault()
                            .getString("PROFILE_CLOUD_MANAGER_UID_LIST")
                    }
                    5 -> {
//                        报警
                        result = SecurePreferences.getDefault()
                            .getString("PROFILE_ALARM_MANAGER_UID_LIST")
                    }
                }
            }
            return result
        }

        @JavascriptInterface
        fun updatePersonInfo(any: Any) {
            // Posts an event with no payload, and the argument is ignored.
            RxBus.getInstance().post(PersonInfoUpdatedEvent());
        }

        // 跳转小程序
        @JavascriptInterface
        fun toWXMiniProgram(any: Any) {
            try {
                // The argument must be JSON with "id" and "path" keys. getString throws if either
                // key is missing, and the catch block rethrows to the bridge. An empty string
                // argument skips everything.
                if (any.toString().length > 0) {
                    Log.i("TAG", "any：" + any);

                    val jsonObject = JSONObject(any.toString());
                    val id = jsonObject.getString("id");
                    val path = jsonObject.getString("path");
                    if (id != null && id.length != 0) {
                        //打开微信
                        try {
                            // This first brings the messaging app's launcher to the front. If that
                            // fails, a toast is shown and the mini-program request below is still
                            // sent.
                            val intent = Intent(Intent.ACTION_MAIN)
                            val cmp = ComponentName(
                                "com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"
                            )
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.component = cmp;
                            startActivity(intent);
                        } catch (e: Exception) {
                            Toast.makeText(this@TaskActivity, R.string.wechat_not_installed, Toast.LENGTH_SHORT)
                                .show();
                        }

                        //AppId
                        val api: IWXAPI
                        var appId: String;
                        // The app id literal is chosen by build flavor: neutral, neutralSmart, or
                        // the default for every other flavor.
                        if (CloudSdk.moduleConfig.appFlavor == CloudUrls.neutral) {
                            appId = "WECHAT_APP_ID_NEUTRAL";
                        } else if (CloudSdk.moduleConfig.appFlavor == CloudUrls.neutralSmart) {
                            appId = "WECHAT_APP_ID_NEUTRAL_SMART";
                        } else {
                            appId = "WECHAT_APP_ID_DEFAULT";
                        }

                        api = WXAPIFactory.createWXAPI(this@TaskActivity, appId);

                        //跳转小程序
                        val req = WXLaunchMiniProgram.Req();
                        req.userName = id; // 微信小程序的原始 id
                        // A missing or empty path is sent as an empty string, so the mini program
                        // opens at its default page.
                        if (path == null || path.length == 0) {
                            req.path = "";
                        } else {
                            req.path = path;
                        }
                        // Requests the release build of the mini program.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE  正式版 0，测试版 1，体验版 2
                        api.sendReq(req);

                    }

                }

            } catch (e: Exception) {
                throw e;
            }


        }

    }


    private fun openRewardVideoForWatch(activity: TaskActivity, completion: CompletionHandler<String>) {
        // The loading indicator is removed by the ad listener on cache, on failure or on show
        // error.
        showLoading()
        method = completion
        watch = true
        loadWhRewardVideo()
    }

    private fun preloadRewardVideo(activity: TaskActivity, completion: CompletionHandler<String>) {
        showLoading()
        method = completion
        loadWhRewardVideo()

    }


    private fun shareToWechat(activity: TaskActivity, any: Any) {
        // The installed-package scan runs before the JSON is parsed, so an unparsable argument on
        // a device without the app only shows the toast.
        if (!isWeixinAvilible(activity.baseContext)) {
            this@TaskActivity.getHelper().showToast(R.string.wechat_not_installed)
            return
        }
        val json = JSONObject(any.toString())
        Logger.error(getTAG(), "start share to wechat $json");
        val cmb =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The content and url are joined with no separator; for example, content "abc" and url
        // "def" put "abcdef" on the clipboard.
        val sharedTitle = json.getString("content") + json.getString("url")
        cmb.setPrimaryClip(ClipData.newPlainText(null, sharedTitle));
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = cmp;
            startActivity(intent);
        } catch (e: ActivityNotFoundException) {
            this@TaskActivity.getHelper().showToast(R.string.wechat_not_installed)
        }
    }

    private fun finishWithResult20(activity: TaskActivity) {
        // The incoming intent is passed back unchanged as the result data.
        activity.setResult(20, activity.intent)
        activity.finish()
    }


    private fun finishWithResult10(activity: TaskActivity) {
        activity.setResult(10, activity.intent)
        activity.finish()
    }

    private fun openTaskPage(activity: TaskActivity, any: Any) {
        // Opens a new instance of this same activity, passing the argument's string form as the
        // "path" extra.
        val intent = Intent(activity, TaskActivity::class.java)
        intent.putExtra("path", any.toString())
        activity.startActivity(intent)
    }

    private fun goCloudManager(api: TaskJsApi, activity: TaskActivity) {
        // When this page was reached from the cloud manager (one is already in the activity
        // stack), the manager is reset instead of stacking another CloudManagementActivity.
        if (ActivityUtils.hasActivityOf(CloudManagementActivity::class.java)) {
            CloudManager.getInstance().onReset()
        } else {
            val mIntent = Intent(activity, CloudManagementActivity::class.java)
            activity.startActivity(mIntent)
        }
    }

    private fun openUrlAndWait(activity: TaskActivity, any: Any?, completion: CompletionHandler<String>?) {
        // Because `any` is nullable, a null argument becomes the string "null" through Kotlin's
        // Any?.toString().
        val intent = Intent(activity, TaskActivity::class.java)
        intent.putExtra("path", any.toString())
        activity.startActivity(intent)
        // These fields are set right after startActivity. This instance's onResume runs again only
        // when the user comes back, and at that point it completes the stored handler.
        activity.method = completion
        isNesBack = true

    }

    private fun shareToQq(any: Any?, activity: TaskActivity) {
        val json = JSONObject(any.toString())
        Logger.error(getTAG(), "start share to qq $json")
        // When no share manager is configured, the call does nothing. The title argument is passed
        // as an empty string.
        val shareManager = CloudSdk.shareManager
        if (shareManager != null) {
            shareManager.share(
                activity,
                IShareManager.ShareType.TYPE_QQ,
                "",
                json.getString("content"),
                json.getString("url")
            )
        }
    }


    /**
     * The getter builds a new listener object on every read, so each loadWhRewardVideo call passes
     * its own instance to the SDK.
     */
    private val createRewardedVideoAdListener: RewardedVideoAdListener
        /**
         * 内部的激励视频广告事件监听器
         */
        get() = object : RewardedVideoAdListener {
            override fun onVideoComplete() {
                Logger.info(getTAG(), "onVideoComplete")
                // Each stage of the ad lifecycle sends a named statistic event with
                // immediately(true).
                yiStatistic.create(this@TaskActivity).event("WhRewardeVideoComplete").immediately(
                    true
                ).send()
                // Hides the overlay once the video has finished, but only when status is 1.
                if (status != null && status == 1) {
                    if (windowUtils != null) {
                        windowUtils?.hide()
                    }
                }
            }

            override fun onAdClose() {
                Logger.info(getTAG(), "onAdClose")
            }


            override fun onAdShow() {
                Logger.info(getTAG(), "onAdShow")
                // Shows the overlay window when the ad starts, but only when status is 1.
                if (status != null && status == 1) {
                    showCloseSkip()
                }

            }

            override fun onAdVideoBarClick() {
                Logger.info(getTAG(), "onAdVideoBarClick")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String
            ) {
                yiStatistic.create(this@TaskActivity).event("WhRewardeVideoVerify").immediately(
                    true
                ).send()
                Logger.info(
                    getTAG(),
                    "onRewardVerify. rewardVerify: " + rewardVerify + ", rewardAmount: "
                            + rewardAmount + ", rewardName: " + rewardName
                )
                // The page is told "1" whatever the rewardVerify flag or amount is.
                method?.complete("1")
            }

            override fun onRewardVideoAdLoad(rewardeVideoCallBack: RewardeVideoCallBack) {
                Logger.info(getTAG(), "onRewardVideoAdLoad")
                mRewardeVideoCallBack = rewardeVideoCallBack
                yiStatistic.create(this@TaskActivity).event("WhRewardeVideoLoad").immediately(
                    true
                ).send()
            }

            override fun onRewardVideoCached() {
                Logger.info(getTAG(), "onRewardVideoCached")
                yiStatistic.create(this@TaskActivity).event("WhRewardeVideoCached").immediately(
                    true
                ).send()
                // 缓存完成后回到主线程展示
                object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message) {
                        dismissLoading()
                        mRewardeVideoCallBack?.showRewardedVideoAd(this@TaskActivity)
                    }
                }.sendEmptyMessage(0)
            }

            override fun onSkippedVideo() {
                Logger.info(getTAG(), "onSkippedVideo")
            }

            override fun onVideoError() {
                Logger.info(getTAG(), "onVideoError")
            }

            override fun onFailed(requestId: String, errMsg: String) {
                yiStatistic.create(this@TaskActivity).event("WhRewardeAdFailed").immediately(
                    true
                ).send()
                Logger.error(getTAG(), "onFailed, requestId: $requestId, errMsg: $errMsg")
                // Toast and dismiss are posted to the UI thread because this callback can come
                // from the loading thread. `method` is not completed, so the page gets no result
                // on failure.
                runOnUiThread {
                    Toast.makeText(applicationContext, "视频开小差了，请稍后尝试", Toast.LENGTH_SHORT).show()
                    dismissLoading()
                }
            }

            override fun onAdShowError(error: String) {
                Logger.error(getTAG(), "onAdShowError : $error")
                // Unlike onFailed, this calls dismissLoading directly on the callback's thread.
                dismissLoading()
            }
        }

    private fun getAppVersion() {
        try {
            // The version is the part of versionName before the first underscore; for example,
            // "3.2.1_beta" becomes "3.2.1". Null or empty names, and names without "_", skip the
            // request.
            val versionName = packageManager?.getPackageInfo(packageName, 0)?.versionName
            if (versionName.isNullOrEmpty() || !versionName.contains("_")) {
                return
            }
            val version = versionName.substring(0, versionName.indexOf("_"))
            BannerManager.getInstance().getUpgradeInfo(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : CommonObserver<AppUpgradeInfoBean>() {
                    override fun onNext(bean: AppUpgradeInfoBean) {
                        status = bean.status
                        Log.i("TAG", "status：" + status.toString())
                        // On matching brands, status is forced to 1 whatever the server returned,
                        // which turns on the overlay window.
                        if (isHuawei()) {
                            status = 1
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadWhRewardVideo() {
        // The SDK is initialized again on every load call. If it still reports not initialized,
        // the method returns and no listener callback follows.
        ReaperAdSDK.init(this.applicationContext, wh_ad_id, wh_ad_key)
        val target = this
        if (!ReaperAdSDK.isInited()) {
            Logger.error(getTAG(), "ReaperAdSDK is not init")
            return
        }
        yiStatistic.create(this).event("WhRewardeAdStartLoad").immediately(true).send()
        // The load runs on a new thread, which is why the listener posts its UI work to the main
        // thread.
        Thread(Runnable {
            val space = ReaperRewardedVideoAdSpace(wh_reward_id)
            ReaperAdSDK.getLoadManager()
                .loadRewardedVideoAd(space, target, createRewardedVideoAdListener)
        }).start()
    }


    override fun showAdVideo() {
        // Shows a reward video through BannerManager with an empty scene id, and all three
        // listener callbacks ignore their results.
        BannerManager.getInstance().showRewardVideo(this, "", object : BannerManager.RewardVideoListener {
            override fun onResult(
                state: Int,
                result: String?,
                sceneId: Int,
                adEcpm: Int,
                extra: java.util.HashMap<String, Int>?
            ) {
            }

            override fun onClose(state: Int, info: String?, sceneId: Int) {
            }

            override fun onSkipped(state: Int, info: String?, sceneId: Int) {
            }
        })
    }

    open fun isHuawei(): Boolean {
        // Lowercases the brand first, so this match is case-insensitive, and it also accepts
        // "honor".
        val brand: String = Build.BRAND.toString().lowercase()
        return brand.contains("huawei") || brand.contains("honor")
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return true 为已安装微信
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager // 获取packagemanager
        // Scans every installed package for an exact name match. On API 30 and above, this list
        // depends on the app's declared package visibility.
        val pinfo =
            packageManager.getInstalledPackages(0) // 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The body is empty, so the parent's handling for this hook is not run.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 广点通激励视频广告
     * **/
    private fun loadAD() {
        Logger.debug(getTAG(), "packageName:${applicationContext.packageName}")
        Logger.debug(getTAG(), "gdt_ad_pos_id:${gdt_ad_pos_id}")
        // A new ad object is built on each call with this activity as its listener, and the flags
        // are reset before loading. onADClose calls this to fetch the next ad.
        rewardVideoAD = com.qq.e.ads.rewardvideo.RewardVideoAD(this, gdt_ad_pos_id, this)
        adLoaded = false
        videoCached = false
        rewardVideoAD?.loadAD()
    }

    private fun goSettingPermission() {
        try {
            //引导用户到设置中去进行设置
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + applicationContext.packageName)
            )
            // Request code 2021 links this settings visit to the check in onActivityResult.
            startActivityForResult(intent, 2021)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            getHelper().showToast(R.string.overlay_permission_required)
        }
    }

    /**
     * 激励视频广告加载成功
     */
    override fun onADLoad() {
        Logger.debug(getTAG(), "ad load")
        adLoaded = true
        // The ad is shown only when a watch request is pending. `watch` is cleared before showAD
        // so later loads don't show again on their own.
        if (watch) {
            if (rewardVideoAD != null) {
                dismissLoading()
                watch = false
                rewardVideoAD?.showAD()
                Logger.debug(getTAG(), "show ad onload")
            }
        }

    }

    /**
     * 激励视频广告被关闭
     */
    override fun onADClose() {
        Logger.debug(getTAG(), "ad close")
        // The next ad is requested before the page's handler is completed. On this path, the page
        // gets "1" when the ad is closed, not when the reward fires.
        loadAD()
        method?.complete("1")
    }

    /**
     * 激励视频广告页面展示
     */
    override fun onADShow() {
        Logger.debug(getTAG(), "ad show")
        // Shows the overlay window when the ad page appears, but only when status is 1.
        if (status != null && status == 1) {
            showCloseSkip()
        }
    }

    /**
     * 激励视频广告曝光
     */
    override fun onADExpose() {
        Logger.debug(getTAG(), "ad expose")
    }

    /**
     * 激励视频触发激励（观看视频大于一定时长或者视频播放完毕）
     * */
    override fun onReward(rewardInfo: Map<String, Any?>?) {
        // Hides the overlay once the reward fires, but only when status is 1.
        if (status != null && status == 1) {
            if (windowUtils != null) {
                windowUtils?.hide()
            }
        }
        Logger.debug(getTAG(), "ad reward")
    }

    /**
     * 激励视频广告视频素材缓存成功
     */
    override fun onVideoCached() {
        Logger.debug(getTAG(), "ad video cached")
    }


    /**
     * 激励视频素材播放完毕
     */
    override fun onVideoComplete() {
        if (status != null && status == 1) {
            if (windowUtils != null) {
                windowUtils?.hide()
            }
        }
        Logger.debug(getTAG(), "video show")
    }

    override fun onResume() {
        super.onResume()
        if (isNesBack) {
            // The flag is cleared only when a handler is present, so with `method` null it stays
            // set for a later resume.
            if (method != null) {
                isNesBack = false
                method?.complete("1")
            }
        }
    }

    /**
     * 点击激励视频广告
     */
    override fun onADClick() {
        Logger.debug(getTAG(), "ad click")
    }

    /**
     * 激励视频广告加载失败
     * @param error 广告错误对象，通过error.getErrorCode()获得错误码，error.getErrorMsg()获得错误描述
     */
    override fun onError(error: AdError?) {
        Logger.error(getTAG(), "load video ads error code =  ${error?.errorCode} msg = ${error?.errorMsg}")

    }

    /**
     * 快手激励视频广告
     */
    private fun loadKs() {
        ksLoaded = false
        // `ksLoaded` is reset before each request. If getLoadManager returns null, the safe call
        // skips the request and no callback follows.
        val ksScene = KsScene.Builder(ks_ad_pos_id).build()
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(
            ksScene,
            object : KsLoadManager.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    dismissLoading()
                    Logger.error(getTAG(), "load ks error $code $msg")
                }


                override fun onRewardVideoAdLoad(ads: MutableList<KsRewardVideoAd>?) {
                    Logger.error(getTAG(), "load ks 激励视频⼴告请求填充回调 $ads ")
                    // Only the first ad in the list is kept. A null or empty list leaves
                    // `ksLoaded` false, and the loading indicator stays up.
                    if (ads != null && ads.size > 0) {
                        ksRewardVideoAd = ads[0]
                        ksLoaded = true
                        if (watch) {
                            dismissLoading()
                            showKs()
                        }
                    }
                }

                override fun onRewardVideoResult(ads: MutableList<KsRewardVideoAd>?) {
                    Logger.error(getTAG(), "load ks 激励视频⼴告请求填充 ${ads?.size} ")

                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from overlay settings, the permission is checked again and a toast is
        // shown if it is still denied. The ad request is not retried.
        if (requestCode == 2021) {
            if (!FloatWindowUtil.hasFloatWindowPermission(applicationContext)) {
                getHelper().showToast(R.string.overlay_permission_required)
            }
        }
    }

    private fun showKs() {
        ksRewardVideoAd?.apply {
            // If the ad is not enabled, nothing happens and `watch` stays true.
            if (isAdEnable()) {
                watch = false
                setRewardAdInteractionListener(object :
                    KsRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdClicked() {
                    }

                    override fun onExtraRewardVerify(extraRewardType: Int) {
                        Logger.error(getTAG(), "激励视频广告  onExtraRewardVerify p0 = $extraRewardType ")
                    }

                    override fun onPageDismiss() {
                    }

                    override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                    }

                    override fun onRewardVerify() {
                        // The next ad is loaded before the page is completed. If loadKs throws,
                        // the catch block logs the error and the completion is skipped.
                        try {
                            loadKs()
                            if (method != null) {
                                method?.complete("1")
                            }
                        } catch (e: Exception) {
                            Logger.error(getTAG(), "= onAdClose=e=${e}")
                        }
                    }

                    override fun onVideoPlayEnd() {
                    }

                    override fun onVideoPlayError(code: Int, extra: Int) {
                        Logger.error(getTAG(), "ks play error $code  $extra")
                    }

                    override fun onVideoPlayStart() {
                        if (status != null && status == 1) {
                            showCloseSkip()
                        }
                    }

                    override fun onVideoSkipToEnd(playDuration: Long) {
                        Logger.error(getTAG(), "激励视频广告跳过播放完成 $playDuration ")
                    }
                })
                // Shows the ad with a null configuration, using the interaction listener set just
                // above.
                showRewardVideoAd(this@TaskActivity, null)
            }
        }

    }


    private fun showCloseSkip() {
        // Each call builds a new WindowUtils for the current pagePath and replaces the old
        // reference. Without the permission, it sends the user to settings instead.
        if (FloatWindowUtil.hasFloatWindowPermission(applicationContext)) {
            windowUtils = WindowUtils(this, pagePath)
            windowUtils?.show()
        } else {
            goSettingPermission()
        }
    }

    private fun loadLr() {
        // Follows the same pattern as loadKs. A load error dismisses the loading indicator, and a
        // loaded provider is stored and shown at once only if `watch` is set.
        AdManager.getInstance()
            .loadReward(this, lr_ad_pos_id, object : IRewardAdListener {
                override fun onAdLoadError(error: LoadAdError?) {
                    dismissLoading()
                    Logger.error(getTAG(), "load lr error ${error?.toString()}")
                }

                override fun onAdLoad(provider: IRewardVideoProvider?) {
                    provider?.let {
                        iRewardVideoProvider = it
                        lrLoaded = true
                        if (watch) {
                            dismissLoading()
                            showLr()
                        }
                    }

                }

                override fun onVideoCached(provider: IRewardVideoProvider?) {
                    Logger.error(getTAG(), "load lr onVideoCached ")
                }

                override fun onAdClose() {
                    // The next ad is preloaded before the page is completed. If loadLr throws, the
                    // catch block logs the error and the completion is skipped.
                    try {
                        loadLr()
                        if (method != null) {
                            method?.complete("1")
                        }
                    } catch (e: Exception) {
                        Logger.error(getTAG(), "= onAdClose=e=${e}")
                    }
                }

                override fun onAdShow() {
                    // Shows the overlay window when the ad starts, but only when status is 1.
                    if (status != null && status == 1) {
                        showCloseSkip()
                    }
                }

                override fun onVideoComplete() {
                }

                override fun onAdExpose() {
                }

                override fun onAdClick() {
                }

            })
    }

    private fun showLr() {
        // Does nothing when no provider has loaded yet. Otherwise it clears `watch` and then shows
        // the ad with a null second argument.
        iRewardVideoProvider?.apply {
            watch = false
            show(this@TaskActivity, null)
        }
    }

}
