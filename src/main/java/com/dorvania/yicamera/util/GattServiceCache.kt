/*
 * Holds one process-wide mutable list of Bluetooth GATT services, exposed statically to Java.
 */
package com.dorvania.yicamera.util

import android.bluetooth.BluetoothGattService

object GattServiceCache {
    @JvmStatic
    val services=ArrayList<BluetoothGattService>()
}
