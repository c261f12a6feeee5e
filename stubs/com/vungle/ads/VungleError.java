// Stand-in for the Vungle (Liftoff Monetize) SDK 7 (com.vungle.ads, not served by any registry).
// No ad is ever fetched: every load ends with an error of this kind.
package com.vungle.ads;

public class VungleError extends Exception {
    /** The code this stand-in reports: the SDK is not initialised (it never is). */
    public static final int SDK_NOT_INITIALIZED = 6;

    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
