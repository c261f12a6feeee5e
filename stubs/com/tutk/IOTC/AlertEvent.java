// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC, not served by any registry):
// an alert event record as a camera lists it over P2P; never received without the SDK.
package com.tutk.IOTC;

public class AlertEvent {
    public int category;
    public int starttime;
}
