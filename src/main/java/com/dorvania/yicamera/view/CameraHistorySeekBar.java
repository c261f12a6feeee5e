/*
 * Draws a horizontally scrollable time axis for camera history: a background, small and big ticks
 * with HH:mm labels, recorded event blocks, and a fixed centre indicator for the current progress
 * time. All drawing maps a time t to x = (t - mStartDrawTime) / 1000 * mOneSecondWidth + mMoveX.
 * mStartDrawTime is the progress rounded down to its hour, and setProgress picks mMoveX so that
 * the progress lands at the centre. A one-finger drag shifts mMoveX live and reports candidate
 * times to the ProgressListener, then commits mProgress on release; times later than the
 * touch-down moment are clamped. Pinching, or holding a finger still for 800 ms while dragging,
 * steps the tick interval through V_SCALES. It then animates the event blocks to the new scale
 * over 25 frames posted on a Handler, and afterwards recomputes the derived scale values through
 * setMode.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.log.AntsLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Touch handling, drawing and the animation Runnable share the fields below without locking. The
 * Runnable runs on the looper of the thread that built the view, because the Handler is created
 * with no arguments.
 */
public class CameraHistorySeekBar extends View {
    public static final int ACTION_POINTER_UP = 0x6;
    public static final int ACTION_POINTER_INDEX_MASK = 0xFF00;
    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
    private static final String TAG = "CameraHistorySeekBar";
    /**
     * One Paint reused by the tick and label drawing; each draw sets its own style and colour
     * before use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mWidgetWidth;
    /**
     * Time in milliseconds shown under the centre indicator; changed only by setProgress or when a
     * drag is committed.
     */
    private long mProgress;
    private long mStartDrawTime;//当前点代表的时间轴的最左边时间
    /**
     * Length of one big-tick interval; when a zoom animation ends it is replaced by
     * V_SCALES[currentVScale], whose starting index 1 matches this value.
     */
    private long mOneScaleTime = (long) (1 * 30 * 60 * 1000);// 30分钟
    /**
     * Pixels per second. With a 1080 px width, 4 intervals and 30 minutes: 1080 / 7200 s = 0.15.
     */
    private float mOneSecondWidth;
    private float FONT_SIZE = 30;
    private int ONE_BIG_SCALE_TIME = 10;
    /**
     * X position where mStartDrawTime is drawn; follows the finger during a drag.
     */
    private float mMoveX = 0;
    private double mTotalTime;
    /**
     * Milliseconds per pixel, the inverse of mOneSecondWidth: 1,800,000 * 4 / 1080 ≈ 6666.67 for
     * the example above.
     */
    private double mOnePointTime;
    private float mMoveProgress = 0;
    /**
     * Value of mMoveX at the last commit; a drag adds its offset to this base.
     */
    private float mOldMoveX;

    /**
     * Small intervals per big interval, so every fifth small tick coincides with a big tick.
     */
    private int smallScaleCount = 5;
    private int totalSmallScaleCount;
    private int bigScaleCount = 4;

    /**
     * V_MODE or H_MODE; decides the background drawable, the number of big intervals and which
     * display side sets mWidgetWidth.
     */
    private int mode = V_MODE;
    public static final int H_MODE = 1;
    public static final int V_MODE = 0;
    private int mSmallScaleDiffHeight;
    private int mBigScaleDiffHeight;
    private int mSmallScaleWidth;
    private int mScaledTouchSlop;                    //最小移动距离
    private Drawable bgImage, bgImageHorizontal, centerProgressImage, eventImage;
    private int mCenterProgressWidth;                //当前时间指示线宽度
    private int mFontColor;
    private int mEventColor;
    private double normalizedProgressValue = 0.5;
    private ProgressListener progresslistener;
    private long mDownTime;
    private boolean hasEvent = false;
    private ScaleGestureDetector mScaleDetector;
    private double mScaleFactor;
    /**
     * Own copy of the events to draw, or null when none were set.
     */
    private List<Event> mEvents;
    private float mDownMotionX;                        //当前手指移动位置
    /**
     * X ranges of the event blocks drawn in the last non-animated frame, rebuilt on every
     * drawEvents call.
     */
    private List<Pair<Integer, Integer>> ranges = new ArrayList<>();
    private int mActivePointerId;
    /**
     * True while the zoom animation runs; ticks are hidden, drags are ignored and
     * setProgress(long) returns early.
     */
    private boolean animationStarted = false;
    /**
     * Set when a held drag triggered an automatic zoom, so that ACTION_UP still commits the drag.
     */
    private boolean isMoving = false;
    /**
     * True between onScaleBegin and onScaleEnd of a pinch; single-finger down and move are ignored
     * then.
     */
    public boolean mZooming = false;

