// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: a record the ring would send; never filled here.
package com.crrepa.ble.conn.bean;

import java.util.List;

import com.crrepa.ble.conn.type.CRPHistoryDay;

public class CRPTimingBloodOxygenInfo {
    public List<Integer> boList;
    public CRPHistoryDay historyDay;
}
