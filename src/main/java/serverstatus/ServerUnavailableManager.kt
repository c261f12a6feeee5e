/*
 * Connects an OSS availability checker to the UI. init builds a LiveData on the main thread and
 * hands it, with an HTTP client and region-specific URLs, to WelneLorTrigger. Each value the
 * LiveData emits adds a ServerUnavailableDialogFragment to the top FragmentActivity unless the
 * shared dialogShown flag is set.
 */
package serverstatus

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.activity2.ActivityUtils
import app.config.CountryManager
import app.http.HttpClientFactory
import app.welnelor.OssEndpoints
import app.welnelor.WelneLorTrigger
import com.dorvania.yicamera.ui.fenratia.ServerUnavailableDialogFragment
import com.dorvania.yicamera.util.PlatformUtils
import com.syvolin.base.network.errorprompt.data.OSSServerUnavailableUIData
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog

/**
 * 监听 OSS 服务不可用通知并弹出提示对话框
 */
object ServerUnavailableManager {
    private const val TAG = "ServerUnavailableManage"
    /**
     * Read by showDialog to skip adding another dialog; changed only through setDialogShown.
     */
    private var dialogShown = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化 OSS 服务健康状态探测器
     */
    fun init() {
        AntsLog.d(TAG, "init")
        // LiveData.observeForever throws off the main thread, so setup is posted to the main
        // looper when init is called from another thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            mainHandler.post { observeServerState() }
        } else {
            observeServerState()
        }
    }

    /**
     * Does nothing unless the stored agreement flag is true or the build is a release build.
     */
    fun reportLoginCause() {
        if (SecurePreferences
                .getDefault().getBooleanWithDefault("POLICY_CN_AGREEMENT_NEW", false)
            || PlatformUtils.isReleaseBuild()
        ) {
            WelneLorTrigger.trigger(
                OSSServerUnavailableUIData.OssCause(
                    "request from login",
                    "",
                    "login"
                )
            )
        }
    }

    private fun observeServerState() {
        val liveData = MutableLiveData<OSSServerUnavailableUIData>()
        // No reference to this observer is kept, so it stays registered.
        liveData.observeForever { data -> onUiTriggered(data) }

        WelneLorTrigger.init(
            HttpClientFactory.createDefaultClient(),
            selectHostNames(),
            liveData
        )
    }

    /**
     * Checks China, USA, SEA, then EU, and the first match wins; any other region yields an empty
     * array.
     */
    private fun selectHostNames(): Array<String> {
        var baseUrls: Array<String> = arrayOf()
        if (CountryManager.isChinaServer()) {
            baseUrls = OssEndpoints.cnUrls
        } else if (CountryManager.isUsaServer()) {
            baseUrls = OssEndpoints.usUrls
        } else if (CountryManager.isSeaServer()) {
            baseUrls = OssEndpoints.sgUrls
        } else if (CountryManager.isEuServer()) {
            baseUrls = OssEndpoints.euUrls
        }
        return baseUrls
    }

    private fun onUiTriggered(data: OSSServerUnavailableUIData) {
        AntsLog.d(TAG, "OMS UI Triggered: $data")
        // The dialog needs a support FragmentManager, so it is skipped when there is no top
        // activity or that activity is not a FragmentActivity.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        if (topActivity is FragmentActivity) {
            AntsLog.d(TAG, "show dialog")
            showDialog(topActivity)
        }
    }

    fun isDialogShown(): Boolean = dialogShown

    fun setDialogShown(shown: Boolean) {
        dialogShown = shown
    }

    private fun showDialog(activity: FragmentActivity) {
        if (dialogShown) {
            return
        }
        val dialog = ServerUnavailableDialogFragment()
        // commitAllowingStateLoss lets the add go through after the activity has saved its state,
        // where commit would throw.
        activity.supportFragmentManager.beginTransaction()
            .add(dialog, "ServerUnavailableDialogFragment")
            .commitAllowingStateLoss()
    }

    fun refreshServers() {
        val baseUrls = selectHostNames()
        // Replaces the trigger's fallback list with the URLs for the current region.
        WelneLorTrigger.setFallbackUrls(baseUrls)
    }
}
