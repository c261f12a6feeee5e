/*
 * Collects a url, JSON parameters and a GET or POST choice, then hands them to
 * HttpClient2.request; the setters return the builder so calls can be chained.
 */
package app.net

import com.alibaba.fastjson.JSONObject
import network.NetCallback

class RequestBuilder2(private var url: String?, methodPost: Boolean) {

    private var params: JSONObject? = null
    private var tag: Any? = null
    private var postMethod: Boolean = methodPost

    fun setParams(jsonParams: JSONObject): RequestBuilder2 {
        this.params = jsonParams
        return this
    }

    fun setTag(tag: Any?): RequestBuilder2 {
        this.tag = tag
        return this
    }

    fun execute(callback: NetCallback<Any>?) {
        // A missing params object is replaced by an empty one, which produces no query string and
        // an empty form body.
        if (params == null) {
            params = JSONObject()
        }
        if (postMethod) {
            HttpClient2.request(url, "POST", params, callback)
        } else {
            HttpClient2.request(url, "GET", params, callback)
        }
    }
}
