// Stand-in for the PPPP P2P library (com.p2p.pppp_api, a native camera P2P SDK that no registry
// serves). The native library is absent: initialising reports ERROR_PPPP_NOT_INITIALIZED and a
// probe of a server times out, the library's own error values for those cases.
package com.p2p.pppp_api;

public class PPPP_APIs {
    public static final int ERROR_PPPP_NOT_INITIALIZED = -1;
    public static final int ERROR_PPPP_TIME_OUT = -3;

    private PPPP_APIs() {
    }

    /** 0: no library, so no version. */
    public static int PPPP_GetAPIVersion() {
        return 0;
    }

    public static int PPPP_Initialize(byte[] parameter, int maxConnections) {
        return ERROR_PPPP_NOT_INITIALIZED;
    }

    public static int PPPP_DeInitialize() {
        return ERROR_PPPP_NOT_INITIALIZED;
    }

    public static int PPPP_Config_Debug(byte enable, int level) {
        return ERROR_PPPP_NOT_INITIALIZED;
    }

    public static int PPPP_Probe(String serverString, int timeoutSec, byte[] result, int resultSize) {
        return ERROR_PPPP_TIME_OUT;
    }
}
