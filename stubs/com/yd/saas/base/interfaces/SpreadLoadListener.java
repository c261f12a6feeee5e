// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry; only some of its
// network adapters are in the app's source). No ad is ever fetched: never called, as no splash ad loads.
package com.yd.saas.base.interfaces;

import android.view.ViewGroup;

public interface SpreadLoadListener {
    void onADLoaded(SpreadAd ad);

    /** A loaded splash ad. */
    interface SpreadAd {
        void show(ViewGroup container);
    }
}
