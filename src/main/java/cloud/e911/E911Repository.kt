/*
 * Builds the query map for each E911 call and passes it to E911Api, returning an Observable. Each
 * method starts from buildBaseParams (userid and seq), then adds a timestamp and its own fields.
 * Calls whose endpoint carries an hmac header use a timestamp in whole seconds, and the rest use
 * milliseconds. Calls returning a Response envelope go through schedulersTransformer, which yields
 * the bare payload, while the three place-search calls only subscribe on Schedulers.io().
 */
package cloud.e911

import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.e911.AddressDeviceList
import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.newCloud.bean.AddressDetail
import com.syvolin.cloud.newCloud.bean.E911AuthInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.bean.NearbyAddressList
import com.syvolin.cloud.newCloud.bean.QueryAddressInfo
import di.HttpEngine
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

/**
 * Keeps no state of its own, and httpEngine is read on every call for the current account, so a
 * changed user applies from the next request.
 */
class E911Repository(val api: E911Api, val httpEngine: HttpEngine) {

    fun addAddress(
            addressInfo: AddressInfo
    ): Observable<AddressInfo> {
        val params = buildBaseParams().apply {
            // This is a seconds timestamp, matching this endpoint's hmac key list, so 12345678 ms
            // becomes "12345" after integer division.
            put("timestamp", (System.currentTimeMillis() / 1000).toString())
            put("line1", addressInfo.line1)
            put("line2", addressInfo.line2)
            put("city", addressInfo.city)
            put("state", addressInfo.state)
            put("zip", addressInfo.zip)
        }

        return api.addAddress(params).compose(schedulersTransformer())
    }

    /**
     * Shared by every enveloped call; by its type it turns Observable<Response<T>> into
     * Observable<T>, with the mapping itself supplied by RetrofitUtil.
     */
    fun <T> schedulersTransformer(): ObservableTransformer<Response<T>, T> {
        return RetrofitUtil.getIoMainTransformer()
    }

    fun deleteAddress(
            addressId: Int
    ): Observable<String> {
        val params = buildBaseParams().apply {
            put("timestamp", (System.currentTimeMillis() / 1000).toString())
            put("addressId", addressId.toString())
        }

        return api.deleteAddress(params).compose(schedulersTransformer())
    }

    fun getAddressDevices(): Observable<List<AddressDeviceList>> {
        val params = buildBaseParams().apply {
            put("timestamp", (System.currentTimeMillis() / 1000).toString())
        }

        return api.getAddressDevices(params).compose(schedulersTransformer())
    }

    fun autocompleteAddress(input: String, types: String, location: String): Observable<QueryAddressInfo> {
        val params = buildBaseParams().apply {
            put("input", input)
            put("types", types)
            put("location", location)
            // Millisecond timestamp, unlike the seconds used by the hmac-headed address calls.
            put("timestamp", System.currentTimeMillis().toString())
        }

        // The result is a raw bean, so there is no envelope to remove, and with no observeOn the
        // subscriber decides which thread receives it.
        return api.autocompletePlace(params)
                .subscribeOn(Schedulers.io())
    }

    fun getAuthorizeUrl(): Observable<E911AuthInfo> {
        val params = buildBaseParams().apply {
            put("timestamp", System.currentTimeMillis().toString())
        }

        return api.getAuthorizeUrl(params).compose(schedulersTransformer())
    }

    fun getUserState(): Observable<E911Info> {
        val params = buildBaseParams().apply {
            put("timestamp", System.currentTimeMillis().toString())
        }

        return api.getUserState(params).compose(schedulersTransformer())
    }

    /**
     * Returns a new map on each call, so keys added for one request never reach another; seq is
     * always "1" and userid is read from httpEngine.user.geAccount() at call time.
     */
    fun buildBaseParams(): HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            put("userid", httpEngine.user.geAccount())
            put("seq", "1")
        }
    }

    fun searchNearby(location: String, radius: String): Observable<NearbyAddressList> {
        val params = buildBaseParams().apply {
            put("location", location)
            put("radius", radius)
            put("timestamp", System.currentTimeMillis().toString())
        }

        return api.nearbySearch(params).subscribeOn(Schedulers.io())
    }

    fun getPlaceDetails(placeId: String): Observable<AddressDetail> {
        val params = buildBaseParams().apply {
            // The key here is lower-case placeid, not camel case like addressId.
            put("placeid", placeId)
            put("timestamp", System.currentTimeMillis().toString())
        }

        return api.getPlaceDetails(params).subscribeOn(Schedulers.io())
    }

    fun getAddresses(): Observable<List<AddressInfo>> {
        val params = buildBaseParams().apply {
            put("timestamp", (System.currentTimeMillis() / 1000).toString())
        }

        return api.queryAddresses(params).compose(schedulersTransformer())
    }

    /**
     * Sends one uid with one saved address id; neither key is in an hmac list, and the timestamp
     * is in milliseconds.
     */
    fun sendAlarm(uid: String, addressId: Int): Observable<String> {
        val params = buildBaseParams().apply {
            put("timestamp", System.currentTimeMillis().toString())
            put("addressId", addressId.toString())
            put("uid", uid)
        }

        return api.sendAlarm(params).compose(schedulersTransformer())
    }

    fun updateAddress(addressInfo: AddressInfo): Observable<String> {
        val params = buildBaseParams().apply {
            put("timestamp", (System.currentTimeMillis() / 1000).toString())
            // addressId selects the stored address whose line fields are replaced, and the key set
            // matches the endpoint's hmac list.
            put("addressId", addressInfo.addressId.toString())
            put("line1", addressInfo.line1)
            put("line2", addressInfo.line2)
            put("city", addressInfo.city)
            put("state", addressInfo.state)
            put("zip", addressInfo.zip)
        }

        return api.updateAddress(params).compose(schedulersTransformer())
    }

    fun updateAddressDevices(
            addressId: Int,
            deleteUids: String,
            insertUids: String
    ): Observable<String> {
        val params = buildBaseParams().apply {
            // These keys are inserted in a different order from the header's list, and HashMap
            // iteration does not follow insertion order either way.
            put("addressId", addressId.toString())
            put("timestamp", (System.currentTimeMillis() / 1000).toString())
            put("deleteUids", deleteUids)
            put("insertUids", insertUids)
        }
        return api.updateAddressDevices(params).compose(schedulersTransformer())
    }
}
