/*
 * Draws a scrolling recording timeline with ticks every 500 ms across a 10-second window, a taller
 * labelled tick every 2 seconds, and a fixed indicator at the horizontal centre marking the
 * current time. onMeasure sets the inner size and derives the tick spacing. onDraw lays the ticks
 * out around currentTime. start drives currentTime through a linear ValueAnimator so the ticks
 * slide left under the indicator, while stop and detaching from the window pause and discard that
 * animator.
 */
package com.syvolin.obtevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.syvolin.obtevel.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 手动录制时间轴
 */

public class RecordingTimeSlider extends View {
    @SuppressWarnings("unused")
    private static final String TAG = "RecordingTimeSlider";
    /**
     * Also used as the animator's duration, so the animated value tracks elapsed milliseconds one
     * to one.
     */
    private int maxRange = 300*1000; //最多录多少毫秒

    private int currentTime = 0; // 当前时间

    private int mainMarkWidthDp = 2,subMarkWidthDp=1; //主刻度尺的宽度和子刻度尺的宽度
    private int mainMarkHeightDp = 30,subMarkHeightDp=16; //主刻度尺的高度和子刻度尺的高度


    /**
     * MainGaps × SubGaps = 20 sub-intervals span the inner width, so with SubTimeGap at 500 ms the
     * visible window is 10000 ms.
     */
    private int MainGaps = 5;
    private int SubGaps = 4;
    private int SubTimeGap = 500; //子刻度尺之间的时间间隔ms
    private int MainTimeGap = SubTimeGap * SubGaps; //主刻度尺之间的时间间隔


    private  int dwidth=0,dheight=0;
    private int MainGapSize=0,SubGapSize=0; //主刻度之间的数量和子刻度之间的数量
    // 主推尺之间的宽度,高度，子刻度的宽度，高度
    private float MainGapWidth = 0, MainGapHeight = 0, SubGapWidth = 0, SubGapHeight = 0;
    private int SubTimeGapWidth = 0; // 单位时间（子刻度）宽度
    private int textY = 0; // 文字的纵坐标
    private int markY = 0;

// Drawable
    private Drawable indicator;


    private Paint textPaint; // 文字的画笔
    private Paint markPaint;
    private int textSize = 14; // 文字的大小
    private int textColor = 0xFF9B9B9B; // 文字的颜色
    private int martColor = 0xFFC7C7C7; // 线的颜色

    public RecordingTimeSlider(Context context) {
        super(context);
        init();
    }

    public RecordingTimeSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void calculateSize(){
        MainGapHeight = dpToPx(this.mainMarkHeightDp);
        MainGapWidth = dpToPx(this.mainMarkWidthDp);

        SubGapHeight = dpToPx(this.subMarkHeightDp);
        SubGapWidth = dpToPx(this.subMarkWidthDp);

        // Integer division: an inner width of 1010 px gives 50 px per 500 ms tick, so 20 steps can
        // end a few pixels short of the edge. The value stays 0 until onMeasure has set dwidth.
        SubTimeGapWidth =dwidth/ (this.MainGaps*this.SubGaps);

    }

