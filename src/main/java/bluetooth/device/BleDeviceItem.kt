/*
 * Pairs a Bluetooth device with its name, address and a mutable signal strength reading.
 */
package bluetooth.device

import android.bluetooth.BluetoothDevice
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BleDeviceItem(
    val device: BluetoothDevice,
    val name: String,
    val address: String,
    var rssi: Int
)
