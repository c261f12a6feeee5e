package com.syvolin.cloud.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The cloud module's name for the player module's MarqueeTextView, as its layout tu and that
 * layout's binding use it.
 */
public class MarqueeTextView extends com.syvolin.yiplayer.view.MarqueeTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
