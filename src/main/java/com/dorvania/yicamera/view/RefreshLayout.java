/*
 * Adds pull-to-refresh to a single scrolling child: the layout puts an inflated header (timestamp
 * text plus an image showing a RefreshDrawable) above the target and slides the target down while
 * the user drags from the top. Touch handling in onInterceptTouchEvent and onTouchEvent moves the
 * views and feeds the drag distance to the drawable, which draws a growing dot, then a ring with a
 * progress arc. On release the drawable either starts a refresh (listener callback, settle
 * animation and a looping redraw) or collapses everything back through its scrollBackHandler.
 * setRefreshing drives the same state from code, and the shared mRefreshing flag gates both touch
 * input and the animation loops.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.config.GlobalFlags;

public class RefreshLayout extends ViewGroup {
    /**
     * Stored in mActivePointerId to mean no pointer is being tracked; gestures check for it before
     * reading coordinates.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * Computed once for the class: the resting header height, and also the target's top while a
     * refresh runs.
     */
    private static int headHeight = ScreenUtil.dpToPx(60.0F);
    private View mTargetView;
    private View mRefreshLayout;
    private ImageView mRefreshView;
    private TextView mRefreshTime;

    private RefreshDrawable mRefreshDrawable;
    /**
     * ID of the pointer whose Y drives the drag, switched by onSecondaryPointerUp and on
     * ACTION_POINTER_DOWN.
     */
    private int mActivePointerId;
    private boolean mIsBeingDragged;
    /**
     * Origin of the drag: the down position plus the 8 px slop, so pull distance starts near zero
     * instead of jumping by 8.
     */
    private float mInitialMotionY;
    private float mInitialDownY;
    private boolean mReturningToStart;
    /**
     * True from a successful release (or setRefreshing(true)) until the collapse animation
     * finishes; both touch handlers refuse input while it is set.
     */
    private boolean mRefreshing = false;

    private RefreshListener refreshListener;

    public RefreshLayout(Context context) {
        super(context);
        createRefreshView();
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        // Both constructors build the header. Children inflated from XML are added after it,
        // so the header is always child 0 and draws underneath the target.
        super(context, attrs);
        createRefreshView();
    }

    /**
     * These static accessors give the inner RefreshDrawable and its handlers access to the
     * layout's views and state.
     */
    public static View getHeaderView(RefreshLayout layout) {
        return layout.mRefreshLayout;
    }

    public static TextView getRefreshTimeView(RefreshLayout layout) {
        return layout.mRefreshTime;
    }

    public static ImageView getRefreshImageView(RefreshLayout layout) {
        return layout.mRefreshView;
    }

    public static boolean isRefreshing(RefreshLayout layout) {
        return layout.mRefreshing;
    }

    public static View getTargetView(RefreshLayout layout) {
        return layout.mTargetView;
    }

    public static RefreshListener getRefreshListener(RefreshLayout layout) {
        return layout.refreshListener;
    }

    /**
     * Only flips the flag; it neither moves views nor starts or stops any animation.
     */
    public static void setRefreshingState(RefreshLayout layout, boolean refreshing) {
        layout.mRefreshing = refreshing;
    }

    public static int getHeadHeight() {
        return headHeight;
    }

    /**
     * Builds the header hidden, wires the RefreshDrawable into its image view and adds it as a
     * child, so it exists before any XML children are attached.
     */
    private void createRefreshView() {
        mRefreshLayout = LayoutInflater.from(getContext()).inflate(R.layout.yC, null);
        mRefreshLayout.setVisibility(GONE);
        mRefreshView = mRefreshLayout.findViewById(R.id.JI);
        mRefreshTime = mRefreshLayout.findViewById(R.id.TW0);
        mRefreshDrawable = new RefreshDrawable();
        mRefreshView.setImageDrawable(mRefreshDrawable);
        addView(mRefreshLayout);
    }

    /**
     * Picks the first child that is not the header as the drag target and caches it; later calls
     * do nothing once one is found.
     */
    private void ensureTarget() {
        if (mTargetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!child.equals(mRefreshLayout)) {
                    mTargetView = child;
                    break;
                }
            }
        }
    }

    /**
     * Returns -1 when the pointer is no longer in the event, and callers treat -1 as "no usable
     * position".
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }

    /**
     * When the lifted pointer was the active one, tracking moves to the other of the first two
     * pointers (index 1 if index 0 went up, else 0).
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    /**
     * Direction -1 asks whether the target can still scroll toward its top; while it can, the pull
     * gesture is left to the child.
     */
    public boolean canChildScrollUp() {
        return ViewCompat.canScrollVertically(mTargetView, -1);
    }


    /**
     * Decides whether to take the gesture from the child: it claims it only once a pointer has
     * moved more than 8 px downward from its down position.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        final int action = MotionEventCompat.getActionMasked(ev);
        if (mReturningToStart && action == MotionEvent.ACTION_DOWN) {
            mReturningToStart = false;
        }
        // Like onTouchEvent, this refuses while refreshing, so a running refresh cannot be
        // dragged again through interception.
        if (!isEnabled() || mReturningToStart || canChildScrollUp() || mRefreshing) {
            return false;
        }
        final
        float y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                mIsBeingDragged = false;
                y = getMotionEventY(ev, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                mInitialDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == INVALID_POINTER) {
                    return false;
                }

                y = getMotionEventY(ev, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                // Example: down at Y 100, move to 112 gives yDiff 12, so dragging starts with
                // mInitialMotionY 108.
                final float yDiff = y - mInitialDownY;
                if (yDiff > 8 && !mIsBeingDragged) {
                    mInitialMotionY = mInitialDownY + 8;
                    mIsBeingDragged = true;
                } else {
                    mIsBeingDragged = false;
                }
                break;
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
        }

        // Returning true sends the rest of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    /**
     * Header is pinned to the top at full width and headHeight tall; the target fills the padded
     * area but keeps its current top if that is lower, so a relayout does not undo a pull or a
     * refresh.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (getChildCount() == 0) {
            return;
        }
        if (mTargetView == null) {
            ensureTarget();
        }
        if (mTargetView == null) {
            return;
        }
        final int childLeft = getPaddingLeft();
        final int childTop = Math.max(getPaddingTop(), mTargetView.getTop());
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        mRefreshLayout.layout(0, 0, width, headHeight);
        mTargetView.layout(childLeft, childTop, childLeft + childWidth, childTop
                + childHeight);
    }

    /**
     * super.onMeasure fixes this view's own size first; the target is then measured exactly to the
     * padded size and the header exactly to full width by headHeight.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTargetView == null) {
            ensureTarget();
        }
        if (mTargetView == null) {
            return;
        }
        mTargetView.measure(MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY));
        mRefreshLayout.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headHeight, MeasureSpec.EXACTLY));

    }

    /**
     * Moves the views while a drag is active; it returns true for handled steps so the rest of the
     * gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        if (mReturningToStart && action == MotionEvent.ACTION_DOWN) {
            mReturningToStart = false;
        }
        if (!isEnabled() || mReturningToStart || canChildScrollUp() || mRefreshing) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                mIsBeingDragged = false;
                break;

            // Moves are only applied after onInterceptTouchEvent has set mIsBeingDragged and
            // mInitialMotionY.
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                if (mIsBeingDragged) {
                    // half of the finger's travel since the drag started
                    int y = (int) ((int) (MotionEventCompat.getY(event, pointerIndex) - mInitialMotionY) * 0.5);
                    // Pulls past 200 dp and pulls back above the starting point are ignored,
                    // leaving the views at their last position. Example: finger 42 px below
                    // mInitialMotionY gives y 21; 43 px also gives 21.
                    if (y > ScreenUtil.dpToPx(200.0F) || y <= 0 || !mIsBeingDragged) {
                        return false;
                    }
                    if (mRefreshLayout.getVisibility() != VISIBLE) {
                        mRefreshLayout.setVisibility(VISIBLE);
                    }
                    // The target's top follows y while its bottom stays at this view's bottom.
                    mTargetView.layout(mTargetView.getLeft(), y, mTargetView.getRight(),
                            getMeasuredHeight());
                    // Below headHeight only the header shows at rest size and the drawable stays
                    // empty; beyond it the header stretches to y, the timestamp stays pinned to
                    // its bottom, and the overshoot becomes the drawable's drag offset.
                    if (y > headHeight) {
                        mRefreshDrawable.setDragOffset(y - headHeight);
                        mRefreshLayout.layout(0, 0, mRefreshLayout.getRight(), y);
                        mRefreshTime.layout(mRefreshTime.getLeft(), mRefreshLayout.getHeight() - mRefreshTime.getHeight(), mRefreshLayout.getRight(), mRefreshLayout.getHeight());
                    } else {
                        mRefreshDrawable.setDragOffset(0);
                        mRefreshLayout.layout(0, 0, mRefreshLayout.getRight(), headHeight);
                    }
                    break;
                }
                return false;
            }
            // A new finger takes over the drag, measured against the same mInitialMotionY.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(event);
                mActivePointerId = MotionEventCompat.getPointerId(event, index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            // A release with no tracked pointer is ignored; otherwise the drawable decides between
            // refresh and collapse from the arc it drew last.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mActivePointerId == INVALID_POINTER) {
                    return false;
                }
                mRefreshDrawable.onRelease();
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                return false;
        }
        return true;
    }


    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Repeating the current state is ignored. Turning on needs a target child: it shows the
     * header, parks the target at headHeight and starts the 100 ms redraw loop.
     */
    public void setRefreshing(boolean flag) {
        if (mRefreshing == flag) return;
        if (flag == true) {
            mRefreshing = true;
            mRefreshLayout.setVisibility(VISIBLE);
            ensureTarget();
            mTargetView.layout(mTargetView.getLeft(), headHeight, mTargetView.getRight(),
                    getMeasuredHeight());
            // 30 dp is above dragThreshold (17 dp), so draw takes its ring branch rather than the
            // growing-dot branch.
            mRefreshDrawable.setDragOffset(ScreenUtil.dpToPx(30.0F));
            mRefreshDrawable.invalidateHandler.sendEmptyMessage(2);
        } else {
            // Turning off only starts the collapse; mRefreshing is cleared by the scroll-back
            // handler when the target reaches the top.
            mRefreshDrawable.startScrollBack();
        }
    }

    /**
     * Shows the current time in the header through a format string resource; with
     * GlobalFlags.isLoaded set it uses a 12-hour clock with an AM/PM marker, otherwise a 24-hour
     * clock.
     */
    public void updateRefreshTime() {
        SimpleDateFormat simpleDateFormat;
        if (GlobalFlags.isLoaded) {
            simpleDateFormat = new SimpleDateFormat("hh:mm:ssa");
        } else {
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        }
        String date = simpleDateFormat.format(new Date());
        mRefreshTime.setText(String.format(getContext().getString(R.string.zM0), date));
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Draws the pull indicator in the header image and owns the two Handler loops that animate
     * refresh and collapse; constructed with no-argument Handlers, it is tied to the looper of the
     * thread that builds the layout.
     */
    public class RefreshDrawable extends Drawable {
        /**
         * Written by draw through updateSweepAngle and cleared when a collapse finishes. onRelease
         * reads the value from the last frame.
         */
        public int sweepAngle = 0;
        public final int ringRadius = ScreenUtil.dpToPx(4.0F);
        /**
         * Size of the oval the arc is drawn in; the refresh animation grows both dimensions and a
         * finished collapse resets them.
         */
        public int ovalWidth = ScreenUtil.dpToPx(26.0F);
        public int ovalHeight = ScreenUtil.dpToPx(30.0F);
        /**
         * Alternates between 1 dp and 3 dp on each refreshing frame to make the ring pulse.
         */
        public float strokeWidth = ScreenUtil.dpToPx(1.0F);
        /**
         * Starts at ringRadius and grows by 3 px per frame once the fade-out has finished.
         */
        public int circleRadius = ringRadius;
        public final int dragThreshold = ScreenUtil.dpToPx(17.0F);
        /**
         * Header overshoot past headHeight in pixels, never negative; draw uses it to choose and
         * size its shape.
         */
        public int dragOffset;
        public Paint paint;
        public Handler invalidateHandler;
        public Handler scrollBackHandler;

        public RefreshDrawable() {
            paint = new Paint();
            paint.setColor(0xFF019D92);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ScreenUtil.dpToPx(2.0F));
            // Message 1 redraws every 50 ms while the paint still has alpha and then hands over to
            // message 2, which redraws every 100 ms until mRefreshing is cleared.
            invalidateHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            if (paint.getAlpha() != 0) {
                                invalidateSelf();
                                sendEmptyMessageDelayed(1, 50);
                                break;
                            } else {
                                invalidateHandler.sendEmptyMessage(2);
                            }
                            break;
                        case 2:
                            if (mRefreshing) {
                                invalidateSelf();
                                invalidateHandler.sendEmptyMessageDelayed(2, 100);
                            }
                            break;
                    }
                }
            };

            // Message 1 collapses the target to top 0; message 2 settles it at headHeight. Each
            // step moves the target up and shrinks the header by 20 px, clamped to those limits,
            // then reposts after 20 ms.
            scrollBackHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int parentTop;
                    if (msg.what == 1) {
                        parentTop = 0;
                    } else {
                        parentTop = getHeadHeight();
                    }
                    // If the target already sits above the goal, the message does nothing and the
                    // loop ends.
                    if (getTargetView(RefreshLayout.this).getTop() >= parentTop) {
                        // Example for message 1: a target top of 300 steps through 280, 260 and so
                        // on to 0, taking 15 steps.
                        int tTop = getTargetView(RefreshLayout.this).getTop() - 20;
                        if (tTop < parentTop) {
                            tTop = parentTop;
                        }
                        int refreshBottom = getHeaderView(RefreshLayout.this).getBottom() - 20;
                        if (refreshBottom < getHeadHeight()) {
                            refreshBottom = getHeadHeight();
                        }
                        getTargetView(RefreshLayout.this).layout(getTargetView(RefreshLayout.this).getLeft(), tTop, getTargetView(RefreshLayout.this).getRight(),
                                getMeasuredHeight());
                        getHeaderView(RefreshLayout.this).layout(getHeaderView(RefreshLayout.this).getLeft(), 0, getHeaderView(RefreshLayout.this).getRight(), refreshBottom);

                        // Keeps the timestamp on the header's new bottom edge as it shrinks.
                        getRefreshTimeView(RefreshLayout.this).layout(getRefreshTimeView(RefreshLayout.this).getLeft(), getHeaderView(RefreshLayout.this).getHeight() - getRefreshTimeView(RefreshLayout.this).getHeight(), getHeaderView(RefreshLayout.this).getRight(), getHeaderView(RefreshLayout.this).getHeight());
                        if (msg.what == 1) {
                            if (refreshBottom >= getHeadHeight()) {
                                setDragOffset(dragOffset - 20);
                            }
                        }

                        // Only a finished collapse resets the refresh state, hides the header and
                        // restores alpha, arc and oval sizes for the next pull; a finished settle
                        // just stops reposting.
                        if (tTop == parentTop) {
                            if (msg.what == 1) {
                                setRefreshingState(RefreshLayout.this, false);
                                getHeaderView(RefreshLayout.this).setVisibility(GONE);
                                paint.setAlpha(255);
                                sweepAngle = 0;
                                setOvalWidth(RefreshDrawable.this, ScreenUtil.dpToPx(26.0F));
                                setOvalHeight(RefreshDrawable.this, ScreenUtil.dpToPx(30.0F));
                                setCircleRadius(RefreshDrawable.this, getRingRadius(RefreshDrawable.this));
                            }
                        } else {
                            sendEmptyMessageDelayed(msg.what, 20);
                        }
                    }

                }
            };

        }

        public Handler getInvalidateHandler(RefreshDrawable drawable) {
            return drawable.invalidateHandler;
        }

        public Paint getPaint(RefreshDrawable drawable) {
            return drawable.paint;
        }

        public int getDragOffset(RefreshDrawable drawable) {
            return drawable.dragOffset;
        }

        public int getRingRadius(RefreshDrawable drawable) {
            return drawable.ringRadius;
        }

        public void setCircleRadius(RefreshDrawable drawable, int circleRadius) {
            drawable.circleRadius = circleRadius;
        }

        public void setOvalHeight(RefreshDrawable drawable, int ovalHeight) {
            drawable.ovalHeight = ovalHeight;
        }

        public void setOvalWidth(RefreshDrawable drawable, int ovalWidth) {
            drawable.ovalWidth = ovalWidth;
        }

        public void requestScrollBack(RefreshDrawable drawable) {
            drawable.startScrollBack();
        }

        /**
         * Up to dragThreshold it draws a dot whose radius grows linearly to ringRadius; past it, a
         * full-opacity ring plus either a progress arc (while pulling) or the refresh animation.
         */
        @Override
        public void draw(Canvas canvas) {
            // Example: with dragThreshold 51 and ringRadius 12, a dragOffset of 34 gives radius 34
            // * 12 / 51 = 8.
            if (dragOffset <= dragThreshold) {
                canvas.drawCircle(getRefreshImageView(RefreshLayout.this).getWidth() / 2, getRefreshImageView(RefreshLayout.this).getHeight() / 2, dragOffset * ringRadius / dragThreshold, paint);
            } else {
                int alpha = paint.getAlpha();
                // A separate Paint keeps the ring fully opaque while the main paint fades out
                // during refresh.
                Paint p = new Paint();
                p.setColor(0xFF019D92);
                p.setAntiAlias(true);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(ScreenUtil.dpToPx(2.0F));
                canvas.drawCircle(getRefreshImageView(RefreshLayout.this).getWidth() / 2, getRefreshImageView(RefreshLayout.this).getHeight() / 2, ringRadius, p);
                int rectleft = getRefreshImageView(RefreshLayout.this).getWidth() / 2 - ovalWidth / 2;
                int recttop = getRefreshImageView(RefreshLayout.this).getHeight() / 2 - ovalHeight / 2 + ScreenUtil.dpToPx(2.0F);
                RectF rectF = new RectF(rectleft, recttop, rectleft + ovalWidth, recttop + ovalHeight);

                // The arc starts at 12 o'clock and is redrawn with the current overshoot, which
                // also records sweepAngle for onRelease.
                if (!isRefreshing(RefreshLayout.this)) {
                    canvas.drawArc(rectF, -90, updateSweepAngle(dragOffset - dragThreshold), false, paint);
                } else {
                    // After the fade: the small circle grows to just past 7 dp, then the ring
                    // redraws with alternating stroke width each frame.
                    if (alpha == 0) {
                        p.setStrokeWidth(ScreenUtil.dpToPx(1.0F));
                        canvas.drawCircle(getRefreshImageView(RefreshLayout.this).getWidth() / 2, getRefreshImageView(RefreshLayout.this).getHeight() / 2, circleRadius, p);
                        if (circleRadius <= ScreenUtil.dpToPx(7.0F)) {
                            circleRadius += 3;
                        } else {
                            if (strokeWidth == ScreenUtil.dpToPx(1.0F)) {
                                strokeWidth = ScreenUtil.dpToPx(3.0F);
                            } else {
                                strokeWidth = ScreenUtil.dpToPx(1.0F);

                            }
                            p.setStrokeWidth(strokeWidth);
                            canvas.drawCircle(getRefreshImageView(RefreshLayout.this).getWidth() / 2, getRefreshImageView(RefreshLayout.this).getHeight() / 2, ringRadius, p);
                        }

                    } else {
                        // Each frame takes 51 off the alpha: 255, 204, 153, 102, 51, 0. ratio runs
                        // 1 to 5, so the oval grows by 2, 4, 6, 8 and 10 px, 30 px in total over
                        // five frames.
                        alpha -= 51;
                        if (alpha < 0) alpha = 0;
                        paint.setAlpha(alpha);
                        int ratio = (255 - alpha) / 51;
                        ovalWidth += 2 * ratio;
                        ovalHeight += 2 * ratio;
                        rectleft = getRefreshImageView(RefreshLayout.this).getWidth() / 2 - ovalWidth / 2;
                        recttop = getRefreshImageView(RefreshLayout.this).getHeight() / 2 - ovalHeight / 2;
                        RectF rect = new RectF(rectleft, recttop, rectleft + ovalWidth, recttop + ovalHeight);
                        canvas.drawOval(rect, paint);
                    }

                }
            }

        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }

        /**
         * Maps distance past dragThreshold to degrees so that one ovalHeight of travel is a full
         * circle. Example: ovalHeight 90 and distance 45 give 360 * 45 / 90 = 180.
         */
        public final float updateSweepAngle(int distanceY) {
            sweepAngle = 360 * distanceY / ovalHeight;
            return sweepAngle;
        }


        /**
         * A full circle on the last drawn frame starts a refresh: flag set, listener notified,
         * target settled at headHeight, animation begun; anything less collapses back to the top.
         */
        public void onRelease() {
            if (sweepAngle >= 360) {
                setRefreshingState(RefreshLayout.this, true);
                if (getRefreshListener(RefreshLayout.this) != null) {
                    getRefreshListener(RefreshLayout.this).onRefresh();
                }
                startRefreshAnimation();

            } else {
                scrollBackHandler.sendEmptyMessage(1);
            }
        }


        /**
         * Negative values are clamped to 0, and an unchanged value skips the redraw.
         */
        public void setDragOffset(int drawableHeight) {
            if (drawableHeight < 0) drawableHeight = 0;
            if (dragOffset == drawableHeight) {
                return;
            }
            dragOffset = drawableHeight;
            invalidateSelf();
        }

        public final void startScrollBack() {
            scrollBackHandler.sendEmptyMessage(1);
        }

        /**
         * Runs the settle to headHeight and the fade animation together; the fade loop passes to
         * the 100 ms loop once alpha reaches 0.
         */
        public final void startRefreshAnimation() {
            scrollBackHandler.sendEmptyMessage(2);
            invalidateHandler.sendEmptyMessage(1);
        }

    }

}
