package com.dorvania.yicamera.adapter;

import androidx.annotation.LayoutRes;

/**
 * The one-layout RecyclerView adapter (com.syvolin.base.adapter.BaseRecyclerAdapter: rows from one
 * layout filled in onBindViewData, row clicks and long clicks to the listeners) under the name the
 * app module's lists extend.
 */
public abstract class BaseRecyclerAdapter extends com.syvolin.base.adapter.BaseRecyclerAdapter {

    /**
     * For subclasses that make their own rows in onCreateViewHolder.
     */
    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }
}
