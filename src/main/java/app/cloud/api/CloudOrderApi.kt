package app.cloud.api

import app.datacollection.model.ServiceImageUrl
import app.datacollection.model.ServiceInfo2
import com.syvolin.base.http.Response
import http.f_2
import http.u_2
import io.reactivex.Observable

interface CloudOrderApi {

    /**
     * Results are mutable lists of ServiceInfo2, so callers may edit them in place.
     */
    @f_2("/vas/v9/cloud/equipmentAndOrder/list")
    fun getEquipmentAndOrders(@u_2 map: Map<String, String>): Observable<Response<MutableList<ServiceInfo2>>>

    /**
     * Returns bare order codes as strings, not full order objects.
     */
    @f_2("/orderpay/v8/unreadUnpaidOrderCode")
    fun getUnpaidOrderCodes(@u_2 map: Map<String, String>): Observable<Response<MutableList<String>>>

    @f_2("orderpay/v8/getSmartServiceImageUrl")
    fun getSmartServiceImageUrl(@u_2 map: Map<String, String>): Observable<Response<ServiceImageUrl>>
}
