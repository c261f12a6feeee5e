package com.dorvania.yicamera.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Layout manager for short lists nested in a scrolling page: it lays out every row at its full
 * height (RecyclerView measures it to its content) and leaves scrolling to the page. With one
 * column it is a plain vertical list; the bind-success page asks for three.
 */
public class FullyLinearLayoutManager extends GridLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        this(context, 1);
    }

    public FullyLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
