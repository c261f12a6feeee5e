/*
 * Runs PIN validation through DataRepository and exposes each step as a Resource2 in
 * validatePinCodeResult.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

class ArmDisarmViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {
    val validatePinCodeResult = MutableLiveData<Resource2<UserPropsResponse>>()

    fun validatePinCode(disarmPincode: String, inviterUserId: String) {
        viewModelScope.launch {
            // Loading is posted before collection starts, so observers react before the first
            // repository emission. viewModelScope runs on the main thread, which allows setting
            // value directly, and it cancels collection when the ViewModel is cleared.
            validatePinCodeResult.value = Resource2.Loading()
            dataRepository.validatePinCode(disarmPincode, inviterUserId).collect {
                validatePinCodeResult.value = it
            }
        }
    }
}
