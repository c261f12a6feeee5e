/*
 * Draws a row of dot indicators under a horizontally paging RecyclerView and marks the dot of the
 * first visible item. getItemOffsets reserves a strip of mIndicatorHeight pixels below each item,
 * and onDrawOver centers the row inside that strip at the bottom of the parent. It paints one gray
 * circle per adapter item, then a red circle over the dot of the position the LinearLayoutManager
 * reports first. Both draw helpers recolor the one shared Paint before drawing, so the gray pass
 * must run before the red one.
 */
package com.dorvania.yicamera.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Uses the system display density rather than a Context's, so at density 2 every 16dp size
     * below becomes 32px.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Height in pixels of the strip reserved under items; the dots are centered at half of it,
     * 16px up from the bottom at density 2.
     */
    private final int mIndicatorHeight = (int) (DP * 16);
    private final float mIndicatorStrokeWidth = DP * 2;
    private final float mIndicatorItemLength = DP * 16;
    private final float mIndicatorItemPadding = DP * 4;
    private int colorActive = 0x727272;
    private int colorInactive =  0xF44336;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * 绘制用的画笔对象
     */
    private final Paint mPaint;

    public CirclePagerIndicatorDecoration() {
        // With FILL style the circles are drawn solid, so the stroke width and round cap only
        // matter if the style is later switched to a stroked one.
        mPaint = new Paint();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    /**
     * Only tells progress exactly 0 apart from any other value. The red dot sits on the gray dot
     * of highlightPosition in both cases. Radius is itemWidth / 6, e.g. (32 + 8) / 6 ≈
     * 6.7px at density 2.
     */
    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress, int itemCount) {
        mPaint.setColor(Color.RED);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;
        if (progress == 0F) {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            // The center sits one item length past the slot start, at the right end of the slot
            // rather than its middle; at density 2 with start 144 and position 1 that is 144 + 40
            // + 32 = 216.
            c.drawCircle(highlightStart + mIndicatorItemLength, indicatorPosY, itemWidth / 6, mPaint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawCircle(highlightStart + mIndicatorItemLength, indicatorPosY, itemWidth / 6, mPaint);
        }
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        mPaint.setColor(Color.GRAY);

        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;
        float start = indicatorStartX;
        // One gray circle per adapter item; an itemCount of 0 draws nothing.
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start + mIndicatorItemLength, indicatorPosY, itemWidth / 6, mPaint);
            start += itemWidth;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every child gets this bottom offset, which leaves room below the items for onDrawOver to
        // paint in.
        outRect.bottom = mIndicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        // center horizontally, calculate width and subtract half from center
        float totalLength = mIndicatorItemLength * itemCount;
        // Math.max keeps the padding at zero when the adapter is empty instead of going negative.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // Example at density 2 with 3 items and a 400px parent: 96 + 16 = 112 wide, start (400 -
        // 112) / 2 = 144, dot centers at 176, 216 and 256.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2F;

        // Gray dots go first so the red highlight drawn afterwards lands on top of them.
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // findFirstVisibleItemPosition counts partly visible items, so during a swipe the leaving
        // page stays highlighted until it is fully off screen.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // With no laid-out child only the gray dots remain on screen.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = mInterpolator.getInterpolation(left * -1 / (float) width);

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
    }
}
