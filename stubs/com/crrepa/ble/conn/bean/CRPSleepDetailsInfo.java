// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: a record the ring would send; never filled here.
package com.crrepa.ble.conn.bean;

import java.util.Date;

public class CRPSleepDetailsInfo {
    public SleepType type;
    public Date startDate;
    public Date endDate;
    public int sleepTime;
    public int sleepEfficiency;
    public int score;

    public static class SleepType {
        private final int value;

        public SleepType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
