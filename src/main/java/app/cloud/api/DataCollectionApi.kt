/*
 * Declares Retrofit endpoints that set and read a data collection switch: the POST sends its map
 * as form fields, the GET sends its map as query parameters.
 */
package app.cloud.api

import com.syvolin.base.http.Response
import com.syvolin.profile.bean.DataCollectionSwitchInfo
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface DataCollectionApi {

    /**
     * FormUrlEncoded is required for the FieldMap parameter; the reply body is typed Any, so
     * callers get no structured result.
     */
    @FormUrlEncoded
    @POST("/v4/companion-cat/data-collection/switch")
    fun postSwitch(
        @FieldMap params: Map<String, String>
    ): Observable<Response<Any>>

    @GET("/v4/companion-cat/data-collection/switch/get")
    fun getSwitch(
        @QueryMap params: Map<String, String>
    ): Observable<Response<DataCollectionSwitchInfo>>
}
