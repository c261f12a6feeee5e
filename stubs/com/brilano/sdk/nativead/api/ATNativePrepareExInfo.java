// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// ATNativePrepareInfo with the views that count as creative clicks.
package com.brilano.sdk.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private List<View> creativeClickViewList;

    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList = creativeClickViewList;
    }
}
