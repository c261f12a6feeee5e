package com.dorvania.yicamera.sticky.gridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that shows a StickyGridHeadersSimpleAdapter's items in groups, each under its header
 * laid across the whole width. The header of the group at the top stays pinned at the top while
 * the group scrolls under it. Item click listeners get the adapter's positions. With
 * setShowItemCount(true) the adapter's last item only carries the header of the last group (such
 * as an item count) and gets no cell of its own. An OnHeaderSwapListener is told the adapter
 * position of the top group's first item whenever the top group changes.
 */
public class StickyGridHeadersGridView extends GridView {

    private static final int ROW_HEADER = 0;
    private static final int ROW_HEADER_FILLER = 1;
    private static final int ROW_ITEM = 2;
    private static final int ROW_FILLER = 3;

    private StickyGridHeadersSimpleAdapter headersAdapter;
    private HeadersAdapter wrapper;
    private boolean showItemCount;
    private int columns = 1;
    private View stickyHeader;
    private int stickyHeaderPosition = -1;
    private OnHeaderClickListener onHeaderClickListener;
    private OnHeaderSwapListener onHeaderSwapListener;
    private int swappedHeaderPosition = -1;

    /**
     * Told when a group's header row is clicked, with the header's id.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(AdapterView<?> parent, View view, long id);
    }

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHeaderSwapListener(OnHeaderSwapListener listener) {
        onHeaderSwapListener = listener;
    }

    public void setShowItemCount(boolean showItemCount) {
        if (this.showItemCount != showItemCount) {
            this.showItemCount = showItemCount;
            if (wrapper != null) {
                wrapper.rebuild();
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.release();
        }
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            headersAdapter = (StickyGridHeadersSimpleAdapter) adapter;
            wrapper = new HeadersAdapter(headersAdapter);
            stickyHeader = null;
            stickyHeaderPosition = -1;
            super.setAdapter(wrapper);
        } else {
            headersAdapter = null;
            wrapper = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int numColumns = Math.max(1, getNumColumns());
        if (numColumns != columns) {
            columns = numColumns;
            if (wrapper != null) {
                wrapper.rebuild();
            }
        }
    }

    /**
     * The adapter position of the item shown at this grid position, or -1 for a header or filler.
     */
    public int getAdapterPosition(int gridPosition) {
        if (wrapper == null) {
            return gridPosition;
        }
        if (gridPosition < 0 || gridPosition >= wrapper.rows.size()) {
            return -1;
        }
        Row row = wrapper.rows.get(gridPosition);
        return row.type == ROW_ITEM ? row.position : -1;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.onHeaderClickListener = listener;
    }

