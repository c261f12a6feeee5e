// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: which daily goal was reached.
package com.crrepa.ble.conn.type;

public enum CRPGoalsType {
    STEPS, CALORIES, TRAINING_TIME
}
