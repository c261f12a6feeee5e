/*
 * Outlines one dashed, unfilled rectangle whose bounds callers set through drawRail. onDraw draws
 * the latest rectangle with the paint set up at construction and draws nothing while it is null.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.syvolin.obtevel.R;

/**
 * 用于画矩形虚线框
 */
public class RectangleMonitoringView extends View {
    private Paint mPaint = null;

    public RectangleMonitoringView(Context context) {
        super(context);
        initView();
    }

    public RectangleMonitoringView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RectangleMonitoringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE); //设置空心
        mPaint.setColor(getResources().getColor(R.color.G2));
        mPaint.setStrokeWidth(5f); //设置画笔的宽度
        // 5 px stroke with dashes 40 px long and 15 px gaps, starting at phase 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{40, 15}, 0));//虚线虚线的长度和中间间距


    }


    private Rect mRect = new Rect();

    private static final int BITMAP_WIDTH = 1280;
    private static final int BITMAP_HEIGHT = 720;


    public void drawRail(Rect rect) {
        // Keeps the caller's Rect object itself, not a copy, so later changes to it show at the
        // next redraw.
        mRect = rect;
        // Only the new rectangle's area is marked dirty; a null rect marks the whole view.
        if (rect == null) {
            invalidate();
        } else {
            invalidate(rect);
        }

        Log.i("TAG", "drawRail：" + mRect);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mRect != null) {
            Log.i("TAG", "--onDraw--" + mRect.toString());

            // Each coordinate is made non-negative, so a left of -20 is drawn at 20.
            Rect r = new Rect(Math.abs(mRect.left), Math.abs(mRect.top), Math.abs(mRect.right), Math.abs(mRect.bottom));
            canvas.drawRect(r, mPaint);
        }


    }
}
