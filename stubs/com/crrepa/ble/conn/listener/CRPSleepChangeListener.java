// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import java.util.List;

import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPSleepChronotypeInfo;
import com.crrepa.ble.conn.bean.CRPSleepDetailsInfo;
import com.crrepa.ble.conn.type.CRPHistoryDay;

public interface CRPSleepChangeListener {
    void onHistorySleepChange(CRPHistoryDay historyDay, CRPSleepInfo info);
    void onSleepChronotype(CRPSleepChronotypeInfo info);
    void onHistorySleepListChange(List<Long> list);
    void onSleepDetails(CRPSleepDetailsInfo info);
    void onSleepEnd(boolean success);
    void onSleepInfo(CRPSleepInfo info);
}
