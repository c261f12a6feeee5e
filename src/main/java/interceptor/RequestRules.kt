/*
 * Holds the query-parameter rules that CheckArgsInterceptor applies, plus a helper that formats
 * those same parameters as text.
 */
package interceptor

object RequestRules {

    private const val TAG = "CheckRules"
    private const val UID_KEY = "uid"
    private val USER_ID_KEYS = arrayOf("userid", "userId", "user_id")

    /**
     * A user-id key that is absent passes; only one that is present but empty fails. For example,
     * ?userid= gives "" and returns false, while no userid gives null and moves on. The hook2 path
     * also needs a non-empty uid.
     */
    fun isValid (url: String, queryParam:(name: String) -> String?): Boolean {
        val ids = USER_ID_KEYS
        ids.forEach {
            val value = queryParam(it)
            if (value?.isEmpty() == true) {
                return false
            }
        }
        if (url.contains("/vas/v9/cloud/page/hook2")) {
            val value = queryParam(UID_KEY)
            if (value.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    fun isEnabled() = false

    fun dumpRequest (url: String, queryParam:(name: String) -> String?): String {
        val builder = StringBuilder()
        builder.append("url=").append(url).append("\n").append(" params[")
        val ids = USER_ID_KEYS
        ids.forEach {
            val value = queryParam(it)
            builder.append(it).append("=").append(value).append(",")
        }
        // A missing parameter is appended as the text null, e.g. uid=null].
        builder.append(UID_KEY).append("=").append(queryParam(UID_KEY)).append("]")
        return builder.toString()
    }

    var debugMode:Boolean = false

}
