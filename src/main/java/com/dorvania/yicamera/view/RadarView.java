/*
 * Draws an animated radar scan centred in the view: a sweep-gradient wedge, a radius line, and
 * concentric faded circles, all rotated by startAngle. Nothing is drawn unless scanning is on. A
 * TimeAnimator advances the angle and invalidates on each frame. onSizeChanged derives all
 * geometry, the scan methods toggle the animator, and attach/detach pause and resume it.
 */
package com.dorvania.yicamera.view;

import android.animation.TimeAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;

public class RadarView extends View {
    private static final String TAG = "RadarView";
    private Paint paint = new Paint();
    private Paint linePaint = new Paint();
    private float startAngle = 0f;
    private float sweepAngle = 20f;
    private RectF rectF = new RectF();
    private int radius;
    private float[] pts;
    //圆圈数量
    private int circleNumbers = 4;
    //半径之差
    private int delta = ScreenUtil.dpToPx(30f);

    private int startAlpha = 85;
    private int endAlpha = 200;
    /**
     * Integer division: (200 - 85) / 4 = 28, so the circles get alphas 85, 113, 141 and 169.
     */
    private int deltaAlpha = (endAlpha - startAlpha) / circleNumbers;
    private Point center = new Point();
    private boolean isScanning = false;
    private TimeAnimator timeAnimator = new TimeAnimator();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] colors = new int[]{getResources().getColor(R.color.Ny),
                getResources().getColor(R.color.B1),
                getResources().getColor(R.color.z1)};
        float[] postion = new float[]{0f, 0.9f, 1f};
        // Centred at the origin because onDraw translates the canvas to the view centre first. The
        // colours run from position 0 to 0.9 and then to 1.
        paint.setShader(new SweepGradient(0f, 0f, colors, postion));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.z1));
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        timeAnimator.setTimeListener(new TimeAnimator.TimeListener() {
            @Override
            public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                // Advances 3 degrees per frame, not per unit of time, so speed follows the frame
                // rate. The angle grows without wrapping, since rotate accepts any value.
                startAngle += 3f;
                invalidate();
            }
        });
        timeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        timeAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isScanning) {
            canvas.translate(center.x, center.y);
            canvas.rotate(startAngle);
            // Covers 340 to 360 degrees, so the wedge trails the radius line drawn along 0
            // degrees. The oval spans the whole view, so on a non-square view it reaches past the
            // outer circle.
            canvas.drawArc(rectF, 360 - sweepAngle, sweepAngle, true, paint);
            canvas.drawLines(pts, linePaint);
            for (int i = 0; i < circleNumbers; i++) {
                linePaint.setAlpha(startAlpha + deltaAlpha * i);
                // Example: radius 250 gives delta 50 and circles of radius 250, 200, 150 and 100.
                canvas.drawCircle(0, 0, radius - delta * i, linePaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int height = h;
        int width = w;
        // Bounds are centred on the origin to match the translated canvas in onDraw.
        rectF.top = -h / 2;
        rectF.bottom = h / 2;
        rectF.left = -w / 2;
        rectF.right = w / 2;
        // Takes half the smaller side. For example, 600 x 500 gives radius 250.
        radius = width > height ? h / 2 : w / 2;
        pts = new float[]{0, 0, radius, 0};
        center.x = w / 2;
        center.y = h / 2;
        delta = radius / (circleNumbers + 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes an animation that was cancelled on detach while scanning stayed on.
        if (isScanning && !timeAnimator.isStarted()) {
            timeAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isScanning is left unchanged here so that a later attach can restart the animation.
        timeAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void startScan() {
        if (isScanning) {
            return;
        }
        isScanning = true;
        timeAnimator.start();
    }

    public void stopScan() {
        if (!isScanning) {
            return;
        }
        isScanning = false;
        timeAnimator.cancel();
        // Forces one more draw, which now paints nothing because isScanning is false.
        invalidate();
    }
}
