package diagnostics

import com.syvolin.log.AntsLog

/** Device diagnostics that the base utilities write to the app's log. */
object DiagnosticLogger {
    fun log(message: String) {
        AntsLog.d("Diagnostic", message)
    }
}
