// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// The view a native ad is shown in; with this stand-in it stays empty.
package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
