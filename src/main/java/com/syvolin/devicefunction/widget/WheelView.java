package com.syvolin.devicefunction.widget;

import android.content.Context;
import android.util.AttributeSet;

import kankan.wheel.widget.OnWheelScrollListener;

/**
 * The device-function module's wheel picker, as its layouts name it: the android-wheel WheelView,
 * with scroll listeners that are told about this view.
 */
public class WheelView extends kankan.wheel.widget.WheelView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addScrollingListener(final WheelScrollListener listener) {
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(kankan.wheel.widget.WheelView wheel) {
                listener.onScrollingStarted(WheelView.this);
            }

            @Override
            public void onScrollingFinished(kankan.wheel.widget.WheelView wheel) {
                listener.onScrollingFinished(WheelView.this);
            }
        });
    }
}
