package com.syvolin.devicefunction.widget;

import android.content.Context;
import android.util.AttributeSet;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * The device-function module's wheel picker, as its layouts name it: the android-wheel WheelView
 * with a colour for the selected item's text and scroll listeners that are told about this view.
 */
public class WheelView extends kankan.wheel.widget.WheelView {
    private ArrayWheelAdapter<?> adapter;
    private Integer selectedTextColor;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null && selectedTextColor != null) {
            adapter.setTextColor(selectedTextColor);
        }
        super.setViewAdapter(adapter);
    }

    /**
     * The selected item's text colour, and the colour of the items around it; only the selected
     * item is drawn, so otherColor is not used.
     */
    public void setTextColor(int selectedColor, int otherColor) {
        selectedTextColor = selectedColor;
        if (adapter != null) {
            adapter.setTextColor(selectedColor);
        }
        invalidate();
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
