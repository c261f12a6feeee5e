/*
 * Stores the server-minus-device clock offset and adds it to device time; the offset stays zero
 * until setServerTime runs.
 */
package app.util

object ServerTime {

    private var offsetMillis: Long = 0

    fun setServerTime(serverTS: Long) {
        offsetMillis = serverTS - System.currentTimeMillis()
    }

    fun getServerTimeMillis(): Long {
        return System.currentTimeMillis() + offsetMillis
    }

}
