// Stand-in for an ad mediation SDK (com.ad, not served by any registry): the error a load ends with.
package com.ad.adManager;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
