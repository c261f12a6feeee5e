/*
 * Draws a round badge, a filled disc with a stroked ring, behind a centred icon, and rocks that
 * icon in a repeating wobble. On exit it bobs the whole view up and down instead. Styled
 * attributes read in the constructor set the colours, stroke widths, icon and wobble style.
 * start() builds the rotation set and restarts it from its own end callback. startExitAnimation()
 * sets stopped, cancels the wobble and plays a translation set on this view, while destroy()
 * cancels the wobble without any exit motion.
 */
package com.yd.saas.s2s.sdk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.yd.saas.s2s.R;

public class YdShakeView extends FrameLayout {

    /**
     * Read only when createShakeAnimator builds a set. Style 1, the XML default, pivots at the
     * icon's bottom-right corner; any other value pivots at its centre with a different easing
     * curve.
     */
    private int shakeStyle;

    /**
     * One Paint is shared by every circle. Each setXxxCirclePaint call resets it first, so stroke
     * settings from the ring never leak into the fill.
     */
    private Paint paint = new Paint();

    private ImageView iconView;

    private int shakeIconRes;

    private int innerCircleStrokeColor;

    private float innerCirclePadding;

    private float innerCircleStrokeWidth;

    private int bgCircleColor;

    public YdShakeView(@NonNull Context context) {
        this(context, null);
    }

    public YdShakeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdShakeView(@NonNull Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }
    private float outerStrokeWidth;

    private int outerStrokeColor;

