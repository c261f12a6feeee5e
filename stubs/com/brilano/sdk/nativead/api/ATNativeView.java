// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// The container layouts put a native ad in; with this stand-in it stays empty.
package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.util.AttributeSet;

public class ATNativeView extends ATNativeAdView {
    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
