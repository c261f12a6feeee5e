// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Told when the close button of a shown native ad is clicked; no ad is ever shown by this stand-in.
package com.brilano.sdk.nativead.api;

import com.brilano.sdk.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
