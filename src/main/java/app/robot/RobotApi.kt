package app.robot

import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The robot dog's server calls; every call takes signed query parameters (userid, seq, hmac last).
 */
interface RobotApi {

    @GET("/v8/robot/info")
    fun getRobotInfo(@QueryMap params: Map<String, String>): Observable<Response<JsonElement>>

    @GET("/v8/robot/map/list")
    fun getMapList(@QueryMap params: Map<String, String>): Observable<Response<JsonElement>>

    @GET("/v8/robot/field/delete")
    fun deleteRobotField(@QueryMap params: Map<String, String>): Observable<Response<JsonElement>>
}
