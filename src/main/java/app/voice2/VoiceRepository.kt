/*
 * Builds parameter maps for voice recordings and memos and sends them through VoiceApi. Each call
 * starts from baseParams, adds its own keys, and for saves and deletes finally adds an hmac
 * computed by ParamHelper from the map and httpEngine.user.getHmac(). Most calls pass through
 * schedulerTransformer, which turns Response<T> into T via RetrofitUtil.getIoMainTransformer;
 * deleteVoiceRecord returns the raw JsonElement.
 */
package app.voice2

import app.http.ParamHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.syvolin.base.http.Response
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.zendevo.bean.VoiceBean
import com.syvolin.zendevo.bean.VoiceListBean
import com.syvolin.zendevo.bean.VoiceMemo
import com.syvolin.zendevo.bean.VoiceUrl
import di.HttpEngine
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.util.TreeMap

class VoiceRepository(
    val voiceApi: VoiceApi,
    val httpEngine: HttpEngine
) {

    /**
     * TreeMap keeps keys sorted, so ParamHelper always receives the same key order for the same
     * set of keys; seq is fixed at "1" for every request.
     */
    fun baseParams(): TreeMap<String, String> {
        return TreeMap<String, String>().apply {
            put("userid", httpEngine.user.geAccount())
            put("seq", "1")
        }
    }

    /**
     * T is inferred at each call site, so one helper serves String, VoiceListBean, List<VoiceMemo>
     * and VoiceUrl results.
     */
    fun <T> schedulerTransformer(): ObservableTransformer<Response<T>, T> {
        return RetrofitUtil.getIoMainTransformer()
    }

    /**
     * 获取录音列表
     */
    fun getVoiceRecordList(page: Int): Observable<VoiceListBean> {
        val params = baseParams().apply {
            put("userid", httpEngine.user.geAccount())
        }
        return voiceApi.getVoiceRecordList(params).compose(schedulerTransformer())
    }

    /**
     * 删除录音
     */
    fun deleteVoiceRecord(id: String): Observable<JsonElement> {
        val params = baseParams().apply {
            put("id", id)
            put("userid", httpEngine.user.geAccount())
            // hmac goes in last, so it covers every other key but not itself.
            put("hmac", ParamHelper.encryptParams(this, httpEngine.user.getHmac()))
        }
        // Not composed with schedulerTransformer, so the caller receives the raw JsonElement and
        // chooses its own threads.
        return voiceApi.deleteVoiceRecord(params)
    }

    /**
     * 保存备忘录
     */
    fun saveVoiceMemo(memo: VoiceMemo): Observable<String> {
        val params = baseParams().apply {
            // An id of -1 leaves the id key out of the body; any other value is sent as text, e.g.
            // 7 becomes "7".
            if (memo.id != -1) {
                put("id", memo.id.toString())
            }
            put("uid", memo.uid)
            put("name", memo.name)
            put("type", memo.type.toString())
            // timePerious is serialized by Gson into a JSON string that is then nested as a text
            // value inside the JSON body.
            put("timePerious", Gson().toJson(memo.timePerious).toString())
            put("voiceId", memo.voiceId.toString())
            put("number", memo.number.toString())
            put("enable", memo.enable.toString())
            // The signature covers seq, userid and every memo field added above, so changing any
            // of them after this line would not be signed.
            put("hmac", ParamHelper.encryptParams(this, httpEngine.user.getHmac()))
        }
        return voiceApi.updateVoiceMemos(params).compose(schedulerTransformer())
    }

    /**
     * 获取备忘录列表
     */
    fun getVoiceMemoList(uid: String): Observable<List<VoiceMemo>> {
        val params = baseParams().apply {
            put("uid", uid)
        }
        return voiceApi.getVoiceMemoList(params).compose(schedulerTransformer())
    }

    /**
     * 删除备忘录
     */
    fun deleteVoiceMemo(id: String, uid: String): Observable<String> {
        val params = baseParams().apply {
            put("id", id)
            put("uid", uid)
            // Signs id, uid, seq and userid together; since it is a query map, the hmac is sent as
            // a URL parameter.
            put("hmac", ParamHelper.encryptParams(this, httpEngine.user.getHmac()))
        }
        return voiceApi.deleteVoiceMemos(params).compose(schedulerTransformer())
    }

    /**
     * 获取录音下载链接
     */
    fun getVoiceUrl(fileName: String): Observable<VoiceUrl> {
        val params = baseParams().apply {
            put("fileName", fileName)
            put("userid", httpEngine.user.geAccount())
        }
        return voiceApi.getVoiceUrl(params).compose(schedulerTransformer())
    }

    /**
     * 更新录音
     */
    fun updateVoiceRecord(voice: VoiceBean): Observable<String> {
        val params = baseParams().apply {
            if (voice.id != -1) {
                put("id", voice.id.toString())
            }
            // Strips any query string from the URL, e.g. "a/b.mp3?x=1" becomes "a/b.mp3"; a URL
            // without "?" is sent whole.
            put("url", voice.url.split("?")[0])
            put("name", voice.name)
            put("md5", voice.md5)
            put("userid", httpEngine.user.geAccount())
            put("hmac", ParamHelper.encryptParams(this, httpEngine.user.getHmac()))
        }
        return voiceApi.updateVoiceRecord(params).compose(schedulerTransformer())
    }
}
