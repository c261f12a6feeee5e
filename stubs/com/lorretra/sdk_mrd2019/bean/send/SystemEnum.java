// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The ring's system commands, each with the code sent after command 0x0F. The codes are the ones
// MrdReadParse reads back (version 0x05, brightness 0x04, battery 0x06, clearData 0x0B, shutDown 0x16,
// heart-rate correcting 0x50); for reset, restore and the accelerometer the project tells no code,
// and UNKNOWN stands for it.
package com.lorretra.sdk_mrd2019.bean.send;

public enum SystemEnum {
    brightness(0x04), version(0x05), battery(0x06), clearData(0x0b), shutDown(0x16),
    HrCorrectingOpen(0x50), HrCorrectingClose(0x50),
    reset(SystemEnum.UNKNOWN), restore(SystemEnum.UNKNOWN),
    AccelerometerEnable(SystemEnum.UNKNOWN), AccelerometerDisable(SystemEnum.UNKNOWN);

    private static final int UNKNOWN = -1;

    private final int id;

    SystemEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
