package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame at the root of the dot layout (Zg), which holds the dot's image.
 */
public class MovedView extends FrameLayout {

    public MovedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
