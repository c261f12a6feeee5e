package com.dorvania.yicamera.sticky.gridview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An adapter whose items fall into groups under a header: consecutive items with the same header
 * id share one header, which StickyGridHeadersGridView shows across the grid's width above them.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    /**
     * The id of the header the item at this position belongs to.
     */
    long getHeaderId(int position);

    /**
     * The view of the header of the group the item at this position belongs to.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
