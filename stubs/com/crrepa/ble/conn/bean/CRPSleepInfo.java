// Stand-in for the CRP smart-ring Bluetooth SDK (com.crrepa.ble, not served by any registry).
// No ring is reached through it: a record the ring would send; never filled here.
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPSleepInfo {
    public int deepTime;
    public int lightTime;
    public int remTime;
    public List<DetailBean> details;

    public static class DetailBean {
        public int startTime;
        public int endTime;
        public int totalTime;
        public int type;
    }
}
