/*
 * Adapts the ItemTouchHelper callback to a MoveAndSwipeCallback by forwarding moves, swipes,
 * front-view lookups and draws with the holder's adapter positions. The callback is set through
 * setiMoveAndSwipeCallback or the public field. When it is null, moves still report success,
 * swipes do nothing, and getItemFrontView returns null. Every holder gets the same movement flags.
 */
package com.syvolin.zendevo.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.zendevo.view.itemtouchhelper.ItemTouchHelper;

import com.syvolin.zendevo.view.itemtouchhelper.MoveAndSwipeCallback;

public class ItemTouchHelperCallback extends ItemTouchHelper.TouchCallback {
    public MoveAndSwipeCallback moveAndSwipeCallback;

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        MoveAndSwipeCallback moveAndSwipeCallback = this.moveAndSwipeCallback;
        if (moveAndSwipeCallback != null) {
            // Adapter positions come from getAdapterPosition, which can be
            // RecyclerView.NO_POSITION (-1) while the holder awaits layout.
            moveAndSwipeCallback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        // Returns true whether or not a callback is set, so the helper always treats the move as
        // accepted.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        MoveAndSwipeCallback moveAndSwipeCallback = this.moveAndSwipeCallback;
        if (moveAndSwipeCallback != null) {
            moveAndSwipeCallback.onSwiped(viewHolder.getAdapterPosition(), direction, viewHolder);
        }
    }

    @Override
    public View getItemFrontView(RecyclerView.ViewHolder viewHolder) {
        MoveAndSwipeCallback moveAndSwipeCallback = this.moveAndSwipeCallback;
        if (moveAndSwipeCallback != null) {
            return moveAndSwipeCallback.getItemFrontView(viewHolder);
        }
        // Null when no callback is set.
        return null;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The same drag flags (3) and swipe flags (4) apply to every holder, whatever its position
        // or type.
        return ItemTouchHelper.TouchCallback.makeMovementFlags(3, 4);
    }

    public void setiMoveAndSwipeCallback(MoveAndSwipeCallback moveAndSwipeCallback) {
        this.moveAndSwipeCallback = moveAndSwipeCallback;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Default drawing runs only for purely vertical movement. For example, dX=0, dY=25 calls
        // super and then the callback, while dX=-40, dY=0 calls only the callback.
        if (dY != 0.0f && dX == 0.0f) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Runs on every draw, so the callback handles horizontal offsets itself.
        MoveAndSwipeCallback moveAndSwipeCallback = this.moveAndSwipeCallback;
        if (moveAndSwipeCallback != null) {
            moveAndSwipeCallback.onChildDraw(viewHolder, dX, dY);
        }
    }
}
