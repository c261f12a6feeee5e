// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: a ring known by address; connect() gives a link
// that reports itself disconnected.
package com.crrepa.ble.conn;

public class CRPBleDevice {
    private final String address;

    public CRPBleDevice(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public CRPBleConnection connect() {
        return new CRPBleConnection();
    }

    public void disconnect() {
    }
}
