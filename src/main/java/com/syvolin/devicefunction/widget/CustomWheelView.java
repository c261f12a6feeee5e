package com.syvolin.devicefunction.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A WheelView whose selection frame can be inset on the left or right.
 */
public class CustomWheelView extends WheelView {
    private int foregroundLeftPadding;
    private int foregroundRightPadding;

    public CustomWheelView(Context context) {
        super(context);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForegroudDrawableLeftPadding(int padding) {
        foregroundLeftPadding = padding;
        invalidate();
    }

    public void setForegroudDrawableRightPadding(int padding) {
        foregroundRightPadding = padding;
        invalidate();
    }
}
