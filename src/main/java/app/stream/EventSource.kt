/*
 * Supplies JSON objects as an Observable; each emitted object may be null.
 */
package app.stream

import io.reactivex.Observable
import org.json.JSONObject

/**
 * JSON event source.
 */
interface EventSource {
    fun observeEvents(): Observable<JSONObject?>
}
