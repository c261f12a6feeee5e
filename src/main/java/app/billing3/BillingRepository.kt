package app.billing3

import app.http.ParamHelper
import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import di.HttpEngine
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.util.TreeMap

/**
 * BillingManager's server side: signs each call with the user's hmac key and hands back the
 * payloads, not Response wrappers.
 */
class BillingRepository(
    val billingApi: BillingApi,
    val httpEngine: HttpEngine
) {

    fun <T> applySchedulers(): ObservableTransformer<Response<T>, T> {
        return RetrofitUtil.getIoMainTransformer()
    }

    /**
     * userid and seq, then the given pairs, then hmac over all of them in key order.
     */
    private fun signed(vararg pairs: Pair<String, String>): TreeMap<String, String> {
        return TreeMap<String, String>().apply {
            put("userid", httpEngine.user.geAccount())
            put("seq", "1")
            pairs.forEach { put(it.first, it.second) }
            put("hmac", ParamHelper.encryptParams(this, httpEngine.user.getHmac()))
        }
    }

    fun querySkuList(channel: String): Observable<SkuListInfo> {
        return billingApi.querySkuList(signed("channel" to channel)).compose(applySchedulers<SkuListInfo>())
    }

    fun acknowledgePurchase(orderCode: String, productID: String, packageName: String, purchaseToken: String): Observable<JsonElement> {
        return billingApi.acknowledgePurchase(
            signed("orderCode" to orderCode, "productId" to productID, "packageName" to packageName, "purchaseToken" to purchaseToken)
        ).compose(applySchedulers<JsonElement>())
    }

    fun reportPurchaseFailure(orderCode: String, errorCode: String, errorDescription: String): Observable<JsonElement> {
        return billingApi.reportPurchaseFailure(
            signed("orderCode" to orderCode, "errorCode" to errorCode, "errorDescription" to errorDescription)
        ).compose(applySchedulers<JsonElement>())
    }
}
