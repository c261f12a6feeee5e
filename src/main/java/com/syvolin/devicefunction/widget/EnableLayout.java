package com.syvolin.devicefunction.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The device function module's name for the app's EnableLayout, as its PTZ control layout names it.
 */
public class EnableLayout extends com.dorvania.yicamera.view.EnableLayout {

    public EnableLayout(Context context) {
        super(context);
    }

    public EnableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
