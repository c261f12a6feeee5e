// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: scans find nothing (scanDevice answers false, as
// when Bluetooth scanning is unavailable) and devices got by address never connect.
package com.crrepa.ble;

import android.content.Context;

import com.crrepa.ble.conn.CRPBleDevice;
import com.crrepa.ble.scan.callback.CRPScanCallback;

public class CRPBleClient {
    private CRPBleClient(Context context) {
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient(context);
    }

    public boolean scanDevice(CRPScanCallback callback, long scanPeriodMs) {
        return false;
    }

    public void cancelScan() {
    }

    public CRPBleDevice getBleDevice(String address) {
        return address == null ? null : new CRPBleDevice(address);
    }
}
