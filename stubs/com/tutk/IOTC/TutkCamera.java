// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC, not served by any registry):
// the SDK's global init/uninit. The native P2P library is absent, so there is nothing to release.
package com.tutk.IOTC;

public class TutkCamera {
    private TutkCamera() {
    }

    public static void uninit() {
    }
}
