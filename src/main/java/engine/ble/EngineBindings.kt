/*
 * Connects the shared BleScanHelper to event buffers handed in by the caller. startScan starts a
 * scan and installs scanListener. The listener turns each identified device into an "onScannedDog"
 * map and the end of the scan into an "onScanDogFinish" map, and pushes both to scanEventSink.
 * setEventSinks should run before scanning so that events reach the caller's buffers. stopScan and
 * cancelScan both detach the listener and then stop the helper.
 */
package engine.ble

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.bean.BleDevice
import com.dorvania.yicamera.util.BleScanHelper
import com.syvolin.log.AntsLog
import app.flutter.bindings.EventBuffer

@StabilityInferred(parameters = 0)
class EngineBindings: ScanController {

    /**
     * These locally created buffers receive events only until setEventSinks replaces them.
     */
    private var eventSink = EventBuffer()
    private var scanEventSink = EventBuffer()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val scanListener = object : BleScanHelper.ScanListener {
        override fun onDeviceFound(device: BleDevice) {
            // Devices without a did are dropped, so only identified devices reach the scan sink.
            if (device.did != null) {
                AntsLog.d("EngineBindings", "startScan name: ${device.deviceName} did: " +
                        "${device.did} " +
                        "mac: ${device.device.address}")
                val dataMap = HashMap<String, Any>()
                val deviceMap = HashMap<String, Any>()
                deviceMap["mac"] = device.device.address
                deviceMap["name"] = device.deviceName
                deviceMap["did"] = device.did
                dataMap["event"] = "onScannedDog"
                dataMap["data"] = deviceMap
                // The pushed shape is {event: "onScannedDog", data: {mac, name, did}}, with mac
                // taken from the underlying Bluetooth device.
                scanEventSink.success(dataMap)
            }
        }

        override fun onFinish() {
            val name = "Scan Finished"
            AntsLog.d("EngineBindings", name)
            val dataMap = HashMap<String, Any>()
            dataMap["event"] = "onScanDogFinish"
            scanEventSink.success(dataMap)
        }
    }

    override fun startScan(scanTime: Int?) {
        AntsLog.d("EngineBindings", "startScan")
        // A null scanTime falls back to 30 before it is widened to Long for the helper.
        val time = scanTime ?: 30
        BleScanHelper.getSharedInstance().also {
            it.startScan(time.toLong())
            it.setListener(scanListener)
        }
    }

    override fun stopScan() {
        cancelScan()
    }

    override fun cancelScan() {
        AntsLog.d("EngineBindings", "cancelScan")
        BleScanHelper.getSharedInstance().also {
            // The listener is cleared before stopScan, so scanListener is no longer registered for
            // the cancelled scan.
            it.setListener(null)
            it.stopScan()
        }
    }

    override fun setEventSinks(
        scanEventSink: EventBuffer,
        eventSink: EventBuffer
    ) {
        // The arguments arrive scan sink first, and only scanEventSink is written to by the scan
        // listener.
        this.eventSink = eventSink
        this.scanEventSink = scanEventSink
    }

    /**
     * Utility function to make sure that an event is delivered on the MAIN thread.
     */
    private fun postToMainThread(task: Runnable) {
        mainHandler.post(task)
    }
}
