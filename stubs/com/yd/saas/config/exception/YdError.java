// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: the error every request ends with.
package com.yd.saas.config.exception;

public class YdError {
    /** The code this stand-in reports: the SDK is not part of the build, so nothing can fill. */
    public static final int NO_AD = 0;

    public int code;
    public String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static YdError create(String msg) {
        return new YdError(NO_AD, msg);
    }

    public static YdError create(int code, String msg) {
        return new YdError(code, msg);
    }

    public static YdError noAd() {
        return new YdError(NO_AD, "no ad: the YD SDK is not part of this build");
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YdError{code=" + code + ", msg=" + msg + "}";
    }
}
