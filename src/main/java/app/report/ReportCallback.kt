package app.report

/**
 * Result of one statistics upload: onSuccess when the server took it, onFailure otherwise.
 */
interface ReportCallback {
    fun onSuccess()
    fun onFailure()
}
