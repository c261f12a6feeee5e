// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: an inline placement; none is ever configured.
package com.brandio.ads.placements;

public class InterscrollerPlacement extends Placement {
    @Override
    public PlacementType getType() {
        return PlacementType.INTERSCROLLER;
    }
}