    /**
     * The header pinned at the top while its group scrolls under it, or null while none is pinned
     * yet.
     */
    public View getStickiedHeader() {
        return stickyHeader;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener((parent, view, position, id) -> {
            int adapterPosition = getAdapterPosition(position);
            if (adapterPosition >= 0) {
                listener.onItemClick(parent, view, adapterPosition, id);
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        if (listener == null) {
            super.setOnItemLongClickListener(null);
            return;
        }
        super.setOnItemLongClickListener((parent, view, position, id) -> {
            int adapterPosition = getAdapterPosition(position);
            return adapterPosition >= 0 && listener.onItemLongClick(parent, view, adapterPosition, id);
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (wrapper == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first < 0 || first >= wrapper.rows.size()) {
            return;
        }
        View firstChild = getChildAt(0);
        Row firstRow = wrapper.rows.get(first);
        if (onHeaderSwapListener != null && firstRow.groupFirst >= 0 && firstRow.groupFirst != swappedHeaderPosition) {
            swappedHeaderPosition = firstRow.groupFirst;
            onHeaderSwapListener.onHeaderSwap(swappedHeaderPosition);
        }
        // The group's own header row is fully in view: nothing to pin.
        if (firstRow.type == ROW_HEADER && firstChild.getTop() >= getPaddingTop()) {
            return;
        }
        int headerPosition = firstRow.groupFirst;
        if (headerPosition < 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (stickyHeader == null || stickyHeaderPosition != headerPosition) {
            stickyHeader = headersAdapter.getHeaderView(headerPosition, stickyHeader, this);
            stickyHeaderPosition = headerPosition;
        }
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stickyHeader.layout(0, 0, width, stickyHeader.getMeasuredHeight());
        // The next group's header pushes the pinned one up as it arrives at the top.
        int offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int position = first + i;
            if (position >= wrapper.rows.size()) {
                break;
            }
            Row row = wrapper.rows.get(position);
            if (row.type == ROW_HEADER && row.groupFirst != headerPosition) {
                int nextTop = getChildAt(i).getTop();
                offset = Math.min(0, nextTop - getPaddingTop() - stickyHeader.getMeasuredHeight());
                break;
            }
        }
        int saved = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        stickyHeader.draw(canvas);
        canvas.restoreToCount(saved);
    }

    /** Told the adapter position of the first item of the group that has come to the top. */
    public interface OnHeaderSwapListener {
        void onHeaderSwap(int index);
    }

    private static final class Row {
        final int type;
        /**
         * The adapter position of the item (ROW_ITEM) or of the group's first item (headers).
         */
        final int position;
        /**
         * The adapter position of the first item of the group this row belongs to.
         */
        final int groupFirst;

        Row(int type, int position, int groupFirst) {
            this.type = type;
            this.position = position;
            this.groupFirst = groupFirst;
        }
    }

    /**
     * Takes its measured width from the grid rather than from its column, so the header it holds
     * is laid out across the whole row.
     */
    private final class HeaderHolder extends FrameLayout {
        HeaderHolder(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = StickyGridHeadersGridView.this.getWidth() - StickyGridHeadersGridView.this.getPaddingLeft()
                    - StickyGridHeadersGridView.this.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            View child = getChildAt(0);
            int height = 0;
            if (child != null) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
            setMeasuredDimension(width, height);
        }
    }

    private final class HeadersAdapter extends BaseAdapter {
        private final StickyGridHeadersSimpleAdapter adapter;
        final List<Row> rows = new ArrayList<>();
        private final DataSetObserver observer;
        private View measuredHeader;

        HeadersAdapter(StickyGridHeadersSimpleAdapter adapter) {
            this.adapter = adapter;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    rebuild();
                }

                @Override
                public void onInvalidated() {
                    rows.clear();
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
            build();
        }

        void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int measureHeader(int position, ViewGroup parent) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            measuredHeader = adapter.getHeaderView(position, measuredHeader, parent);
            measuredHeader.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return measuredHeader.getMeasuredHeight();
        }

        void rebuild() {
            build();
            stickyHeaderPosition = -1;
            swappedHeaderPosition = -1;
            notifyDataSetChanged();
        }

        private void build() {
            rows.clear();
            int count = adapter.getCount();
            int cells = showItemCount && count > 0 ? count - 1 : count;
            int i = 0;
            while (i < count) {
                int groupFirst = i;
                long headerId = adapter.getHeaderId(i);
                rows.add(new Row(ROW_HEADER, groupFirst, groupFirst));
                for (int c = 1; c < columns; c++) {
                    rows.add(new Row(ROW_HEADER_FILLER, groupFirst, groupFirst));
                }
                int inGroup = 0;
                while (i < count && adapter.getHeaderId(i) == headerId) {
                    if (i < cells) {
                        rows.add(new Row(ROW_ITEM, i, groupFirst));
                        inGroup++;
                    }
                    i++;
                }
                while (inGroup % columns != 0) {
                    rows.add(new Row(ROW_FILLER, -1, groupFirst));
                    inGroup++;
                }
            }
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            Row row = rows.get(position);
            return row.type == ROW_ITEM ? adapter.getItem(row.position) : null;
        }

        @Override
        public long getItemId(int position) {
            Row row = rows.get(position);
            return row.type == ROW_ITEM ? adapter.getItemId(row.position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            Row row = rows.get(position);
            return row.type == ROW_ITEM && adapter.isEnabled(row.position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            Row row = rows.get(position);
            switch (row.type) {
                case ROW_ITEM:
                    int type = adapter.getItemViewType(row.position);
                    return type == IGNORE_ITEM_VIEW_TYPE ? type : type + 3;
                case ROW_HEADER:
                    return 0;
                case ROW_HEADER_FILLER:
                    return 1;
                default:
                    return 2;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = rows.get(position);
            switch (row.type) {
                case ROW_ITEM:
                    return adapter.getView(row.position, convertView, parent);
                case ROW_HEADER: {
                    HeaderHolder holder = convertView instanceof HeaderHolder ? (HeaderHolder) convertView : new HeaderHolder(getContext());
                    View old = holder.getChildCount() > 0 ? holder.getChildAt(0) : null;
                    View header = adapter.getHeaderView(row.position, old, holder);
                    if (header != old) {
                        holder.removeAllViews();
                        holder.addView(header);
                    }
                    if (onHeaderClickListener != null) {
                        final long headerId = adapter.getHeaderId(row.position);
                        holder.setOnClickListener(v -> {
                            if (onHeaderClickListener != null) {
                                onHeaderClickListener.onHeaderClick(StickyGridHeadersGridView.this, v, headerId);
                            }
                        });
                    }
                    return holder;
                }
                default: {
                    View filler = convertView != null ? convertView : new View(getContext());
                    filler.setVisibility(INVISIBLE);
                    filler.setMinimumHeight(row.type == ROW_HEADER_FILLER ? measureHeader(row.position, parent) : 0);
                    return filler;
                }
            }
        }
    }
}
