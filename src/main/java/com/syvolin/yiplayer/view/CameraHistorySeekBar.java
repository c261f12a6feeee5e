/*
 * Draws a horizontally scrollable time ruler for recorded history: hour-anchored tick marks with
 * time labels, event rectangles, and a fixed center pointer that marks the selected time held in
 * mProgress. Layout state flows one way: setMode picks the width and the long-scale count,
 * setLongScaleCount derives milliseconds per pixel and pixels per second, and setProgress anchors
 * mStartDrawTime to the hour and computes mMoveX so the selected time sits under the pointer.
 * Touch drags shift mMoveX live, report the tentative time through ProgressListener, and commit it
 * into mProgress on release, capped at the wall time captured at touch-down. Pinch gestures, or
 * holding a two-finger drag still, step through V_SCALES with a Handler-driven animation that
 * draws only events until setMode re-derives the layout.
 */
package com.syvolin.yiplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorInt;

import com.syvolin.base.util.DateUtil2;
import com.syvolin.yiplayer.AlertItem;
import com.syvolin.yiplayer.R;

import app.rx.ColorfulSeekBarEvent;
import app.rx.SeekBarEvent;
import log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * the cameras history track seek bar
 */
public class CameraHistorySeekBar extends View {

    private static final String TAG = "CameraHistorySeekBar";

    /**
     * the long scale paint
     */
    private final Paint mLongScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * the short scale paint
     */
    private final Paint mShortScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * the center pointer paint
     */
    private final Paint mCenterPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * the time paint
     */
    private final Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * the short scale color
     */
    @ColorInt
    private int mShortScaleColor = (26 << 24);
    /**
     * the long scale color
     */
    @ColorInt
    private int mLongScaleColor = (26 << 24);
    /**
     * the font color
     */
    @ColorInt
    private int mFontColor = (77 << 24) + 0x242424;
    /**
     * the pointer color
     */
    @ColorInt
    private int mPointerColor = 0xFF30373F;
    /**
     * the handler
     */
    private Handler mHandler = new Handler();
    /**
     * the context
     */
    private Context mContext;
    /**
     * the one scale time,it is ms
     */
    private long mOneScaleTime = 10 * 60 * 1000L;
    /**
     * the pointer width
     */
    private float mPointerWidth = 4;
    /**
     * the short scale gap height
     */
    private float mShortScaleHeight;
    /**
     * the long scale gap height
     */
    private float mLongScaleHeight;
    /**
     * the time font size
     */
    private float mTimeFontSize = 25;
    /**
     * the short scale count
     */
    private int mShortScaleCount = 5;
    /**
     * the long scale count
     */
    private int mLongScaleCount = 4;
    /**
     * the list of the event
     */
    private List<SeekBarEvent> mEvents;
    /**
     * the list of the alert events
     */
    private List<AlertItem> alertEvents;
    /**
     * the list of colorful events
     */
    private List<ColorfulSeekBarEvent> colorfulEvents;
    /**
     * the mode
     */
    private int mode = V_MODE;
    /**
     * vertical Record
     */
    public static final int V_MODE = 0;
    /**
     * horizontal record
     */
    public static final int H_MODE = 1;

    /**
     * draw the color events
     */
    private boolean isDrawColorfulEvents = false;

    /**
     * Set by setEvents and setColorfulEvents when they get a non-empty list, and cleared when they
     * get null or empty; doScale does nothing while it is false, so zooming needs events.
     */
    private boolean hasEvent = false;
    /**
     * Values passed to ZoomListener.onZoomInOut: manual pinch out, manual pinch in, and the
     * automatic zoom-in from a still two-finger hold.
     */
    public static final int ZOOM_MAN_OUT = 1;
    public static final int ZOOM_MAN_IN = 2;
    public static final int ZOOM_AUTO = 3;
    /**
     * 手动缩放监听器
     */
    private ZoomListener scaleListener;
    /**
     * Same values as the platform's MotionEvent.ACTION_POINTER_UP, ACTION_POINTER_INDEX_MASK and
     * ACTION_POINTER_INDEX_SHIFT; onTouchEvent and onSecondaryPointerUp use them to tell which
     * pointer lifted.
     */
    public static final int ACTION_POINTER_UP = 0x6;
    public static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00;
    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
    /**
     * How long, in milliseconds, a two-finger drag must stay within 10 px before
     * computeScaleToDetail zooms in one level.
     */
    private static final long SCALE_TO_DETAIL_WAIT_TIME = 800;
    private static final int BUTTOM_BG_COLOR = 0xFF1F1F1F;
    private static final int TOP_BG_COLOR = 0x7F000000;
    private Drawable bgImage;
    private ProgressListener progresslistener;

    /**
     * 是否将当前bar上的Event View底部缩进
     */
    private boolean isEventScaleBottomIndentation = true;
    private int mEventColor;
    private Drawable alertImage;
    private Drawable bgImageHorizontal;
    /**
     * Width in pixels used for all time-to-pixel math and for the pointer position; setMode
     * derives it from the display width, while tick spacing and edge checks use the measured view
     * width.
     */
    private int mWidgetWidth;

    private int mShortScaleWidth;
    private int mLongScaleWidth;
    /**
     * Milliseconds per pixel, mOneScaleTime * mLongScaleCount / mWidgetWidth; with a 10-minute
     * scale, 4 long scales and 1080 px it is about 2222.
     */
    private double mOnePointTime;
    /**
     * Short-tick slots across the view, mShortScaleCount * mLongScaleCount, recomputed in
     * setLongScaleCount.
     */
    private int mTotalShortScaleCount;

    /**
     * Pixels per second, the inverse of mOnePointTime: 40 visible minutes over 1080 px gives 1080
     * / 2400 = 0.45.
     */
    private float mOneSecondWidth;
    /**
     * 当前进度所在bar的X坐标位置
     */
    private float mMoveX;
    /**
     * mMoveX is the x of mStartDrawTime, tick index 0, and every drawn position is offset by it;
     * mOldMoveX holds its value from when the current drag began, so a move sets mMoveX to
     * mOldMoveX plus the finger distance and resetCalender copies mMoveX back on commit.
     */
    private float mOldMoveX;
    /**
     * True from touch-down until a drag is released; ACTION_UP commits progress only while it is
     * set.
     */
    private boolean mIsViewDraging;

