/*
 * Builds request headers, form bodies and query strings from parameter maps, and signs parameters
 * with an HMAC keyed by a caller-supplied token. Query strings and encryptSortedParams use natural
 * key order, while encryptParams and toFormBody follow the given map's iteration order. signParams
 * copies the parameters into a sorted map so its signature does not depend on the caller's map
 * order.
 */
package app.http

import com.dorvania.yicamera.util.HmacUtils
import okhttp3.FormBody
import okhttp3.Request
import java.net.URLEncoder
import java.util.TreeMap

class ParamHelper {
    companion object {
        private val TAG = ParamHelper::class.java.simpleName

        private val USER_AGENT_HEADER = "User-Agent"
        private val APP_VERSION_HEADER = "x-syvolin-appVersion"
        private val COUNTRY_CODE_HEADER = "x-syvolin-appCountryCode"

        /**
         * addHeader appends, so calling this twice on one builder duplicates the three headers
         * rather than replacing them.
         */
        fun addHeaders(builder: Request.Builder, userAgentHeader: String, yiHeader: String, countryCode: String): Request.Builder {
            builder.addHeader(ParamHelper.USER_AGENT_HEADER, userAgentHeader)
            builder.addHeader(ParamHelper.APP_VERSION_HEADER, yiHeader)
            builder.addHeader(ParamHelper.COUNTRY_CODE_HEADER, countryCode)
            return builder
        }

        fun newFormBodyBuilder(): FormBody.Builder {
            return FormBody.Builder()
        }

        /**
         * The non-null assertion holds because each key comes from the map itself.
         */
        fun toFormBody(params: HashMap<String, String>): FormBody.Builder {

            val builder = newFormBodyBuilder()
            val keys = params.keys

            for (key in keys) {
                builder.add(key, params[key]!!)
            }

            return builder
        }

        fun toQueryString(params: Map<String, String>): String {
            return buildQueryString(params, false)
        }

        /**
         * Joins entries as key=value separated by & in the map's iteration order and drops the
         * leading &, so {a=1, b=2} signs a=1&b=2; a null or empty map signs an empty text.
         */
        fun encryptParams(urlParams: Map<String, String>?, tokenStr: String): String {
            val buf = StringBuilder()
            if (urlParams != null) {
                val keys = urlParams.keys
                val keyIterator = keys.iterator()

                while (keyIterator.hasNext()) {
                    val key = keyIterator.next()
                    buf.append("&").append(key).append("=").append(urlParams[key])
                }
            }

            if (buf.isNotEmpty()) {
                buf.deleteCharAt(0)
            }

            return HmacUtils.computeHmac(buf.toString(), tokenStr)
        }

        fun encryptSortedParams(urlParams: Map<String, *>?, tokenStr: String): String {
            val buf = StringBuilder()
            if (urlParams != null) {
                // Sorting makes the signature independent of the caller's map order; null values
                // are appended as the text null.
                val keys = urlParams.keys.sortedWith(ParamKeyComparator())
                val keyIterator = keys.iterator()

                while (keyIterator.hasNext()) {
                    val key = keyIterator.next()
                    buf.append("&").append(key).append("=").append(urlParams[key])
                }
            }

            if (buf.isNotEmpty()) {
                buf.deleteCharAt(0)
            }

            return HmacUtils.computeHmac(buf.toString(), tokenStr)
        }

        /**
         * Pairs are sorted in natural String order and the trailing & is removed, so {b=2, a=1}
         * gives a=1&b=2; when needEncode is set, only values are URL-encoded, not keys.
         */
        fun buildQueryString(params: Map<String, String>, needEncode: Boolean): String {
            val keys = params.keys.toTypedArray()
            keys.sort()
            val buf = StringBuilder()
            for (key in keys) {
                buf.append(key).append("=")
                if (needEncode) {
                    buf.append(URLEncoder.encode(params[key]))
                } else {
                    buf.append(params[key])
                }
                buf.append("&")
            }

            if (keys.isNotEmpty()) {
                buf.deleteCharAt(buf.length - 1)
            }

            return buf.toString()
        }

        fun signParams(params: Map<String, String>, hmacSecert: String): Map<String, String> {

            val result = TreeMap<String, String>()
            for (key in params.keys) {
                val v = params[key] ?: ""
                result[key] = v
            }

            // The signature is computed before the hmac entry is added, so that entry is not
            // signed; an incoming hmac key would be signed and then overwritten.
            result["hmac"] = encryptParams(result, hmacSecert)
            return result
        }

        fun toSortedQueryString(params: Map<String, String>): String {
            return buildQueryString(params, false)
        }

        class ParamKeyComparator : Comparator<String> {
            override fun compare(lhs: String, rhs: String): Int {
                return compareValues(lhs, rhs)
            }
        }
    }

}
