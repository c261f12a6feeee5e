// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this callback is never called.
package com.crrepa.ble.conn.callback;

public interface CRPDeviceFirmwareHashCallback {
    void onFirmwareHash(String hash);
}
