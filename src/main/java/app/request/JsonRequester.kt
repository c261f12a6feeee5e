package app.request

import app.report.ReportCallback

/**
 * Contract: Allow sending a JSON payload with provided query params and register a callback.
 */
interface JsonRequester {
    /**
     * callback may be null when the caller needs no result.
     */
    fun sendJson(params: HashMap<String, String>, payload: String, callback: ReportCallback?)
}
