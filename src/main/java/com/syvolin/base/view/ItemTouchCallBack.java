/*
 * Adapts ItemTouchHelper drag events to an OnItemTouchListener. Each drag step reports the from
 * and to adapter positions through onMove, and the return to the idle state reports onMoved, so
 * the owner can act once the gesture ends. Grid and staggered-grid layouts allow dragging in four
 * directions. Other layouts allow dragging only up and down, plus a rightward swipe direction that
 * stays off until setSwipeEnabled(true) is called; a finished swipe is ignored. A listener must be
 * set before dragging, or moves are refused.
 */
package com.syvolin.base.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syvolin.log.AntsLog;

public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    private boolean swipeEnabled = false;

    private static final String TAG = "drag";

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        AntsLog.d(TAG, "clearView");
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        AntsLog.d(TAG, "onSelectedChanged");
        super.onSelectedChanged(viewHolder, i);
        // back to idle: the drag has ended
        if (i == 0) {
            // A released swipe also returns to idle, so onMoved fires after swipes as well as
            // drags.
            if (this.onItemTouchListener != null) {
                this.onItemTouchListener.onMoved();
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        AntsLog.d(TAG, "getMovementFlags");
        int drag;
        int swipe;
        // Grid items sit in two dimensions, so dragging needs all four directions; a swipe flag of
        // 0 means grid items can never be swiped, even when swipeEnabled is true.
        if ((recyclerView.getLayoutManager() instanceof GridLayoutManager) || (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            drag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            swipe = 0;
        } else {
            drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipe = ItemTouchHelper.RIGHT;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {

        AntsLog.d(TAG, "onMove");
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = viewHolder2.getAdapterPosition();//得到目标ViewHolder的position
        // Returning true tells ItemTouchHelper the swap was applied, so the listener must move the
        // item in its adapter; with no listener, false keeps the item in place.
        if (onItemTouchListener != null) {
            onItemTouchListener.onMove(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        AntsLog.d(TAG, "onSwiped");
        //侧滑事件 不处理它
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * 设置当前item是否侧滑
     *
     * @param enable
     */
    public void setSwipeEnabled(boolean enable) {
        this.swipeEnabled = enable;
    }

    public interface OnItemTouchListener {


        void onMove(int fromPosition, int toPosition);

        void onMoved();
    }

    public OnItemTouchListener onItemTouchListener;

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        this.onItemTouchListener = listener;
    }
}
