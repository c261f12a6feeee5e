/*
 * Holds one LiveData per primary-contact request, covering sending and verifying a phone code and
 * updating the name and phone, all keyed by inviterUserId. Each public method follows the same
 * path: it launches a coroutine in viewModelScope, posts Loading, then copies every Resource2 that
 * the matching DataRepository flow emits into its LiveData. The coroutines are cancelled when the
 * ViewModel is cleared. Two overlapping calls to the same method both write to one LiveData, so
 * observers see their emissions interleaved.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.PhoneCodeResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class PrimaryContactViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {
    /**
     * Observers get Loading first, then each Resource2 the repository emits for that request.
     */
    val nameResult = MutableLiveData<Resource2<UserPropsResponse>>()
    val phoneResult = MutableLiveData<Resource2<UserPropsResponse>>()
    val sendPhoneCodeResult = MutableLiveData<Resource2<PhoneCodeResponse>>()
    val verifyPhoneCodeResult = MutableLiveData<Resource2<PhoneCodeResponse>>()

    fun sendPhoneCode(phoneNumber: String, inviterUserId: String) {
        viewModelScope.launch {
            // Assigning value directly is allowed because viewModelScope runs on the main
            // dispatcher.
            sendPhoneCodeResult.value = Resource2.Loading()
            dataRepository.sendPrimaryContactPhoneCode(phoneNumber, inviterUserId)
                .collect { result ->
                    sendPhoneCodeResult.value = result
                }
        }
    }

    fun updateName(firstName: String, lastName: String, inviterUserId: String) {
        viewModelScope.launch {
            nameResult.value = Resource2.Loading()
            dataRepository.updatePrimaryContactName(firstName, lastName, inviterUserId)
                .collect { result ->
                    nameResult.value = result
                }
        }
    }

    /**
     * status may be null and is passed to the repository unchanged.
     */
    fun updatePhone(countryCode: String, mobile: String, inviterUserId: String, status: String?) {
        viewModelScope.launch {
            phoneResult.value = Resource2.Loading()
            dataRepository.updatePrimaryContactPhone(countryCode, mobile, inviterUserId, status)
                .collect { result ->
                    phoneResult.value = result
                }
        }
    }

    fun verifyPhoneCode(phoneNumber: String, otp: String, inviterUserId: String) {
        viewModelScope.launch {
            verifyPhoneCodeResult.value = Resource2.Loading()
            dataRepository.verifyPrimaryContactPhoneCode(phoneNumber, otp, inviterUserId)
                .collect { result ->
                    verifyPhoneCodeResult.value = result
                }
        }
    }
}
