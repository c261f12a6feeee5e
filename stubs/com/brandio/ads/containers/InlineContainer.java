// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: the view an inline ad is shown in.
package com.brandio.ads.containers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class InlineContainer {
    public static RelativeLayout getAdView(Context context) {
        return new RelativeLayout(context);
    }

    public void bindTo(ViewGroup view) {
    }
}
