package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The LabelLayout row under its own tag, as the cloud-service entry of the alarm guide uses it:
 * icon, title, subtitle, description and indicator, reached through the same getters.
 */
public class LabelLayout2 extends LabelLayout {

    public LabelLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
