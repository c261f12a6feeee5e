/*
 * Splits the part of a URL after its first '?' into a key-value map.
 */
package player2

object QueryParser {
    //只能解析一层.
    fun parseQuery(url: String): Map<String, String> {
        val map = HashMap<String, String>()
        val index = url.indexOf("?")
        if (index == -1) {
            return map
        }
        val query = url.substring(index + 1)
        val split = query.split("&")
        split.forEach {
            // Pairs without exactly one '=', such as 'a=b=c' or 'flag', are dropped, and a
            // repeated key keeps its last value.
            val split2 = it.split("=")
            // 健壮性代码
            if (split2.size == 2) {
                map[split2[0]] = split2[1]
            }
        }
        return map
    }
}
