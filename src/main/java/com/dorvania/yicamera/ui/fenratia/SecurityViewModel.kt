/*
 * Runs the security screen's server calls and hands their results to the UI as LiveData of
 * Resource2. Each public method starts a coroutine in viewModelScope, collects a DataRepository
 * flow, and writes every emission to the LiveData for that call. Monitor config, arm state and
 * primary-contact results are also copied into the shared FenraTiaSetup or MonitoringManager
 * singletons. Those singletons are updated before or alongside the screen's LiveData, so other
 * code can read the latest result.
 */
package com.dorvania.yicamera.ui.fenratia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.data.dto.body.GetMonitoringConfigRequest
import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.body.MonitorOptHistoryRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorArmStateResponse
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import fenratia.FenraTiaSetup

class SecurityViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseViewModel() {
    var monitorState = MutableLiveData<Resource2<MonitorArmStateResponse>>()
    val monitorOptHistoryResult =
        MutableLiveData<Resource2<MonitorOptHistoryResponse>>()
    val data = MutableLiveData<Resource2<List<DeviceInfo>>>()
    var supportedModels = MutableLiveData<Resource2<List<ProDeviceModel>>>()
    val monitorConfigResult =
        MutableLiveData<Resource2<MonitorConfigResponse>>()
    val sendHelpResult =
        MutableLiveData<Resource2<BaseResponse>>()
    val userProp =
        MutableLiveData<Resource2<PrimaryContactResponse>>()

    /**
     * The isForInvitee flag is written into the response's inner data before it is shared. Both
     * FenraTiaSetup and the observers therefore see it. It defaults to false.
     */
    fun getMonitorConfig(isForInvitee: Boolean = false) {
        viewModelScope.launch {
            monitorConfigResult.value = Resource2.Loading()
            dataRepository.getMonitorConfig(
                GetMonitoringConfigRequest(
                    MonitoringManager.getInstance().getCurrentUserId()
                )
            ).collect {
                it.data?.data?.isForInvitee = isForInvitee
                // Replaced on every emission, so a later emission with no data leaves the shared
                // config null. It is stored before the LiveData update, because setting value
                // notifies active observers at once, and they read the shared config.
                FenraTiaSetup.monitorConfig = it.data
                monitorConfigResult.value = it
            }
        }
    }

    /**
     * Unlike most methods here, this one publishes no Loading state first, so observers keep the
     * last result until the flow emits.
     */
    fun getMonitorArmState() {
        viewModelScope.launch {
            dataRepository.getMonitoringState(
                InviterUserCommonRequest(MonitoringManager.getInstance().getCurrentUserId())
            ).collect {
                // postValue delivers later on the main thread, but the arm state below is set at
                // once. MonitoringManager observers can therefore see the new state before
                // monitorState observers do. An emission without inner data writes null there.
                monitorState.postValue(it)
                MonitoringManager.getInstance().armStateLiveData.value = it.data?.data
            }
        }
    }

    /**
     * The request is passed through unchanged. The result is reset to Loading on every call.
     */
    fun getMonitorOptHistory(monitorOptHistoryRequest: MonitorOptHistoryRequest) {
        viewModelScope.launch {
            monitorOptHistoryResult.value = Resource2.Loading()

            dataRepository.getMonitorOptHistory(monitorOptHistoryRequest).collect {
                monitorOptHistoryResult.value = it
            }
        }
    }

    fun getFenraTiaDeviceModels() {

        // Without cloud access nothing is launched and no Loading is posted, so supportedModels
        // keeps its previous value and observers get no callback.
        if (!DeviceManager.getInstance().hasCloudAccess()) return

        viewModelScope.launch {
            supportedModels.value = Resource2.Loading()

            dataRepository.getFenraTiaDeviceModels().collect {
                supportedModels.value = it
            }
        }
    }

    /**
     * No Loading is posted. Every emission, including one with null data, overwrites the cached
     * primary contact.
     */
    fun getUserProperty(inviterUserId: String) {
        viewModelScope.launch {
            dataRepository.getPrimaryContactInfo(inviterUserId).collect {
                // Cached before userProp is set, so userProp observers can read the contact from
                // FenraTiaSetup.
                FenraTiaSetup.setPrimaryContact(it?.data)
                userProp.value = it
            }
        }
    }

    fun sendHelp(commonRequest: InviterUserCommonRequest) {
        viewModelScope.launch {
            sendHelpResult.value = Resource2.Loading()
            dataRepository.sendHelp(commonRequest).collect {
                sendHelpResult.value = it
            }
        }
    }
}
