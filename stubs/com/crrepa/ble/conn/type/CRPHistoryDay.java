// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: a day back in the ring's history (0 = today).
package com.crrepa.ble.conn.type;

public class CRPHistoryDay {
    private final byte value;

    private CRPHistoryDay(byte value) {
        this.value = value;
    }

    public static CRPHistoryDay getInstance(byte value) {
        return new CRPHistoryDay(value);
    }

    public byte getValue() {
        return value;
    }
}
