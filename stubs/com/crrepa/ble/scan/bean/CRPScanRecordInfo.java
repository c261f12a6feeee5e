// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: the ring model data of an advertisement.
package com.crrepa.ble.scan.bean;

public class CRPScanRecordInfo {
    private int size;
    private int color;
    private int type;

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public int getType() {
        return type;
    }
}
