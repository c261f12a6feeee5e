/*
 * Sends the user's answer to a share invitation through DataRepository and exposes its progress
 * and result as LiveData. Accepting and declining each have their own LiveData, so a screen can
 * observe the two outcomes separately. Each call starts a coroutine in viewModelScope, which is
 * cancelled when the ViewModel is cleared, so no update arrives after that.
 */
package com.dorvania.yicamera.ui.fenratia.invitee

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.InviteeAction
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class AcceptInvitationViewModel @Inject constructor(private val dataRepository: DataRepository) :
    BaseViewModel() {

    var acceptResponse: MutableLiveData<Resource2<BaseResponse>> =
        MutableLiveData()

    var declineResponse: MutableLiveData<Resource2<BaseResponse>> =
        MutableLiveData()

     fun acceptInvitation(shareId: String) {
        viewModelScope.launch {
            // Loading is published before the request starts, so observers can show progress until
            // the repository flow emits.
            acceptResponse.value = Resource2.Loading()
            // operation type 2 accepts the invitation
            dataRepository.respondToInvitation(action = InviteeAction(
                type = 2,
                shareId = shareId
            )).collect {
                // Each Resource2 the flow emits replaces the previous value, so observers see only
                // the latest state.
                acceptResponse.value = it
            }
        }
    }

    fun declineInvitation(shareId: String) {
        viewModelScope.launch {
            declineResponse.value = Resource2.Loading()
            // operation type 4 declines the invitation
            dataRepository.respondToInvitation(action = InviteeAction(
                type = 4,
                shareId = shareId
            )).collect {
                declineResponse.value = it
            }
        }
    }

}
