/*
 * Decides when to open a web page at a server-provided URL, and forces an app restart to reach it.
 * requestCysaRioFlag fetches the URL at most once a minute. A usable answer stores the URL, sets
 * the flag and subscribes to ForegroundFlag events. While the app stays in the foreground, a
 * countdown on the main looper of about 20 seconds sets the kill flag, schedules a relaunch
 * through AlarmManager and ends the process. When tryLaunchCysaRio is called and its checks pass,
 * it opens the page through ARouter and clears the stored URL and flag.
 */
package app.cysario

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.activity2.ActivityUtils
import app.api.ApiRequests
import app.config.AppConfig2
import app.config.CountryManager
import log.LogHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.ForegroundFlag
import com.dorvania.yicamera.manager.UnderViewManager
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity
import com.syvolin.log.AntsLog
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import kotlin.system.exitProcess

object CysaRioUtil {

    const val TAG = "TheCysaRioUtil"

    const val KEY_ONLY_WAY_FLAG = "key_the_only_way_flag"

    const val KEY_ONLY_WAY_URL = "key_the_only_way_url"

    /**
     * Holds the last ForegroundFlag value and is read again when the countdown ends, so an app
     * that went to the background is not restarted.
     */
    private var isActive = false

    /**
     * Replaced on every startCountdown. stopCountdown checks both lateinit fields before it uses
     * them.
     */
    private lateinit var handler: Handler

    private lateinit var countdownRunnable: Runnable

    /**
     * Kept so that a repeated subscribeStatusEvents disposes the earlier subscription instead of
     * stacking handlers.
     */
    private var statusDisposable: Disposable? = null

    /**
     * 上一段加载计时的起始时间
     */
    private var loadStartTime = 0L

    /**
     * 开始加载的时间
     */
    private var totalStartTime = 0L

    /**
     * Zero until the first request, so the first call always passes the 60000 ms throttle.
     */
    private var lastRequestTime = 0L


    // 杀死进程重新启动时的标志
    const val KEY_KILL_APP_PROCESS = "kill_app_process_for_the_only_way"

    /**
     * 根据标志判断是否进行 cysaRio
     */
    fun isCysaRioFlag(): Boolean {
        // Defaults to true, so the check passes when nothing is stored. launchCysaRioPage writes
        // false.
        return SecurePreferences.getDefault().getBooleanWithDefault(KEY_ONLY_WAY_FLAG, true)
    }

    fun setCysaRioFlag(value: Boolean) {
        SecurePreferences.getDefault().putBoolean(KEY_ONLY_WAY_FLAG, value)
    }

    fun setCysaRioUrl(url: String) {
        SecurePreferences.getDefault().putString(KEY_ONLY_WAY_URL, url)
    }

    fun getCysaRioUrl(): String {
        return SecurePreferences.getDefault().getStringWithDefault(KEY_ONLY_WAY_URL, "")
    }

    /**
     * @return true 已经打开 cysaRio 页面
     */
    fun tryLaunchCysaRio(): Boolean {
        // All four conditions must hold. The last one passes when phone camera is disabled or its
        // stored preference is false or absent.
        val canCysaRio =
            AccountManager.getInstance().user.isLogin
                && isCysaRioFlag()
                && !UnderViewManager.isShowing()
                && (!AppConfig2.isPhoneCameraEnabled() || SecurePreferences.getDefault()
            .getBooleanWithDefault("KEY_PHONE_CAMERA_ACTIVE", false) == false)
        if (canCysaRio) {
            launchCysaRioPage()
        }
        return canCysaRio
    }

    // 是否重启
    fun shouldKillProcess(): Boolean {
        return SecurePreferences.getDefault().getBooleanWithDefault(KEY_KILL_APP_PROCESS, false)
    }

    fun setKillProcessFlag(flag: Boolean) {
        SecurePreferences.getDefault().putBoolean(KEY_KILL_APP_PROCESS, flag)
    }

    fun getTotalStartTime(): Long {
        return totalStartTime
    }

    fun setTotalStartTime(totalStartTime: Long) {
        this.totalStartTime = totalStartTime
    }

    fun logLoadTime(tag: String): Long {
        val end = System.currentTimeMillis()
        val duration = end - loadStartTime
        val enTime = System.currentTimeMillis()
        AntsLog.d(TAG, "getLoadTime:  $tag $duration  total: ${enTime - totalStartTime}")
        // Resets the segment start, so the next call measures only the time since this one. The
        // total keeps counting from totalStartTime.
        loadStartTime = System.currentTimeMillis()
        return duration
    }

