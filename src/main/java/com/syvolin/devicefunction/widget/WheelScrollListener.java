package com.syvolin.devicefunction.widget;

/**
 * Told when a WheelView starts and stops scrolling.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
