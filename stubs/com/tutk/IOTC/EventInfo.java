// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC, not served by any registry):
// an SD-card recording event as a camera lists it over P2P; never received without the SDK.
package com.tutk.IOTC;

public class EventInfo {
    public AVIOCTRLDEFs.STimeDay sTimeDay = new AVIOCTRLDEFs.STimeDay();
    /** Length in seconds. */
    public int length;
}
