/*
 * Draws a line of the given colour and height under every child laid out in a RecyclerView except
 * the last, spanning the list's width inside its padding. It paints in onDraw, which runs before
 * the items are drawn, so the items draw over the line.
 */
package com.syvolin.yiplayer.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 最后一个Item没有分割线的RecyclerView的分割线
 */
public class RecyclerViewNoLastDivider extends RecyclerView.ItemDecoration {

    private int mDividerHeight = 1; //分割线高度，默认为1px
    private Paint mPaint;


    public RecyclerViewNoLastDivider(@ColorInt int dividerColor) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RecyclerViewNoLastDivider(int dividerHeight, @ColorInt int dividerColor) {
        this(dividerColor);
        // Set after this(dividerColor) has built the paint, so it replaces the 1px default.
        mDividerHeight = dividerHeight;
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // The loop stops one short of getChildCount, so the last attached child gets no line. That
        // child is the last visible row, which is not necessarily the last adapter item.
        for (int i = 0; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the child's bottom plus its bottom margin. A child ending at
            // y=300 with no margin gets a 1px rect from 300 to 301.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }




    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }
}
