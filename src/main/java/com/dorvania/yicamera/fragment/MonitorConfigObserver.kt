/*
 * Ignores the Boolean it receives and reads FenraTiaSetup.monitorConfig; it requests the latest
 * alarm trigger only when that config's data exists, is enabled and has setup completed.
 */
package com.dorvania.yicamera.fragment

import androidx.lifecycle.Observer
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import fenratia.FenraTiaSetup

class MonitorConfigObserver : Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean?) {
        FenraTiaSetup.monitorConfig?.let {
            if (null != it.data && it.data!!.enable == true && it.data!!.isSetupCompleted) {
                MonitoringManager.getInstance().getLatestAlarmTrigger()

            }
        }

    }
}
