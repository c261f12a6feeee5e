/*
 * Draws concentric stroked circles around the view centre that each grow from smallestRadius to
 * largestRadius while fading out. Each circle has its own infinitely repeating ValueAnimator, and
 * these start at staggered delays. The animator listeners write each circle's radius and alpha
 * into shared arrays and invalidate, and onDraw reads those arrays back. startAnim or
 * startRepeatAnim runs the AnimatorSet, and stopAnim ends it and zeroes the arrays through reset.
 */
package com.dorvania.yicamera.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RippleView extends View {
    private static final String TAG = "AnimatedRippleView";

    private FloatEvaluator floatEvaluator = new FloatEvaluator();

    private IntEvaluator intEvaluator = new IntEvaluator();

    /**
     * Set before the AnimatorSet starts and cleared before it is ended, so the listeners skip any
     * update that arrives after a stop and don't overwrite the zeroed arrays.
     */
    private volatile boolean isAnimStarted = false;

    private Paint paint;

    private Point center = new Point();

    /**
     * Current radius and alpha per circle, indexed by circle. They are sized once from
     * circleNumber and stay all zero until the first update.
     */
    private float[] radius;
    private int[] alpha;

    private long pauseTime = 2000;

    private AnimatorSet animatorSet;

    private Timer timer;

    private Handler handler = new Handler(Looper.getMainLooper());


    /**
     * 圆圈个数
     */
    private int circleNumber = 6;


    /**
     * 最小半径
     */
    private float smallestRadius = dp2Px(1);
    /**
     * 最大半径
     */
    private float largestRadius = dp2Px(250);

    /**
     * 圆扩散所用的时间
     */
    private int duration = 4800;

    /**
     * 圆圈的颜色
     */
    private int circleColorResource = 0;
    /**
     * 扩散后的圆圈的颜色
     */
    private int endedCircleColorResource = 0;

    /**
     * 圆圈的线宽
     */
    private float lineWidth = dp2Px(1);

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes override the field defaults. Field initializers run after super(), so dp2Px can
     * already use getResources(). Colour attributes hold resource ids, and 0 means unset.
     */
    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        circleNumber = array.getInt(R.styleable.RippleView_circleNumber, circleNumber);
        smallestRadius = array.getDimension(R.styleable.RippleView_smallestRadius, smallestRadius);
        largestRadius = array.getDimension(R.styleable.RippleView_largestRadius, largestRadius);
        duration = array.getInt(R.styleable.RippleView_duration, duration);
        circleColorResource = array.getResourceId(R.styleable.RippleView_circleColor, circleColorResource);
        endedCircleColorResource = array.getResourceId(R.styleable.RippleView_endedCircleColor, endedCircleColorResource);
        lineWidth = array.getDimension(R.styleable.RippleView_lineWidth, lineWidth);
        array.recycle();

        // Sized only after circleNumber is read from the attributes. A count of 0 gives empty
        // arrays and no animators.
        radius = new float[circleNumber];
        alpha = new int[circleNumber];
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Uses the display density, e.g. 250 dp at density 2.0 gives 500 px.
     */
    private float dp2Px(int dps) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dps, getResources().getDisplayMetrics());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before any animation, or after reset, every entry is zero, so nothing shows.
        for (int i = 0; i < circleNumber; i++) {
            paint.setAlpha(alpha[i]);
            canvas.drawCircle(center.x, center.y, radius[i], paint);
        }
    }

    private ValueAnimator generateAnimator(final int index, int duration) {
        ValueAnimator animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction already has the ease-in-out interpolator applied. At 0.5 the radius
                // is the midpoint and alpha is 180 + 0.5 * (10 - 180) = 95.
                float value = animation.getAnimatedFraction();
                if (isAnimStarted) {
                    radius[index] = floatEvaluator.evaluate(value, smallestRadius, largestRadius);
                    alpha[index] = intEvaluator.evaluate(value, 180, 10);
                    invalidate();
                }
            }
        });
        animator.setFloatValues(smallestRadius, largestRadius);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    private List<Animator> getAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < circleNumber; i++) {
            Animator animator = generateAnimator(i, duration);
            // Spreads the circles over one cycle: 4800 ms and 6 circles give delays of 0, 800,
            // ..., 4000 ms. The delay applies only before the first run, so the phase offsets
            // persist through every repeat.
            animator.setStartDelay(duration * i / circleNumber);
            animators.add(animator);
        }
        return animators;
    }

    public void startAnim() {
        if (isAnimStarted) {
            return;
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(getAnimators());
        isAnimStarted = true;
        if (circleColorResource != 0) {
            paint.setColor(getResources().getColor(circleColorResource));
        }
        animatorSet.start();
    }

    public boolean isAnimStart() {
        return isAnimStarted;
    }

    public void startRepeatAnim(final long pauseTime) {
        if (isAnimStarted) {
            return;
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(getAnimators());
        isAnimStarted = true;
        if (circleColorResource != 0) {
            paint.setColor(getResources().getColor(circleColorResource));
        }
        animatorSet.start();
        // With pauseTime of zero or less no Timer is created, and this acts like startAnim.
        if (pauseTime > 0) {
            timer = new Timer();
            // Fires once after duration * circleNumber ms, which is 28800 ms with the defaults,
            // computed as a long. The restart goes through startAnim, which schedules no Timer, so
            // the pause happens once per call.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> {
                        stopAnim();
                        // Restart the animation once the pause has elapsed
                        handler.postDelayed(() -> startAnim(), pauseTime);
                    });
                }
            }, (long) duration * circleNumber);
        }
    }

    public void stopAnim() {
        // The Timer and queued callbacks are cleared before the started check, so a restart queued
        // during the pause is dropped.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (!isAnimStarted) {
            return;
        }
        // Cleared before end() so that the values end() pushes to the listeners are ignored.
        isAnimStarted = false;
        if (endedCircleColorResource != 0) {
            paint.setColor(getResources().getColor(endedCircleColorResource));
        }
        if (animatorSet != null) {
            animatorSet.end();
            reset();
        }
    }

    public void reset() {
        for (int i = 0; i < radius.length; i++) {
            radius[i] = 0.0f;
        }
        for (int j = 0; j < alpha.length; j++) {
            alpha[j] = 0;
        }
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the animators, Timer and queued callbacks so that none keep running against a
        // detached view.
        stopAnim();
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
