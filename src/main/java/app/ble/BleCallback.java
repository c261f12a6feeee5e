/*
 * Callback interface that reports a Bluetooth device's state changes and the bytes received from
 * it.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

import com.dorvania.yicamera.flutter.ring.mrd.BleState;

public interface BleCallback {
    void onStateChanged(BluetoothDevice device, BleState state);

    void onDataReceived(BluetoothDevice device, byte[] bytes);
}
