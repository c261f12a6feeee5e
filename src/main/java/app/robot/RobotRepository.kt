package app.robot

import app.http.ParamHelper
import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import di.HttpEngine
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.util.TreeMap

/**
 * DogBotManager's server side: signs each call with the user's hmac key and hands back the
 * payloads, not Response wrappers.
 */
class RobotRepository(
    val robotApi: RobotApi,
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

    fun getRobotInfo(uid: String): Observable<JsonElement> {
        return robotApi.getRobotInfo(signed("uid" to uid)).compose(applySchedulers<JsonElement>())
    }

    fun getMapList(): Observable<JsonElement> {
        return robotApi.getMapList(signed()).compose(applySchedulers<JsonElement>())
    }

    fun deleteRobotField(uid: String, deleteField: String): Observable<JsonElement> {
        return robotApi.deleteRobotField(signed("uid" to uid, "field" to deleteField)).compose(applySchedulers<JsonElement>())
    }
}
