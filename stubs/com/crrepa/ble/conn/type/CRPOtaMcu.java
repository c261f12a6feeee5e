// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: the ring chip platforms a firmware update targets.
package com.crrepa.ble.conn.type;

public enum CRPOtaMcu {
    PLATFORM_GOODIX, PLATFORM_BLUETRUM
}
