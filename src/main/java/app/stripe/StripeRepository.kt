/*
 * Wraps each StripeApi call with the transformer from RetrofitUtil.getIoMainTransformer, which
 * maps an Observable of Response<T> to one of T. Callers therefore receive the payload type
 * directly rather than the Response wrapper. Any unwrapping and error handling comes from that
 * shared transformer. The HTTP engine is kept as a field but is not used by these methods.
 */
package app.stripe

import app.payment.StripeGpRequest
import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import di.HttpEngine
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.util.TreeMap

class StripeRepository(
    val stripeApiOversea: StripeApi,
    val httpEngine: HttpEngine
) {

    /**
     * T is set only by the caller's type argument; for example, applySchedulers<String>() in
     * getPayKey turns a Response<String> stream into a String stream.
     */
    fun <T> applySchedulers(): ObservableTransformer<Response<T>, T> {
        return RetrofitUtil.getIoMainTransformer()
    }

    fun bindCard(request: TreeMap<String, String>): Observable<JsonElement> {
        return stripeApiOversea.bindCard(request).compose(applySchedulers<JsonElement>())
    }

    fun createPay(request: StripeGpRequest): Observable<JsonElement> {
        return stripeApiOversea.createPay(request).compose(applySchedulers<JsonElement>())
    }

    fun createSubscription(request: StripeGpRequest): Observable<JsonElement> {
        return stripeApiOversea.createSubscription(request).compose(applySchedulers<JsonElement>())
    }

    fun getCardIntent(request: TreeMap<String, String>): Observable<JsonElement> {
        return stripeApiOversea.getCardIntent(request).compose(applySchedulers<JsonElement>())
    }

    /**
     * This is the only call that yields a String; the others yield a raw JsonElement that callers
     * must parse.
     */
    fun getPayKey(request: TreeMap<String, String>): Observable<String> {
        return stripeApiOversea.getPayKey(request).compose(applySchedulers<String>())
    }

    fun validateDiscountCode(request: TreeMap<String, String>): Observable<JsonElement> {
        return stripeApiOversea.validateDiscountCode(request).compose(applySchedulers<JsonElement>())
    }
}
