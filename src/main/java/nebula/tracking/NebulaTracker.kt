/*
 * Wraps the Nebula singleton for page-level messaging and event tracking. init stores the
 * application, installs a config carrying the image loader, service loader and statistics tracker,
 * then initialises Nebula. Most calls return early unless isEnabled holds, which is false in China
 * and otherwise follows Nebula's enable flag. registerPage runs a fixed sequence per page: clear
 * page data, attach banner and in-app listeners, request touch data, then check delayed in-app
 * messages.
 */
package nebula.tracking

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.util.PlatformUtils
import com.prilelor.Nebula
import com.prilelor.ui.contentcard.BannerListener
import com.prilelor.ui.inappmessage.InAppMessageListener
import app.config.CountryManager
import constants.SignKeys
import app.nebula.listener.NoOpBannerListener
import listener.NoOpInAppMessageListener
import image.loader.GlideImageLoader
import app.nebula.service.NebulaEventTracker
import app.nebula.service.NebulaServiceLoader
import app.settings.AppConfig
import app.util.ServerTime
import app.util.SignUtils
import java.util.TreeMap

@StabilityInferred(parameters = 0)
class NebulaTracker {
    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
        configure()
        Nebula.instance.init(application)
    }

    private fun configure() {
        val builder = AppConfig.AppConfigBuilder()
        builder.setLoader(GlideImageLoader())
        builder.setNebulaService(NebulaServiceLoader())
        builder.setStatisticService(NebulaEventTracker())
        Nebula.instance.initConfig(builder.build())
    }

    fun setServerTime(systemTime: Long) {
        ServerTime.setServerTime(systemTime)
    }

    fun isInitialized(): Boolean {
        // Reports the new-sign flag rather than a separate init state, and that flag is what gates
        // setUserProperties.
        return Nebula.instance.getNewSignEnable()
    }

    fun addInAppMessageListener(pageName: String, listener: InAppMessageListener) {
        if (!isEnabled()) return
        Nebula.instance.registerInAppMessageListener(pageName, listener)
    }

    fun flush() {
        // Calls destroy on the Nebula instance, with no isEnabled check in front of it.
        Nebula.instance.destroy()
    }

    fun enterPage(pageName: String) {
        if (!isEnabled()) return
        Nebula.instance.clearPageData(pageName)
    }

    fun registerPage(pageName: String, bannerListener: BannerListener, inAppMessageListener: InAppMessageListener) {
        if (!isEnabled()) return
        // Each called step checks isEnabled again on its own before touching Nebula.
        enterPage(pageName)
        addContentCardListener(pageName, bannerListener)
        addInAppMessageListener(pageName, inAppMessageListener)
        stopPage(pageName)
        startPage(pageName)
    }

    fun registerPageDefault(pageName: String) {
        if (!isEnabled()) return
        registerPage(pageName, NoOpBannerListener(), NoOpInAppMessageListener())
    }

    fun stopPage(page: String) {
        if (!isEnabled()) return
        Nebula.instance.requestPageTouchData(page)
    }

    fun startPage(page: String) {
        if (!isEnabled()) return
        Nebula.instance.checkDelayedInAppMessage(page)
    }

    fun trackEvent(event: String, params: Map<String, String>? = null) {
        if (!isEnabled()) return
        // A missing config or statistics service drops the event without error.
        val config = Nebula.instance.config ?: return
        val tracker = config.statisticService ?: return
        tracker.onEvent(event, params)
    }

    fun addContentCardListener(pageName: String, listener: BannerListener) {
        if (!isEnabled()) return
        Nebula.instance.registerBannerListener(pageName, listener)
    }

    fun isEnabled(): Boolean {
        if (CountryManager.isChinaCountry()) return false
        return Nebula.instance.getNebulaEnable()
    }

    // Signs the given parameters with the key pair that fits the current platform.
    fun setUserProperties(map: TreeMap<String, String>) {
        // Requires the new-sign flag and a non-China country; otherwise the map is left unsigned.
        if (!isInitialized()) return
        if (CountryManager.isChinaCountry()) return

        var k = SignKeys.KEY
        var k2 = SignKeys.SECRET
        if (PlatformUtils.isSimulated()) {
            k = SignKeys.SIMULATED_KEY
            k2 = SignKeys.SIMULATED_SECRET
        }
        // The !! operators throw NullPointerException if the chosen key or secret is null.
        SignUtils.addSignature(map, k!!, k2!!)
    }

    fun isPageAvailable(page: String): Boolean {
        if (!isEnabled()) return false
        // True only when enabled and Nebula reports that an in-app message should show on back for
        // this page.
        return Nebula.instance.shouldShowInAppMessageOnBack(page)
    }

    companion object {
        val instance: NebulaTracker
            get() = lazyInstance.value

        /**
         * SYNCHRONIZED makes concurrent first reads of instance share one NebulaTracker.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NebulaTracker()
        }
    }
}
