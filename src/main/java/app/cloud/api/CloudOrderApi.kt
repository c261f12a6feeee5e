/*
 * Declares Retrofit endpoints for cloud equipment, unpaid orders and a service image URL; each
 * sends its map as URL query parameters and returns an RxJava Observable of the shared Response
 * wrapper.
 */
package app.cloud.api

import app.datacollection.model.ServiceImageUrl
import app.datacollection.model.ServiceInfo2
import com.syvolin.base.http.Response
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CloudOrderApi {

    @GET("/vas/v9/cloud/equipmentAndOrder/list")
    fun getEquipmentAndOrders(@QueryMap map: Map<String, String>): Observable<Response<MutableList<ServiceInfo2>>>

    @GET("/orderpay/v8/unreadUnpaidOrderCode")
    fun getUnpaidOrderCodes(@QueryMap map: Map<String, String>): Observable<Response<MutableList<String>>>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path instead of
     * the host root.
     */
    @GET("orderpay/v8/getSmartServiceImageUrl")
    fun getSmartServiceImageUrl(@QueryMap map: Map<String, String>): Observable<Response<ServiceImageUrl>>
}
