// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The days an event clock repeats on, kept as a bit mask of the seven weekdays.
package com.lorretra.sdk_mrd2019.bean.send;

public class DayRepeatFlag {
    public static int getDayRepeatFlag(int dayRepeatFlags) {
        return dayRepeatFlags & 0x7F;
    }
}
