package com.dorvania.yicamera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvania.yicamera.util.DisplayUtil;
import com.syvolin.devicefunction.directionctrl.BezierCurveEvaluator;

/**
 * A see-through layer over an activity's window that flies a saved snapshot from the player down
 * to a tab: the image starts over the 16:9 player area at the top of the screen, moves along the
 * quadratic Bezier curve given by the start, control and end points (offsets of the image's top
 * left corner) and shrinks to nothing on the way. When the flight ends the image is removed, the
 * listener is told, and the layer leaves the window once it holds no image.
 */
public class TopView extends FrameLayout {

    private static final long DURATION_MS = 800L;

    public interface AnimationListener {
        void animationEnd();
    }

    public static class Params {
        public final String imagePath;
        public final PointF startPoint;
        public final PointF controlPoint;
        public final PointF endPoint;
        public final AnimationListener animationListener;

        private Params(Builder builder) {
            this.imagePath = builder.imagePath;
            this.startPoint = builder.startPoint;
            this.controlPoint = builder.controlPoint;
            this.endPoint = builder.endPoint;
            this.animationListener = builder.animationListener;
        }

        public static class Builder {
            private String imagePath;
            private PointF startPoint = new PointF(0, 0);
            private PointF controlPoint = new PointF(0, 0);
            private PointF endPoint = new PointF(0, 0);
            private AnimationListener animationListener;

            public Builder setImagePath(String imagePath) {
                this.imagePath = imagePath;
                return this;
            }

            public Builder setStartPoint(PointF startPoint) {
                this.startPoint = startPoint;
                return this;
            }

            public Builder setControlPoint(PointF controlPoint) {
                this.controlPoint = controlPoint;
                return this;
            }

            public Builder setEndPoint(PointF endPoint) {
                this.endPoint = endPoint;
                return this;
            }

            public Builder setAnimationListener(AnimationListener animationListener) {
                this.animationListener = animationListener;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }

    public TopView(Context context) {
        super(context);
        setClickable(false);
    }

    /**
     * Returns the layer already over this activity's window, or adds a new one covering it.
     */
    public static TopView attach2Window(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof TopView) {
                return (TopView) child;
            }
        }
        TopView topView = new TopView(activity);
        decor.addView(topView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return topView;
    }

    /**
     * Starts one flight. An image that cannot be read ends at once: the listener is still told.
     */
    public void add(final Params params) {
        Bitmap bitmap = params.imagePath == null ? null : BitmapFactory.decodeFile(params.imagePath);
        if (bitmap == null) {
            finish(null, params);
            return;
        }
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        int width = DisplayUtil.screenShortSide;
        int height = DisplayUtil.screenShortSide * 9 / 16;
        addView(imageView, new LayoutParams(width, height));

        ValueAnimator animator = ValueAnimator.ofObject(
                new BezierCurveEvaluator(params.startPoint, params.controlPoint, params.endPoint),
                params.startPoint, params.endPoint);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            float scale = 1f - animation.getAnimatedFraction();
            imageView.setTranslationX(point.x);
            imageView.setTranslationY(point.y);
            imageView.setScaleX(scale);
            imageView.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish(imageView, params);
            }
        });
        animator.start();
    }

    private void finish(ImageView imageView, Params params) {
        if (imageView != null) {
            removeView(imageView);
        }
        if (params.animationListener != null) {
            params.animationListener.animationEnd();
        }
        if (getChildCount() == 0 && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
