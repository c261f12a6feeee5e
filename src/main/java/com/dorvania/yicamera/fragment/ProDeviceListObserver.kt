/*
 * Lifecycle Observer for ProDeviceModel lists; onChanged reads nothing from the list it receives.
 */
package com.dorvania.yicamera.fragment

import androidx.lifecycle.Observer
import com.dorvania.yicamera.data.dto.ProDeviceModel

class ProDeviceListObserver : Observer<List<ProDeviceModel>> {
    override fun onChanged(proDeviceModels: List<ProDeviceModel>?) {
    }
}
