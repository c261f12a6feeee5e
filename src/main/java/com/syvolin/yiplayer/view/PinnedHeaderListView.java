package com.syvolin.yiplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player module's name for the app's PinnedHeaderListView, as its layouts and message list use it.
 */
public class PinnedHeaderListView extends com.dorvania.yicamera.view.PinnedHeaderListView {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The app's HeaderClickListener under this view's name. */
    public interface HeaderClickListener extends com.dorvania.yicamera.view.PinnedHeaderListView.HeaderClickListener {
    }

    /** The app's OnItemClickListener under this view's name. */
    public abstract static class OnItemClickListener extends com.dorvania.yicamera.view.PinnedHeaderListView.OnItemClickListener {
    }
}
