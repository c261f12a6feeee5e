package app.billing3

import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The order server's Google Play billing calls; every call takes signed parameters (userid, seq,
 * hmac last).
 */
interface BillingApi {

    /**
     * The Google product ids of the plans sold on a channel.
     */
    @GET("/orderpay/v8/google/sku/list")
    fun querySkuList(@QueryMap params: Map<String, String>): Observable<Response<SkuListInfo>>

    /**
     * Confirms a Google purchase of an order to the server.
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/google/pay/ack")
    fun acknowledgePurchase(@FieldMap params: Map<String, String>): Observable<Response<JsonElement>>

    /**
     * Reports a failed Google purchase of an order.
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/google/pay/fail")
    fun reportPurchaseFailure(@FieldMap params: Map<String, String>): Observable<Response<JsonElement>>
}
