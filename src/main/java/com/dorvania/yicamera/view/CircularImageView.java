package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvolin.obtevel.view.RoundShadowImageView;

/**
 * An image drawn inside a circle, with an optional border (setBorderWidth, setBorderColor).
 */
public class CircularImageView extends RoundShadowImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
