// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: an inline placement; none is ever configured.
package com.brandio.ads.placements;

import com.brandio.ads.containers.InlineContainer;
import com.brandio.ads.exceptions.DioSdkException;

public class InterscrollerPlacement extends Placement {
    public InterscrollerPlacement(String id) {
        super(id);
    }

    @Override
    public PlacementType getType() {
        return PlacementType.INTERSCROLLER;
    }

    /** The container of the ad loaded for requestId; there is none, as no ad loads. */
    public InlineContainer getContainer(String requestId) throws DioSdkException {
        throw new DioSdkException("no ad for request " + requestId);
    }
}
