/*
 * Sends and verifies a phone-number OTP through the repository and exposes each request's progress
 * as a Resource2 LiveData. Each call launches in viewModelScope, so it is cancelled when the view
 * model is cleared, marks its LiveData as Loading, then copies every value the repository flow
 * emits.
 */
package com.dorvania.yicamera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.PhoneCodeResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

class ChangePhoneNumberViewModel@Inject constructor(
    private val dataRepository: DataRepository
): BaseViewModel() {

    val otpResponse = MutableLiveData<Resource2<PhoneCodeResponse>>()
    val verifyResponse = MutableLiveData<Resource2<PhoneCodeResponse>>()

    fun sendOtpToUserPhone(
        phoneNumber: String,
        inviterUserId: String,
    ) {
        viewModelScope.launch {
            otpResponse.value = Resource2.Loading()
            // viewModelScope runs on the main dispatcher, so assigning value inside collect is
            // allowed here.
            dataRepository.sendOtpToUserPhone(phoneNumber, inviterUserId).collect {
                otpResponse.value = it
            }
        }
    }

    fun verifyUserPhoneOtp(
        phoneNumber: String,
        otp: String,
        inviterUserId: String,
    ) {
        viewModelScope.launch {
            verifyResponse.value = Resource2.Loading()
            dataRepository.verifyUserPhoneOtp(phoneNumber, otp, inviterUserId).collect {
                verifyResponse.value = it
            }
        }
    }
}
