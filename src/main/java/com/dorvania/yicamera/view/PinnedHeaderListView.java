package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorvania.yicamera.adapter.SectionedBaseAdapter;

/**
 * A ListView that pins the current section header at the top.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 点击头部时获取的X坐标
     */
    private static float mDownX;
    /**
     * 点击头部时获取的Y坐标
     */
    private float mDownY;


    private HeaderClickListener headerClickListener;


    /**
     * The adapter for the List
     */
    private SectionedAdapter mAdapter;
    /**
     * The on scroll listener, it actually used by external classes
     */
    private OnScrollListener mOnScrollListener;
    /**
     * keep value of View.MeasureSpec.getMode(widthspec)
     * so we don't need to call on every usage
     */
    private int mWidthMode;
    /**
     * keep value of View.MeasureSpec.getMode(heightMeasureSpec)
     * so we don't need to call on every usage
     */
    private int mHeightMode;
    /**
     * Cache for the (header)
     * view at the top
     */
    private View mCurrentHeader;
    /**
     * keeps the viewType of the  mCurrentHeader view
     * we could use this id to determine if
     * we could keep the current view or need to replace with new
     */
    private int mCurrentHeaderViewType = 0;
    /**
     * offset for the pinned header
     */
    private float mHeaderOffset;
    /**
     * Do we have to enable pinned header
     */
    private boolean mShouldPin = true;
    /**
     * The current Position header which we are
     */
    private int mCurrentSection = 0;

    /**
     * The section under the pinned header from the last onScroll. onTouchEvent may report the
     * next section for a header click without changing this field.
     */
    private int section = 0;


    public PinnedHeaderListView(Context context) {
        super(context);
        // The super call is required because this class overrides setOnScrollListener to only
        // store the caller's listener. The list's own scroll events must reach this class to drive
        // pinning.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /**
     * we need to measure and lay out
     * given the left view (our pinned)
     * by it's real left and top
     *
     * @param view - our pinnedSection View
     */
    private void ensurePinnedHeaderLayout(View view) {
        // Width follows the list's measured width and last width mode. Height is exact when the
        // layout params give a positive height; otherwise the header sizes to its content.
        if (view.isLayoutRequested()) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), mWidthMode);
            int heightSpec;

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }

            view.measure(widthSpec, heightSpec);

            // The header is laid out at the origin because dispatchDraw positions it by
            // translating the canvas.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    /**
     * Delegate on Adapter.getSectionHeaderView() with some checks
     *
     * @param position      - the section of the header
     * @param recycleHeader - the header view from which we could take our adapter elements
     * @return constructed (or reused) view
     */
    private View getSectionHeaderView(int position, View recycleHeader) {
        // A new layout is needed when the section changes or nothing is recycled, since the
        // adapter may bind different content.
        boolean shouldLayout = position != mCurrentSection
                || recycleHeader == null;

        View view = mAdapter.getSectionHeaderView(position, recycleHeader, this);

        if (shouldLayout) {
            ensurePinnedHeaderLayout(view);
            mCurrentSection = position;
        }
        return view;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAdapter != null && mShouldPin && mCurrentHeader != null) {
            // The header is drawn over the list children after they are drawn. The clip keeps it
            // within its own measured height.
            int saveCount = canvas.save();
            canvas.translate(0, mHeaderOffset);
            canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight()); // needed
            mCurrentHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for ensurePinnedHeaderLayout, which measures outside the normal measure pass.
        mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // With no pinning or no sections, or while list header views are showing, the pinned
        // header is cleared and child views are made visible again.
        if (mAdapter == null || mAdapter.getCount() == 0 || !mShouldPin
                || firstVisibleItem < getHeaderViewsCount()) {
            mCurrentHeader = null;
            mHeaderOffset = 0;
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View headerView = getChildAt(i - firstVisibleItem);
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                }
            }
            return;
        }

        // Converts to an adapter position by excluding the ListView's own header views.
        firstVisibleItem -= getHeaderViewsCount();

        int section = mAdapter.getSectionForPosition(firstVisibleItem);
        this.section = section;

        int sectionViewType = mAdapter.getSectionHeaderViewType(section);

        // A header view is recycled only when its view type matches the new section's type.
        View recycleView = mCurrentHeaderViewType == sectionViewType ? mCurrentHeader
                : null;
        mCurrentHeader = getSectionHeaderView(section, recycleView);
        ensurePinnedHeaderLayout(mCurrentHeader);
        mCurrentHeaderViewType = sectionViewType;
        mHeaderOffset = 0;
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            if (mAdapter.isSectionHeader(i)) {
                View header = getChildAt(i - firstVisibleItem);
                float headerTop = header.getTop();
                float pinnedHeaderHeight = mCurrentHeader.getMeasuredHeight();
                header.setVisibility(VISIBLE);
                // An in-list header inside the pinned header's height pushes the pinned header up.
                // For example, with a top of 40 and a height of 60, the offset is -20. A header at
                // or above the top is hidden because the pinned copy covers it.
                if (pinnedHeaderHeight >= headerTop && headerTop > 0) {
                    mHeaderOffset = headerTop - header.getHeight();
                } else if (headerTop <= 0) {
                    header.setVisibility(INVISIBLE);
                }
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 我希望准确的知道操作的是否是当前view,这里做了逻辑判断
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x;
        float y;
        float diffX;
        float diffY;

        if (mCurrentHeader != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // A down inside the pinned header area is consumed so the list underneath does
                    // not react. Touches outside it fall through.
                    if (mDownX > mCurrentHeader.getWidth() ||
                            mDownY > mCurrentHeader.getHeight() - mHeaderOffset) {
                        //不处理
                        return super.onTouchEvent(ev);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    x = ev.getX();
                    y = ev.getY();
                    diffX = Math.abs(x - mDownX);
                    diffY = Math.abs(y - mDownY);
                    // An up counts as a header click only if it lands in the header area and has
                    // not moved more than the header's size.
                    if (x > mCurrentHeader.getWidth() ||
                            y > mCurrentHeader.getHeight() - mHeaderOffset ||
                            diffX > mCurrentHeader.getWidth() ||
                            diffY > mCurrentHeader.getHeight() - mHeaderOffset) {
                        //不处理
                        return super.onTouchEvent(ev);
                    }
                    // With a negative offset, a down below the visible part of the pushed-up
                    // header is attributed to the next section. For example, with a height of 60
                    // and an offset of -20, a down at y 45 reports section + 1.
                    int clickedSection = section;
                    if (mDownY > mCurrentHeader.getHeight() + mHeaderOffset) {
                        clickedSection += 1;
                    }
                    if (mCurrentHeader != null && headerClickListener != null) {
                        headerClickListener.onHeaderClick(mCurrentHeader, mDownX, clickedSection);
                    }

                    return true;
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }


    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setPinHeaders(boolean shouldPin) {
        mShouldPin = shouldPin;
    }


    @Override
    public void setAdapter(ListAdapter adapter) {
        mCurrentHeader = null;
        // The adapter must implement SectionedAdapter, or this cast throws. The cached header is
        // dropped because it belongs to the old adapter.
        mAdapter = (SectionedAdapter) adapter;
        super.setAdapter(adapter);
    }


    public interface SectionedAdapter {

        /**
         * Get the section of the given list view position
         *
         * @param position (list view position)
         */
        int getSectionForPosition(int position);

        /**
         * Call it to figure out
         * if a view in the ListView at <code>position</code>
         * is SectionHead or not
         */
        boolean isSectionHeader(int position);

        /**
         * The row count
         */
        int getCount();

        /**
         * Get the section headeer view
         */
        View getSectionHeaderView(int position, View convertView, ViewGroup parent);

        /**
         * Return the view type of the section header
         */
        int getSectionHeaderViewType(int position);


    }

    /**
     * Called when the pinned header is clicked.
     */
    public interface HeaderClickListener {
        void onHeaderClick(View view, float x, int section);
    }

    /**
     * Item click listener that reports clicks on section headers
     * and on items in a section separately.
     */
    public abstract static class OnItemClickListener implements AdapterView.OnItemClickListener {


        /**
         * {@inheritDoc}
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int rPosition, long id) {

            SectionedBaseAdapter adapter = null;
            // The exact class check unwraps the HeaderViewListAdapter that ListView uses when
            // header or footer views are added. Either way, the underlying adapter must be a
            // SectionedBaseAdapter.
            if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                HeaderViewListAdapter wrapperAdapter = (HeaderViewListAdapter) parent.getAdapter();
                adapter = (SectionedBaseAdapter) wrapperAdapter.getWrappedAdapter();
            } else {
                adapter = (SectionedBaseAdapter) parent.getAdapter();
            }
            int section = adapter.getSectionForPosition(rPosition);
            int position = adapter.getPositionInSectionForPosition(rPosition);

            // if position == -1 you have a section header clicked
            if (position == -1) {
                // mDownX is static and is written by onTouchEvent. It holds the last down X of any
                // PinnedHeaderListView.
                onSectionHeaderClick(parent, view, section, id, mDownX);
            } else {
                onSectionItemClick(parent, view, section, position, id);
            }
        }


        /**
         * It's thrown when click on Item in section
         *
         * @param section   the section in <code>pinnedHeaderLisView</code>
         * @param position  position in section
         */
        public abstract void onSectionItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        /**
         * It's thrown when click on section
         */
        public abstract void onSectionHeaderClick(AdapterView<?> parent, View view, int section, long id, float x);


    }


}
