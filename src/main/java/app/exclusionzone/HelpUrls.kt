/*
 * Chooses the help-page URL for each camera setup guide. Every guide getter first checks whether
 * the camera saved as the current fall-detection camera is flagged for fall detection. If it is,
 * the getter returns a fixed help-center article. Otherwise it appends a hash route to the H5 base
 * URL.
 */
package app.exclusionzone

import app.config.AppConfig2
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.util.SecurePreferences
import kotlin.jvm.JvmStatic

class HelpUrls {

    companion object {
        @JvmStatic
        fun getExclusionZoneGuideUrl(): String {
            return if (isFallDetectionCamera())
                "https://help.camera.example/hc/en-us/articles/9898927019675-How-To-Configure-Your-Exclusion-Zone"
            else
                getApiBaseUrl() + "/#/exclusionZoneGuide"
        }

        @JvmStatic
        fun getApiBaseUrl(): String {
            // The log switch also selects the environment: on picks the test host, off the
            // production host.
            return if (AppConfig2.isLogSwitchOn()) {
                "https://sh-test-h5.camera.example/apph5"
            } else {
                "https://h5.camera.example/apph5"
            }
        }

        @JvmStatic
        fun getInstallationGuideUrl(): String {
            return if (isFallDetectionCamera())
                "https://help.camera.example/hc/en-us/articles/9876783758107-Self-Installation-Guide"
            else
                getApiBaseUrl() + "/#/installationGuide"
        }

        @JvmStatic
        fun getMountLocationGuideUrl(): String {
            return if (isFallDetectionCamera())
                "https://help.camera.example/hc/en-us/articles/9876906683035-Choosing-A-Camera-Mount-Location"
            else
                getApiBaseUrl() + "/#/mountLocationGuide"
        }

        @JvmStatic
        fun getSetupVerificationUrl(): String {
            return if (isFallDetectionCamera())
                "https://help.camera.example/hc/en-us/articles/10214789670427-Camera-Setup-Verification"
            else
                getApiBaseUrl() + "/#/setupVerification"
        }

        @JvmStatic
        fun isFallDetectionCamera(): Boolean {
            // Looks up the stored uid among known devices; the result is false when no device
            // matches or the matched device is not flagged for fall detection.
            val uid = SecurePreferences.getDefault().getString("CurFallDetectionCamera")
            val deviceInfo: DeviceInfo? = DevicesManager.getInstance().findByUid(uid)
            return (deviceInfo != null && deviceInfo.isDeviceFallDetection)
        }
    }
}
