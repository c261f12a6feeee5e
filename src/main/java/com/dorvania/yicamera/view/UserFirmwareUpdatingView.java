/*
 * Draws an animated update graphic while shown. Each frame paints a base image with a pulsing
 * alpha, a second image centred inside it, a sideways-scrolling sine wave of points and the view's
 * background drawable on top, then schedules the next frame 20 ms later. initView loads the images
 * and paint. onSizeChanged builds the sine tables and target rectangle, and must run before the
 * first animated onDraw, which advances the shared alpha and offset state. startAnim, stopAnim,
 * showAnim and hideAnim only flip the two flags and request a redraw; once hidden, plain ImageView
 * drawing takes over.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;

public class UserFirmwareUpdatingView extends ImageView {
    private final static String TAG = "UpdateView";

    private static final int DEFAULT_WIDTH = 3;
    private static final int WAVE_PAINT_COLOR = 0xFFD1FFFB;
    private int color;
    private int width;

    /**
     * Wave amplitude in raw pixels, not converted from dp, so the wave is 120 px peak to peak on
     * every screen.
     */
    private static final float STRETCH_FACTOR_A = 60;
    private static final int OFFSET_Y = 0;
    /**
     * Per-frame horizontal shift of the wave in dp; initView converts it to pixels for
     * mXOffsetSpeedOne.
     */
    private static final int TRANSLATE_X_SPEED_ONE = 3;
    private static final int DEFAULT_SHADOW_POSITION = 2;

    private Bitmap mBitmapLayer0;
    private Bitmap mBitmapLayer1;

    private Paint mWavePaint;
    private DrawFilter mDrawFilter;

    private int mTotalWidth, mTotalHeight;
    private float[] mYPositions;
    private float[] mResetOneYPositions;
    private int mWaveWidth;
    private int mXOffsetSpeedOne;
    private int mXOneOffset;
    private Rect mDestRect;
    private Rect mRectBitmapLayer1;

    /**
     * Alpha for the base image, which onDraw walks up and down in steps of 5; since it starts at
     * 60 and falling, the first frame draws 55.
     */
    private int alpha = 60;
    private boolean isAlphaIncrease = false;
    /**
     * When false, onDraw stops changing alpha and stops rotating the wave table, so the picture
     * freezes while frames keep being scheduled.
     */
    private boolean isRunningAnim = true;
    private boolean isShowAnim = true;

    private float mCycleFactorW;

    public UserFirmwareUpdatingView(Context context) {
        super(context);
        initView(context, null);
    }

    public UserFirmwareUpdatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public UserFirmwareUpdatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        color = Color.WHITE;
        width = dpToPx(context, DEFAULT_WIDTH);
        mXOffsetSpeedOne = dpToPx(context, TRANSLATE_X_SPEED_ONE);
        mWavePaint = new Paint();
        mWavePaint.setAntiAlias(true);
        mWavePaint.setColor(WAVE_PAINT_COLOR);
        mWavePaint.setStyle(Paint.Style.STROKE);
        mWavePaint.setStrokeWidth(width);
        mWavePaint.setStrokeCap(Paint.Cap.ROUND);

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        mBitmapLayer0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.e10);
        mBitmapLayer1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.f10);
        // The wave period and the number of points drawn both equal the second image's width, so
        // exactly one sine cycle spans it.
        mWaveWidth = mBitmapLayer1.getWidth();
        // A square of side mWaveWidth centred within the first image's own pixel size, not the
        // view's; e.g. a 200x200 first image and a 100-wide second image give (50, 50, 150, 150).
        mRectBitmapLayer1 = new Rect((mBitmapLayer0.getWidth() - mWaveWidth) / 2, (mBitmapLayer0.getHeight() - mWaveWidth) / 2,
                (mBitmapLayer0.getWidth() + mWaveWidth) / 2, (mBitmapLayer0.getHeight() + mWaveWidth) / 2);
    }

    /**
     * Restores stroke settings after onDraw set the pulsing alpha for the base image; because
     * setColor follows setAlpha, the colour's own full alpha is what remains.
     */
    private void resetPaint() {
        mWavePaint.setAntiAlias(true);//抗锯齿
        mWavePaint.setAlpha(100);
        mWavePaint.setColor(WAVE_PAINT_COLOR);//颜色
        mWavePaint.setStyle(Paint.Style.STROKE);//空心
        mWavePaint.setStrokeWidth(width);
        mWavePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Fills mResetOneYPositions with the sine table rotated left by mXOneOffset: with 100 entries
     * and offset 30, entries 30..99 land at 0..69 and 0..29 at 70..99. Needs the arrays from
     * onSizeChanged and an offset below the length, which the wrap in onDraw keeps.
     */
    private void resetPositionY() {
        // mXOneOffset代表当前第一条波移动的距离
        int yOneInterval = mYPositions.length - mXOneOffset;
        // 使用系统方法拷贝数组，比2个for循环效率要高
        System.arraycopy(mYPositions, mXOneOffset, mResetOneYPositions, 0, yOneInterval);
        System.arraycopy(mYPositions, 0, mResetOneYPositions, yOneInterval, mXOneOffset);
    }

    /**
     * The int cast truncates: 3 dp at density 2.75 is 8.25 px and becomes 8.
     */
    public int dpToPx(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap, using RGB_565 only for opaque
     * drawables. Bitmap.createBitmap rejects non-positive sizes, so the drawable needs a real
     * intrinsic size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        final Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public void hideAnim() {
        isShowAnim = false;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(isShowAnim) {
            if (isRunningAnim) {
                // A bound flips the direction before the step is applied, so the drawn alpha
                // bounces between 40 and 100.
                if (alpha >= 100) {
                    alpha = 100;
                    isAlphaIncrease = false;
                } else if (alpha <= 40) {
                    alpha = 40;
                    isAlphaIncrease = true;
                }

                if (isAlphaIncrease) {
                    alpha += 5;
                } else {
                    alpha -= 5;
                }
                resetPositionY();
            }
            mWavePaint.setAlpha(alpha);
            canvas.drawBitmap(mBitmapLayer0, null, mDestRect, mWavePaint);

            resetPaint();
            canvas.drawBitmap(mBitmapLayer1, null, mRectBitmapLayer1, mWavePaint);
            canvas.setDrawFilter(mDrawFilter);
            // 实例绘制微粒
            for (int i = 0; i < mWaveWidth; i++) {
                // Points are centred horizontally and on half the view height; subtracting the
                // sample puts positive sine values above the centre line.
                canvas.drawPoint((mTotalWidth - mWaveWidth) / 2 + i, mTotalHeight / 2 - mResetOneYPositions[i], mWavePaint);
            }
            // 改变波移动的距离 , 形成水波动画
            mXOneOffset += mXOffsetSpeedOne;
            // Resets to 0 rather than taking a remainder: with a 100 px wave and a 9 px step, 99 +
            // 9 gives 0, not 8.
            if (mXOneOffset >= mWaveWidth) {
                mXOneOffset = 0;
            }
            // The background is converted to a fresh bitmap each frame and stretched over the
            // whole view last, so it sits above the wave.
            canvas.drawBitmap(drawableToBitmap(this.getBackground()), null, mDestRect, mWavePaint);
            // Redraws roughly every 20 ms; the loop ends only when a later frame finds isShowAnim
            // false.
            postInvalidateDelayed(20);
        }else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged");
        mTotalWidth = w;
        mTotalHeight = h;
        //  将周期定为波形图片宽度
        mYPositions = new float[mWaveWidth];
        mResetOneYPositions = new float[mWaveWidth];
        //  角频率
        mCycleFactorW = (float) (2 * Math.PI / mWaveWidth);
        for (int i = 0; i < mWaveWidth; i++) {
            //  A * Math.sin(wx+b)
            mYPositions[i] = (float) (OFFSET_Y + STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i));
        }
        mDestRect = new Rect(0, 0, mTotalWidth, mTotalHeight);
    }

    public void showAnim() {
        isShowAnim = true;
        postInvalidate();
    }

    public void startAnim() {
        isShowAnim = true;
        isRunningAnim = true;
        postInvalidate();
    }

    public void stopAnim() {
        isRunningAnim = false;
        postInvalidate();
    }
}
