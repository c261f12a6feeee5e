/*
 * Limits drag in the device list by item view type. getMovementFlags allows drag in all four
 * directions and no swipe, and onMove passes accepted moves to the inherited onItemTouchListener
 * as adapter positions.
 */
package com.dorvania.yicamera.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.syvolin.base.view.ItemTouchCallBack;

public class DeviceListTouchCallBack extends ItemTouchCallBack {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        DeviceListAdapter adapter = (DeviceListAdapter) recyclerView.getAdapter();
        int position = viewHolder.getLayoutPosition();
        // Only item view types 2 and 8 can be dragged
        if (adapter != null && adapter.getItemViewType(position) != 2 && adapter.getItemViewType(position) != 8) {
            // Returning 0 means the item can be neither dragged nor swiped; with a null adapter
            // the check is skipped and drag is allowed.
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Adapter positions are reported to the listener, while layout positions pick the view
        // type to check.
        int sourcePosition = source.getLayoutPosition();
        int targetPosition = target.getLayoutPosition();
        DeviceListAdapter adapter = (DeviceListAdapter) recyclerView.getAdapter();
        // A null adapter also passes; if no listener is set, the move is refused with false.
        if (adapter == null || adapter.getItemViewType(targetPosition) == 8 || adapter.getItemViewType(targetPosition) == 2) {
            if (null != onItemTouchListener) {
                onItemTouchListener.onMove(fromPosition, toPosition);
                return true;
            }
        }
        return false;
    }
}
