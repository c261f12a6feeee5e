package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that, under an AT_MOST height spec, sizes itself to the total height of its rows.
 */
public class WarpGridLayoutManager extends GridLayoutManager {
    public WarpGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WarpGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public WarpGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        int mode = View.MeasureSpec.getMode(heightSpec);
        if (mode == View.MeasureSpec.AT_MOST) {
            int height = 0;

            // The recycler takes only positions below the state's count, which is 0 before the
            // first layout; the adapter's count (getItemCount()) would be rejected there.
            int count = state.getItemCount();
            View view = null;
            for (int i = 0; i < count; i++) {
                // Every item is fetched and measured, so the cost grows with the item count.
                view = recycler.getViewForPosition(i);
                // measureChild takes the space already used, not specs, and the width from before
                // this pass, so each item is measured at its span's share of widthSpec instead.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                view.measure(getChildMeasureSpec((View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / getSpanCount(), View.MeasureSpec.getMode(widthSpec), 0, lp.width, false),
                        getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec), 0, lp.height, true));

                // Only the first item of each row is counted, so a row is taken to be as tall as
                // its first item. With no items the height is 0.
                if (i % getSpanCount() == 0) {
                    height += view.getMeasuredHeight() + getDecoratedBottom(view);
                }
            }

            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
        }
    }

}
