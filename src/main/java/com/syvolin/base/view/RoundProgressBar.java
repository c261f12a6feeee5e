/*
 * Draws a circular progress indicator: a ring in one colour, an optional filled background disc,
 * an optional centred percentage label, and an arc or pie slice whose sweep is progress over max
 * times 360 degrees. Appearance comes from XML attributes read once in the three-argument
 * constructor, which the other two constructors delegate to, and can be changed later through
 * setters. The setProgress overloads clamp the value to max. They then either redraw at once or
 * start a ValueAnimator that steps the progress field from its old value and redraws on each
 * frame. One Paint object is reused and reconfigured for every shape in onDraw.
 */
package com.syvolin.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.syvolin.base.R;

import java.math.BigDecimal;

/**
 * 自定义圆形进度条
 */

public class RoundProgressBar extends View {
    /**
     * Shared by every drawing step in onDraw, so each step sets the colour, style and stroke width
     * it needs before it draws.
     */
    private Paint paint;
    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    /**
     * Denominator for both the percentage text and the arc sweep; it is set from an integer
     * attribute or from setMax.
     */
    private float max;
    private float progress;
    private boolean textIsDisplayable;
    /**
     * Compared with STROKE and FILL below; any other value draws neither the progress arc nor the
     * text.
     */
    private int style;
    private boolean showTextPercent = true;
    private boolean clockwise = true;
    private boolean isRoundCap;
    /**
     * Arc start in degrees as Canvas measures them, where 0 is the 3 o'clock position; the default
     * of -90 starts the arc at the top.
     */
    private int startAngle;
    /**
     * Zero, which is the value of Color.TRANSPARENT, means no background disc is drawn.
     */
    private int backColor;

    /**
     * Length in milliseconds of each progress animation.
     */
    private long animationDuration = 1000;

    public static final int STROKE = 0;
    public static final int FILL = 1;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Writes the field directly, with no clamping and no redraw; the animator listener calls this
     * and then requests the redraw itself.
     */
    public static void setAnimatedProgress(RoundProgressBar roundProgressBar, float animatedProgress) {
        roundProgressBar.progress = animatedProgress;
    }

