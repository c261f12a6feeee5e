// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import java.util.List;

import com.crrepa.ble.conn.bean.CRPHistoryStressInfo;

public interface CRPStressChangeListener {
    void onHistoryStressChange(List<CRPHistoryStressInfo> list);
    void onStressChange(int stress);
}
