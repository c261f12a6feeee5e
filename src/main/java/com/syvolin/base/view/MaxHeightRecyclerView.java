package com.syvolin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its items up to android:maxHeight (no limit when unset), and
 * scrolls beyond it. The top fading edge can be turned off.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;
    private boolean topFadingEdgeDisabled;

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public void setTopFadingEdgeStrengthDisable(boolean disable) {
        topFadingEdgeDisabled = disable;
        invalidate();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return topFadingEdgeDisabled ? 0f : super.getTopFadingEdgeStrength();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
