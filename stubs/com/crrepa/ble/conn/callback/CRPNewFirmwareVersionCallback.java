// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this callback is never called.
package com.crrepa.ble.conn.callback;

import com.crrepa.ble.conn.bean.CRPFirmwareVersionInfo;

public interface CRPNewFirmwareVersionCallback {
    void onLatestVersion();

    void onNewVersion(CRPFirmwareVersionInfo info);
}
