/*
 * Rewrites each response body that parses as a JSON object so that an object lacking a data key
 * gains one, holding a copy of the object without code. Bodies that are not JSON objects are
 * passed on with their text unchanged.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 改变响应格式的拦截器
 *
 * 响应 JSON 中没有 data 字段时，把去掉 code 字段的副本放入 data 字段
 */
class BodyWrapInterceptor : Interceptor {

    /**
     * 复制 JSON 并去掉 code 字段
     */
    @Throws(JSONException::class)
    fun copyWithoutCode(json: JSONObject): JSONObject {
        val copy = JSONObject(json.toString())
        copy.remove("code")
        return copy
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        var body = response.body

        if (body != null) {
            // string() consumes the body, so both branches below must build a new ResponseBody
            // from the saved text.
            val rawString = body.string()

            // 尝试解析 JSON 并补充 data 字段，失败则保持原样
            body = try {
                val dataJson = JSONObject(rawString)
                if (dataJson.opt("data") == null) {
                    // The copy is taken before data is added, so {"code":0,"msg":"ok"} becomes
                    // {"code":0,"msg":"ok","data":{"msg":"ok"}}.
                    dataJson.put("data", copyWithoutCode(dataJson))
                }
                ResponseBody.create(body.contentType(), dataJson.toString())
            } catch (e: JSONException) {
                ResponseBody.create(body.contentType(), rawString)
            }
        }

        return response.newBuilder().body(body).build()
    }
}
