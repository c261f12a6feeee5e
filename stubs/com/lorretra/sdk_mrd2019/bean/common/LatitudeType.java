// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The hemisphere of a GPS point; code is what the GPS sport bean stores (0 or 1, as the ring's bit).
package com.lorretra.sdk_mrd2019.bean.common;

public enum LatitudeType {
    NorthernLatitude(0), SouthLatitude(1);

    public final int code;

    LatitudeType(int code) {
        this.code = code;
    }
}
