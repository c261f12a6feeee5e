// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: a record the ring would send; never filled here.
package com.crrepa.ble.conn.bean;

public class CRPTimingBloodOxygenInfo {
}