    /**
     * Converts dp to whole pixels, rounding half up. At density 3, 10 dp gives 3*10+0.5 = 30.5,
     * cast to 30. With a null context it falls back to a fixed factor of 2, so 10 dp gives 20.
     */
    public static int dpToPx(Context context, float dp) {
        return context == null ? (int) (2 * dp)
                : (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    /**
     * For time=100 and rotation=16 this builds an 1100 ms sequence: a 300 ms hold, then 0→16° in
     * 100 ms, 16→-16 in 200, -16→16 in 200, 16→-16 in 200 and -16→0 in 100. Only the second and
     * fourth swings use the eased curve. The pivot is taken from the view's size right now, so a
     * view not yet laid out (size 0) pivots at its top-left.
     */
    private Animator createShakeAnimator(View view, long time, float rotation) {
        if (view == null) {
            return null;
        } else {
            AnimatorSet set = new AnimatorSet();
            float pivotY;
            Interpolator interpolator;
            if (this.shakeStyle == 1) {
                interpolator = PathInterpolatorCompat.create(0.22F, 0.59F, 0.36F, 1.0F);
                view.setPivotX((float) view.getWidth());
                pivotY = (float) view.getHeight();
            } else {
                interpolator = PathInterpolatorCompat.create(0.33F, 0.0F, 0.36F, 1.0F);
                view.setPivotX((float) view.getWidth() / 2.0F);
                pivotY = (float) view.getHeight() / 2.0F;
            }

            view.setPivotY(pivotY);
            // Animating alpha from 1 to 1 changes nothing visible; it only delays the first swing
            // by 300 ms.
            ObjectAnimator delayAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 1.0F);
            delayAnimator.setDuration(300L);
            ObjectAnimator firstRotate = ObjectAnimator.ofFloat(view, "rotation", 0.0F, rotation);
            firstRotate.setDuration(time);
            ObjectAnimator secondRotate = ObjectAnimator.ofFloat(view, "rotation", rotation, -rotation);
            secondRotate.setDuration(time * 2L);
            secondRotate.setInterpolator(interpolator);
            ObjectAnimator thirdRotate = ObjectAnimator.ofFloat(view, "rotation", -rotation, rotation);
            thirdRotate.setDuration(time * 2L);
            ObjectAnimator fourthRotate = ObjectAnimator.ofFloat(view, "rotation", rotation, -rotation);
            fourthRotate.setDuration(time * 2L);
            fourthRotate.setInterpolator(interpolator);
            ObjectAnimator lastRotate = ObjectAnimator.ofFloat(view, "rotation", -rotation, 0.0F);
            lastRotate.setDuration(time);
            set.playSequentially(delayAnimator, firstRotate, secondRotate, thirdRotate, fourthRotate, lastRotate);
            return set;
        }
    }

    /**
     * Each attribute has a fallback when absent: 1 px stroke widths, 10 dp inner padding, style 1
     * and the hand icon. The TypedArray is recycled once the values are copied out. The icon
     * ImageView is created here and added centred at wrap_content, so it exists before any start()
     * or setIconDrawableRes call.
     */
    @SuppressLint("ResourceType")
    private void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs
                , R.styleable.ydad_YdShakeView, defStyleAttr, 0);
        outerStrokeWidth = typedArray.getDimension(R.styleable.ydad_YdShakeView_ydad_outerStrokeWidth, 1);
        outerStrokeColor = typedArray.getColor(R.styleable.ydad_YdShakeView_ydad_outerStrokeColor, Color.parseColor("#4DFFFFFF"));
        bgCircleColor = typedArray.getColor(R.styleable.ydad_YdShakeView_ydad_solidColor, Color.parseColor("#66000000"));
        shakeStyle = typedArray.getInteger(R.styleable.ydad_YdShakeView_ydad_shakeViewStyle, 1);
        innerCircleStrokeColor = typedArray.getColor(R.styleable.ydad_YdShakeView_ydad_innerCircleStrokeColor, Color.parseColor("#B3FFFFFF"));
        innerCircleStrokeWidth = typedArray.getDimension(R.styleable.ydad_YdShakeView_ydad_innerCircleStrokeWidth, 1);
        shakeIconRes = typedArray.getResourceId(R.styleable.ydad_YdShakeView_ydad_shakeIcon, R.drawable.yd_sdk_ad_ic_shake_hand);
        innerCirclePadding = typedArray.getDimension(R.styleable.ydad_YdShakeView_ydad_innerCirclePadding, dpToPx(context, 10f));
        typedArray.recycle();
        this.iconView = new ImageView(this.getContext());
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(iconView, params);
        updateIcon();
    }

    /**
     * An ObjectAnimator given one value starts from the view's current translationY. For time=100
     * and distance d the view goes to d (100 ms), -d (200), d (200), -d (200) and d (100), then
     * holds 100 ms through the alpha 1→1 step. That is 900 ms in total, ending offset by d.
     */
    private Animator createTranslateAnimator(View view, long time, float distance) {
        if (view == null) {
            return null;
        }
        Interpolator interpolator = PathInterpolatorCompat.create(0.33F, 0.0F, 0.36F, 1.0F);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator firstMove = ObjectAnimator.ofFloat(view, "translationY", distance);
        firstMove.setDuration(time);
        firstMove.setInterpolator(interpolator);
        ObjectAnimator secondMove = ObjectAnimator.ofFloat(view, "translationY", -distance);
        secondMove.setDuration(time * 2L);
        secondMove.setInterpolator(interpolator);
        ObjectAnimator thirdMove = ObjectAnimator.ofFloat(view, "translationY", distance);
        thirdMove.setDuration(time * 2L);
        thirdMove.setInterpolator(interpolator);
        ObjectAnimator fourthMove = ObjectAnimator.ofFloat(view, "translationY", -distance);
        fourthMove.setDuration(time * 2L);
        fourthMove.setInterpolator(interpolator);
        ObjectAnimator lastMove = ObjectAnimator.ofFloat(view, "translationY", distance);
        lastMove.setDuration(time);
        ObjectAnimator delayAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 1.0F);
        delayAnimator.setDuration(time);
        set.playSequentially(firstMove, secondMove, thirdMove, fourthMove, lastMove, delayAnimator);
        return set;
    }

    private void updateIcon() {
        this.iconView.setImageResource(shakeIconRes);
    }

    private void setBgCirclePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgCircleColor);
        paint.setAntiAlias(true);
    }

    private void setInnerCirclePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(innerCircleStrokeWidth);
        paint.setColor(innerCircleStrokeColor);
        paint.setAntiAlias(true);
    }

    private void setOuterCirclePaint(Paint paint) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outerStrokeWidth);
        paint.setColor(outerStrokeColor);
        paint.setAntiAlias(true);
    }



    /**
     * The running wobble set; it is null before start() and after destroy().
     */
    private Animator shakeAnimator;

    public void destroy() {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
    }

    /**
     * The radius is half the smaller side: a 120×80 view gives 40, centred at (60,40). The fill is
     * drawn first, then the ring at the same radius, then the children through super, so the icon
     * sits on top. The ring's stroke is centred on the edge, so half its width falls outside the
     * bounds.
     */
    public void dispatchDraw(Canvas canvas) {
        float radius = (float) Math.min(this.getWidth(), this.getHeight()) / 2.0F;
        this.setBgCirclePaint(this.paint);
        canvas.drawCircle((float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F, radius, this.paint);
        setOuterCirclePaint(paint);
        canvas.drawCircle((float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F, radius, this.paint);
        super.dispatchDraw(canvas);
    }

    /**
     * Set by startExitAnimation and cleared by start(). The end callback checks it so the wobble
     * is not restarted after exit.
     */
    private boolean stopped = false;

    /**
     * Any earlier set is cancelled first, so two sets never drive the icon's rotation at the same
     * time.
     */
    public void start() {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }

        stopped = false;
        shakeAnimator = createShakeAnimator(iconView, 100, 16f);
        if (shakeAnimator != null) {
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel. Without this per-set flag,
                // a cancel from destroy() or start() would restart the set from its end callback.
                private boolean cancelled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    cancelled = true;
                    if (iconView != null) {
                        iconView.setRotation(0.0F);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // keep shaking until the exit animation stops it
                    if (shakeAnimator != null && !stopped && !cancelled) {
                        // Restarts the same set, so the 300 ms hold recurs before each wobble
                        // cycle.
                        shakeAnimator.start();
                    }

                }
            });
            shakeAnimator.start();
        }
    }

    /**
     * Swaps the icon right away, with 2 choosing the phone drawable. The new pivot and easing take
     * effect only at the next start().
     */
    public void setShakeStyle(int style) {
        this.shakeStyle = style;
        if (style == 2) {
            setIconDrawableRes(R.drawable.yd_sdk_ad_ic_shake_phone);
        } else {
            setIconDrawableRes(R.drawable.yd_sdk_ad_ic_shake_hand);
        }
    }

    /**
     * Order matters here. stopped is set before cancel so the end callback sees it, and rotation
     * is reset to 0 before the view is translated. The exit distance comes from a dimension
     * resource and is used as d in createTranslateAnimator. The optional listener receives that
     * translation set's events.
     */
    public void startExitAnimation(android.animation.AnimatorListenerAdapter listener) {
        // This keeps the shake from looping again until start() is called.
        stopped = true;
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }

        iconView.setRotation(0.0F);
        Animator exitAnimator = createTranslateAnimator(this, 100L,
                getResources().getDimensionPixelSize(R.dimen.ydad_splash_shake_animator_height));
        if (listener != null) {
            exitAnimator.addListener(listener);
        }

        exitAnimator.start();
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The number is inserted as decimal text into the alpha digits of a hex colour, so 50 gives
     * "#50000000". Values outside 11–99 use "66", the same as the attribute default. The colour is
     * used at the next dispatchDraw, since nothing here invalidates the view.
     */
    public void setBgOpacity(int bgOpacity) {
        bgCircleColor = Color.parseColor("#" + (bgOpacity > 10 && bgOpacity < 100 ? bgOpacity : 66) + "000000");
    }

    public void setIconDrawableRes(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }
}
