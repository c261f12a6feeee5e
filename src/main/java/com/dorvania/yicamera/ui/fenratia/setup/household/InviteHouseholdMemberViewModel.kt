/*
 * Holds the LiveData state for the household-member invitation screens and starts each request
 * against DataRepository. Most public methods launch a coroutine in viewModelScope, first post
 * Resource2.Loading to the matching field, then collect the repository flow with a small collector
 * object that copies every emission back into that field. Because collection runs in
 * viewModelScope, the collectors' value assignments happen on the main thread, which LiveData's
 * setter requires. Some fields are shared: invitation and deletion both report through
 * shareInviteResponse, and both setup-completion paths report through userPops.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.BackupContactRequest
import com.dorvania.yicamera.data.dto.body.CommonRequest
import com.dorvania.yicamera.data.dto.body.DeleteUsersharingRequest
import com.dorvania.yicamera.data.dto.body.InviteHouseholdMemberRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.data.dto.response.InvitedHouseholdMemberList
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class InviteHouseholdMemberViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {

    val sharingInviteInfoDetails: MutableLiveData<Resource2<InvitedHouseholdMemberList>> = MutableLiveData()
    /**
     * Written by both sendHouseholdInvitation and deleteHouseholdMember, so an observer sees the
     * latest of either request and cannot tell them apart by this field alone.
     */
    val shareInviteResponse: MutableLiveData<Resource2<BaseResponse>> = MutableLiveData()
    val shareBackUpContactResponse: MutableLiveData<Resource2<BaseResponse>> = MutableLiveData()
    var userPops: MutableLiveData<Resource2<UserPropsResponse>> = MutableLiveData()
    /**
     * SupportedCameraListCollector sets this to Success(true) once it has copied model parameters
     * onto owned devices; nothing here posts Loading or an error to it.
     */
    var deviceListUpdated: MutableLiveData<Resource2<Boolean>> = MutableLiveData()
    var monitorCameras: MutableLiveData<Resource2<MonitorCameraInfoResponse>> = MutableLiveData()

    fun sendHouseholdInvitation(inviteHouseholdmemberRequest: InviteHouseholdMemberRequest) {
        viewModelScope.launch {
            // Loading is posted before collecting so observers see it before the first emitted
            // result replaces it.
            shareInviteResponse?.value = Resource2.Loading()
            dataRepository.sendHouseholdInvitation(inviteHouseholdmemberRequest).collect(HouseholdInvitationCollector(this@InviteHouseholdMemberViewModel))
        }
    }

    fun deleteHouseholdMember(deleteUsersharingRequest: DeleteUsersharingRequest) {
        viewModelScope.launch {
            shareInviteResponse?.value = Resource2.Loading()
            dataRepository.deleteHouseholdMember(deleteUsersharingRequest).collect(ShareInviteResponseCollector(this@InviteHouseholdMemberViewModel))
        }
    }

    fun getInvitedUserList(commonRequest: CommonRequest) {
        viewModelScope.launch {
            sharingInviteInfoDetails?.value = Resource2.Loading()
            dataRepository.getInvitedUserList(commonRequest).collect(InvitedUserListCollector(this@InviteHouseholdMemberViewModel))
        }
    }

    fun sendAddBackUpContactRequest(backupContactRequest: BackupContactRequest) {
        viewModelScope.launch {
            shareBackUpContactResponse?.value = Resource2.Loading()
            dataRepository.sendAddBackUpContactRequest(backupContactRequest).collect(BackUpContactResponseCollector(this@InviteHouseholdMemberViewModel))
        }
    }

    fun getMonitoringCameraList(monitorCameraRequest: MonitorCameraRequest) {
        viewModelScope.launch {
            // Unlike the other requests, no Loading is posted first, so monitorCameras keeps its
            // previous value until the flow emits.
            dataRepository.getMonitorCamera(monitorCameraRequest).collect(MonitorCameraListCollector(this@InviteHouseholdMemberViewModel))
        }
    }

    fun refreshSupportedCameraList() {
        // Without cloud access the method returns before anything is fetched or launched, and
        // deviceListUpdated is left unchanged.
        if(!DevicesManager.getInstance().hasCloudAccess()) return
        MonitoringManager.getInstance().fetchSupportedCameras()
        viewModelScope.launch {
            dataRepository.getFenraTiaDeviceModels().collect(SupportedCameraListCollector(this@InviteHouseholdMemberViewModel))
        }
    }

    fun setUpStepToInviteCompleted(fromSettings: Boolean){
        viewModelScope.launch {
            userPops?.value = Resource2.Loading()
            // Both branches write step "5-1" with setupFinish; only the non-settings path also
            // sets disableDoNotDisturb, and it collects with UserPopsRefreshCollector instead of
            // UserPopsCollector.
            if (!fromSettings) {
                val monitorConfig = MonitorConfig(step = "5-1", disableDoNotDisturb = true, setupFinish = true)
                dataRepository.editMonitorConfig(monitorConfig).collect(UserPopsRefreshCollector(this@InviteHouseholdMemberViewModel))
            } else {
                val monitorConfig = MonitorConfig(step = "5-1", setupFinish = true)
                dataRepository.editMonitorConfig(monitorConfig).collect(UserPopsCollector(this@InviteHouseholdMemberViewModel))
            }
        }
    }
}