    /**
     * Committed time in milliseconds under the center pointer; changed only by setProgress and
     * resetCalender.
     */
    private long mProgress;

    /**
     * True while a second pointer is down; lets ACTION_MOVE run the hold-to-zoom check.
     */
    private boolean mCanScale = false;
    /**
     * X position the current drag distance is measured from; rebased on pointer changes and after
     * an automatic zoom.
     */
    private float mDownMotionX;
    private int mActivePointerId;
    private long mDownTime;
    /**
     * Pixel spans of events drawn in the last non-animated pass, used by isInRange.
     */
    private List<Pair<Integer, Integer>> ranges = new ArrayList<>();
    /**
     * Time at tick index 0: the selected time floored to its hour in the default time zone by
     * setProgress; tick i stands for mStartDrawTime + i * mOneScaleTime.
     */
    private long mStartDrawTime;

    /**
     * While true the zoom animation owns drawing: ticks and labels are hidden, events use the
     * animation width and offset, and drags, doScale and setProgress(long) are ignored.
     */
    private boolean animationStarted = false;
    /**
     * Set after an automatic zoom so ACTION_UP still commits the drag even if mZooming has been
     * set by then.
     */
    private boolean isMoving = false;
    /**
     * 当前是否正在缩放
     */
    public boolean mZooming = false;
    /**
     * Last ratio from the scale detector, clamped to 0.1..10; below 1 means the fingers moved
     * together. ScaleGestureDetector reports the change since its previous event, so this holds
     * only the final step of a pinch.
     */
    private double mScaleFactor;
    private double mTotalTime;
    /**
     * Values of the barTheme attribute; THEME_WHITE picks the white background and any other value
     * the yellow one.
     */
    private static int THEME_YELLOW = 0;
    private static int THEME_WHITE = 1;
    /**
     * Milliseconds per long-scale interval for each zoom level, finest first: 1 minute, 10
     * minutes, 1 hour and 4 hours.
     */
    private int[] V_SCALES = {1 * 60 * 1000, 10 * 60 * 1000, 60 * 60 * 1000, 60 * 60 * 4 * 1000};

    /**
     * Index into V_SCALES of the current level; starting at 1 matches the 10-minute mOneScaleTime
     * default. lastVScale is the level an animation starts from.
     */
    private int currentVScale = 1;
    private int lastVScale = 1;
    private ScaleGestureDetector mScaleDetector;
    private long mCurrentSelectProgress;

    /**
     * Animation counterparts of mMoveX and mOneSecondWidth, read by the drawAnimEvents overloads
     * while animationStarted is true.
     */
    private float mAnimMoveX;
    private float mAnimationOneSecondWidth;
    private int marginLeft;
    private float onStepDiff = 0;
    private static final long ONE_HOUR = 60*60*1000L;
    /**
     * Animation frame index and the cumulative scale offsets from generateDecreaseSequence; frame
     * k draws with V_SCALES[lastVScale] + stepDiffs[k].
     */
    private int step;
    private long[] stepDiffs = null;
    /**
     * Runs one animation frame every 20 ms on mHandler, which is tied to the looper of the thread
     * that built the view, recomputing width and offset so mProgress stays centered while the
     * interval per long scale moves toward the new level.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            float currentScale = V_SCALES[lastVScale]+stepDiffs[step];
            mAnimationOneSecondWidth = (float) ((mWidgetWidth*1.0) /(mLongScaleCount*currentScale/1000f));

            // Same centering formula as setProgress: half the visible span minus the offset of
            // mProgress into its hour, truncated to whole seconds before scaling.
            int drawTime = (int) (mLongScaleCount*currentScale/2-(mProgress-mStartDrawTime));

            mAnimMoveX = (drawTime/1000)*mAnimationOneSecondWidth;

            invalidate();
            step++;
            // Frames continue until step reaches STEP_COUNT; the last one uses stepDiffs[24],
            // which equals the full difference, so it already matches the new level.
            if(step<STEP_COUNT) {
                mHandler.postDelayed(animationRunnable,20);
            } else {
                animationStarted = false;
                // Only now does the new level become mOneScaleTime; setMode re-derives the ratios,
                // re-anchors mMoveX through setProgress, and also resets mLongScaleCount to 4 or
                // 7.
                mOneScaleTime = V_SCALES[currentVScale];
                setMode(mode);

                // Re-arms the hold check so a drag still held after the animation can zoom again
                // after another 800 ms.
                resetComputeScaleToDetailParams();
            }
        }
    };
    private static final int STEP_COUNT = 25;
    /**
     * When the current still hold started, or 0 while not timing; mLastX is the previous sampled
     * x.
     */
    private long startComputeTime = 0;
    private float mLastX = 0;
    /**
     * Allows one automatic zoom per hold; re-armed on touch-down and when an animation ends.
     */
    private boolean enableAutoScaleToDetail = true;
    /**
     * Wall time captured at touch-down; drags cannot select a time after it, and isNow compares
     * against it.
     */
    private long now;

    public CameraHistorySeekBar(Context context) {
        this(context, null);
    }

