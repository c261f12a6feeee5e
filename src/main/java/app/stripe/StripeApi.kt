/*
 * Retrofit declarations for the Stripe payment endpoints, each returning an RxJava Observable of
 * the shared Response wrapper. Key, card-intent and discount lookups send their TreeMap as query
 * parameters, and card binding sends it as form fields. The two order-creation calls send a
 * StripeGpRequest as a PUT body. Because the maps are TreeMaps, Retrofit adds their parameters in
 * key order.
 */
package app.stripe

import app.payment.StripeGpRequest
import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import java.util.TreeMap

/**
 * Every path starts with '/', so Retrofit resolves it against the host root and drops any path
 * segment in the base URL.
 */
interface StripeApi {

    /**
     *  获取stripe的key
     */
    @GET("/orderpay/v8/stripe/pay/key")
    fun getPayKey(@QueryMap header: TreeMap<String, String>): Observable<Response<String>>

    /**
     * 获取stripe的intent key
     */
    @GET("/orderpay/v8/stripe/pay/card/intent")
    fun getCardIntent(@QueryMap hearder: TreeMap<String, String>): Observable<Response<JsonElement>>

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("/orderpay/v8/stripe/pay/card")
    fun bindCard(@FieldMap tree: TreeMap<String, String>): Observable<Response<JsonElement>>

    /**
     * 创建支付订单,买断
     */
    @PUT("/orderpay/v8/stripe/pay/create")
    fun createPay(@Body param: StripeGpRequest): Observable<Response<JsonElement>>

    /**
     * 创建支付订单,订阅
     */
    @PUT("/orderpay/v8/stripe/pay/subscriptions/create")
    fun createSubscription(@Body param: StripeGpRequest): Observable<Response<JsonElement>>

    /**
     * 校验优惠券地址
     */
    @GET("/orderpay/v8/discount/discountcode/validate")
    fun validateDiscountCode(@QueryMap header: TreeMap<String, String>): Observable<Response<JsonElement>>
}
