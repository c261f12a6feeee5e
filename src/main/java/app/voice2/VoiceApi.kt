/*
 * Declares the Retrofit endpoints for voice recordings and voice memos, each returning an RxJava
 * Observable. Lists and URL lookups send a GET query map, saves send a JSON body by POST, and
 * deletes send a query map by DELETE. Six of the seven calls wrap their result in Response, which
 * VoiceRepository unwraps; deleteVoiceRecord returns a raw JsonElement instead.
 */
package app.voice2

import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import com.syvolin.zendevo.bean.VoiceListBean
import com.syvolin.zendevo.bean.VoiceMemo
import com.syvolin.zendevo.bean.VoiceUrl
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root and drops any path
 * segment in the base URL.
 */
interface VoiceApi {

    /**
     * 上传录音文件(需要签名)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v8/voiceRecordSet/updateVoiceRecord")
    fun updateVoiceRecord(@Body params: Map<String, String>): Observable<Response<String>>

    /**
     * 获取录音列表
     */
    @GET("/v8/voiceRecordSet/getDataList")
    fun getVoiceRecordList(@QueryMap params: Map<String, String>): Observable<Response<VoiceListBean>>

    /**
     * 删除录音
     */
    @DELETE("/v8/voiceRecordSet/deleteVoiceRecord")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteVoiceRecord(@QueryMap params: Map<String, String>): Observable<JsonElement>

    /**
     * 获取备忘录列表
     */
    @GET("/v8/voiceMemos/getDataList")
    fun getVoiceMemoList(@QueryMap params: Map<String, String>): Observable<Response<List<VoiceMemo>>>

    /**
     * 删除备忘录
     */
    @DELETE("/v8/voiceMemos/deleteVoiceMemos")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteVoiceMemos(@QueryMap params: Map<String, String>): Observable<Response<String>>

    /**
     * Unlike the other endpoints, this path starts with /vas, and its query map carries fileName
     * plus the base user parameters.
     */
    @GET("/vas/v8/voice/getUrl")
    fun getVoiceUrl(@QueryMap params: Map<String, String>): Observable<Response<VoiceUrl>>

    /**
     * 上传备忘录文件(需要签名)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v8/voiceMemos/updateVoiceMemos")
    fun updateVoiceMemos(@Body params: Map<String, String>): Observable<Response<String>>
}
