package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots of the fall-detection setup pager: a PageIndicator under the tag its layout uses.
 */
public class ViewPagerTwoIndicator extends PageIndicator {

    public ViewPagerTwoIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
