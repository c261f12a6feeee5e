package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library module's name for the app's CenterTextView, as its layouts use it.
 */
public class CenterTextView extends com.dorvania.yicamera.view.CenterTextView {

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
