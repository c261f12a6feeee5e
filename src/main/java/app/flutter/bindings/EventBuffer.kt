/*
 * Buffers event-channel calls and replays them to a sink set later: success, error and endOfStream
 * each queue a record and then try to flush, and setDelegate flushes whatever was queued before
 * it. Errors and end-of-stream are wrapped in private marker types so the flush can map each back
 * to the matching sink call.
 */
package app.flutter.bindings

import androidx.compose.runtime.internal.StabilityInferred
import io.flutter.plugin.common.EventChannel

// Queues events until a delegate sink is attached, then forwards them in order.
@StabilityInferred(parameters = 0)
class EventBuffer : EventChannel.EventSink {
    private val pending = ArrayList<Any>()
    private var delegate: EventChannel.EventSink? = null
    private var closed = false

    override fun success(event: Any) {
        enqueue(event)
        flush()
    }

    override fun error(code: String, message: String, details: Any) {
        enqueue(ErrorEvent(code, message, details))
        flush()
    }

    override fun endOfStream() {
        enqueue(EndOfStreamEvent())
        flush()
        // Set only after queuing and flushing, so the end marker itself still goes out but enqueue
        // drops every later event.
        closed = true
    }

    fun enqueue(event: Any) {
        if (closed) return
        pending.add(event)
    }

    fun setDelegate(delegate: EventChannel.EventSink?) {
        this.delegate = delegate
        flush()
    }

    private fun flush() {
        if (delegate == null) return
        for (event in pending) {
            when (event) {
                is EndOfStreamEvent -> delegate?.endOfStream()
                is ErrorEvent -> delegate?.error(event.code, event.message, event.details)
                else -> delegate?.success(event)
            }
        }
        pending.clear()
    }

    private class EndOfStreamEvent
    private data class ErrorEvent(val code: String, val message: String, val details: Any)
}
