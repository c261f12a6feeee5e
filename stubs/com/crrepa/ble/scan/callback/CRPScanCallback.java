// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: scans are refused, so this is never called.
package com.crrepa.ble.scan.callback;

import java.util.List;

import com.crrepa.ble.scan.bean.CRPScanDevice;

public interface CRPScanCallback {
    void onScanning(CRPScanDevice device);

    void onScanComplete(List<CRPScanDevice> results);
}
