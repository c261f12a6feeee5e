/*
 * Draws a filled horizontal line mDividerHeight pixels high under each visible RecyclerView child.
 * getItemOffsets reserves that many pixels below every item, and onDraw paints into that gap, so
 * both rely on the same height. The line starts 18dp past the left padding and ends at the right
 * padding.
 */
package com.syvolin.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.base.util.DisplayUtils;

/**
 * RecyclerView 分隔符
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private int mDividerHeight = 1;//分割线高度，默认为1px
    private Paint mPaint;//绘制图像工具
    private Context context = null;

    public RecyclerViewDivider(Context context, int dividerColor) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaint.setColor(dividerColor);//设置颜色
        mPaint.setStyle(Paint.Style.FILL);//实心
        this.context = context;
    }

    public RecyclerViewDivider(Context context, int dividerHeight, int dividerColor) {
        this(context, dividerColor);
        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerHeight);//0,0撑开位置:左边，上边，右边，下边   下边撑开值mDividerHeight，之后在draw中画出来
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }

    /**
     * 在每个item下方画分割线
     *
     * @param c
     * @param parent
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (i >= 0) {
                // Converts 18dp to pixels with the stored Context, so on a screen with density 2
                // the line starts 36px past the left padding.
                left = parent.getPaddingLeft() + DisplayUtils.dpToPxInt(18.0F, context);
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starting at the child's bottom plus its bottom margin places the line inside the gap
            // from getItemOffsets; for example, bottom 200, margin 0 and height 1 give a rectangle
            // from y 200 to 201.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
