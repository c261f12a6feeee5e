// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPHistoryTempInfo;

public interface CRPTempChangeListener {
    void onHistoryTempChange(CRPHistoryTempInfo info);
    void onTimingState(boolean enable);
}
