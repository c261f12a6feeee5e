// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import java.util.List;

import com.crrepa.ble.conn.bean.CRPHistoryHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;

public interface CRPHeartRateChangeListener {
    void onHistoryHeartRate(List<CRPHistoryHeartRateInfo> list);
    void onRealtimeHeartRate(int hr);
    void onTimingInterval(int interval);
    void onHeartRate(int hr);
    void onTimingHeartRate(CRPHeartRateInfo info);
}
