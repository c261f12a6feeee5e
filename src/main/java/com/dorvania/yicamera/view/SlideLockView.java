/*
 * Slide-to-unlock control: a lock bitmap sits at the left of a track and can be dragged
 * horizontally, and releasing it at the right end fires OnLockListener.onUnlock. The constructor
 * and init read styled attributes and resources; onSizeChanged scales the bitmaps to the measured
 * size and derives the drag limit and text position. onDraw paints the background, a highlight
 * layer up to the lock's centre, the tip text and the lock at mLocationX. onTouchEvent moves
 * mLocationX while a drag that began on the lock is active, and resetLock animates it back to 0
 * after each release or cancel of such a drag.
 */
package com.dorvania.yicamera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.syvolin.log.AntsLog;

/**
 * Class Name: SlideLockView
 * Description: 滑动解锁库
 */

public class SlideLockView extends View {
    private OnLockListener mLockListener;
    private int mTipsTextSize;//锁下面文字的大小
    private int mTipsTextColor;//锁下面文字颜色
    private int mTipsTextSelectColor;//锁下面滑动过的文字颜色
    private int mBitmapMargin;//图片距离边界的宽
    private int mTextMargin;//文字距离图标的高度
    private int mHeight;
    private int mWidth;
    private String tip;

    private Rect src;
    private Rect dst;
    private Paint mPaint;
    private Paint mBitmapPaint;
    private Paint mTextNorPaint;
    private Paint mTextPrePaint;
    private Bitmap mLockBitmap;
    private float mLocationX;
    private float mLocationY;
    private Bitmap mBackgroudBitmap;
    private Bitmap mLayerBitmap;
    private int mRightMax;
    private int mTextY;
    private int mTextXRight;
    private int mTextXLeft;
    private boolean mIsDragable = false;
    private int mLockDrawableId;
    private String mTipText;
    private int mTipTextX;
    private int mTipTextY;

