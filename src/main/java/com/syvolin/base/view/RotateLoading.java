package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library module's name for the app's RotateLoading, as its loading layout uses it.
 */
public class RotateLoading extends com.dorvania.yicamera.view.RotateLoading {

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