    /**
     * Animates from the current value to the clamped target over animationDuration. Each frame
     * rounds the value to one decimal, stores it through setAnimatedProgress and calls
     * postInvalidate.
     */
    private void setAnimation(double values, double displayNewSpeed) {
        ValueAnimator animator = ValueAnimator.ofFloat((float) values, (float) displayNewSpeed);
        animator.setDuration(animationDuration);
        animator.setTarget(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double aDouble = (Float) animation.getAnimatedValue();
                BigDecimal b = new BigDecimal(aDouble);
                // Rounds to one decimal: 42.96 becomes 43.0, while 42.5 stays 42.5.
                double pro = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                setAnimatedProgress(RoundProgressBar.this, (float) pro);
                postInvalidate();

            }
        });
        animator.start();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        // Falls back to a red ring, green progress and text, text size 15 px, ring width 5 px, max
        // 100, text shown, STROKE style, start angle -90 and a transparent background. Round cap
        // and clockwise keep their field defaults when their attributes are absent, and the array
        // is recycled once it has been read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.Iz);
        roundColor = mTypedArray.getColor(R.styleable.Nz, Color.RED);
        roundProgressColor = mTypedArray.getColor(R.styleable.Oz, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.Sz, Color.GREEN);
        textSize = mTypedArray.getDimension(R.styleable.Uz, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.Pz, 5);
        max = mTypedArray.getInteger(R.styleable.Mz, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.Tz, true);
        style = mTypedArray.getInt(R.styleable.Rz, 0);
        startAngle = mTypedArray.getInt(R.styleable.Qz, -90);
        backColor = mTypedArray.getColor(R.styleable.Jz, Color.TRANSPARENT);
        isRoundCap = mTypedArray.getBoolean(R.styleable.Lz, isRoundCap);
        clockwise = mTypedArray.getBoolean(R.styleable.Kz, clockwise);
        mTypedArray.recycle();
    }

    /**
     * 获取进度条颜色
     *
     * @return int
     */
    public int getCircleColor() {
        return roundColor;
    }

    /**
     * 设置进度条颜色
     */
    public void setCircleColor(int CircleColor) {
        // Takes effect on the next draw, because this setter requests no redraw.
        this.roundColor = CircleColor;
    }

    /**
     * 获取进度颜色
     *
     * @return int
     */
    public int getCircleProgressColor() {
        return roundProgressColor;
    }


    /**
     * 设置进度顏色
     */
    public void setCircleProgressColor(@ColorInt int CircleProgressColor) {
        this.roundProgressColor = CircleProgressColor;
    }

    /**
     * 获取最大进度
     *
     * @return float
     */
    public synchronized float getMax() {
        return max;
    }

    /**
     * 设置最大进度
     *
     * @param x int
     */
    public synchronized void setMax(int x) {
        if (x < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        // The current progress is neither rescaled nor clamped against the new max.
        this.max = x;
    }

    /**
     * 获取当前进度数值
     *
     * @return float
     */
    public synchronized float getProgress() {
        return progress;
    }

    public synchronized void setProgress(float x) {
        if (x < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // The animation starts before the field is assigned, so it runs from the old value. The
        // assignment below then stores the clamped target at once, and later animation frames
        // overwrite it as they run. With max 100, setProgress(150) animates toward 100 and stores
        // 100.
        setAnimation(progress, Math.min(x, max));
        if (x > max) {
            x = max;
        }
        if (x <= max) {
            this.progress = x;
        }
    }

    public synchronized void setProgress(float x, boolean display) {
        if (x < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // With display false no animation runs; the clamped value is stored and a redraw is
        // requested directly.
        if (display) {
            setAnimation(progress, Math.min(x, max));
        }
        if (x > max) {
            x = max;
        }
        if (x <= max) {
            this.progress = x;
            if (!display) {
                this.postInvalidate();
            }
        }
    }

    /**
     * 获取进度条宽度
     *
     * @return float
     */
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 设置进度条宽度
     */
    public void setRoundWidth(float RoundWidth) {
        this.roundWidth = RoundWidth;
    }

    /**
     * 获取文字颜色
     *
     * @return int
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 获取文字大小
     *
     * @return float
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * 设置进度字体大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画圆
         */
        int centre = getWidth() / 2; //获取圆心的x坐标
        // The radius is pulled in by half the stroke width so the ring's outer edge touches the
        // view's edge: width 200 and ring width 10 give centre 100 and radius 95. The same centre
        // is used for y, so the circle is sized from the width only.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        // These caps also shape the ends of the progress arc, since the same paint draws it later.
        if (isRoundCap) {
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        //画填充颜色
        if (backColor != 0) {

            paint.setAntiAlias(true);  //消除锯齿
            paint.setColor(backColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centre, centre, radius, paint); //画出填充圆

        }
        if (showTextPercent) {
            /**
             * 画进度百分比
             */
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
            // Truncates toward zero: progress 42.96 of max 100 shows 42%.
            int percent = (int) ((progress / max) * 100);  //中间的进度百分比
            float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

            // No label appears at 0% or in FILL style.
            if (textIsDisplayable && percent != 0 && style == STROKE) {
                // Adding half the text size to the centre lowers the baseline so the digits sit
                // roughly centred vertically.
                canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
            }
        }

        /**
         * 画圆弧 ，画圆环的进度
         */

        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // Progress 25 of max 100 sweeps 90 degrees; a negative sweep is drawn counterclockwise
        // from startAngle.
        float angle = 360 * progress / max;
        if (!clockwise) {
            angle = -angle;
        }

        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, startAngle, angle, false, paint); //根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // With useCenter set to true the arc is closed to the centre as a pie slice; at
                // zero progress it is skipped.
                if (progress != 0)
                    canvas.drawArc(oval, startAngle, angle, true, paint);  //根据进度画圆弧
                break;
            }
        }
    }

    public void setShowTextPercent(boolean showTextPercent) {
        this.showTextPercent = showTextPercent;
    }

    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
    }

    public void setRoundCap(boolean roundCap) {
        isRoundCap = roundCap;
    }
}
