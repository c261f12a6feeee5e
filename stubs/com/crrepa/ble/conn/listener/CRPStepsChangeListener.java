// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPStepsInfo;
import com.crrepa.ble.conn.bean.CRPStepsDetailsInfo;
import com.crrepa.ble.conn.type.CRPHistoryDay;

public interface CRPStepsChangeListener {
    void onCurrentSteps(CRPStepsInfo info);
    void onHistorySteps(CRPHistoryDay historyDay, CRPStepsInfo info);
    void onHistoryStepsDetails(CRPStepsDetailsInfo info);
}
