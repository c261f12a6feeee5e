/*
 * Retrofit interface for the E911 endpoints: saved addresses, the devices linked to each address,
 * alarms, user state, an authorization URL and place search. Every method takes its whole request
 * as a query map, even the PUT calls, which therefore send no body, and returns an RxJava
 * Observable. The three place-search calls return the bare bean; every other call wraps its
 * payload in Response, which E911Repository removes through schedulersTransformer.
 */
package cloud.e911

import com.syvolin.base.http.Response
import com.syvolin.cloud.e911.AddressDeviceList
import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.newCloud.bean.AddressDetail
import com.syvolin.cloud.newCloud.bean.E911AuthInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.bean.NearbyAddressList
import com.syvolin.cloud.newCloud.bean.QueryAddressInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface E911Api {
    @GET("/vas/v8/e911/place/nearbysearch/json")
    fun nearbySearch(
            @QueryMap map: Map<String, String>
    ): Observable<NearbyAddressList>

    @GET("/vas/v8/e911/noonlight/getAuthorizeUrl")
    fun getAuthorizeUrl (
            @QueryMap map: Map<String, String>
    ): Observable<Response<E911AuthInfo>>

    /**
     * The static hmac header lists query keys by name, and for each call carrying such a header
     * E911Repository fills exactly those keys, with a timestamp in whole seconds; calls without it
     * (alarms, user state, authorize URL, place search) get millisecond timestamps instead.
     */
    @Headers("hmac:userid,seq,timestamp")
    @GET("/users/address/query")
    fun queryAddresses(
            @QueryMap map: Map<String, String>
    ): Observable<Response<List<AddressInfo>>>

    @Headers("hmac:userid,seq,timestamp,line1,line2,city,state,zip")
    @PUT("/users/address/add")
    fun addAddress(
            @QueryMap map: Map<String, String>
    ): Observable<Response<AddressInfo>>

    @Headers("hmac:userid,seq,timestamp,addressId,line1,line2,city,state,zip")
    @PUT("/users/address/update")
    fun updateAddress(
            @QueryMap map: Map<String, String>
    ): Observable<Response<String>>

    @Headers("hmac:userid,seq,timestamp,addressId")
    @PUT("/users/address/delete")
    fun deleteAddress(
            @QueryMap map: Map<String, String>
    ): Observable<Response<String>>

    @PUT("/vas/v8/e911/noonlight/alarms")
    fun sendAlarm(
            @QueryMap map: Map<String, String>
    ): Observable<Response<String>>

    @GET("/vas/v8/e911/users/state")
    fun getUserState(
            @QueryMap map: Map<String, String>
    ): Observable<Response<E911Info>>

    /**
     * deleteUids and insertUids are each a single query value, so grouping several uids into one
     * string is up to the caller.
     */
    @Headers("hmac:userid,seq,timestamp,addressId,deleteUids,insertUids")
    @PUT("/users/address/devices")
    fun updateAddressDevices (
            @QueryMap map: Map<String, String>
    ): Observable<Response<String>>

    @Headers("hmac:userid,seq,timestamp")
    @GET("/users/address/devices")
    fun getAddressDevices(
            @QueryMap map: Map<String, String>
    ): Observable<Response<List<AddressDeviceList>>>

    @GET("/vas/v8/e911/place/autocomplete/json")
    fun autocompletePlace(
            @QueryMap map: Map<String, String>
    ): Observable<QueryAddressInfo>

    @GET("/vas/v8/e911/place/details/json")
    fun getPlaceDetails(
            @QueryMap map: Map<String, String>
    ): Observable<AddressDetail>
}
