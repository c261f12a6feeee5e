package com.dorvania.yicamera.adapter;

import androidx.annotation.LayoutRes;

/**
 * The header adapter (com.syvolin.base.adapter.BaseHeaderRecyclerAdapter: position 0 shows the view
 * given by setHeaderView, without data or click listeners) under the name the message, panoramic
 * and time-lapse lists extend.
 */
public abstract class BaseHeaderRecyclerAdapter extends com.syvolin.base.adapter.BaseHeaderRecyclerAdapter {

    public BaseHeaderRecyclerAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }
}
