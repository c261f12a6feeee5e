// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: how a firmware check is made.
package com.crrepa.ble.conn.type;

public enum CRPFirmwareCheckType {
    NORMAL
}
