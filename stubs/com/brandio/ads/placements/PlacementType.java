// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: the kinds of placement.
package com.brandio.ads.placements;

public enum PlacementType {
    BANNER, MEDIUMRECTANGLE, INFEED, INTERSCROLLER, INTERSTITIAL
}
