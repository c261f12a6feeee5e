// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: this listener is never called.
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPDailyGoalsInfo;
import com.crrepa.ble.conn.bean.CRPTrainingDayGoalsInfo;
import com.crrepa.ble.conn.type.CRPGoalsType;

public interface CRPGoalsListener {
    void onDailyGoals(CRPDailyGoalsInfo info);
    void onTrainingDayGoals(CRPTrainingDayGoalsInfo info);
    void onGoalsAchieved(CRPGoalsType type);
}
