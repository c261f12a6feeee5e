package com.syvolin.yiplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

    private float lastY;
    private boolean scrollEnabled = false;
    private View childView = null;

    /**
     * While scrolling is enabled, childView's parent is kept from taking a vertical drag as long as
     * this list can still scroll that way; at either end the gesture goes back to the parent (as
     * AICloudIndexListView does beside the playback timeline).
     */
    public void setScrollEnable(boolean scrollEnable, View childView) {
        this.scrollEnabled = scrollEnable;
        this.childView = childView;
    }

    private void setRequestDisallowInterceptTouchEvent(boolean disallow) {
        if (childView != null && childView.getParent() != null)
            childView.getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                setRequestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (lastY > ev.getY()) {
                    if (!canScrollVertically(1)) {
                        setRequestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else if (ev.getY() > lastY) {
                    if (!canScrollVertically(-1)) {
                        setRequestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                setRequestDisallowInterceptTouchEvent(false);
            }
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The app's HeaderClickListener under this view's name. */
    public interface HeaderClickListener extends com.dorvania.yicamera.view.PinnedHeaderListView.HeaderClickListener {
    }

    /** The app's OnItemClickListener under this view's name. */
    public abstract static class OnItemClickListener extends com.dorvania.yicamera.view.PinnedHeaderListView.OnItemClickListener {
        private boolean hasHeaderView;

        /**
         * Whether header views (a status card) sit above the sections: their rows are then no
         * section rows, and the positions after them are counted without them.
         */
        public void setHasHeaderView(boolean hasHeaderView) {
            this.hasHeaderView = hasHeaderView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rPosition, long id) {
            if (hasHeaderView && parent instanceof ListView) {
                rPosition -= ((ListView) parent).getHeaderViewsCount();
                if (rPosition < 0) {
                    return;
                }
            }
            super.onItemClick(parent, view, rPosition, id);
        }

        @Override
        public void onSectionItemClick(AdapterView<?> parent, View view, int section, int position, long id) {
            onItemClick(parent, view, section, position, id);
        }

        @Override
        public void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id, float x) {
            onSectionClick(parent, view, section, id, x);
        }

        /** An item of a section was tapped. */
        public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        /** A section header row was tapped at x. */
        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id, float x);
    }
}
