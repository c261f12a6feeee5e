package cloud.e911

import com.syvolin.base.http.Response
import com.syvolin.cloud.e911.AddressDeviceList
import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.newCloud.bean.AddressDetail
import com.syvolin.cloud.newCloud.bean.E911AuthInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.bean.NearbyAddressList
import com.syvolin.cloud.newCloud.bean.QueryAddressInfo
import http.f_2
import http.k
import http.p_2
import http.u_2
import io.reactivex.Observable

interface E911Api {
    /**
     * Place lookups return the body type bare, without Response, so no Response unwrapping
     * applies.
     */
    @f_2("/vas/v8/e911/place/nearbysearch/json")
    fun nearbySearch(
            @u_2 map: Map<String, String>
    ): Observable<NearbyAddressList>

    @f_2("/vas/v8/e911/noonlight/getAuthorizeUrl")
    fun getAuthorizeUrl (
            @u_2 map: Map<String, String>
    ): Observable<Response<E911AuthInfo>>

    @k("hmac:userid,seq,timestamp")
    @f_2("/users/address/query")
    fun queryAddresses(
            @u_2 map: Map<String, String>
    ): Observable<Response<List<AddressInfo>>>

    @k("hmac:userid,seq,timestamp,line1,line2,city,state,zip")
    @p_2("/users/address/add")
    fun addAddress(
            @u_2 map: Map<String, String>
    ): Observable<Response<AddressInfo>>

    /**
     * Lists addressId on top of the addAddress keys; any key added here must be put by the
     * repository.
     */
    @k("hmac:userid,seq,timestamp,addressId,line1,line2,city,state,zip")
    @p_2("/users/address/update")
    fun updateAddress(
            @u_2 map: Map<String, String>
    ): Observable<Response<String>>

    @k("hmac:userid,seq,timestamp,addressId")
    @p_2("/users/address/delete")
    fun deleteAddress(
            @u_2 map: Map<String, String>
    ): Observable<Response<String>>

    @p_2("/vas/v8/e911/noonlight/alarms")
    fun sendAlarm(
            @u_2 map: Map<String, String>
    ): Observable<Response<String>>

    @f_2("/vas/v8/e911/users/state")
    fun getUserState(
            @u_2 map: Map<String, String>
    ): Observable<Response<E911Info>>

    @k("hmac:userid,seq,timestamp,addressId,deleteUids,insertUids")
    @p_2("/users/address/devices")
    fun updateAddressDevices (
            @u_2 map: Map<String, String>
    ): Observable<Response<String>>

    @k("hmac:userid,seq,timestamp")
    @f_2("/users/address/devices")
    fun getAddressDevices(
            @u_2 map: Map<String, String>
    ): Observable<Response<List<AddressDeviceList>>>

    @f_2("/vas/v8/e911/place/autocomplete/json")
    fun autocompletePlace(
            @u_2 map: Map<String, String>
    ): Observable<QueryAddressInfo>

    @f_2("/vas/v8/e911/place/details/json")
    fun getPlaceDetails(
            @u_2 map: Map<String, String>
    ): Observable<AddressDetail>
}
