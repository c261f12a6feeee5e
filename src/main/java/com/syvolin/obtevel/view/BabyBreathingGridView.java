/*
 * Draws the static background for the breathing chart: a vertical axis at the left edge, a
 * horizontal axis along the bottom, and thin grid lines in square cells. All sizes come from the
 * screen width with the same formulas as BabyBreathingChartView. The chart reads the public static
 * colCount and rowCount here, so changing them moves both the grid and the curve.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvolin.obtevel.R;

/**
 * 宝宝呼吸值动态折线图背景网格
 */

public class BabyBreathingGridView extends RelativeLayout {

    private Paint linePaint;
    private Paint axisPaint;

    private int mViewWidth; //曲线图宽度
    private int mViewHeight;//曲线图高度
    private int mColWidth;  //网格的单格宽度
    private int mRowHeight; //网格的线高度
    private int mAxisHeight;//x轴宽度

    /**
     * Static and shared with BabyBreathingChartView's point layout; a change here affects every
     * instance of both views.
     */
    public static int colCount = 10;
    public static int rowCount = 7;

    public BabyBreathingGridView(Context context) {
        this(context, null);
    }

    public BabyBreathingGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyBreathingGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The cache built here is released when the view detaches from its window.
        setDrawingCacheEnabled(true);
        initDimension();
        initPaint();

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Log.d("BabyBreathingGridView", "BabyBreathingGridView onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Log.d("BabyBreathingGridView", "BabyBreathingGridView onViewDetachedFromWindow");
                destroyDrawingCache();
            }
        });
    }

    private void drawAxisX(Canvas canvas){
        Path mLinePath = new Path();
        // Vertical line at x = mAxisHeight, running from the top down to mViewHeight.
        mLinePath.moveTo(mAxisHeight, 0);
        mLinePath.lineTo(mAxisHeight,mViewHeight);
        canvas.drawPath(mLinePath,axisPaint);
    }

    private void drawAxisY(Canvas canvas) {
        Path mLinePath = new Path();
        // Horizontal line across the full width along y = mViewHeight.
        mLinePath.moveTo(0,mViewHeight);
        mLinePath.lineTo(mViewWidth,mViewHeight);
        canvas.drawPath(mLinePath,axisPaint);
    }

    private void drawColLine(Canvas canvas){
        // Top of the grid. With widthPixels 750: 120 − 7×16 = 8.
        int startHeight = mViewHeight - rowCount * mRowHeight;
        for(int i=0;i<colCount;i++){
            Path mLinePath = new Path();
            // For i from 0 to 9 this gives 10 lines, the first one column to the right of the
            // axis. The last is at 10×mColWidth + mAxisHeight, where the chart puts its newest
            // point.
            mLinePath.moveTo(mColWidth * (i+1) + mAxisHeight, startHeight);
            mLinePath.lineTo(mColWidth * (i+1) + mAxisHeight, mViewHeight);
            canvas.drawPath(mLinePath,linePaint);
        }
    }

    private void drawRowLine(Canvas canvas){
        int startHeight = mViewHeight - rowCount * mRowHeight;
        // Rows i = 0 to 6 run from the grid top downward; the line at i = 7 would fall on
        // mViewHeight, where the bottom axis already lies.
        for(int i=0;i<rowCount;i++){
            Path mLinePath = new Path();
            mLinePath.moveTo(mAxisHeight, startHeight + mRowHeight * i);
            mLinePath.lineTo(colCount * mColWidth + mAxisHeight, startHeight + mRowHeight * i);
            canvas.drawPath(mLinePath,linePaint);
        }
    }

    private void initDimension() {
        final int scale = getResources().getDisplayMetrics().widthPixels;
        mViewWidth = scale * (2 + 84) / 375;
        mViewHeight = scale * 60 / 375;
        mColWidth = scale * 8 / 375;
        // Cells are square.
        mRowHeight = mColWidth;
        // Same dimension as the chart's line width, so the axis offset matches the chart's x
        // offset.
        mAxisHeight = getResources().getDimensionPixelSize(R.dimen.breathingLineWidth);
        setMeasuredDimension(mViewWidth, mViewHeight + mAxisHeight * 2);
    }

    private void initPaint() {
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(getResources().getColor(R.color.colorLowerY2));
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(mAxisHeight);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(R.color.colorX));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.0f);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("BabyBreathingGridView", "BabyBreathingGridView onDraw");
        drawAxisX(canvas);
        drawAxisY(canvas);
        drawRowLine(canvas);
        drawColLine(canvas);
    }
}