    public SlideLockView(Context context) {
        this(context, null);
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.aG, defStyleAttr, 0);
        // When an attribute is absent, the fallbacks are raw pixel values (12, 5, 10) and opaque
        // white for both text colours.
        mTipsTextSize = mTypedArray.getDimensionPixelOffset(R.styleable.eG, 12);
        mTipsTextColor = mTypedArray.getColor(R.styleable.cG, 0xFFFFFFFF);
        mTipsTextSelectColor = mTypedArray.getColor(R.styleable.dG, 0xFFFFFFFF);
        mBitmapMargin = mTypedArray.getDimensionPixelOffset(R.styleable.bG, 5);
        mTextMargin = mTypedArray.getDimensionPixelOffset(R.styleable.fG, 10);
        mTypedArray.recycle();
        init(context);
    }

    public void setTip(String tip) {
        this.tip = tip;
        // Centres the text horizontally using the width from the last size change; before the
        // first layout mWidth is 0, so the offset is negative.
        mTextXRight = (int) (mWidth - mTextNorPaint.measureText(tip)) / 2;
        invalidate();
    }

    private void init(Context context) {
        src = new Rect();
        dst = new Rect();
        tip = context.getString(R.string.Mt2);
        mTextNorPaint = new Paint();
        mTextNorPaint.setAntiAlias(true);
        mTextNorPaint.setTextSize(mTipsTextSize);
        mTextNorPaint.setColor(mTipsTextColor);

        mTextPrePaint = new Paint();
        mTextPrePaint.setAntiAlias(true);
        mTextPrePaint.setTextSize(mTipsTextSize);
        mTextPrePaint.setColor(mTipsTextSelectColor);

        mBitmapPaint = new Paint();
        // Bitmaps are decoded at their resource size here and replaced by scaled copies in
        // onSizeChanged, which onDraw depends on.
        mLockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.AS);
        mBackgroudBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.Ih);
        mLayerBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.Jh);
        current = home;
    }


    /**
     * 是否触碰到锁
     *
     * @param xPos  位移的x
     * @param yPosi 位移的y
     * @return 是否在锁图标范围内
     */
    private boolean isTouchLock(float xPos, float yPosi) {
        // Treats the lock as a circle of radius half its width, centred at mLocationX plus half
        // the width horizontally and at half the width vertically. Example: width 120 and
        // mLocationX 0 put the centre at (60, 60); a touch at (100, 60) gives 40² = 1600 < 3600,
        // so it hits.
        float x = xPos - (mLocationX + mLockBitmap.getWidth() / 2);
        float y = yPosi - mLockBitmap.getWidth() / 2;
        return (x * x + y * y) < mLockBitmap.getWidth() / 2 * mLockBitmap.getWidth() / 2;
    }

    /**
     * 重新设置位置
     *
     * @param eventXPos 移动的位置
     * @param rightMax  最右端的位置
     */
    private void resetLocationX(float eventXPos, float rightMax) {
        // Centres the lock on the finger, clamped to 0..rightMax so it stays on the track.
        mLocationX = eventXPos - mLockBitmap.getWidth() / 2;
        if (mLocationX < 0) {
            mLocationX = 0;
        } else if (mLocationX >= rightMax) {
            mLocationX = rightMax;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Background fills the whole view; src and dst are the same rectangle, so nothing is
        // scaled at draw time.
        canvas.drawBitmap(mBackgroudBitmap, dst, dst, mBitmapPaint);
        // The layer is clipped to end at mLocationX + mHeight/2. Since the lock is scaled to the
        // view height, this is the lock's centre, so the highlighted part follows the drag.
        src.right = (int) mLocationX + mHeight / 2;
        canvas.drawBitmap(mLayerBitmap, src, src, mBitmapPaint);
        canvas.drawText(tip, mTextXRight, mTextY, mTextNorPaint);
        // Position is clamped again here because ACTION_DOWN sets mLocationX without clamping.
        if (mLocationX < 0) {
            canvas.drawBitmap(mLockBitmap, 0, mLocationY, mBitmapPaint);
        } else if (mLocationX > mRightMax) {
            canvas.drawBitmap(mLockBitmap, mRightMax, mLocationY, mBitmapPaint);
        } else {
            canvas.drawBitmap(mLockBitmap, mLocationX, mLocationY, mBitmapPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        AntsLog.E("on size changed");
        this.mWidth = w;
        this.mHeight = h;
        mLocationX = 0;
        src.left = 0;
        src.top = 0;
        src.bottom = h;
        src.right = w;
        dst.top = 0;
        dst.left = 0;
        dst.right = w;
        dst.bottom = h;
        // setTip recomputes this offset whenever a new tip is set.
        mTextXRight = (int) (w - mTextNorPaint.measureText(tip)) / 2;
        // Baseline is placed half the text size below the vertical centre; for example, height 100
        // and text size 30 give y 65.
        mTextY = (mHeight + mTipsTextSize) / 2;
        // A square of side equal to the source bitmap's height is scaled to mHeight × mHeight.
        // Example: a 60 px source and a 120 px view give scale 2.0 and a 120 px lock, so
        // mLocationY is 0, and with width 600 mRightMax is 480.
        int lockWidth = mLockBitmap.getHeight();
        float sx = mHeight * 1.0f / lockWidth;
        float sy = sx;
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy); //设置需要的宽高
        mLockBitmap = Bitmap.createBitmap(mLockBitmap, 0, 0, lockWidth, lockWidth, matrix, true);
        // Recomputed from the scaled bitmap because onDraw and isTouchLock use its new dimensions.
        mLocationY = (mHeight - mLockBitmap.getHeight()) / 2;
        mRightMax = mWidth - mLockBitmap.getWidth();
        int backgroundWidth = mBackgroudBitmap.getWidth();
        // Background and layer are stretched by the same per-axis factors, derived from the
        // background's size, so the aspect ratio is not kept.
        sx = mWidth * 1.0f / backgroundWidth;
        int backgroundHeight = mBackgroudBitmap.getHeight();
        sy = mHeight * 1.0f / backgroundHeight;
        matrix.setScale(sx, sy);
        mBackgroudBitmap = Bitmap.createBitmap(mBackgroudBitmap, 0, 0,
                mBackgroudBitmap.getWidth(), mBackgroudBitmap.getHeight(),
                matrix, true);
        mLayerBitmap = Bitmap.createBitmap(mLayerBitmap, 0, 0,
                mLayerBitmap.getWidth(), mLayerBitmap.getHeight(),
                matrix, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes every event, so touches are not passed on elsewhere.
        if (!this.isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                AntsLog.E("action down");
                float xPos = event.getX();
                float yPosi = event.getY();
                // Only a press inside the lock circle starts a drag. The lock jumps so its centre
                // is under the finger, and the parent is asked not to intercept, so horizontal
                // moves stay with this view.
                if (isTouchLock(xPos, yPosi)) {
                    mLocationX = xPos - mLockBitmap.getWidth() / 2;
                    mIsDragable = true;
                    invalidate();
                    getParent().requestDisallowInterceptTouchEvent(true);//让父view不接受
                } else {
                    mIsDragable = false;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mIsDragable) {
                    return true;
                }
                resetLocationX(event.getX(), mRightMax);
                invalidate();
                AntsLog.E("move x = " + mLocationX);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);//让父view都接受
                if (!mIsDragable) {
                    return true;
                }
                mIsDragable = false;
                // Unlock requires the lock to be at mRightMax; resetLocationX clamps to that
                // value, so dragging past the right end also counts.
                if (mLocationX >= mRightMax) {
                    current = away;
                    if (mLockListener != null) {
                        mLockListener.onUnlock();
                    }
                }
                // The lock animates back to the start whether or not it unlocked; after the break
                // the event also goes to super.onTouchEvent.
                resetLock();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mIsDragable) {
                    mIsDragable = false;
                    // Cancel undoes an active drag without checking its position, so it never
                    // triggers onUnlock.
                    resetLock();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 重置锁
     */
    public void resetLock() {
        // Animates from the current x to 0 over 300 ms, setting mLocationX and redrawing on each
        // frame.
        ValueAnimator mAnimator = ValueAnimator.ofFloat(mLocationX, 0);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLocationX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();

    }

    private String home;
    private String away;
    /**
     * current is set to away when a drag is released at the right end; init assigns it from home.
     */
    private String current = home;

    public void setmLockListener(OnLockListener listener) {
        this.mLockListener = listener;
    }

    public interface OnLockListener {
        public void onUnlock();

        public void onLockStart();
    }
}
