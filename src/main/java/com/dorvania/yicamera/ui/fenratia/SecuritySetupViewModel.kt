/*
 * Runs the security setup calls and exposes their results as LiveData. Each public method launches
 * a coroutine in viewModelScope, posts Loading, and then forwards every Resource2 the repository
 * flow emits into its own LiveData. Loading a monitor config or a primary contact also writes the
 * result's data into shared state on FenraTiaSetup's companion. addMonitorConfigStep reads that
 * stored config back when no setupFinish is given. Repeated calls each start a separate
 * collection, so their emissions can interleave on the same LiveData.
 */
package com.dorvania.yicamera.ui.fenratia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.GetMonitoringConfigRequest
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import fenratia.FenraTiaSetup

class SecuritySetupViewModel @Inject constructor(
	private val dataRepository: DataRepository
) : BaseViewModel() {

	private val _monitorConfigResult = MutableLiveData<Resource2<MonitorConfigResponse>>()
	val monitorConfigResult: MutableLiveData<Resource2<MonitorConfigResponse>> get() = _monitorConfigResult

	private val _addMonitorConfigResult = MutableLiveData<Resource2<UserPropsResponse>>()
	val addMonitorConfigResult: MutableLiveData<Resource2<UserPropsResponse>> get() = _addMonitorConfigResult

	private val _editMonitorConfigResult = MutableLiveData<Resource2<UserPropsResponse>>()
	val editMonitorConfigResult: MutableLiveData<Resource2<UserPropsResponse>> get() = _editMonitorConfigResult

	private val _getPrimaryContactResult = MutableLiveData<Resource2<PrimaryContactResponse>>()
	val getPrimaryContactResult: MutableLiveData<Resource2<PrimaryContactResponse>> get() = _getPrimaryContactResult

	fun addMonitorConfig(monitorConfig: MonitorConfig) {
		viewModelScope.launch {
			// viewModelScope runs on the main thread, so assigning value directly is allowed, and
			// observers see Loading before any repository result.
			addMonitorConfigResult.value = Resource2.Loading()
			dataRepository.addMonitorConfig(monitorConfig).collect(object :
				FlowCollector<Resource2<UserPropsResponse>> {
				override suspend fun emit(result: Resource2<UserPropsResponse>) {
					addMonitorConfigResult.value = result
				}
			})
		}
	}

	/**
	 * Example: addMonitorConfigStep("x") after a config whose data.setupFinish is true was loaded
	 * sends setupFinish = true with step "x". If no config has been loaded, it sends null. An
	 * explicit false is kept, since only null falls through the elvis.
	 */
	fun addMonitorConfigStep(step: String, setupFinish: Boolean? = null) {
		// Without an explicit value, keep the setup state of the last loaded config
		addMonitorConfig(MonitorConfig(setupFinish = setupFinish ?: FenraTiaSetup.Companion.monitorConfig?.data?.setupFinish).apply {
			this.step = step
		})
	}

	/**
	 * Mirrors addMonitorConfig but reports to its own LiveData, so add and edit results never
	 * overwrite each other.
	 */
	fun editMonitorConfig(monitorConfig: MonitorConfig) {
		viewModelScope.launch {
			editMonitorConfigResult.value = Resource2.Loading()
			dataRepository.editMonitorConfig(monitorConfig).collect(object :
				FlowCollector<Resource2<UserPropsResponse>> {
				override suspend fun emit(result: Resource2<UserPropsResponse>) {
					editMonitorConfigResult.value = result
				}
			})
		}
	}

	fun getMonitorConfig() {
		viewModelScope.launch {
			monitorConfigResult.value = Resource2.Loading()
			// The user id is read from the MonitoringManager singleton when the call is made, not
			// when the ViewModel is created.
			dataRepository.getMonitorConfig(
				GetMonitoringConfigRequest(MonitoringManager.getInstance().getCurrentUserId())
			).collect(object : FlowCollector<Resource2<MonitorConfigResponse>?> {
				override suspend fun emit(result: Resource2<MonitorConfigResponse>?) {
					// Every emission overwrites the shared config, so a result without data clears
					// it. It is stored before the LiveData update because setting value notifies
					// active observers at once, and they read the shared config.
					FenraTiaSetup.Companion.monitorConfig = result?.data
					monitorConfigResult.value = result
				}
			})
		}
	}

	fun getPrimaryContactInfo(inviterUserId: String) {
		viewModelScope.launch {
			getPrimaryContactResult.value = Resource2.Loading()
			dataRepository.getPrimaryContactInfo(inviterUserId).collect(object :
				FlowCollector<Resource2<PrimaryContactResponse>> {
				override suspend fun emit(result: Resource2<PrimaryContactResponse>) {
					// result.data is handed over on every emission, including Loading. That
					// happens before the LiveData update, so observers reacting to it see the
					// contact already stored.
					FenraTiaSetup.Companion.setPrimaryContact(result.data)
					getPrimaryContactResult.value = result
				}
			})
		}
	}
}
