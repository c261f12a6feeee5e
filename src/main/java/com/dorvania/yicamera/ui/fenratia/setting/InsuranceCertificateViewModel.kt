/*
 * Sends an insurance-certificate request for the signed-in user. It publishes each state into
 * sendInsuranceCertificate, which the activity observes. Loading is posted first, then every value
 * the repository flow emits.
 */
package com.dorvania.yicamera.ui.fenratia.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.InsuranceCertificateRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class InsuranceCertificateViewModel  @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {
    val sendInsuranceCertificate = MutableLiveData<Resource2<BaseResponse>>()

    fun sendInsuranceCertificate() {
        // viewModelScope is cancelled when the ViewModel is cleared. Each call starts a new
        // coroutine, so repeated taps run overlapping requests.
        viewModelScope.launch {
            sendInsuranceCertificate.value = Resource2.Loading()
            // Prefer the auth e-mail, fall back to the account e-mail
            var email:String ="";
            // isNullOrEmpty treats "" like null, so an empty authEmail also falls back to
            // userEmail.
            if(!AccountManager.getInstance().user.authEmail.isNullOrEmpty()) {
                email=AccountManager.getInstance().user.authEmail;
            }else{
                email =AccountManager.getInstance().user.userEmail;
            }
            val requestBody = InsuranceCertificateRequest(
                email
            )
            // Flow collection runs in viewModelScope's main-thread context unless the flow changes
            // it, which lets each emission be assigned with .value.
            dataRepository.sendInsuranceCertificate(requestBody).collect {
                sendInsuranceCertificate.value = it
            }
        }
    }

}
