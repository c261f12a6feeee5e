/*
 * Turns the SDK's firmware check result into a map for the result callback. The latest-version
 * case reports an empty version and isUpgrade false. A new version reports mcu, version and
 * isUpgrade true. A null new version reports nothing, and neither case reports anything when
 * callback is null.
 */
package app.device

import android.util.Log
import com.crrepa.ble.conn.bean.CRPFirmwareVersionInfo
import com.crrepa.ble.conn.callback.CRPNewFirmwareVersionCallback

internal class FirmwareCheckCallback(
    private val callback: ResultCallback?,
) : CRPNewFirmwareVersionCallback {
    override fun onLatestVersion() {
        val result = LinkedHashMap<String, Any?>()
        result["version"] = ""
        result["isUpgrade"] = false
        callback?.onResult(result)
    }

    override fun onNewVersion(info: CRPFirmwareVersionInfo) {
        val version = info.version
        Log.d("EngineBindings", "onLatestVersion: $version")

        if (version != null) {
            val upgrade =
                true
            val result = LinkedHashMap<String, Any?>()
            result["mcu"] = info.mcu
            result["version"] = version
            result["isUpgrade"] = upgrade
            callback?.onResult(result)
        }
    }
}
