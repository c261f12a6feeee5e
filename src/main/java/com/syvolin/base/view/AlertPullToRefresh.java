package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library module's name for the app's AlertPullToRefresh, as its layouts and bindings use it.
 */
public class AlertPullToRefresh extends com.dorvania.yicamera.view.AlertPullToRefresh {

    public AlertPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
