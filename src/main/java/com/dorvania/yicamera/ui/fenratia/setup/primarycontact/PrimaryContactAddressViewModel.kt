/*
 * Runs the primary contact address screen's network calls and exposes their results. Each public
 * method launches a coroutine in viewModelScope and, where it has a LiveData, sets a Loading state
 * first. It then collects a repository flow with a collector that writes back into this model's
 * LiveData. gAddress is shared by the lat/lng and geocode lookups, so an observer sees whichever
 * lookup wrote last. When a submit result arrives, it triggers a primary contact fetch.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.State
import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class PrimaryContactAddressViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : BaseViewModel() {
    val stateLiveData = MutableLiveData<Resource2<List<State>>>()
    /**
     * Written by both LatLngCollector and GeocodeCollector; GeocodeCollector may also set it to
     * null.
     */
    val gAddress = MutableLiveData<Resource2<AddressDetail>>()
    val addressResult = MutableLiveData<Resource2<UserPropsResponse>>()

    fun getUSStates() {
        viewModelScope.launch {
            stateLiveData.value = Resource2.Loading()
            dataRepository.getUSState().collect(StatesCollector(this@PrimaryContactAddressViewModel))
        }
    }


    fun getLatLngFromAddress(address: AddressDetail) {
        viewModelScope.launch {
            // Loading is set before collecting, so it stays visible to observers until the
            // collector replaces it.
            gAddress.value = Resource2.Loading()
            dataRepository.getLatLngFromAddress(address)
                .collect(LatLngCollector(this@PrimaryContactAddressViewModel))
        }
    }


    fun getValidGeocoderFromAddress(googleApiKey: String, address: AddressDetail) {
        viewModelScope.launch {
            gAddress.value = Resource2.Loading()
            dataRepository.getValidGeocoderFromAddress(googleApiKey, address)
                .collect(GeocodeCollector(this@PrimaryContactAddressViewModel))

        }
    }

    fun submitAddress(address: AddressDetail) {
        viewModelScope.launch {
            addressResult.value = Resource2.Loading()
            dataRepository.submitPrimaryAddressInfo(address)
                .collect(SubmitAddressCollector(this@PrimaryContactAddressViewModel))
        }
    }


    /**
     * Publishes no Loading state. The result goes to FenraTiaSetup, not to a LiveData.
     */
    fun getPrimaryContactInfo(inviterUserId: String) {
        viewModelScope.launch {
            dataRepository.getPrimaryContactInfo(inviterUserId)
                .collect(PrimaryContactCollector())
        }
    }
}
