// Stand-in for an ad mediation SDK (com.ad, not served by any registry): the error a load ends with.
package com.ad.adManager;

public class LoadAdError {
    public LoadAdError(int code, String message) {
    }
}
