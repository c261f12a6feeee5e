// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; the registry serves only
// versions without this API or built for newer tools). No ad is ever fetched: every load ends with noFill().
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: the Mobile Ads SDK is not part of this build",
                "com.google.android.gms.ads");
    }
}
