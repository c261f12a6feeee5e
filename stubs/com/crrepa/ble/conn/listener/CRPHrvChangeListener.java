// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import java.util.List;

import com.crrepa.ble.conn.bean.CRPHistoryHrvInfo;
import com.crrepa.ble.conn.bean.CRPTimingHrvInfo;

public interface CRPHrvChangeListener {
    void onHistoryHrv(List<CRPHistoryHrvInfo> list);
    void onTimingInterval(int interval);
    void onHrv(int hrv);
    void onTimingHrv(CRPTimingHrvInfo info);
}