    private int[] V_SCALES = {5 * 60 * 1000, //5分钟
            30 * 60 * 1000, //30分钟
            4 * 60 * 60 * 1000 //4小时
    };
    /**
     * Index into V_SCALES for the current scale; lastVScale keeps the index the animation starts
     * from.
     */
    private int currentVScale = 1;
    private int lastVScale = 1;
    private Handler mHandler = new Handler();
    private float mAnimMoveX;
    private float mAnimationOneSecondWidth;

    private float onStepDiff = 0;
    /**
     * Cumulative scale offsets for each of the 25 animation frames, ending exactly at the scale
     * difference.
     */
    private long stepDiffs[] = null;
    /**
     * One animation frame: interpolates the interval length, redraws, and re-posts itself every 20
     * ms until all steps are shown.
     */
    private Runnable animationRunnable = new Runnable() {

        @Override
        public void run() {

            // Interval length for this frame; for example, from 30 minutes to 4 hours it grows
            // from 1,800,000 by the cumulative offset.
            float currentScale = V_SCALES[lastVScale] + stepDiffs[step];

            // Pixels per second at the interpolated scale, derived the same way as
            // mOneSecondWidth.
            mAnimationOneSecondWidth = (float) (mWidgetWidth * 1.0 / (bigScaleCount * currentScale / 1000.0f));
            // Offset from the left edge to mStartDrawTime so that mProgress stays centred while
            // the scale changes; d / 1000 is integer division, truncating to whole seconds.
            int d = (int) (((bigScaleCount * currentScale) / 2 - (mProgress - mStartDrawTime)));
            mAnimMoveX = (d / 1000) * mAnimationOneSecondWidth;
            invalidate();
            step++;
            // Steps 0 to 24 are drawn, so the last frame uses stepDiffs[24], which equals the full
            // difference.
            if (step < 25) {
                mHandler.postDelayed(animationRunnable, 20);
            } else {
                // animationStarted is cleared and mOneScaleTime updated before setMode. setMode
                // recomputes pixels per second and recentres from the new interval, and the next
                // draw shows ticks again.
                animationStarted = false;
                mOneScaleTime = V_SCALES[currentVScale];
                setMode(mode);
                // Re-arms the hold-to-zoom detection, so a drag still in progress can trigger
                // another zoom.
                resetComputeScaleToDetailParams();
            }
        }
    };
    /**
     * Frame index into stepDiffs; reset to 0 by startAnimation.
     */
    private int step;
    /**
     * Time the finger started holding still during a drag; 0 means no measurement is running.
     */
    private long startComputeTime = 0;
    private float mLastX = 0;
    private ZoomListener scaleListener;
    /**
     * Allows only one automatic zoom until the next ACTION_DOWN or the end of the animation.
     */
    private boolean enableAutoScaleToDetail = true;
    private static final int BIG_SCALE_HEIGHT = 50;
    private static final int BUTTOM_MARGIN = 60;
    private static final int PROGRESS_WDITH = 6;
    private static final int LINE_HEIGHT = 3;
    private static int THEME_BLUE = 1;
    private static int THEME_YELLOW = 0;
    private int mTheme;

    /**
     * Wall-clock time taken at ACTION_DOWN; drag results later than this are not reported and are
     * clamped on release.
     */
    private long now;

    private static final int TOP_BG_COLOR = 0x7F000000;
    private static final int BUTTOM_BG_COLOR = 0xFF1F1F1F;
    private static final int STEP_COUNT = 25;
    private static final int PROGRESS_COLOR = -1364722;
    private static final int LINE_COLOR = 0x19FFFFFF;
    private static final long ONE_HOUR = 1000 * 60 * 60;//1小时
    private static final long SCALE_TO_DETAIL_WAIT_TIME = 800;//放大停顿时间

    /**
     * Without attributes mTheme stays 0, so init picks the yellow drawables.
     */
    public CameraHistorySeekBar(Context context) {
        super(context);
        init();
    }

