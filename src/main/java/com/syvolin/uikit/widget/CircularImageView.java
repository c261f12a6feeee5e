package com.syvolin.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The UI kit's name for the app's CircularImageView, as the cloud and profile layouts use it.
 */
public class CircularImageView extends com.dorvania.yicamera.view.CircularImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
