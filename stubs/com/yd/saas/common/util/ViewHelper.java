// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): layout-parameter helpers.
package com.yd.saas.common.util;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewHelper {
    private ViewHelper() {
    }

    public static FrameLayout.LayoutParams getMatchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
