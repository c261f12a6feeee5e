package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list of cloud and SD-card alert images beside the playback timeline. While scrolling is
 * enabled, it stops childView's parent from intercepting a vertical drag as long as this list can
 * still scroll that way; at either end it hands the gesture back to the parent, as
 * MessageRecyclerView does for the message list.
 */
public class AICloudIndexListView extends ListView {
    private float lastY;
    private boolean scrollEnabled = false;
    private View childView = null;

    public AICloudIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AICloudIndexListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
                    // Finger moves up: at the bottom of the list the parent takes the drag.
                    if (!canScrollVertically(1)) {
                        setRequestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else if (ev.getY() > lastY) {
                    // Finger moves down: at the top of the list the parent takes the drag.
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

    /**
     * Disallow requests go to childView's parent. A null childView turns them off.
     */
    public void setScrollEnable(boolean scrollEnable, View childView) {
        scrollEnabled = scrollEnable;
        this.childView = childView;
    }
}