    private float dpToPx(int dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    /**
     * Takes whole seconds, not milliseconds; 125 gives "02:05", and minutes past 99 print with
     * more digits.
     */
    private String getProgress(int progress) {
        // 秒数格式化为 mm:ss
        NumberFormat formatter = new DecimalFormat("00");
        int mm = progress / 60;
        int ss = progress % 60;
        return formatter.format(mm) + ":" + formatter.format(ss);
    }

    // 变量的初始化
    private void init() {
        textPaint = new Paint();
        textPaint.setTextSize(spToPx(textSize));
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setColor(martColor);

        // 计算文字高度
        Rect bounds = new Rect();
        // The height of a "0" glyph sets the label band, and the marks start 6 dp below it.
        textPaint.getTextBounds("0", 0, 1, bounds);
        textY = bounds.bottom-bounds.top;
        markY = textY  + (int)dpToPx(6);

        // Baseline that centres the label glyphs on the middle of that band: half its height plus
        // half of ascent minus descent.
        textY = textY/2 + (int) ((Math.abs(textPaint.ascent()) - textPaint.descent()) / 2);

        indicator = getResources().getDrawable(R.drawable.recording_time_indicator, null);
    }


    private float spToPx(int spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
    }

    private ValueAnimator animator = null;
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the animator so it no longer updates a detached view.
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Time at the left edge, half the 10000 ms window before currentTime, so currentTime falls
        // at the centre where the indicator is drawn.
        int timeRange = this.currentTime - MainGaps*SubGaps*SubTimeGap/2;
        int positionFix = 0;
        int d1=timeRange,d2=0;
        // Near the start no negative time is shown: the first tick is 0 ms, shifted right by the
        // missing span. currentTime 2000 gives -3000 and a shift of 0.3 of the width, and 0.3 + 4
        // ticks × 0.05 puts 2000 ms at the centre.
        if (timeRange < 0) {
            positionFix = (int) (-timeRange* dwidth*1.0f/ (MainGaps*SubGaps*SubTimeGap) );
            timeRange = 0;
        }else {
            // Rounds up to the next 500 ms tick strictly after the left edge, and positionFix is
            // the distance to it. currentTime 7200 gives edge 2200, first tick 2500, d2 300 and a
            // shift of 0.03 of the width. An edge already on a tick moves a full 500 ms on.
            timeRange = (timeRange/SubTimeGap+1)*SubTimeGap;
            d2 = SubTimeGap-d1%SubTimeGap;
            positionFix = (int) (d2* dwidth*1.0f/ (MainGaps*SubGaps*SubTimeGap) );
        }


        int xPos = positionFix;
        while (xPos < dwidth) {
            // Every 2000 ms tick is a major one with an mm:ss label centred over it; the others
            // are short 1 dp marks.
            if(timeRange%2000==0){
                String text = getProgress(timeRange/1000);
                float fontLen = textPaint.measureText(text);
                canvas.drawText(text, xPos - fontLen / 2, textY, textPaint);

                markPaint.setStrokeWidth(dpToPx(2));
                canvas.drawLine(xPos*1.0f,markY,xPos*1.0f,markY+MainGapHeight,markPaint);
            }else{
                markPaint.setStrokeWidth(dpToPx(1));
                canvas.drawLine(xPos*1.0f,markY,xPos*1.0f,markY+SubGapHeight,markPaint);
            }
            // Position and time advance in step, one tick per pass, until the right edge of the
            // inner width.
            xPos += SubTimeGapWidth;
            timeRange += SubTimeGap;
        }

        // A 2 dp strip centred horizontally, from the top of the marks down to the bottom padding.
        indicator.setBounds(dwidth / 2 - (int) dpToPx(2) / 2, markY , dwidth / 2 + (int) dpToPx(2) / 2, dheight-getPaddingBottom()); // 设置刻标尺的宽度
        indicator.draw(canvas); //绘制刻度尺


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mWidth, mHeight);
        // Spec sizes are taken as they are in every mode. calculateSize must run after this, so
        // the tick spacing matches the new inner width.
        dwidth = mWidth - getPaddingLeft() - getPaddingRight();
        dheight = mHeight - getPaddingTop() - getPaddingBottom();

        calculateSize();
    }

    /**
     * Only stores the value; the caller must invalidate to redraw, as the animator listener does.
     */
    public static void setCurrentTime(RecordingTimeSlider rts,int time){
        rts.currentTime = time;
    }

    /**
     * Does not stop a running animator, so its next update overwrites the 0.
     */
    public void reset() {
        this.currentTime = 0;
        this.invalidate();
    }


    public void start(){
        // On the first call, or the first after stop, animates 0 to maxRange over maxRange ms
        // linearly, so after 1.5 s currentTime is 1500. A running animator that is not paused is
        // left alone.
        if(animator==null){
            animator = ValueAnimator.ofInt(0, maxRange);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(maxRange);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RecordingTimeSlider.setCurrentTime(RecordingTimeSlider.this, (int) animation.getAnimatedValue());
                    RecordingTimeSlider.this.invalidate();
                }
            });
            animator.start();
        }else if(animator.isPaused()){
            animator.resume();
        }
    }

    public void stop(){
        if(animator!=null) {
            // Nulling the field afterwards means the next start builds a new animator from 0
            // instead of resuming.
            animator.pause();
            animator.cancel();
        }
        animator = null;
    }
}