    public CameraHistorySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads marginLeft and barTheme before init, since init picks the background from mTheme and
     * setMode subtracts marginLeft from the display width.
     */
    public CameraHistorySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraHistorySeekBar);
        marginLeft = typedArray.getDimensionPixelSize(R.styleable.CameraHistorySeekBar_marginLeft,0);
        mTheme = typedArray.getInt(R.styleable.CameraHistorySeekBar_barTheme,0);
        typedArray.recycle();
        init();
    }

    /**
     * Asks the parent chain not to intercept the rest of this gesture, so an enclosing scroller
     * does not take over the drag.
     */
    private void attemptClaimDrag() {
        ViewParent vp = getParent();
        if (vp != null) {
            vp.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Detects a still hold during a two-finger drag. The first call starts the timer; a jump of
     * more than 10 px from the previous sample stops it and the next call restarts it; once x has
     * stayed within 10 px for 800 ms, the drag so far is committed into mProgress, the bar zooms
     * one level finer, and mDownMotionX is rebased to x so later moves are measured from the new
     * layout.
     */
    private void computeScaleToDetail(float x) {
        if (startComputeTime == 0) {
            startComputeTime = System.currentTimeMillis();
            mLastX = x;
            return;
        }
        if (Math.abs(mLastX - x) > 10) {
            startComputeTime = 0;
        } else {
            if (System.currentTimeMillis() - startComputeTime >= SCALE_TO_DETAIL_WAIT_TIME && enableAutoScaleToDetail) {
                resetCalender(x - mDownMotionX);
                scaleToDetail();
                this.mDownMotionX = x;
                enableAutoScaleToDetail = false;
                // Reported as automatic; isMoving lets ACTION_UP commit the rest of the drag.
                scaleListener.onZoomInOut(ZOOM_AUTO);
                isMoving = true;
            }
        }
        mLastX = x;
    }

    private int mTheme;

    /**
     * Converts dp to pixels by display density, truncating: 10 dp at density 2.75 gives 27 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    /**
     * Moves one level per gesture regardless of pinch size: a factor below 1 goes one level
     * coarser, above 1 one finer, exactly 1 stays, clamped to the ends of V_SCALES. At index 1 (10
     * minutes) a factor of 1.2 moves to index 0 (1 minute). lastVScale keeps the old index, and
     * the animation starts only when the index changed.
     */
    private void doScale() {
        if(animationStarted
                ||!hasEvent) {
            return;
        }

        Logger.debugTagged("factor", mScaleFactor + "");
        int newLastScale = lastVScale = currentVScale;
        if (mScaleFactor < 1) {
            currentVScale += 1;
            if (currentVScale > V_SCALES.length - 1) {
                currentVScale = V_SCALES.length - 1;
            }
        } else if (mScaleFactor > 1) {
            currentVScale -= 1;
            if (currentVScale < 0) {
                currentVScale = 0;
            }
        }

        if (newLastScale != currentVScale) {
            startAnimation();
        }
    }

    /**
     * Alert variant used during animation: a fixed 6-second span from the alert time, placed with
     * the animation width and offset and not recorded in ranges.
     */
    private void drawAnimEvents(Canvas canvas, AlertItem event) {
        long startTime = event.getAlertTime();

        long endTime = startTime+6000;

        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);

        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);

        // Skips spans lying wholly left or wholly right of the view; spans crossing an edge keep
        // their full bounds.
        if (startX < 0 && endX < 0) {
            return;
        }

        if (startX > getWidth() && endX > getWidth()) {
            return;
        }

        // With indentation on, the rectangle stops above the time label strip.
        int bottom = getHeight();
        if (isEventScaleBottomIndentation) {
            bottom = getHeight() - getFontHeight();
        }
        Rect rect = new Rect(startX, 0, endX, bottom);

        alertImage.setBounds(rect);
        alertImage.draw(canvas);
    }

    /**
     * Only vertical mode draws a background, filling the area above the label strip.
     */
    private void drawBG(Canvas canvas) {
        if (this.mode == H_MODE) return;
        bgImage.setBounds(0, 0, getWidth(), getHeight() - getFontHeight());
        bgImage.draw(canvas);
    }

    /**
     * Vertical line through the middle of mWidgetWidth, shifted left by half its stroke, over the
     * full view height.
     */
    private void drawCenterProgress(Canvas canvas) {
        mCenterPointerPaint.setColor(mPointerColor);
        mCenterPointerPaint.setStrokeWidth(mPointerWidth);
        float x = mWidgetWidth / 2.0f - mPointerWidth / 2.0f;
        canvas.drawLine(x, 0, x, getBaseLine(), mCenterPointerPaint);
    }

    /**
     * Draws colorful events instead of plain and alert events. Setting isDrawColorfulEvents keeps
     * alert events hidden in later drawEvents passes until clearEvents resets it.
     */
    private void drawColorfulEvents(Canvas c) {
        if (colorfulEvents == null) {
            return;
        }
        isDrawColorfulEvents = true;
        ranges.clear(); // 每次绘制将之前clear,防止ranges过大,影响效率
        if (colorfulEvents != null) {
            for (int i = 0; i < colorfulEvents.size(); i++) {
                ColorfulSeekBarEvent event = colorfulEvents.get(i);
                if(animationStarted) {
                    drawAnimEvents(c,event);
                    continue;
                }
                // The static type selects the ColorfulSeekBarEvent overload, which loads each
                // event's own drawable.
                drawEvent(c, event);
            }
        }

    }

    private Drawable eventImage;

    /**
     * Alert items carry only a start time, so each is drawn as a 6-second span: at 0.45 px per
     * second about 2.7 px, with both ends truncated. X is seconds since mStartDrawTime times
     * mOneSecondWidth plus mMoveX, and the span is added to ranges for hit tests.
     */
    private void drawEvent(Canvas canvas, AlertItem event) {
        long startTime = event.getAlertTime();

        long endTime = startTime + 6000;

        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);

        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);

        if (startX < 0 && endX < 0) {
            return;
        }

        if (startX > getWidth() && endX > getWidth()) {
            return;
        }

        int bottom = getHeight();
        if (isEventScaleBottomIndentation) {
            bottom = getHeight() - getFontHeight();
        }
        Rect rect = new Rect(startX, 0, endX, bottom);
        Pair<Integer, Integer> pair = new Pair<>(startX, endX);
        ranges.add(pair);

        alertImage.setBounds(rect);
        alertImage.draw(canvas);
    }

    /**
     * 各种事件的处理
     * @param canvas
     */
    private void drawEvents(Canvas canvas) {
        if (mEvents == null) {
            return;
        }
        ranges.clear(); // 每次绘制将之前clear,防止ranges过大,影响效率
        if (mEvents != null) {
            // Reloaded on each pass because the colorful drawing methods overwrite the shared
            // eventImage field with per-event drawables.
            eventImage = getResources().getDrawable(R.drawable.bg_history_bar_event);
            for (int i = 0; i < mEvents.size(); i++) {
                SeekBarEvent event = mEvents.get(i);
                if(animationStarted) {
                    drawAnimEvents(canvas, event);
                    continue;
                }
                drawEvent(canvas, event);
            }
        }
        // Alerts are drawn after plain events, so on top of them, and only while
        // isDrawColorfulEvents is false.
        if (alertEvents != null) {
            if (!isDrawColorfulEvents) {
                for (int i = 0; i < alertEvents.size(); i++) {
                    AlertItem event = alertEvents.get(i);
                    if(animationStarted) {
                        drawAnimEvents(canvas, event);
                        continue;
                    }
                    drawEvent(canvas, event);

                }
            }
        }
    }

    /**
     * True when x lies in any span recorded by the last non-animated draw, both ends inclusive.
     */
    private boolean isInRange(float x) {
        for (Pair<Integer, Integer> pair : ranges) {
            if (x >= pair.first && x <= pair.second) {
                return true;
            }
        }
        return false;
    } //判断是否在范围内

    /**
     * Long ticks sit at i * (view width / mLongScaleCount) + mMoveX. The index range begins one
     * screen's worth of ticks left of the position implied by mOldMoveX and spans three screens,
     * so ticks still cover the view while mMoveX drifts from mOldMoveX by up to about a screen
     * during a drag; ticks off either edge are skipped.
     */
    private void drawLongScale(Canvas canvas) {
        // Centers the tick vertically in the area above the label strip.
        float top = (getHeight() - getFontHeight() - mLongScaleHeight) / 2f;
        float oneScaleWidth = (float) getWidth() / mLongScaleCount;
        int startSize = (int) (-mOldMoveX / oneScaleWidth) - mLongScaleCount;
        int count = mLongScaleCount * 3;
        for (int i = startSize; i <= startSize + count; i++) {
            float startX = i * oneScaleWidth + mMoveX + mLongScaleWidth / 2;
            float stopY = top + mLongScaleHeight;
            if (startX < 0) {
                continue;
            }
            if (startX > getWidth()) {
                break;
            }
            mLongScalePaint.setStrokeWidth(mLongScaleWidth);
            mLongScalePaint.setColor(mLongScaleColor);
            canvas.drawLine(startX, top, startX, stopY, mLongScalePaint);
        }
    }

    /**
     * Same indexing as the long ticks with mTotalShortScaleCount slots; every fifth slot is
     * skipped because, with mShortScaleCount at 5, it lands on a long tick.
     */
    private void drawShortScale(Canvas canvas) {
        float top = (getHeight() - getFontHeight() - mShortScaleHeight) / 2f;
        float oneShortScaleWidth = (float) getWidth() / mTotalShortScaleCount;
        int startSize = (int) (-mOldMoveX / oneShortScaleWidth) - mTotalShortScaleCount;
        int count = mTotalShortScaleCount * 3;
        for (int i = startSize; i <= startSize + count; i++) {
            if (i % 5 == 0) {
                continue;
            }
            float startX = i * oneShortScaleWidth + mMoveX + mShortScaleWidth / 2;
            float stopY = top + mShortScaleHeight;
            if (startX < 0) {
                continue;
            }
            if (startX > getWidth()) {
                break;
            }
            mShortScalePaint.setStrokeWidth(mShortScaleWidth);
            mShortScalePaint.setColor(mShortScaleColor);
            canvas.drawLine(startX, top, startX, stopY, mShortScalePaint);
        }
    }

    /**
     * Labels each long tick with mStartDrawTime + i * mOneScaleTime as zero-padded hour and minute
     * passed through DateUtil2.INSTANCE.convertTo12Hour; with a 14:00 anchor and 10-minute scale,
     * i = 3 gives 14:30 before conversion. Labels are centered using the width of a five-character
     * sample, not each label's width, and drawn 10 px above the bottom.
     */
    private void drawTime(Canvas canvas) {
        mTimePaint.setTextSize(mTimeFontSize);
        mTimePaint.setColor(mFontColor);
        String testString = "00:00";
        float textWidth = mTimePaint.measureText(testString);
        float oneScaleWidth = (float) getWidth() / mLongScaleCount;
        int startSize = (int) (-mOldMoveX / oneScaleWidth) - mLongScaleCount;
        int count = mLongScaleCount * 3;
        for (int i = startSize; i <= startSize + count; i++) {
            float startX = i * oneScaleWidth + mMoveX;
            float centerageX = mLongScaleWidth / 2 + startX;
            if (centerageX < 0) {
                continue;
            }
            if (centerageX > getWidth()) {
                break;
            }

            Calendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(mStartDrawTime + i * mOneScaleTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            testString = hour < 10 ? "0" + hour : "" + hour;
            testString += ":";
            testString += minute < 10 ? "0" + minute : minute;
            String time = DateUtil2.INSTANCE.convertTo12Hour(testString);
            canvas.drawText(time, startX - textWidth / 2, getBaseLine() - 10, mTimePaint);
        }
    }

    /**
     * Builds cumulative offsets splitting sum into length steps weighted length, length - dec,
     * length - 2*dec and so on, so the animation moves fast at first and slows at the end. Each
     * step is truncated and the last entry is set to sum exactly. With dec 1, length 25 and sum
     * 3,000,000 (10 minutes to 1 hour) the weights total 325, the unit is about 9231, and the
     * sequence runs 230769, 452307 and on to 3000000; a negative sum mirrors it.
     */
    private long[] generateDecreaseSequence(float dec, int length, long sum) {
        float divisor = 0;
        for( int i = 0; i < length; i++ ) {
            divisor += (length - i * dec);
        }
        double x1 = sum / divisor;
        long[] base = new long[length];
        for( int i = 0; i < length - 1; i++ ) {
            if( i < (length - 1) ) {//不满一秒的那部分加到最后
                base[i] = (long) ((length - i * dec) * x1);
                if( i > 0 ) {
                    base[i] += base[i - 1];
                }
            }
        }
        base[length - 1] = sum;

        return base;
    }

    /**
     * Bottom edge of the view; labels and the pointer measure from it.
     */
    private int getBaseLine() {
        return getHeight();
    }

    /**
     * Height of the label strip: text from top to descent at mTimeFontSize, rounded up, plus 2 px.
     * Events, background and ticks are laid out above it.
     */
    private int getFontHeight() {
        Paint paint = new Paint();
        paint.setTextSize(mTimeFontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (Math.ceil(fm.descent - fm.top) + 2);
    }

    /**
     * Converts tick sizes from dp, loads the drawables, then calls setMode so width, ratios and
     * the initial offset exist before the first draw; the scale detector feeds pinch results to
     * doScale.
     */
    private void init() {
        mShortScaleHeight = dip2px(getContext(), 10);
        mLongScaleHeight = dip2px(getContext(), 22);

        mShortScaleWidth = dip2px(getContext(), 1);
        mLongScaleWidth = dip2px(getContext(), 1);

        bgImage = getResources().getDrawable((mTheme == THEME_WHITE) ? R.drawable.bg_history_bar_white : R.drawable.bg_history_bar_yellow);
        bgImageHorizontal = getResources().getDrawable(R.drawable.bg_history_bar_white);
        eventImage = getResources().getDrawable(R.drawable.bg_history_bar_event);
        alertImage = getResources().getDrawable(R.drawable.bg_history_bar_alert);

        mEventColor = Color.argb(0x7f,0xd1, 0x34, 0x51);

        setMode(V_MODE);

        mScaleDetector = new ScaleGestureDetector(getContext(), new PinchZoomListener());
    }

    /**
     * When the tracked pointer lifts, tracking moves to whichever of pointers 0 and 1 remains, and
     * further drag distance is measured from its current x.
     */
    private final void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = (ev.getAction() & ACTION_POINTER_INDEX_MASK)
                >> ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mDownMotionX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Also called on each processed move, so onDragingStateChanged(true) can arrive many times per
     * drag.
     */
    private void onStartViewTouch() {
        mIsViewDraging = true;
        if (progresslistener != null)
            progresslistener.onDragingStateChanged(true);
    }

    private void onStopViewTouch() {
        mIsViewDraging = false;
        if (progresslistener != null)
            progresslistener.onDragingStateChanged(false);
    }

    /**
     * Lets the host block touches; checked on touch-down and on every move.
     */
    public interface RecordStatusListener {
        boolean shouldBlockTouch();
    }

    private RecordStatusListener recordStatusListener;

    public void setRecordStatusListener(RecordStatusListener recordStatusListener) {
        this.recordStatusListener = recordStatusListener;
    }

    /**
     * Pixel width of a span of seconds at the current scale, truncated: 200 s at 0.45 px per
     * second gives 90.
     */
    public int getSelectWidth(long second) {
        return (int) (second * mOneSecondWidth);
    }

    public List<AlertItem> getAlertEvents() {
        return alertEvents;
    }

    public List<SeekBarEvent> getmEvents() {
        return mEvents;
    }

    /**
     * Measures x from half the screen's shorter side minus marginLeft, converts it to whole
     * seconds and adds it to mCurrentSelectProgress. With a 1080 px shorter side, no margin and x
     * = 630, the offset is 90 px, 200 s, giving 200,000 ms later.
     */
    public long getCurrentSelectTime(float x) {
        float offsetX = x - (com.syvolin.base.util.DisplayUtils.getShorterSide(getContext()) / 2 - marginLeft);
        return mCurrentSelectProgress + (long) (offsetX / mOneSecondWidth) * 1000L;
    }

    /**
     * True when time is within 3 ms of the wall time captured at the last touch-down.
     */
    public boolean isNow(long time) {
        return Math.abs(time - now) <= 3L;
    }

    /**
     * Background first, then colorful events or plain and alert events, then ticks and labels
     * unless animating, and the pointer last so it stays on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBG(canvas);
        if (colorfulEvents != null && colorfulEvents.size() > 0) {
            drawColorfulEvents(canvas);
        } else {
            drawEvents(canvas);
        }
        if (!animationStarted) {
            drawShortScale(canvas);
            drawLongScale(canvas);
            drawTime(canvas);
        }
        drawCenterProgress(canvas);
    }


    private int x, y, dx, dy;
    private boolean scrollMode;

    /**
     * Every event goes to the scale detector first so onScaleBegin can set mZooming before the
     * switch checks it. All events are consumed, including while disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            if (progresslistener != null)
                progresslistener.onTouchWhenDisabled();
            return true;
        }

        mScaleDetector.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // scrollMode is reset per gesture; it latches once a move is judged vertical.
                scrollMode = false;
               // Blocked or zooming touch-downs are consumed without starting a drag, so the
               // matching release commits nothing.
               if(recordStatusListener!=null
                       &&recordStatusListener.shouldBlockTouch()) {
                   return true;
               }
               if(mZooming) {
                   return true;
               }
                x = (int) event.getX();
                y = (int) event.getY();
                resetComputeScaleToDetailParams();
                mActivePointerId = event.getPointerId(event.getPointerCount() - 1);
                int pointerIndex = event.findPointerIndex(mActivePointerId);
                mDownMotionX = event.getX(pointerIndex);
                // Caps how far forward this drag may select.
                now = new Date().getTime();
                onStartViewTouch();
                attemptClaimDrag();
                break;

            case MotionEvent.ACTION_UP:

                Logger.debugTagged(TAG, "onTouchEvent UP, mIsViewDraging:" + mIsViewDraging + ", mZooming:" + mZooming + ", isMoving:" + isMoving);
                // Commits only a drag started here; while a pinch is active, only a drag that
                // continued after an automatic zoom is committed.
                if (mIsViewDraging) {
                    if (!mZooming || isMoving) {
                        int pointerIndex2 = event.findPointerIndex(mActivePointerId);
                        if (pointerIndex2 != -1) {
                            float moveX = event.getX(pointerIndex2) - mDownMotionX;
                                // Dragging right, positive moveX, moves back in time: 90 px at
                                // about 2222 ms per pixel is 200,000 ms earlier.
                                long progress = mProgress - (long) (mOnePointTime * moveX);
                                // A release past the touch-down time snaps to it through
                                // setProgress, which re-anchors the ruler unless an animation
                                // runs; otherwise resetCalender keeps the dragged offset and
                                // shifts mProgress by the same time.
                                if (progress > now) {
                                    setProgress(now);
                                } else {
                                    resetCalender(moveX);
                                }

                            if (progresslistener != null)
                                progresslistener.onProgressChanged(this, getProgress());
                        }
                    }
                    onStopViewTouch();
                }

                // Gesture flags are cleared on every release, committed or not.
                isMoving = false;
                invalidate();
                mZooming = false;
                break;
            // Lifting one of several fingers ends hold-to-zoom eligibility and moves tracking to a
            // remaining pointer.
            case ACTION_POINTER_UP:
                mCanScale = false;
                onSecondaryPointerUp(event);
                invalidate();
                break;
            // The new finger becomes the tracked pointer, drag distance restarts from its x, and
            // mCanScale enables the hold check.
            case MotionEvent.ACTION_POINTER_DOWN:
                mCanScale = true;
                final int index = event.getPointerCount() - 1;
                mDownMotionX = event.getX(index);
                mActivePointerId = event.getPointerId(index);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                if(recordStatusListener!=null
                        &&recordStatusListener.shouldBlockTouch()) {
                    return true;
                }

                if(mZooming) {
                    return true;
                }

                // With a listener set, the direction since touch-down decides the gesture: equal
                // horizontal and vertical distance, including none, ignores the move; mostly
                // vertical movement latches scrollMode and sends -dy to scrolledY for the rest of
                // the gesture; only mostly horizontal movement reaches the drag.
                if (progresslistener != null) {
                    dx = (int) event.getX() - x;
                    dy = (int) event.getY() - y;
                    if (Math.abs(dy) == Math.abs(dx)) {
                        break;
                    } else if (Math.abs(dy) >= Math.abs(dx) || scrollMode) {
                        scrollMode = true;
                        progresslistener.scrolledY(-dy);
                        break;
                    }
                }

                if (mIsViewDraging) {
                    if (animationStarted) {
                        break;
                    }

                    try {
                        int pointerIndex1 = event.findPointerIndex(mActivePointerId);
                        float x = event.getX(pointerIndex1);
                        float moveX = x - mDownMotionX;
                        // Sub-pixel movement is ignored.
                        if (Math.abs(moveX) < 1) {
                            break;
                        }

                        // The ruler follows the finger at once; mProgress changes only on commit.
                        mMoveX = mOldMoveX + moveX;
                        if (progresslistener != null) {
                            long progress = mProgress - (long) (mOnePointTime * moveX);
                            // Moves that would select a time after touch-down are consumed with no
                            // redraw or callback.
                            if(progress > this.now){
                                return true;
                            }
                            mCurrentSelectProgress = progress;
                            progresslistener.onProgressChanging(progress, true);
                        }
                        invalidate();
                        onStartViewTouch();
                        attemptClaimDrag();
                        // Only with a second finger down can a still hold zoom in.
                        if (mCanScale) {
                            computeScaleToDetail(x);
                        }
                    } catch (Exception e) {
                        // errors during a drag step are ignored
                    }
                }
                break;

        }

        return true;
    }

    /**
     * Commits a drag: the current offset becomes the base for the next drag and mProgress moves by
     * moveX pixels of time, backward for positive moveX; mStartDrawTime keeps its anchor.
     */
    private void resetCalender(float moveX) {
        mOldMoveX = mMoveX;
        mProgress -= mOnePointTime * moveX;
    }

    private void resetComputeScaleToDetailParams() {
        mLastX = 0;
        startComputeTime = 0;
        enableAutoScaleToDetail = true;
    }

    /**
     * Forces a factor above 1 so doScale steps one level finer.
     */
    private void scaleToDetail() {
        mScaleFactor = 2;
        doScale();
    }

    /**
     * Computes the per-frame offsets from lastVScale to currentVScale, draws the first frame with
     * the same formula the runnable uses, then hands later frames to animationRunnable;
     * mOneScaleTime keeps the old value until the last frame.
     */
    private void startAnimation() {
        animationStarted = true;
        step = 0;
        stepDiffs = generateDecreaseSequence(1f,STEP_COUNT,V_SCALES[currentVScale]-V_SCALES[lastVScale]);
        float currentScale = V_SCALES[lastVScale]+stepDiffs[step];
        mAnimationOneSecondWidth = (float) ((mWidgetWidth*1.0) /(mLongScaleCount*currentScale/1000f));

        int drawTime = (int) (mLongScaleCount*currentScale/2-(mProgress-mStartDrawTime));

        mAnimMoveX = (drawTime/1000)*mAnimationOneSecondWidth;
        invalidate();
        mHandler.postDelayed(animationRunnable,20);
    }

    /**
     * Plain event variant for animation: spans the event's start to end time with the animation
     * width and offset, not recorded in ranges.
     */
    private void drawAnimEvents(Canvas canvas, SeekBarEvent event) {
        long startTime = event.getStartTimeValue();
        long endTime = event.getEndTimeValue();

        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);
        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);

        if (startX < 0 && endX < 0) {
            return;
        }

        if (startX > getWidth() && endX > getWidth()) {
            return;
        }

        int bottom = getHeight();
        if (isEventScaleBottomIndentation) {
            bottom = getHeight() - getFontHeight();
        }
        Rect rect = new Rect(startX, 0, endX, bottom);

        eventImage.setBounds(rect);
        eventImage.draw(canvas);
    }

    /**
     * Draws a plain event from start to end time with the eventImage that drawEvents loaded, and
     * records its span in ranges.
     */
    private void drawEvent(Canvas canvas, SeekBarEvent event) {
        long startTime = event.getStartTimeValue();
        long endTime = event.getEndTimeValue();

        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);
        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);

        if (startX < 0 && endX < 0) {
            return;
        }

        if (startX > getWidth() && endX > getWidth()) {
            return;
        }

        int bottom = getHeight();
        if (isEventScaleBottomIndentation) {
            bottom = getHeight() - getFontHeight();
        }
        Rect rect = new Rect(startX, 0, endX, bottom);
        Pair<Integer, Integer> pair = new Pair<>(startX, endX);
        ranges.add(pair);

        eventImage.setBounds(rect);
        eventImage.draw(canvas);
    }

    /**
     * Colorful variant for animation: the event's color value is used as a drawable resource id
     * and stored in the shared eventImage before positioning.
     */
    private void drawAnimEvents(Canvas canvas, ColorfulSeekBarEvent event) {
        long startTime = event.getStartTimeValue();
        long endTime = event.getEndTimeValue();

        eventImage = getResources().getDrawable(event.getColorValue());

        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);
        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);

        if (startX < 0 && endX < 0) {
            return;
        }

        if (startX > getWidth() && endX > getWidth()) {
            return;
        }

        int bottom = getHeight();
        if (isEventScaleBottomIndentation) {
            bottom = getHeight() - getFontHeight();
        }
        Rect rect = new Rect(startX, 0, endX, bottom);

        eventImage.setBounds(rect);
        eventImage.draw(canvas);
    }

    /**
     * Like the plain event drawing, but the drawable is loaded per event from its color value as a
     * resource id.
     */
    private void drawEvent(Canvas canvas, ColorfulSeekBarEvent event) {
        long startTime = event.getStartTimeValue();
        long endTime = event.getEndTimeValue();

        eventImage = getResources().getDrawable(event.getColorValue());

        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);
        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);

        if (startX < 0 && endX < 0) {
            return;
        }

        if (startX > getWidth() && endX > getWidth()) {
            return;
        }

        int bottom = getHeight();
        if (isEventScaleBottomIndentation) {
            bottom = getHeight() - getFontHeight();
        }
        Rect rect = new Rect(startX, 0, endX, bottom);
        Pair<Integer, Integer> pair = new Pair<>(startX, endX);
        ranges.add(pair);

        eventImage.setBounds(rect);
        eventImage.draw(canvas);
    }

    /**
     * 设置 alert 事件
     * @param alertEvents
     */
    public void setAlertEvents(List<AlertItem> alertEvents) {
        // Stores a copy, so later changes to the caller's list don't show; null or empty clears
        // alerts. hasEvent is untouched, so alerts alone do not enable zooming.
        Logger.errorTagged(TAG,"setAlertEvents size "+(alertEvents == null?0:alertEvents.size()));
        if (alertEvents != null && alertEvents.size() > 0) {
            this.alertEvents = new ArrayList<>(alertEvents);
        } else {
            this.alertEvents = null;
        }
        postInvalidate();
    }

    /**
     * Copies non-empty input and enables zooming. A negative mStartDrawTime, which init's
     * setProgress(0) yields in zones whose offset is not a whole hour, is raised to 0; at 0 the
     * bar jumps to the first event's start, otherwise the position is kept. Null or empty clears
     * colorful events and disables zooming.
     */
    public void setColorfulEvents(ArrayList<ColorfulSeekBarEvent> events) {
        if (events != null && events.size() > 0) {
            this.colorfulEvents = new ArrayList<>(events);
            hasEvent = true;
            if(mStartDrawTime<0) {
                mStartDrawTime = 0;
            }
            if(mStartDrawTime==0) {
                setProgress(events.get(0).getStartTimeValue());
            }
        } else {
            this.colorfulEvents = null;
            hasEvent = false;
        }

        postInvalidate();
    }

    /**
     * Same rules as setColorfulEvents for plain events; both share hasEvent, so clearing either
     * disables zooming.
     */
    public void setEvents(List<SeekBarEvent> events) {
        if (events != null && events.size() > 0) {
            this.mEvents = new ArrayList<>(events);
            hasEvent = true;
            if(mStartDrawTime<0) {
                mStartDrawTime = 0;
            }
            if(mStartDrawTime==0) {
                setProgress(events.get(0).getStartTimeValue());
            }
        } else {
            this.mEvents = null;
            hasEvent = false;
        }

        postInvalidate();
    }

    /**
     * Measures each x from (shorter screen side - 40 dp) / 2, truncates it to whole seconds at the
     * current scale, and adds it to mCurrentSelectProgress, returning start and end times as a
     * pair.
     */
    public Pair<Long, Long> updateSelectTime(float start, float end) {
        start = start - (com.syvolin.base.util.DisplayUtils.getShorterSide(getContext()) - com.syvolin.base.util.DisplayUtils.dpToPxInt(40.0F, getContext())) / 2;
        end = end - (com.syvolin.base.util.DisplayUtils.getShorterSide(getContext()) - com.syvolin.base.util.DisplayUtils.dpToPxInt(40.0F, getContext())) / 2;
        long cur = mCurrentSelectProgress;
        long record_who_case = (long)(start/mOneSecondWidth);
        long starttime = cur + record_who_case*1000;

        long record_who_case_end = (long)(end/mOneSecondWidth);
        long endtime = cur + record_who_case_end*1000;

        return new Pair<>(starttime,endtime);
    }

    /**
     * 设置当前进度并刷新时间轴，动画进行中时忽略
     *
     * @param progress
     */
    public void setProgress(long progress) {
        if (animationStarted) return;

        setProgress(progress, true);
    }

    /**
     * mStartDrawTime becomes progress floored to its hour, and mMoveX is where that hour must sit
     * so progress lands at the center. With 40 visible minutes over 1080 px, progress 14:25 is
     * 1,500,000 ms past the hour, half the span is 1,200,000, so drawTime is -300 s and mMoveX is
     * -135; 1500 s * 0.45 - 135 = 540, the middle.
     */
    public void setProgress(long progress, boolean isNotifyUpdate) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(progress);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mProgress = progress;
        mCurrentSelectProgress = progress;
        mStartDrawTime = calendar.getTimeInMillis();
        int drawTime = (int) (mOneScaleTime * mLongScaleCount / 2 - (mProgress - mStartDrawTime));
        mOldMoveX = mMoveX = (drawTime / 1000) * mOneSecondWidth;
        if (isNotifyUpdate && progresslistener != null)
            progresslistener.onProgressChanging(progress, false);
        postInvalidate();
    }

    /**
     * 获得当前时间轴所指的时间
     *
     * @return millisecond
     */
    public long getProgress() {
        return mProgress;
    }

    public void setScaleStatsListener(ZoomListener scaleStatsListener) {
        this.scaleListener = scaleStatsListener;
    }

    /**
     * 记录条之间的监听回调接口
     *
     */
    public interface ProgressListener {

        /**
         * Called on release after a committed drag, with the committed time.
         */
        void onProgressChanged(CameraHistorySeekBar bar, long progress);

        /**
         * Called during drags with isUserSetProgress true, and from setProgress with false.
         */
        void onProgressChanging(long progress, boolean isUserSetProgress);

        /**
         * Receives the negated vertical distance since touch-down while the gesture is treated as
         * vertical scrolling.
         */
        void scrolledY(int dy);

        /**
         * Called for every touch event while the view is disabled.
         */
        void onTouchWhenDisabled();

        /**
         * True at touch-down and on each processed move, false when a drag is released.
         */
        void onDragingStateChanged(boolean isDraging);
    }

    /**
     * 手动放大缩小的监听回调接口
     */
    public interface ZoomListener {

        /**
         * Called after each pinch and automatic zoom, even when the level did not change.
         */
        void onZoomInOut(int state);
    }

    /**
     * 设置进度监听器
     *
     * @param progressListener
     */
    public void setOnProgressChangeListener(ProgressListener progressListener) {
        this.progresslistener = progressListener;
    }


    /**
     * 设置短间隔的颜色
     *
     * @param shortScaleColor
     */
    public void setShortScaleColor(int shortScaleColor) {
        // This and the other appearance setters take effect at the next draw; none requests a
        // redraw.
        this.mShortScaleColor = shortScaleColor;
    }

    /**
     * 设置长间隔的颜色
     *
     * @param longScaleColor
     */
    public void setLongScaleColor(int longScaleColor) {
        this.mLongScaleColor = longScaleColor;
    }

    /**
     * 设置时间字体颜色
     *
     * @param fontColor
     */
    public void setTimeFontColor(int fontColor) {
        this.mFontColor = fontColor;
    }

    /**
     * 设置时间轴指针颜色
     *
     * @param pointerColor
     */
    public void setPointerColor(@ColorInt int pointerColor) {
        this.mPointerColor = pointerColor;
    }

    /**
     * 设置时间轴指针的宽度
     *
     * @param width
     */
    public void setPointerWidth(float width) {
        this.mPointerWidth = width;
    }

    /**
     * 设置短间隔的高度
     *
     * @param shortScaleHeight
     */
    public void setShortScaleHeight(float shortScaleHeight) {
        this.mShortScaleHeight = shortScaleHeight;
    }

    /**
     * 设置长间隔的高度
     *
     * @param longScaleHeight
     */
    public void setLongScaleHeight(int longScaleHeight) {
        this.mLongScaleHeight = longScaleHeight;
    }

    /**
     * 短间隔个数
     *
     * @param shortScaleCount
     */
    public void setShortScaleCount(int shortScaleCount) {
        // Changes tick layout only after setLongScaleCount or setMode recomputes
        // mTotalShortScaleCount; short ticks skip every fifth slot whatever this value is.
        this.mShortScaleCount = shortScaleCount;
    }

    /**
     * 长间隔个数
     *
     * @param longScaleCount
     */
    public void setLongScaleCount(int longScaleCount) {
        // Recomputes every time-to-pixel ratio for the current mWidgetWidth and mOneScaleTime,
        // then re-anchors at mProgress without notifying. setMode and the end of each zoom
        // animation pass 4 or 7, replacing any count set from outside.
        this.mLongScaleCount = longScaleCount;
        this.mTotalShortScaleCount = mShortScaleCount * longScaleCount;
        this.mOnePointTime = 1.0 * mOneScaleTime * mLongScaleCount / mWidgetWidth;
        this.mOneSecondWidth = (float) (mWidgetWidth * 1.0 / (mOneScaleTime * mLongScaleCount / 1000));

        this.mTotalTime = mOnePointTime * mWidgetWidth;

        setProgress(mProgress, false);
    }

    /**
     * 是否将当前绘制的事件矩形底边缩进一个字符的高度
     * @param isEventScaleBottomIndentation
     */
    public void setEventScaleBottomIndentation(boolean isEventScaleBottomIndentation) {
        // Read during drawing; takes effect at the next redraw.
        this.isEventScaleBottomIndentation = isEventScaleBottomIndentation;
    }

    /**
     * 0 Vmode ,1 Hmode
     *
     * @param m
     */
    public void setMode(int m) {
        // Width comes from display metrics, not the laid-out size: vertical mode subtracts
        // marginLeft on both sides and shows 4 long intervals, horizontal mode uses the full width
        // and 7. Other values only store the mode.
        mode = m;
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        if (m == V_MODE) {

            mWidgetWidth = dm.widthPixels - marginLeft*2;

            setLongScaleCount(4);
        } else if (m == H_MODE) {
            mWidgetWidth = dm.widthPixels;
            setLongScaleCount(7);
        }
    }

    /**
     * Empties the stored copies in place, keeping them non-null, and lets alerts draw again;
     * hasEvent and the position are unchanged.
     */
    public void clearEvents() {
        isDrawColorfulEvents = false;
        if (mEvents != null) {
            mEvents.clear();
        }
        if(alertEvents!=null) {
            alertEvents.clear();
        }
        if (colorfulEvents != null) {
            colorfulEvents.clear();
        }
        postInvalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    /**
     * Collects pinch data; the level changes once, at gesture end, through doScale.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float x = detector.getFocusX();
            float y = detector.getFocusY();

            mScaleFactor = detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // mZooming makes onTouchEvent ignore moves and new touch-downs until the pinch ends.
            mZooming = true;
            Logger.debugTagged(TAG, "onScaleBegin...");
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            Logger.debugTagged(TAG, "onScaleEnd...");
            doScale();

            if(scaleListener !=null) {

                // Direction comes from the last factor: below 1 is zoom out, anything else zoom
                // in.
                if(mScaleFactor<1) {
                    scaleListener.onZoomInOut(ZOOM_MAN_OUT);
                } else {
                    scaleListener.onZoomInOut(ZOOM_MAN_IN);
                }
            }
            mZooming = false;
        }
    }

}
