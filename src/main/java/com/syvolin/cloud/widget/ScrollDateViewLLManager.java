package com.syvolin.cloud.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of ScrollDateView: the view switches its scrolling off (isHScrollEnabled,
 * isVScrollEnabled) while it settles on a date, and on again afterwards.
 */
public class ScrollDateViewLLManager extends LinearLayoutManager {
    public boolean isHScrollEnabled = true;
    public boolean isVScrollEnabled = true;

    public ScrollDateViewLLManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        return isHScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isVScrollEnabled && super.canScrollVertically();
    }
}
