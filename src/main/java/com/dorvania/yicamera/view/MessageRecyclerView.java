/*
 * A recycler view nested inside another scrolling parent that decides, while scrolling is enabled,
 * whether the parent may take over a drag. On a press it asks the parent of the given child view
 * not to intercept. On a move toward an end it can no longer scroll past, it lets the parent
 * intercept again and does not handle the event. setScrollEnable must be called with a child view
 * for any of this to happen.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MessageRecyclerView extends RecyclerView {
    private String TAG = MessageRecyclerView.class.getSimpleName();
    /**
     * Y of the last handled event, used to tell the direction of a move.
     */
    private float lastY;
    private boolean scrollEnabled = false;
    private View childView = null;

    public MessageRecyclerView(Context context) {
        super(context);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setRequestDisallowInterceptTouchEvent(boolean disallow){
        // No effect when no child view is set or it has no parent.
        if (childView != null && childView.getParent() != null)
            childView.getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(scrollEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                setRequestDisallowInterceptTouchEvent(true);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // 向下滑動(手指上滑)
                if (lastY > ev.getY()) {
                    boolean checkCanScroll = canScrollVertically(1);
                    // 手指上滑父組建skip
                    if (!checkCanScroll) {
                        setRequestDisallowInterceptTouchEvent(false);
                        // These early returns skip the lastY update, so the next move is compared
                        // with the older Y.
                        return false;
                    }
                    // 向上滑動(手指下滑)
                } else if (ev.getY() > lastY) {
                    boolean checkCanScroll = canScrollVertically(-1);
                    // 手指下滑父组件skip
                    if (!checkCanScroll) {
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

    public void setScrollEnable(boolean scrollEnable,View childView){
        scrollEnabled = scrollEnable;
        this.childView = childView;
    }
}
