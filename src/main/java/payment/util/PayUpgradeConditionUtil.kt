/*
 * Decides whether a device's cloud plan qualifies for upgrade. This requires a known uid with a
 * cloud record, the stored upgrade flag set, an active service, work mode 0 with subtype 7, and a
 * service cycle other than 999.
 */
package payment.util

import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import com.syvolin.cloud.newCloud.manager.CloudManager

object PayUpgradeConditionUtil {
    const val TAG = "PayUpgradeConditionUtil"
    fun isUpgradeEligible(uid: String?): Boolean {
        // A null uid, or no cloud record for it, returns false before the other checks run.
        if (uid == null) return false
        val upgrade = SecurePreferences.getDefault().getBoolean("PREF_KEY_CLOUD_SERVICE_UPGRADE")
        val deviceCloudInfo: DeviceCloudInfo? = CloudManager.getInstance().findDeviceCloudInfo(uid)
        if (deviceCloudInfo == null) return false
        val isInService = deviceCloudInfo.isInService()
        val isNested = (deviceCloudInfo.deviceWorkMode == 0 && deviceCloudInfo.subtype == 7)
        val invalidCycle = (deviceCloudInfo.serviceCycle == 999)
        return (upgrade && isInService && isNested && !invalidCycle)
    }
}
