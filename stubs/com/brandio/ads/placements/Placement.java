// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: a placement; none is ever configured.
package com.brandio.ads.placements;

public abstract class Placement {
    public abstract PlacementType getType();
}
