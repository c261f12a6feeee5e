package com.dorvania.yicamera.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout whose own scrolling can be switched off, for the alert list that sits under
 * the player in a scrolling page: while off, the page scrolls; once the page is pinned, the list
 * scrolls itself. Scrolling is on until setScrollEnabled(false).
 */
public class MessageLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public MessageLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
