// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// No ad is ever fetched: the error every load ends with.
package com.brilano.sdk.core.api;

public class AdError {
    /** The code this stand-in reports for every load: no ad network is reachable. */
    public static final String NO_FILL = "4001";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error every load of this stand-in ends with. */
    public static AdError noFill() {
        return new AdError(NO_FILL, "no ad: the ad SDK is not available");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