    public CameraHistorySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The theme must be read before init, because init chooses drawables from mTheme; the
        // attribute defaults to 0 (yellow), and 1 selects blue.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IpcHistorySeekBar);
        mTheme = a.getInt(R.styleable.IpcHistorySeekBar_theme, 0);
        a.recycle();
        init();
    }

    public CameraHistorySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IpcHistorySeekBar);
        mTheme = a.getInt(R.styleable.IpcHistorySeekBar_theme, 0);
        a.recycle();
        init();
    }

    /**
     * Sets pixel sizes and drawables, then calls setMode, which derives the scale values and
     * places progress 0 without notifying any listener.
     */
    private void init() {
        mSmallScaleWidth = dip2px(getContext(), 1.0f);
        mSmallScaleDiffHeight = dip2px(getContext(), 23.0f);
        mBigScaleDiffHeight = ScreenUtil.dpToPx(15.0f);
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();//最小移动距离
        centerProgressImage = getResources().getDrawable(R.drawable.seekbar_center_progress);
        // The indicator is drawn at the drawable's minimum width, centred on the view.
        mCenterProgressWidth = centerProgressImage.getMinimumWidth();
        bgImage = getResources().getDrawable(mTheme == THEME_BLUE ? R.drawable.seekbar_bg_blue : R.drawable.seekbar_bg_yellow);
        bgImageHorizontal = getResources().getDrawable(R.drawable.seekbar_bg_horizontal);
        eventImage = getResources().getDrawable(mTheme == THEME_BLUE ? R.drawable.seekbar_event_blue : R.drawable.seekbar_event_yellow);

        mFontColor = 0x80ffffff;
        mEventColor = Color.argb(127, 209, 52, 81);

        setMode(V_MODE);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    private int getFontHeight() {
        Paint paint = new Paint();
        paint.setTextSize(FONT_SIZE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        double fontHeight = Math.ceil(fm.descent - fm.top) + 2;
        return (int) fontHeight;
    }

    private int getStringWidth(String text) {
        float width = paint.measureText(text);
        return (int) width;
    }

    public void clearEvents() {
        if (mEvents != null) {
            mEvents.clear();
        }
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBG(canvas);
        if (!animationStarted) {
            drawSmallScale(canvas);
            drawBigScale(canvas);
        }
        drawEvents(canvas);
        drawCenterProgress(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes the touch and only tells the listener.
        if (!isEnabled()) {
            if (progresslistener != null) {
                progresslistener.onTouchWhenDisabled();
            }
            return true;
        }
        // Every event goes to the scale detector first, so onScaleBegin can set mZooming before
        // the switch below reads it.
        mScaleDetector.onTouchEvent(event);

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (mZooming) {
                    return true;
                }
                resetComputeScaleToDetailParams();
                // On ACTION_DOWN there is one pointer, so this index is 0; the pointer id is kept
                // so moves track that finger by id.
                final int downIndex = event.getPointerCount() - 1;
                mDownMotionX = event.getX(downIndex);
                mActivePointerId = event.getPointerId(downIndex);
                now = new Date().getTime();
                onStartViewTouch();
                attemptClaimDrag();
                break;
            // A new finger becomes the active pointer and the drag restarts from its position,
            // while the committed offset mOldMoveX stays as it was.
            case MotionEvent.ACTION_POINTER_DOWN:
                final int index = event.getPointerCount() - 1;
                mDownMotionX = event.getX(index);
                mActivePointerId = event.getPointerId(index);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mZooming) {
                    return true;
                }
                // Moves count only after ACTION_DOWN started a drag and while no zoom animation is
                // running.
                if (!mIsViewDraging || animationStarted) {
                    break;
                }
                try {
                    // findPointerIndex returns -1 if the active id is not in this event; getX then
                    // throws, and the catch below drops that move.
                    float x = event.getX(event.findPointerIndex(mActivePointerId));
                    final float dx = x - mDownMotionX;
                    // Movements under one pixel from the down position are ignored.
                    if (Math.abs(dx) < 1) {
                        return true;
                    }
                    // The axis follows the finger relative to the committed offset; mProgress
                    // stays unchanged until release.
                    mMoveX = mOldMoveX + dx;
                    invalidate();
                    onStartViewTouch();
                    attemptClaimDrag();
                    if (progresslistener != null) {
                        // Dragging right moves back in time: dx = 100 px at about 6666.67 ms/px
                        // gives a time about 666,667 ms earlier.
                        long currentTime = mProgress - (long) (dx * mOnePointTime);
                        // Times after the touch-down moment are not reported, so the listener
                        // never sees a future time while dragging.
                        if (currentTime <= now) {
                            mCurrentSelectProgress = currentTime;
                            progresslistener.onProgressChanging(mCurrentSelectProgress, true);
                        }

                    }
                    // Checks whether the finger has been held still long enough to zoom in
                    // automatically.
                    computeScaleToDetail(x);
                } catch (Exception e) {
                }
                break;
            case MotionEvent.ACTION_UP:
                AntsLog.d(TAG, "onTouchEvent UP, mIsViewDraging:" + mIsViewDraging + ", mZooming:" + mZooming + ", isMoving:" + isMoving);
                if (mIsViewDraging) {
                    // When a pinch was under way, the drag is committed only if a hold-to-zoom
                    // happened during it.
                    if (!mZooming || isMoving) {
                        final int upIndex = event.findPointerIndex(mActivePointerId);
                        float x1 = event.getX(upIndex);
                        final float dx1 = x1 - mDownMotionX;
                        long currentTime = mProgress - (long) (dx1 * mOnePointTime);
                        // Releasing at a future time snaps to the touch-down time. setProgress
                        // also reports that time through onProgressChanging with isUserDrag false,
                        // unless an animation is running.
                        if (currentTime > now) {
                            setProgress(now);
                        } else {
                            // Commits the drag: mProgress shifts by the same dx and mOldMoveX
                            // takes the current offset. mStartDrawTime is kept, so the mapping
                            // stays consistent.
                            resetCalender(dx1);
                        }
                        if (progresslistener != null) {
                            progresslistener.onProgressChanged(getProgress());
                        }
                    }
                    onStopViewTouch();
                }
                // Resets the hold and pinch flags on every release, so the next gesture starts
                // fresh.
                isMoving = false;
                invalidate();
                mZooming = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the active finger lifts, the other finger takes over and the drag restarts
                // from its position.
                onSecondaryPointerUp(event);
                invalidate();
                break;
        }
        // Consuming every event keeps the following events of the gesture coming to this view.
        return true;
    }

    /**
     * mOldMoveX must take mMoveX, which already includes dx, so the axis and mProgress move
     * together.
     */
    private void resetCalender(float dx) {
        mOldMoveX = mMoveX;
        mProgress = (long) (mProgress - dx * mOnePointTime);
    }

    //双指张开或合拢处理事件
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            detector.getFocusX();
            detector.getFocusY();

            // getScaleFactor is the span ratio for the latest detector event only; it is clamped
            // to 0.1–10, and onScaleEnd uses the last value.
            mScaleFactor = detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Blocks single-finger down and move handling for the rest of the pinch.
            mZooming = true;
            AntsLog.d(TAG, "onScaleBegin...");
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            AntsLog.d(TAG, "onScaleEnd...");
            // Applies the pinch as at most one step through V_SCALES.
            doScale();
            if (scaleListener != null) {
                // Reports 1 for a pinch inward and 2 otherwise, including when doScale made no
                // change.
                if (mScaleFactor < 1) {
                    scaleListener.onZoomInOut(1);
                } else {
                    scaleListener.onZoomInOut(2);
                }
            }
            mZooming = false;
        }
    }


    /**
     * onProgressChanging carries isUserDrag true for drag updates and false when setProgress(long)
     * places the axis; onProgressChanged fires once per committed drag.
     */
    public interface ProgressListener {

        void onProgressChanging(long progress, boolean isUserDrag);

        void onProgressChanged(long progress);

        void onTouchWhenDisabled();

        void onDragingStateChanged(boolean isDrag);
    }

    /**
     * Status is 1 or 2 after a pinch ends (inward or not) and 3 after a hold-to-zoom.
     */
    public interface ZoomListener {

        void onZoomInOut(int status);
    }


    public void setScaleStatsListener(ZoomListener listener) {
        scaleListener = listener;
    }

    /**
     * The background fills the whole view and is drawn first; the chosen drawable depends on the
     * mode.
     */
    private void drawBG(Canvas canvas) {
        if (mode == H_MODE) {
            bgImageHorizontal.setBounds(0, 0, getWidth(), getHeight());
            bgImageHorizontal.draw(canvas);
        } else {
            bgImage.setBounds(0, 0, getWidth(), getHeight());
            bgImage.draw(canvas);
        }
    }

    /**
     * Drawn last in onDraw, so the indicator sits on top of ticks and events at the view's
     * horizontal centre.
     */
    private void drawCenterProgress(Canvas canvas) {
        Rect rect = new Rect(getWidth() / 2 - mCenterProgressWidth / 2, 0, getWidth() / 2 + mCenterProgressWidth / 2, getBaseLine());
        centerProgressImage.setBounds(rect);
        centerProgressImage.draw(canvas);
    }

    private void drawEvents(Canvas canvas) {
        if (mEvents == null) {
            return;
        }
        // Cleared each frame; during animation nothing is added, because drawAnimEvents does not
        // record ranges.
        ranges.clear();
        for (Event event : mEvents) {

            if (animationStarted) {
                drawAnimEvents(canvas, event);
            } else {
                drawEvent(canvas, event);
            }
        }
    }

    private void drawEvent(Canvas canvas, Event event) {
        long startTime = event.startTime;
        long endTime = event.endTime;
        // Maps event times with the same formula as the ticks, so blocks line up with the labels.
        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);
        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mOneSecondWidth + mMoveX);
        // Blocks entirely off one side are skipped; blocks partly visible are drawn and clipped by
        // the canvas.
        if (startX < 0 && endX < 0) {
            return;
        }
        if (startX > getWidth() && endX > getWidth()) {
            return;
        }
        // Non-animated blocks stop 16 dp above the bottom, leaving space for the tick labels.
        int height = getHeight() - dip2px(getContext(), 16);
        Rect rect = new Rect(startX, 0, endX, height);
        ranges.add(new Pair<Integer, Integer>(startX, endX));
        eventImage.setBounds(rect);
        eventImage.draw(canvas);
    }

    private boolean isInRange(float pos) {
        for (Pair<Integer, Integer> pair : ranges) {
            if (pos >= pair.first && pos <= pair.second) {
                return true;
            }
        }
        return false;
    }


    /**
     * @Description: 画小刻度
     */
    private void drawSmallScale(Canvas canvas) {
        // Spacing between small ticks, e.g. 1080 / 20 = 54 px, which makes five small ticks one
        // big interval of 270 px.
        float smallScaleCount = (float) getWidth() / totalSmallScaleCount;
        float moveX1 = mMoveX;
        // Starts one view width of ticks before the committed offset and covers three widths, so
        // ticks still exist for a drag of up to about one width either way.
        int start = (int) (-mOldMoveX / smallScaleCount) - totalSmallScaleCount;
        for (int i = start; i <= start + totalSmallScaleCount * 3; i++) {

            // Multiples of 5 fall on big ticks, which drawBigScale draws.
            if (i % 5 == 0) {
                continue;
            }
            float x1 = i * smallScaleCount + moveX1;
            float y1 = mSmallScaleDiffHeight;
            float bottom = mSmallScaleWidth + x1;
            float y2 = getHeight() - mSmallScaleDiffHeight;
            // Ticks left of the view are skipped; since x grows with i, the first tick past the
            // right edge ends the loop.
            if (x1 < 0) {
                continue;
            }
            if (bottom > getWidth()) {
                return;
            }
            RectF rect = new RectF(x1, y1, bottom, y2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(LINE_COLOR);
            paint.setAntiAlias(true);
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * @Description: 画大刻度和时间文字
     */
    private void drawBigScale(Canvas canvas) {
        // Big-tick spacing, e.g. 1080 / 4 = 270 px.
        float bigScaleCount = (float) getWidth() / this.bigScaleCount;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(FONT_SIZE);
        getFontHeight();
        float moveX = mMoveX;
        paint.setAntiAlias(true);
        // With mOldMoveX = 405 and spacing 270: (int)(-1.5) - 4 = -5, so i runs from -5 to 7, and
        // i = 0 is drawn at x = 405.
        int start = (int) (-mOldMoveX / bigScaleCount) - this.bigScaleCount;
        int leftHours = 0;
        for (int i = start; i <= start + this.bigScaleCount * 3; i++) {
            float x1 = i * bigScaleCount + moveX;
            float x2 = mSmallScaleWidth + x1;
            float y1 = mBigScaleDiffHeight;
            float y2 = getHeight() - mBigScaleDiffHeight;

            if (x1 < 0) {
                continue;
            }
            if (x2 > getWidth()) {
                return;
            }
            paint.setColor(LINE_COLOR);
            RectF rect = new RectF(x1, y1, x2, y2);
            canvas.drawRect(rect, paint);
            // Tick i sits i intervals after mStartDrawTime; with start 10:00 and 30-minute
            // intervals, i = 1 is labelled 10:30 and i = -1 09:30.
            long hourTime = mStartDrawTime + i * mOneScaleTime;// 毫秒为单位
            String hour = "";
            Calendar gg = new GregorianCalendar();
            gg.setTimeInMillis(hourTime);
            int minute;
            leftHours = gg.get(Calendar.HOUR_OF_DAY);
            minute = gg.get(Calendar.MINUTE);
            hour = "";
            // Hours and minutes are zero-padded to two digits each before AppDateUtil formats the
            // text.
            if (leftHours < 10) {
                hour = hour + "0" + leftHours;
            } else {
                hour = hour + leftHours;
            }
            hour = hour + ":";
            if (minute < 10) {
                hour = hour + "0" + minute;
            } else {
                hour = hour + minute;
            }

            getStringWidth(hour);

            paint.setColor(mFontColor);
            // The label sits 10 px right of its tick and 10 px above the bottom edge.
            canvas.drawText(AppDateUtil.formatTimeString(hour), x1 + 10, getBaseLine() - 10, paint);

        }
    }

    /**
     * The bottom edge of the view serves as the baseline for the indicator and the labels.
     */
    private int getBaseLine() {
        return getHeight();
    }

    public void setEvents(List<Event> alarms) {
        if (alarms != null && alarms.size() > 0) {
            // Copies the list but not the Event objects; a null or empty list clears the events
            // and sets hasEvent to false, which makes doScale return without zooming.
            mEvents = new ArrayList<Event>(alarms);
            hasEvent = true;
        } else {
            mEvents = null;
            hasEvent = false;
        }
        invalidate();
    }


    /**
     * @Description: 设置当前的时间轴是竖屏还是横屏
     * @Param: mode=V_MODE为竖屏，mode=H_MODE为横屏
     */
    public void setMode(int mode) {
        // Values other than V_MODE and H_MODE are stored but recompute nothing.
        this.mode = mode;
        if (mode == V_MODE) {
            setBigScaleCount(mode, 4);
        } else if (mode == H_MODE) {
            setBigScaleCount(mode, 7);
        }
    }

    /**
     * Recomputes every value derived from mOneScaleTime and the interval count, then recentres the
     * current progress.
     */
    private void setBigScaleCount(int mode, int count) {
        bigScaleCount = count;
        // The width comes from the display rather than the view. The shorter side is used for
        // V_MODE and the longer side for H_MODE.
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        // The sides are swapped so width always holds the shorter one, whatever the current
        // orientation.
        if (width > height) {
            int tmp = width;
            width = height;
            height = tmp;
        }
        if (mode == V_MODE) {
            mWidgetWidth = width;

        } else if (mode == H_MODE) {
            mWidgetWidth = height;
        }
        totalSmallScaleCount = smallScaleCount * count; //显示刻度
        // Milliseconds per pixel over the whole axis: interval length times interval count divided
        // by width.
        mOnePointTime = mOneScaleTime * 1.0 * bigScaleCount / mWidgetWidth;   //时间轴上一个点的时间
        // The inner division is on longs: 1,800,000 * 4 / 1000 = 7200 seconds across the width.
        mOneSecondWidth = (float) (mWidgetWidth * 1.0 / (mOneScaleTime * bigScaleCount / 1000));  //一秒多少像素
        mTotalTime = mOnePointTime * mWidgetWidth; //整个时间轴表示的时长
        // Recentres without notifying the listener, since this is a rescale and not a new
        // position.
        setProgress(mProgress, false);
    }

    /**
     * Public entry that notifies onProgressChanging; ignored during a zoom animation, so the
     * animation keeps a fixed centre time.
     */
    public void setProgress(final long progress) {
        if (animationStarted) {
            return;
        }
        setProgress(progress, true);
    }

    public void setProgress(final long progress, boolean isReset) {
        Calendar gg = new GregorianCalendar();
        gg.setTimeInMillis(progress);
        // Rounding down to the hour gives the reference time mStartDrawTime that ticks and events
        // are measured from.
        gg.set(Calendar.MINUTE, 0);
        gg.set(Calendar.SECOND, 0);
        gg.set(Calendar.MILLISECOND, 0);

        mProgress = progress;
        mCurrentSelectProgress = progress;
        mStartDrawTime = gg.getTimeInMillis();

        // The cast applies to the millisecond difference and /1000 is integer division. With half
        // span 3,600,000 ms and progress at 10:15:00, (3,600,000 - 900,000) / 1000 * 0.15 = 405,
        // so 10:15 lands at 405 + 135 = 540, the centre of 1080.
        mMoveX = (int) ((mOneScaleTime * bigScaleCount / 2) - (mProgress - mStartDrawTime)) / 1000 * mOneSecondWidth;
        mOldMoveX = mMoveX;

        // Notifies only when isReset is true; rescaling passes false.
        if (isReset && progresslistener != null) {
            progresslistener.onProgressChanging(progress, false);
        }

        invalidate();
    }

    public long getProgress() {
        return mProgress;
    }

    public void setOnProgressChangeListener(ProgressListener l) {
        progresslistener = l;
    }

    /**
     * @Description: 根据手指的位置换算出应所处在时间轴的时间
     * @Param: 手指点击的屏幕上的坐标
     */
    public long getCurrentSelectTime(float x) {
        float currentX = 0;
        // Measures the distance from the centre of the screen's short side, not from the view's
        // own width.
        float d = x - ScreenUtil.screenShortSide / 2;
        currentX = d;
        float d1 = (currentX / mOneSecondWidth);
        // The (long) cast truncates toward zero to whole seconds: x 60 px right of centre at 0.15
        // px/s adds 400,000 ms.
        long time = mCurrentSelectProgress + (long) d1 * 1000;// 获取时间
        return time;
    }

    /**
     * Time last set by setProgress or last reported during a drag; the two conversions below
     * measure from it.
     */
    private long mCurrentSelectProgress;

    /**
     * @Description: 移动时候手指的位置换算出应所处在时间轴的时间
     * @Param: 手指点击的屏幕上的坐标
     */
    public Pair<Long, Long> updateSelectTime(float x, float xx) {
        // The first element of the returned pair is the time under x, the second the time under
        // xx, each converted like getCurrentSelectTime.
        float currentX = 0;
        float d = x - ScreenUtil.screenShortSide / 2;
        float currentXX = xx - ScreenUtil.screenShortSide / 2;

        currentX = d;
        float d1 = (currentX / mOneSecondWidth);
        float d2 = (currentXX / mOneSecondWidth);
        Long timeXX = mCurrentSelectProgress + (long) (d1) * 1000;// 获取时间

        long timeX = mCurrentSelectProgress + (long) (d2) * 1000;// 获取时间



        return new Pair<>(timeXX, timeX);
    }

    /**
     * The argument is taken in seconds, since mOneSecondWidth is pixels per second: 60 at 0.15
     * gives 9 px.
     */
    public int  getSelectWidth(long timeAtLength) {
        return (int)(timeAtLength * mOneSecondWidth);
    }

    /**
     * Start and end times are epoch milliseconds, because they are compared with mStartDrawTime.
     */
    public static class Event implements Serializable {
        private static final long serialVersionUID = 1L;
        public long startTime;            //事件开始的时刻
        public long endTime;                //事件结束的时间
        public long duration;            //持续时间
        public String type;                //事件类型
        public String fileUrl;            //回放对应的Url
        public String fileName;
    }


    /**
     * The cast truncates: 1 dp at density 1.5 gives 1 px, and 23 dp at density 3 gives 69 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }


    private void doScale() {
        if (animationStarted) {
            return;
        }
        // Zoom works only while events are set.
        if (!hasEvent) {
            return;
        }
        AntsLog.d("factor", mScaleFactor + "");
        lastVScale = currentVScale;
        // A factor below 1 (fingers closing) moves to a longer interval, showing more time; above
        // 1 moves to a shorter one. Both are clamped to the ends of V_SCALES.
        if (mScaleFactor < 1) {
            currentVScale++;
            if (currentVScale > V_SCALES.length - 1) {
                currentVScale = V_SCALES.length - 1;
            }
        } else if (mScaleFactor > 1) {
            currentVScale--;
            if (currentVScale < 0) {
                currentVScale = 0;
            }
        }

        // A factor of exactly 1, or a step past either end, changes nothing and starts no
        // animation.
        if (lastVScale == currentVScale) {
            return;
        }
        startAnimation();
    }

    //放大详情
    private void scaleToDetail() {
        // A factor of 2 always asks for one step toward shorter intervals.
        mScaleFactor = 2;
        doScale();
    }


    private void startAnimation() {
        animationStarted = true;
        step = 0;
        float a = 1;
        // The animation goes from the old interval length to the new one; the sum is negative when
        // zooming in.
        stepDiffs = generateDecreaseSequence(a, STEP_COUNT, V_SCALES[currentVScale] - V_SCALES[lastVScale]);
        float currentScale = V_SCALES[lastVScale] + stepDiffs[step];

        mAnimationOneSecondWidth = (float) (mWidgetWidth * 1.0 / (bigScaleCount * currentScale / 1000.0f));
        int d = (int) (((bigScaleCount * currentScale) / 2 - (mProgress - mStartDrawTime)));
        // Draws frame 0 at once; the Runnable draws frame 0 again before it advances, and frames
        // follow about 20 ms apart.
        mAnimMoveX = (d / 1000) * mAnimationOneSecondWidth;
        invalidate();
        mHandler.postDelayed(animationRunnable, 20);
    }


    /**
     * Builds n cumulative offsets whose increments shrink linearly, so the zoom starts fast and
     * slows down.
     */
    private long[] generateDecreaseSequence(float a, int n, long sum) {
        float q = 0;
        for (int i = 0; i < n; i++) {
            // With a = 1 and n = 25, q = 25 + 24 + … + 1 = 325.
            q += n - (i * a);
        }
        // Long divided by float gives a float: 12,600,000 (30 minutes to 4 hours) / 325 ≈ 38,769
        // ms per unit.
        double x = sum / q;

        long stepSize[] = new long[n];
        for (int i = 0; i < n - 1; i++) {
            if (i < n - 1) {
                // Increment i is x * (n - i), added to the previous total: step 0 ≈ 969,230, and
                // step 1 adds about 930,461.
                stepSize[i] = (long) (x * (n - (i * a)));
                if (i > 0) {
                    stepSize[i] = stepSize[i] + stepSize[i - 1];
                }
            }
        }
        // The last entry is set to the exact sum, so the animation ends precisely on the new
        // interval length despite truncation.
        stepSize[n - 1] = sum;//防止精度缺失惹的祸
        return stepSize;
    }


    /**
     * Uses the animation's pixels-per-second and offset instead of the settled ones, and draws at
     * full height without recording ranges.
     */
    private void drawAnimEvents(Canvas canvas, Event event) {

        long startTime = event.startTime;
        long endTime = event.endTime;
        int startX = (int) ((startTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);
        int endX = (int) ((endTime - mStartDrawTime) * 1.0f / 1000f * mAnimationOneSecondWidth + mAnimMoveX);
        if (startX < 0 && endX < 0) {
            return;
        }
        if (startX > getWidth() && endX > getWidth()) {
            return;
        }
        Rect rect = new Rect(startX, 0, endX, getHeight());
        eventImage.setBounds(rect);
        eventImage.draw(canvas);
    }


    /**
     * True from ACTION_DOWN until the release handled in ACTION_UP; moves are applied only while
     * it is set.
     */
    private boolean mIsViewDraging;

    /**
     * Stops parent views from intercepting the rest of the gesture, for example to scroll.
     */
    private void attemptClaimDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Called on down and on every applied move, so the listener may receive
     * onDragingStateChanged(true) many times per drag.
     */
    private void onStartViewTouch() {
        mIsViewDraging = true;
        if (progresslistener != null) {
            progresslistener.onDragingStateChanged(true);
        }
    }

    private void onStopViewTouch() {
        mIsViewDraging = false;
        if (progresslistener != null) {
            progresslistener.onDragingStateChanged(false);
        }
    }

    private final void onSecondaryPointerUp(MotionEvent ev) {
        // The pointer index is taken from the action's index bits, as MotionEvent encodes them.
        final int pointerIndex = (ev.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mDownMotionX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Clears the hold timer and re-allows one automatic zoom.
     */
    private void resetComputeScaleToDetailParams() {
        mLastX = 0;
        startComputeTime = 0;
        enableAutoScaleToDetail = true;
    }

    private void computeScaleToDetail(float x) {
        // The first move only starts the timer and remembers the position.
        if (startComputeTime == 0) {
            startComputeTime = System.currentTimeMillis();
            mLastX = x;
            return;
        }
        // Moving more than 10 px since the last move restarts the measurement on the next move.
        if (Math.abs(mLastX - x) > 10) {
            startComputeTime = 0;
        } else if (System.currentTimeMillis() - startComputeTime >= SCALE_TO_DETAIL_WAIT_TIME && enableAutoScaleToDetail) {
            // Commits the drag so far before the zoom, so the rescale centres on the position
            // under the finger.
            resetCalender(x - mDownMotionX);
            scaleToDetail();
            // Later moves are measured from here, because the offset up to this point is already
            // committed.
            mDownMotionX = x;
            enableAutoScaleToDetail = false;
            if (scaleListener != null) {
                // Status 3 is reported even when doScale declined to zoom, for example when no
                // events are set.
                scaleListener.onZoomInOut(3);
            }
            // Lets ACTION_UP commit the drag even if a pinch has since set mZooming.
            isMoving = true;
        }
        mLastX = x;
    }

}
