/*
 * Backs the system test setup step with LiveData fed from DataRepository flows. Each action
 * launches a coroutine in viewModelScope, collects the repository flow and publishes every
 * emission to its LiveData. getLatestAlarmTrigger fills latestAlarmData, which getAlarmTriggeredId
 * and isAlarmTriggered then read. Until a fetch has emitted data, those readers see no alarm.
 * setMonitorAlarmAction and setUpStepToSystemTest publish Loading first, then each repository
 * result.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.AlarmActionRequest
import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.viewmodel.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import fenratia.FenraTiaSetup

class SystemTestViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseViewModel() {

    @JvmField
    val latestAlarmData: MutableLiveData<Alarm> = MutableLiveData()

    var setUpStepResult: MutableLiveData<Resource2<UserPropsResponse>> = MutableLiveData()
    var alarmActionResult: MutableLiveData<Resource2<BaseResponse>> = MutableLiveData()

    var monitorCameras: MutableLiveData<Resource2<MonitorCameraInfoResponse>> = MutableLiveData()

    fun getAlarmTriggeredId(): String {

        // Returns an empty string when no alarm has been loaded yet or its eventObjectId is null.
        return latestAlarmData.value?.eventObjectId.orEmpty()
    }

    fun getLatestAlarmData(): MutableLiveData<Alarm> {
        return latestAlarmData
    }

    fun getLatestAlarmTrigger() {
        viewModelScope.launch {
            val getLatestAlarmRequest =
                InviterUserCommonRequest(MonitoringManager.getInstance().getCurrentUserId())

            // Emissions whose data is null are skipped, so the last alarm posted stays in
            // latestAlarmData.
            dataRepository.getLatestAlarmTrigger(getLatestAlarmRequest)
                .collect { latestAlarmResponse ->

                    latestAlarmResponse.data?.let { data ->
                        latestAlarmData.postValue(data)
                    }
                }
        }
    }

    fun getMonitoringCameraList(monitorCameraRequest: MonitorCameraRequest) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the value can be set directly here
            // without postValue.
            dataRepository.getMonitorCamera(monitorCameraRequest)
                .collect { monitorCameraListResponse ->
                    monitorCameras.value = monitorCameraListResponse
                }
        }
    }

    fun isAlarmTriggered(): Boolean {
        // True when the loaded alarm has alarmState 0 and a non-null uid. Otherwise the stored
        // MonitoringManager flag decides, for example when alarmState is 0 but uid is null, or
        // when no alarm has been loaded.
        return (latestAlarmData.value?.alarmState == 0
                && latestAlarmData.value?.uid != null) || MonitoringManager.getInstance()
            .isAlarmTriggeredPref()
    }

    fun setMonitorAlarmAction(alarmActionRequest: AlarmActionRequest) {
        viewModelScope.launch {
            // Loading is published before collecting, so observers can show progress before the
            // first response arrives.
            alarmActionResult.value = Resource2.Loading()
            dataRepository.setMonitorAlarmAction(alarmActionRequest)
                .collect { alarmActionResponse ->
                    alarmActionResult.value = alarmActionResponse
                }
        }
    }

    fun setUpStepToSystemTest() {
        viewModelScope.launch {
            setUpStepResult.value = Resource2.Loading()
            // Marks setup as started at step "4-1". setupFinish is copied from
            // FenraTiaSetup.monitorConfig, so the edit keeps the current finish flag. It is sent
            // as null when that config or its data is null.
            dataRepository.editMonitorConfig(
                MonitorConfig(
                    setupStart = true,
                    step = "4-1",
                    setupFinish = FenraTiaSetup.monitorConfig?.data?.setupFinish
                )
            )
                .collect { configResponse ->
                    setUpStepResult.value = configResponse
                }
        }
    }
}
