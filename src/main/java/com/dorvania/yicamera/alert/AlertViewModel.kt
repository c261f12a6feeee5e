package com.dorvania.yicamera.alert

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The alert tab's shared state, held by NewAlertFragment2 and read by its list pages: the uid of
 * the device the pages show (empty for all devices), and the store the pages write alert changes to.
 */
class AlertViewModel : ViewModel() {
    private val deviceUid = MutableLiveData<String>("")

    fun getDeviceUid(): MutableLiveData<String> = deviceUid

    fun updateAlert(alert: Alert) {
        AlertRepo.updateAlert(alert)
    }
}
