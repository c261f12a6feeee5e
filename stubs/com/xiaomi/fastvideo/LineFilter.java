// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry). The pass that outlines a rectangle (the motion area) on
// the picture; nothing is drawn here (see Filter).
package com.xiaomi.fastvideo;

import android.content.Context;

public class LineFilter extends Filter {
    private float left, top, right, bottom;
    private boolean updating;

    public LineFilter(Context context) {
    }

    public void setPoints(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setUpdata(boolean updating) {
        this.updating = updating;
    }
}
