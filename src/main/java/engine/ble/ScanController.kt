/*
 * Contract for starting, stopping and cancelling a scan and for supplying its two event buffers.
 */
package engine.ble

import app.flutter.bindings.EventBuffer

interface ScanController {
    fun startScan(scanTime: Int?)
    fun stopScan()
    fun cancelScan()

    fun setEventSinks(scanEventSink: EventBuffer, eventSink: EventBuffer)
}
