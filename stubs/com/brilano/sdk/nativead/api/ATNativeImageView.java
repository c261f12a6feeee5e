// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// An image view that the SDK fills from a URL; this stand-in fetches nothing, so it stays blank.
package com.brilano.sdk.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
    }
}
