/*
 * Presents a video trimming bar: two draggable thumb images mark a start and an end time, a
 * vertical line marks the playback position, and the areas outside the selection are shaded. Times
 * map linearly onto a track that begins and ends half a thumb width inside the view edges, and
 * coordinate2Time and time2Coordinate convert between time values and x positions. onTouchEvent
 * moves a thumb or the progress line by per-move deltas and reports through the listener. The
 * host's setters reposition these marks, but only after layout, since onSizeChanged resets every
 * position.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;

public class VideoClipView extends View {
    private static final String TAG = "VideoClipView";
    private Paint paint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint shadowPaint = new Paint();
    private Paint outlinePaint = new Paint();

    private Bitmap thumbBitmapLeft;
    private Bitmap thumbBitmapRight;

    // 可滑动距离的那个矩形区
    private RectF rectF;

    /**
     * Width of the right thumb image, also used for the left one; half of it insets the track at
     * each edge, and it widens the touch window.
     */
    private float thumbWidth = 0;

    // 避免左右边桩位置重合的缓冲距离
    private float space = ScreenUtil.dpToPx(80);
    /**
     * View size from onSizeChanged; the shading, outline and edge lines run to these bounds.
     */
    private float width, height;

    public static final int THUMB_INDEX_LEFT = 0;
    public static final int THUMB_INDEX_RIGHT = 1;

    // 总时长
    private int totalDuration = 20000;

    // 边桩和进度线在x坐标中的位置
    private float leftThumbX, rightThumbX, progressX;

    // 当前选中的边桩序号
    private int currentThumbIndex = -1;

    // touch时容许的误差 在误差内也算选中边桩或进度线
    private int factor = ScreenUtil.dpToPx(10);
    /**
     * Previous touch x; each move applies only the difference since the last event, not the
     * absolute finger position.
     */
    private float lastX;

    // 是否隐藏进度线
    private boolean hideProgress;

    // 是否支持拖动进度线
    private boolean supportDragProgress;

    /**
     * Times given to the listener are in the unit of totalDuration, as computed by
     * coordinate2Time; index is THUMB_INDEX_LEFT or THUMB_INDEX_RIGHT.
     */
    public interface OnVideoSectionChangedListener {
        void onThumbsChanged(VideoClipView videoSectionView, int startTime, int endTime, int index);

        void onProgressChanged(VideoClipView videoSectionView, int progress);

        void onTouchDown(VideoClipView videoSectionView);

        void onTouchUp(VideoClipView videoSectionView);
    }

    private OnVideoSectionChangedListener onVideoSectionChangedListener;

    public VideoClipView(Context context) {
        super(context);
        init();
    }

    public VideoClipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoClipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets up the four paints and the thumb bitmaps; thumbWidth must be known here because
     * onSizeChanged builds the track from it.
     */
    private void init() {
        rectF = new RectF();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.l8));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(ScreenUtil.dpToPx(2));

        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.Ny));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ScreenUtil.dpToPx(2));

        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(getResources().getColor(R.color.H0));
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStrokeWidth(ScreenUtil.dpToPx(5));

        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(getResources().getColor(R.color.Wy));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(ScreenUtil.dpToPx(2));

        thumbBitmapRight = BitmapFactory.decodeResource(getResources(), R.drawable.Kn);
        thumbBitmapLeft = BitmapFactory.decodeResource(getResources(), R.drawable.Jn);
        thumbWidth = thumbBitmapRight.getWidth();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // The track runs from half a thumb inside the left edge to half a thumb inside the right,
        // e.g. a 1000 px view with 40 px thumbs gives 20..980. Resizing puts both thumbs at the
        // track ends and the progress line at the start, discarding earlier positions, and it
        // leaves space unchanged.
        rectF.left = thumbWidth / 2;
        rectF.top = 0;
        rectF.right = width - thumbWidth / 2;
        rectF.bottom = height;
        leftThumbX = rectF.left;
        rightThumbX = rectF.right;
        progressX = leftThumbX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shading is drawn first, then the progress line, or an outline of the whole view while a
        // thumb is dragged, then the thumbs and the top and bottom edges over them.
        drawShadow(canvas);
        if (!hideProgress) {
            drawProgress(canvas);
        } else {
            drawOutline(canvas);
        }
        drawThumb(canvas);
        drawTopBottom(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // A press that hits no thumb is still accepted when progress dragging is on;
                // otherwise returning false declines the gesture, so this view receives no later
                // events of it.
                currentThumbIndex = getNearestThumbIndex(lastX);
                if (currentThumbIndex != -1 || supportDragProgress) {
                    if (onVideoSectionChangedListener != null) {
                        onVideoSectionChangedListener.onTouchDown(this);
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release shows the progress line again and pulls it inside the selection, since a
                // thumb may have moved past it.
                hideProgress = false;
                if (progressX < leftThumbX) {
                    progressX = leftThumbX;
                } else if (progressX > rightThumbX) {
                    progressX = rightThumbX;
                }
                if (onVideoSectionChangedListener != null) {
                    onVideoSectionChangedListener.onTouchUp(this);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float distance = x - lastX;
                lastX = x;
                // Touch away from both thumbs moves only the progress line, clamped to the current
                // selection.
                if (currentThumbIndex == -1) {
                    hideProgress = false;
                    if (supportDragProgress) {
                        progressX += distance;
                        if (progressX < leftThumbX) {
                            progressX = leftThumbX;
                        }
                        if (progressX > rightThumbX) {
                            progressX = rightThumbX;
                        }
                        if (onVideoSectionChangedListener != null) {
                            onVideoSectionChangedListener.onProgressChanged(this, coordinate2Time(progressX));
                        }
                    }
                } else {
                    // While a thumb moves, the progress line gives way to the outline. The moved
                    // thumb is first pushed back to keep space between the two thumbs, then both
                    // are clamped to the track ends.
                    hideProgress = true;
                    if (currentThumbIndex == THUMB_INDEX_LEFT) {
                        leftThumbX += distance;
                        if (leftThumbX + space >= rightThumbX) {
                            leftThumbX = rightThumbX - space;
                        }
                    } else {
                        rightThumbX += distance;
                        if (leftThumbX + space >= rightThumbX) {
                            rightThumbX = leftThumbX + space;
                        }
                    }
                    if (leftThumbX <= rectF.left) {
                        leftThumbX = rectF.left;
                    }
                    if (rightThumbX >= rectF.right) {
                        rightThumbX = rectF.right;
                    }

                    if (onVideoSectionChangedListener != null) {
                        onVideoSectionChangedListener.onThumbsChanged(this, coordinate2Time(leftThumbX),
                                coordinate2Time(rightThumbX), currentThumbIndex);
                    }
                }
                invalidate();
                break;
        }
        return true;
    }

    private void drawThumb(Canvas canvas) {
        // Each thumb image is stretched to the full height and centred on its x, which is why the
        // track is inset by half a thumb.
        canvas.drawBitmap(thumbBitmapLeft, null, new RectF(leftThumbX - thumbWidth / 2, 0, leftThumbX + thumbWidth / 2, rectF.bottom), paint);
        canvas.drawBitmap(thumbBitmapRight, null, new RectF(rightThumbX - thumbWidth / 2, 0, rightThumbX + thumbWidth / 2, rectF.bottom), paint);
    }

    private void drawTopBottom(Canvas canvas) {
        canvas.drawLine(leftThumbX, 0, rightThumbX, 0, paint);
        canvas.drawLine(leftThumbX, height, rightThumbX, height, paint);
    }

    private void drawProgress(Canvas canvas) {
        canvas.drawLine(progressX, 0, progressX, height, progressPaint);
    }

    /**
     * Shades everything left of the left thumb and right of the right thumb over the full height,
     * leaving the selection clear.
     */
    private void drawShadow(Canvas canvas) {
        RectF left = new RectF(0, rectF.top, leftThumbX, rectF.bottom);
        canvas.drawRect(left, shadowPaint);
        RectF right = new RectF(rightThumbX, rectF.top, width, rectF.bottom);
        canvas.drawRect(right, shadowPaint);
    }

    private void drawOutline(Canvas canvas) {
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRect(rect, outlinePaint);
    }

    public void setOnVideoSectionChangedListener(OnVideoSectionChangedListener onVideoSectionChangedListener) {
        this.onVideoSectionChangedListener = onVideoSectionChangedListener;
    }

    public void setTotalDurationAndMinClipRegion(int totalDuration, int miniClipRegion) {
        this.totalDuration = totalDuration;
        // Converts the minimum clip length to pixels: 3000 on a 960 px track with a total of 20000
        // gives 144 px. It uses the current track width, so a call before layout yields 0.
        this.space = miniClipRegion * rectF.width() / this.totalDuration;
        invalidate();
    }

    // 根据边桩在在屏幕的x坐标 来计算出对应时间
    private int coordinate2Time(float x) {
        // Linear map from track to time: on track 20..980 with a total of 20000, x = 500 gives
        // 20000 * 480 / 960 = 10000. The cast truncates, and a zero-width track before layout
        // returns 0.
        if (rectF.width() == 0) {
            return 0;
        } else {
            return (int) (totalDuration * (x - rectF.left) / rectF.width());
        }
    }

    // 根据时间来计算出边桩在屏幕的x坐标
    private float time2Coordinate(int time) {
        // The time is clamped into 0..totalDuration first, so the result lies on the track; 5000
        // of 20000 on track 20..980 gives 20 + 5000 * 960 / 20000 = 260.
        if (time < 0) {
            time = 0;
        } else if (time > totalDuration) {
            time = totalDuration;
        }
        return rectF.left + time * rectF.width() / totalDuration;
    }

    /**
     * 滑块最靠近的边桩
     * @param x touch事件的触点坐标位置
     * @return 0 -> leftThumb 1 -> rightThumb -1 none
     */
    private int getNearestThumbIndex(float x) {
        // The hit window reaches thumbWidth plus factor on each side of a thumb's centre. The left
        // thumb is tested first, so where the windows overlap the left one wins.
        if ((x < (leftThumbX + thumbWidth + factor)) && (x > (leftThumbX - thumbWidth - factor))) {
            return THUMB_INDEX_LEFT;
        }
        if ((x < (rightThumbX + thumbWidth + factor)) && (x > (rightThumbX - thumbWidth - factor))) {
            return THUMB_INDEX_RIGHT;
        }
        return -1;
    }

    // 设置启始/结束刻度
    public void setStartTime(int startTime) {
        // Positions set here last only until the next onSizeChanged, which moves the thumbs back
        // to the track ends.
        leftThumbX = time2Coordinate(startTime);
        invalidate();
    }

    public void setEndTime(int endTime) {
        rightThumbX = time2Coordinate(endTime);
        invalidate();
    }

    public void setCurrentPosition(int progress) {
        progressX = time2Coordinate(progress);
        invalidate();
    }

    public int getStartTime() {
        return coordinate2Time(leftThumbX);
    }

    public int getEndTime() {
        return coordinate2Time(rightThumbX);
    }

    public int getCurrentPosition() {
        return coordinate2Time(progressX);
    }

    public int getVideoSegmentDuration() {
        // This is the difference of two truncated times, so it can be one off from the exact span.
        return coordinate2Time(rightThumbX) - coordinate2Time(leftThumbX);
    }

    public void setSupportDragProgress(boolean supportDragProgress) {
        this.supportDragProgress = supportDragProgress;
    }
}
