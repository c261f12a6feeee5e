// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import java.util.List;

import com.crrepa.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import com.crrepa.ble.conn.bean.CRPTimingBloodOxygenInfo;

public interface CRPBloodOxygenChangeListener {
    void onBloodOxygen(int bloodOxygen);
    void onHistoryBloodOxygen(List<CRPHistoryBloodOxygenInfo> list);
    void onSupportSleepBloodOxygen(boolean supported);
    void onTimingBloodOxygen(CRPTimingBloodOxygenInfo info);
    void onTimingInterval(int interval);
}
