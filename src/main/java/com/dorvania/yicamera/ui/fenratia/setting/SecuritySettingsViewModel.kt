/*
 * Holds the security-monitoring settings screen's data: it loads the user's in-service monitoring
 * plan from the cloud manager, and it reads and edits the monitoring config and revokes shared
 * access through the repository. Each operation publishes to its own MutableLiveData. The
 * repository calls set Loading first and then pass on each emitted Resource2. getMonitorConfig
 * also copies the config into FenraTiaSetup.monitorConfig. Both edit methods send setupFinish from
 * a loaded config, so they send null for it until getMonitorConfig has delivered data.
 */
package com.dorvania.yicamera.ui.fenratia.setting

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.rx.CommonObserver
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.GetMonitoringConfigRequest
import com.dorvania.yicamera.data.dto.body.InviteeDelete
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import fenratia.FenraTiaSetup
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch

class SecuritySettingsViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseViewModel() {
    var planInService: MutableLiveData<Resource2<ServiceInfo>> = MutableLiveData()
    val monitorConfigResult: MutableLiveData<Resource2<MonitorConfigResponse>> = MutableLiveData()
    var setUpProSecurityResult: MutableLiveData<Resource2<UserPropsResponse>> = MutableLiveData()
    var setUpTestModeResult: MutableLiveData<Resource2<UserPropsResponse>> = MutableLiveData()
    var accessUpdateResult: MutableLiveData<Resource2<BaseResponse>> = MutableLiveData()

    @SuppressLint("AutoDispose")
    fun fetchPurchaseHistory() {
        // The fetch runs on the io scheduler and results arrive on the main thread, where the
        // LiveData value setter may be used.
        CloudManager.getInstance().fetchServicesByType("10")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<List<ServiceInfo>>() {
                override fun onNext(t: List<ServiceInfo>) {
                    // This flag is set whenever any service comes back, whatever its status.
                    CloudManager.getInstance().setPendingRefresh(t.isNotEmpty())
                    val monitoringServiceList = ArrayList<ServiceInfo>()
                    for (info in t) {
                        if (info.isInService()) {
                            monitoringServiceList.add(info)
                        }
                    }
                    // This flag is set only when at least one returned service is in service.
                    CloudManager.getInstance()
                        .setPendingFlagG(monitoringServiceList.isNotEmpty())
                    // Only the first in-service entry, in returned order, is published. For
                    // [expired, active A, active B] the value becomes A. With none in service, a
                    // default ServiceInfo is wrapped in Success, so observers see success with a
                    // blank plan rather than an error.
                    if (monitoringServiceList.isNotEmpty()) {
                        planInService.value = Resource2.Success(monitoringServiceList[0])
                    } else {
                        planInService.value = Resource2.Success(ServiceInfo())
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the value is null, which observers can tell apart from the
                    // blank-plan Success.
                    planInService.value = null
                }
            })
    }

    fun getMonitorConfig() {
        viewModelScope.launch {
            monitorConfigResult.value = Resource2.Loading()
            val body = GetMonitoringConfigRequest(MonitoringManager.getInstance().getCurrentUserId())
            dataRepository.getMonitorConfig(body)
                .collect {
                    monitorConfigResult.value = it
                    // Every emission overwrites the shared copy, so an emission with null data
                    // clears it.
                    FenraTiaSetup.monitorConfig = it?.data
                }
        }
    }

    fun revokeAccess(shareId: String, inviterId: String) {
        viewModelScope.launch {
            accessUpdateResult.value = Resource2.Loading()
            val body = InviteeDelete(shareId = shareId, inviterUserId = inviterId)
            dataRepository.deleteInvitation(body)
                .collect {
                    accessUpdateResult.value = it
                }
        }
    }

    fun setUpProSecurity(enable: Boolean) {
        viewModelScope.launch {
            setUpProSecurityResult.value = Resource2.Loading()
            // setupFinish comes from the last monitorConfigResult value and is null if no config
            // data has arrived yet.
            val body = MonitorConfig(enable = enable,
                setupFinish = monitorConfigResult.value?.data?.data?.setupFinish)
            dataRepository.editMonitorConfig(body)
                .collect {
                    setUpProSecurityResult.value = it
                    // Re-emit the current arm state so its observers refresh
                    MonitoringManager.getInstance().armStateLiveData.value =
                        MonitoringManager.getInstance().armStateLiveData.value
                }
        }
    }

    fun setUpTestMode(mode: Boolean) {
        viewModelScope.launch {
            setUpTestModeResult.value = Resource2.Loading()
            val user = MonitoringManager.getInstance().getCurrentUserId()
            // Unlike setUpProSecurity, this request also sends the current user as inviterUserId
            // and reads setupFinish from the FenraTiaSetup copy.
            val body = MonitorConfig(
                mode = mode,
                inviterUserId = user,
                setupFinish = FenraTiaSetup.monitorConfig?.data?.setupFinish
            )
            dataRepository.editMonitorConfig(body)
                .collect {
                    setUpTestModeResult.value = it
                }
        }
    }
}
