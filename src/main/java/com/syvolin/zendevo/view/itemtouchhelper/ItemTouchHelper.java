package com.syvolin.zendevo.view.itemtouchhelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemTouchHelper whose rows swipe open to reveal buttons behind their front view, rather
 * than leaving the list. The row swiped last stays open until close() slides its front view back.
 */
public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    private final TouchCallback callback;
    private RecyclerView recyclerView;

    /**
     * A Callback that names each row's front view; the helper keeps the swiped row so that it
     * can close it again.
     */
    public abstract static class TouchCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
        RecyclerView.ViewHolder opened;

        public abstract View getItemFrontView(RecyclerView.ViewHolder viewHolder);

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // A swiped row keeps its front view where the swipe left it.
            if (viewHolder != opened) {
                super.clearView(recyclerView, viewHolder);
            }
        }
    }

    public ItemTouchHelper(@NonNull TouchCallback callback) {
        super(new SwipeTracker(callback));
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /** Slides the open row's front view back and lets the row be swiped again. */
    public void close() {
        RecyclerView.ViewHolder holder = callback.opened;
        callback.opened = null;
        if (holder == null) {
            return;
        }
        View front = callback.getItemFrontView(holder);
        if (front != null) {
            front.animate().translationX(0f).setDuration(200).start();
        }
        if (recyclerView != null && recyclerView.getAdapter() != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The base helper forgets a swiped row only when the row is bound again.
            recyclerView.getAdapter().notifyItemChanged(holder.getAdapterPosition());
        }
    }

    /** Hands every call to the TouchCallback, noting the row that was swiped open. */
    private static final class SwipeTracker extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
        private final TouchCallback callback;

        SwipeTracker(TouchCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return callback.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return callback.onMove(recyclerView, viewHolder, target);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            callback.opened = viewHolder;
            callback.onSwiped(viewHolder, direction);
        }

        @Override
        public void onChildDraw(@NonNull android.graphics.Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            callback.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            callback.clearView(recyclerView, viewHolder);
        }
    }
}
