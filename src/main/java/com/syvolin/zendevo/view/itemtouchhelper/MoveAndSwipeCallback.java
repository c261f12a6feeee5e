package com.syvolin.zendevo.view.itemtouchhelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a list with swipe-to-reveal rows is told by its ItemTouchHelperCallback: rows moved or
 * swiped, the swipe offset to draw, and which part of a row (its front view) slides aside.
 */
public interface MoveAndSwipeCallback {
    void onMove(int prePosition, int postPosition);

    void onSwiped(int position, int direction, RecyclerView.ViewHolder viewHolder);

    View getItemFrontView(RecyclerView.ViewHolder viewHolder);

    void onChildDraw(RecyclerView.ViewHolder viewHolder, float dX, float dY);
}
