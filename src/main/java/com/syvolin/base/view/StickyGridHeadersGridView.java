package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's sticky-header grid (com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView)
 * under the name the cloud image index's layout and screen use.
 */
public class StickyGridHeadersGridView extends com.dorvania.yicamera.sticky.gridview.StickyGridHeadersGridView {

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
