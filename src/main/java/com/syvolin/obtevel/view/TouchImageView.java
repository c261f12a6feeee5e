package com.syvolin.obtevel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The baby module's name for the app's zoomable TouchImageView, as its layouts use it.
 */
public class TouchImageView extends com.dorvania.yicamera.view.TouchImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
