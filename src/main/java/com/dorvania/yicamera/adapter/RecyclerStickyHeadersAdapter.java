/*
 * Base adapter plus an item decoration that draws group headers in a RecyclerView and pins the top
 * group's header while the list scrolls. Subclasses give each position a header id and bind header
 * views. A negative id means no header, and a change of id from the previous position starts a new
 * group. getItemOffsets reserves space above each group's first item, and onDrawOver draws the
 * headers from a cache holding one measured view per id. Cached views are never rebound, so
 * invalidateHeaders must be called when header content changes.
 */
package com.dorvania.yicamera.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerStickyHeadersAdapter extends BaseRecyclerAdapter {

    private int mGroupId;

    public RecyclerStickyHeadersAdapter(int groupResourceId,int resourceLayoutId){
        super(resourceLayoutId);
        mGroupId=groupResourceId;
    }


    /**
     * The RecyclerView is passed as the parent so the header gets that parent's layout params, but
     * the header is not attached to it.
     */
    public BaseRecyclerAdapter.AntsViewHolder onCreateHeaderViewHolder(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mGroupId, parent, false);
        return new AntsViewHolder(view);
    }

    /**
     * Called once per header id, with the first position the decoration met for that id, because
     * the resulting view is cached afterwards.
     */
    public abstract void onBindHeaderViewHolder(AntsViewHolder holder, int headerPosition);

    /**
     * A negative value means the item has no header; equal ids on neighbouring positions put those
     * items in one group.
     */
    public abstract long getHeaderId(int position);

    @Override
    public abstract int getItemCount();

    public static class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

        private final RecyclerStickyHeadersAdapter mAdapter;

        private final SparseArray<Rect> mHeaderRects = new SparseArray<>();
        /**
         * Measured header views keyed by header id; entries stay until invalidateHeaders clears
         * them.
         */
        private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();

        public StickyRecyclerHeadersDecoration(RecyclerStickyHeadersAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(canvas, parent, state);

            mHeaderRects.clear();


            if (parent.getChildCount() <= 0 || mAdapter.getItemCount() <= 0) {
                return;
            }

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    // A header is drawn for each item whose top is at or above its own top margin,
                    // which is the pinned case, and for each group's first item.
                    boolean hasStickyHeader = hasStickyHeader(child, position);
                    if (hasStickyHeader || hasNewHeader(position)) {
                        View header = getHeaderView(parent, position);
                        Rect headerOffset = getHeaderBounds(parent, header, child, hasStickyHeader);
                        drawHeader(parent, canvas, header, headerOffset);
                        mHeaderRects.put(position, headerOffset);
                    }
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }


            // Only a group's first item gets space above it. For example, a 40px header with 4px
            // top and bottom margins gives that item a top offset of 48px.
            if (hasNewHeader(position)) {
                View header = getHeaderView(parent, position);
                setItemOffsetsForHeader(outRect, header);
            }
        }

        private boolean hasStickyHeader(View itemView, int position) {
            int translationY = itemView.getTop();
            return translationY <= getMarginLayoutParams(itemView).topMargin
                    && mAdapter.getHeaderId(position) >= 0;
        }

        private void drawHeader(RecyclerView parent, Canvas c, View header, Rect offset) {
            // Saving and restoring the canvas keeps the clip and translation from affecting later
            // drawing on the same canvas.
            c.save();
            if (parent.getLayoutManager().getClipToPadding()) {
                c.clipRect(getClipRectForHeader(parent, header));
            }
            c.translate(offset.left, offset.top);
            header.draw(c);
            c.restore();
        }

        private Rect getClipRectForHeader(RecyclerView parent, View header) {
            int rightMargin = getMarginLayoutParams(header).rightMargin;

            // The clip is the padded interior, with the right edge also pulled in by the header's
            // right margin.
            return new Rect(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight() - rightMargin,
                    parent.getHeight() - parent.getPaddingBottom());
        }

        private boolean hasNewHeader(int position) {
            if (indexOutOfBounds(position)) {
                return false;
            }

            // For example, ids 1,1,2 start new headers at positions 0 and 2 only.
            long headerId = mAdapter.getHeaderId(position);
            if (headerId < 0) {
                return false;
            } else if (position == 0) {
                return true;
            } else {
                return headerId != mAdapter.getHeaderId(position - 1);
            }
        }

        private boolean indexOutOfBounds(int position) {
            return position < 0 || position >= mAdapter.getItemCount();
        }

        private void setItemOffsetsForHeader(Rect itemOffsets, View header) {
            final ViewGroup.MarginLayoutParams lp = getMarginLayoutParams(header);
            itemOffsets.top = header.getHeight() + lp.topMargin + lp.bottomMargin;
        }

        public View getHeaderView(RecyclerView parent, int position) {
            long headerId = mAdapter.getHeaderId(position);

            View header = mHeaderViews.get(headerId);

            // The first request for an id builds, binds, measures and lays out the view. Later
            // requests for that id, from any position, get the same cached view unchanged.
            if (header == null) {
                AntsViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
                mAdapter.onBindHeaderViewHolder(holder, position);

                header = holder.itemView;

                //这里判断，给它一个初始化的值，防正出错
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new ViewGroup.LayoutParams
                                    (ViewGroup.LayoutParams.WRAP_CONTENT
                                            , ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                // The width is exact: the parent's width less its horizontal padding, resolved
                // against the header's width param. The height is unconstrained, so the header
                // takes its natural height.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
                header.measure(ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width),
                        ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height));

                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

                mHeaderViews.put(headerId, header);
            }
            return header;
        }

        public void invalidateHeaders() {
            mHeaderViews.clear();
        }

        private Rect getHeaderBounds(RecyclerView recyclerView, View header, View firstView, boolean firstHeader) {
            Rect offset = getDefaultHeaderOffset(recyclerView, header, firstView);
            // Only the pinned header can be pushed up, and only when the next group's header
            // reaches into it.
            if (firstHeader && isStickyHeaderBeingPushedOffscreen(recyclerView, header)) {
                View nextHeader = getFirstViewUnobscuredByHeader(recyclerView, header);
                translateHeaderWithNextHeader(recyclerView, offset, header, nextHeader,
                        getHeaderView(recyclerView, recyclerView.getChildAdapterPosition(nextHeader)));
            }
            return offset;
        }

        private int getListTop(RecyclerView view) {
            if (view.getLayoutManager().getClipToPadding()) {
                return view.getPaddingTop();
            } else {
                return 0;
            }
        }

        private Rect getDefaultHeaderOffset(RecyclerView recyclerView, View header, View firstView) {
            final ViewGroup.MarginLayoutParams lp = getMarginLayoutParams(header);
            int left = firstView.getLeft() + lp.leftMargin;

            // The header sits just above its item but never above the list top plus its top
            // margin. With list top 0 and no margins, an item at 100 with a 40px header gives top
            // 60. An item at 20 would give -20, so the header is held at 0.
            int top = Math.max(firstView.getTop() - header.getHeight() - lp.bottomMargin,
                    getListTop(recyclerView) + lp.topMargin);

            return new Rect(left, top, left + header.getWidth(), top + header.getHeight());
        }

        private View getFirstViewUnobscuredByHeader(RecyclerView parent, View firstHeader) {
            // Returns the first child, in child order, that this header does not cover, or null if
            // it covers every child.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!itemIsObscuredByHeader(parent, child, firstHeader)) {
                    return child;
                }
            }
            return null;
        }

        private boolean isStickyHeaderBeingPushedOffscreen(RecyclerView recyclerView, View stickyHeader) {
            View viewAfterHeader = getFirstViewUnobscuredByHeader(recyclerView, stickyHeader);
            int firstViewUnderBounds = recyclerView.getChildAdapterPosition(viewAfterHeader);
            if (firstViewUnderBounds == RecyclerView.NO_POSITION) {
                return false;
            }

            // Position 0 is skipped because no header comes before it. For a group's first item,
            // the top of the space its header needs is compared with the bottom of the pinned
            // header plus the top padding and margins.
            if (firstViewUnderBounds > 0 && hasNewHeader(firstViewUnderBounds)) {
                View nextHeader = getHeaderView(recyclerView, firstViewUnderBounds);
                ViewGroup.MarginLayoutParams nextHeaderLp = getMarginLayoutParams(nextHeader);
                ViewGroup.MarginLayoutParams params = getMarginLayoutParams(stickyHeader);
                return viewAfterHeader.getTop() - nextHeaderLp.bottomMargin
                        - nextHeader.getHeight() - nextHeaderLp.topMargin
                        < recyclerView.getPaddingTop() + stickyHeader.getBottom()
                        + params.topMargin + params.bottomMargin;
            }
            return false;
        }

        private void translateHeaderWithNextHeader(RecyclerView recyclerView, Rect translation,
                                                   View currentHeader, View nextHeader, View nextHeaderView) {
            final ViewGroup.MarginLayoutParams lp = getMarginLayoutParams(nextHeaderView);
            // For example, the next item at top 70 with a 40px next header and no margins gives
            // marginTop 30. A 40px current header with offset 0 then gives top -10, so the pinned
            // header moves up 10px.
            int marginTop = nextHeader.getTop() - lp.bottomMargin
                    - nextHeaderView.getHeight() - lp.topMargin;
            final ViewGroup.MarginLayoutParams headerLp = getMarginLayoutParams(currentHeader);
            int offset = getListTop(recyclerView) + headerLp.topMargin + headerLp.bottomMargin;

            int top = marginTop - currentHeader.getHeight() - offset;
            if (top < offset) {
                translation.top += top;
            }
        }

        private boolean itemIsObscuredByHeader(RecyclerView parent, View item, View header) {

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item.getLayoutParams();
            ViewGroup.MarginLayoutParams headerLp = getMarginLayoutParams(header);
            int adapterPosition = parent.getChildAdapterPosition(item);


            // Items of another group, detected by comparing cached header instances, never count
            // as obscured; this call may create and cache that group's header.
            if (adapterPosition == RecyclerView.NO_POSITION || getHeaderView(parent, adapterPosition) != header) {
                return false;
            }

            int itemTop = item.getTop() - layoutParams.topMargin;
            int headerBounds = header.getBottom() + headerLp.bottomMargin + headerLp.topMargin;

            return itemTop <= headerBounds;
        }

        private ViewGroup.MarginLayoutParams getMarginLayoutParams(View header) {
            ViewGroup.MarginLayoutParams layoutParams = null;
            try
            {
                // Params that are not margin params, such as the WRAP_CONTENT fallback set in
                // getHeaderView, make this cast fail; they are then copied into margin params with
                // zero margins.
                layoutParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
            }catch (Exception e){
                layoutParams = new ViewGroup.MarginLayoutParams(header.getLayoutParams());
            }
            return layoutParams;
        }
    }

}
