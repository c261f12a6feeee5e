package reporting

import android.content.Context

/**
 * Stand-in for the statistics library's remote reporter (it uploads one event to the maker's
 * statistics server; its request format is not in the source). No report is sent: the callback
 * is told that the report failed.
 */
object RemoteReporter {
    fun report(
        context: Context,
        category: String?,
        param: HashMap<String?, String?>?,
        uid: String?,
        callback: ReportCallback?,
    ) {
        callback?.onFailed()
    }
}
