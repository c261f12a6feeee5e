// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: a placement; none is ever configured.
package com.brandio.ads.placements;

import com.brandio.ads.request.AdRequest;

public abstract class Placement {
    private final String id;

    protected Placement(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract PlacementType getType();

    public AdRequest.Builder newAdRequestBuilder() {
        return new AdRequest.Builder(id);
    }
}
