package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * The library module's name for the app's LabelLayout, as its layouts and screens use it.
 */
public class LabelLayout extends com.dorvania.yicamera.view.LabelLayout {

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A checkable row's switch is this module's zjSwitch, the one its screens cast the indicator to.
     */
    @Override
    protected CompoundButton newSwitchView(Context context) {
        return new com.syvolin.base.view.zjSwitch(context);
    }
}