    fun launchCysaRioPage() {
        StatisticHelper.reportEvent(BaseApplication.getAppContext(), "CysaRioAppLoad", null)
        loadStartTime = System.currentTimeMillis()
        totalStartTime = System.currentTimeMillis()
        ARouter.getInstance().build(
            if (CountryManager.isChinaServer()) "/app/theCysaRioChina"
            else "/app/theCysaRio"
        ).withString("path", getCysaRioUrl())
            .withBoolean(InternationalPurchaseActivity.getHideTitleKey(), true)
            .navigation()
        // Clearing after navigation makes the page open once per stored URL. The path extra
        // already holds the value that was read before.
        setCysaRioUrl("")
        setCysaRioFlag(false)
    }

    @SuppressLint("CheckResult")
    fun subscribeStatusEvents() {
        statusDisposable?.dispose()
        statusDisposable = RxBus.getInstance().toObservable(
            ForegroundFlag::class.java
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            handleStatusEvent(it)
        }
    }

    private fun handleStatusEvent(foregroundFlag: ForegroundFlag) {
        isActive = foregroundFlag.foreground
        // Once the kill flag is set, no further countdown starts.
        if (isActive && isCysaRioFlag() && !shouldKillProcess()) {
            AntsLog.d(TAG, "startCountdown")
            startCountdown()
        } else {
            AntsLog.d(TAG, "stopCountdown")
            stopCountdown()
        }
    }

    fun startCountdown() {
        // Cancels any running countdown so two runnables never post at the same time.
        stopCountdown()
        handler = Handler(Looper.getMainLooper())
        countdownRunnable = object : Runnable {
            // The first run is posted at once and each tick waits 1000 ms. Count goes 20→0 over 20
            // runs, so the final branch runs about 20 seconds after the start.
            var count = 20
            override fun run() {
                if (count > 0) {
                    count--
                    handler.postDelayed(this, 1000)
                } else {
                    // If the app is in the background, the countdown ends without a restart and is
                    // not posted again.
                    if (isActive) {
                        setKillProcessFlag(true)
                        AntsLog.d(TAG, "killMainProcess exec")
                        // With no top activity there is no Context, so the restart is skipped
                        // while the kill flag stays set.
                        ActivityUtils.getTopActivity()?.let {
                            restartApp(it)
                        }
                    }
                }
            }
        }
        handler.post(countdownRunnable)
    }

    fun stopCountdown() {
        if (::handler.isInitialized && ::countdownRunnable.isInitialized) {
            handler.removeCallbacks(countdownRunnable)
        }
    }

    fun restartApp(context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent =
            PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm fires one second after this call, after the process has ended, and starts the
        // pending launch intent.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent)
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }


    @SuppressLint("CheckResult")
    fun requestCysaRioFlag() {
        // Calls within 60000 ms of the last accepted one are dropped. The time is recorded before
        // the request, so failed requests also count.
        if (System.currentTimeMillis() - lastRequestTime < 60000) {
            LogHelper.warnTagged(TAG, "requestTheCysaRioFlag repeat, drop")
            return
        }
        lastRequestTime = System.currentTimeMillis()
        StatisticHelper.reportEvent(BaseApplication.getAppContext(), "pre_report", null)

        ApiRequests.getPreReport().subscribe({
            handleH5UrlResponse(it)
        }, {
            // 请求失败不用处理
        })
    }

    private fun handleH5UrlResponse(response: JSONObject) {
        // Compares the raw value with the Int 20000, so a code held as a string or as another
        // numeric type does not match.
        if (response.opt("code") == 20000) {
            // A missing or blank h5Url stores nothing. The same phone-camera rule as in
            // tryLaunchCysaRio applies.
            response.optJSONObject("data")?.let { data ->
                data.optString("h5Url").let { url ->
                    if (!url.isNullOrBlank()
                        && (!AppConfig2.isPhoneCameraEnabled()
                                || SecurePreferences.getDefault()
                            .getBooleanWithDefault("KEY_PHONE_CAMERA_ACTIVE", false)
                                == false)
                    ) {
                        setCysaRioUrl(url)
                        setCysaRioFlag(true)
                        // Subscribing here starts the foreground countdown only after a URL has
                        // been stored.
                        subscribeStatusEvents()
                    }
                }
            }
        }
    }


}
