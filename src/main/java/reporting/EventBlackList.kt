package reporting

import org.json.JSONArray
import org.json.JSONException

/**
 * The event codes the statistics side must not report, as the server last sent them: a JSON
 * array of strings such as ["a","b"].
 */
object EventBlackList {
    @Volatile
    private var keys: Set<String> = emptySet()

    /**
     * Replaces the list. Input that does not parse leaves it empty.
     */
    fun update(keys: String) {
        val parsed = HashSet<String>()
        try {
            val array = JSONArray(keys)
            for (i in 0 until array.length()) {
                parsed.add(array.optString(i))
            }
        } catch (e: JSONException) {
            parsed.clear()
        }
        this.keys = parsed
    }
}
