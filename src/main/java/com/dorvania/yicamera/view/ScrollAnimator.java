/*
 * Scrolls a target view back and forth by animating its scrollX and scrollY through an AnimatorSet
 * whose segments play one after another. configure picks a path shape and extent. rebuild then
 * replaces the set, attaches repeatListener and reapplies speed, delay, repeat count, listener and
 * interpolator to the new set. Each segment's duration comes from its travel distance, which is
 * kept in distances in the same order as the set's children. Repetition is done by hand: when the
 * whole set ends, repeatListener posts a restart to the view's message queue as long as running is
 * still true.
 */
package com.dorvania.yicamera.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ScrollAnimator {

    public static final int MODE_BOUNCE = 0;
    public static final int MODE_HORIZONTAL = 1;
    public static final int MODE_VERTICAL = 2;
    public static final int MODE_DIAGONAL = 3;

    public static final int REPEAT_INFINITE = -1;
    /**
     * Selects the path built by buildAnimatorSet; the single-argument constructor leaves it at 0,
     * which is MODE_BOUNCE.
     */
    public int type;

    public View targetView;
    /**
     * Scroll extents; they are truncated to int when animated.
     */
    public float height;
    public float width;

    public boolean repeatForever;
    /**
     * repeatCount keeps the requested count, while remainingRepeats counts down during a run and
     * is refilled from it on each start.
     */
    public int repeatCount;
    public int remainingRepeats;
    public int speed;
    public long startDelay;
    /**
     * Cleared by cancel and reset; the posted restart in repeatListener checks it, so a stop that
     * lands between the end callback and the posted task still takes effect.
     */
    public boolean running;

    public Animator.AnimatorListener listener;
    public AnimatorSet animatorSet;
    public Interpolator interpolator;
    /**
     * One travel distance per segment, in the same order as animatorSet's children; setSpeed pairs
     * them by index.
     */
    public ArrayList<Float> distances;

    // region Constructors
    public ScrollAnimator(View view, int type, float width, float height) {
        this(view);
        configure(type, width, height);
    }

    public ScrollAnimator(View view) {
        // Speed is distance per second, so a 200-unit segment takes 4000 ms.
        this.speed = 50;
        this.startDelay = 0;
        this.repeatForever = true;
        this.repeatCount = REPEAT_INFINITE;
        this.targetView = view;
        this.running = false;
        this.animatorSet = new AnimatorSet();
        this.distances = new ArrayList<>();
        this.interpolator = new AccelerateDecelerateInterpolator();
    }
    // endregion

    /**
     * Property getters
     */

    public int getType() {
        return type;
    }

    public int getRepeatCount() {
        // remainingRepeats counts down while running, so this reports the passes left rather than
        // the configured value.
        return repeatForever ? -1 : remainingRepeats;
    }

    /**
     * Public methods
     */


    public void configure(int type, float xDp, float yDp) {
        this.type = type;
        this.width = xDp;
        this.height = yDp;
        // Rebuilding resets the previous set, so changing type or size during a run stops it.
        rebuild();
    }

    public AnimationBuilder builder() {
        return new AnimationBuilder();
    }

    public void setType(int type) {
        configure(type, width, height);
    }

    public void setSize(float width, float height) {
        configure(type, width, height);
    }

    public void setRepeatCount(int repeatCount) {
        // A negative value switches to endless repetition but keeps the last finite count.
        // Otherwise the value is the total number of passes, with a floor of one. With 2, the
        // first end drops it to 1 and restarts, and the second drops it to 0 and stops. Both 0 and
        // 1 give one pass.
        if (repeatCount < 0) {
            repeatForever = true;
        } else {
            this.repeatCount = repeatCount;
            this.remainingRepeats = repeatCount;
            repeatForever = false;
        }
    }

    public void setSpeed(int speed) {

        this.speed = speed;
        // Updates the existing children in place, so a new speed takes effect without a rebuild.
        List<Animator> children = animatorSet.getChildAnimations();
        for (int i = 0; i < children.size(); i++) {
            children.get(i)
                    .setDuration(distanceToDuration(distances.get(i)));
        }
    }

    public void setListener(Animator.AnimatorListener listener) {
        // Passing null only removes the current listener. When applySettings passes the field
        // itself, clearing nulls the field, but the argument still holds the reference. That moves
        // the listener onto a freshly built set.
        clearListener();
        if (listener != null) {
            this.listener = listener;
            animatorSet.addListener(listener);
        }
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        animatorSet.setStartDelay(startDelay);
    }

    public void setInterpolator(Interpolator inter) {
        interpolator = inter;
        animatorSet.setInterpolator(inter);
    }

    public void clearListener() {
        if (listener != null) {
            animatorSet.removeListener(listener);
            listener = null;
        }
    }

    public void cancel() {
        if (running) {
            // The repeat listener is detached before cancel, whose end callback would otherwise
            // post a restart.
            running = false;
            animatorSet.removeListener(repeatListener);
            animatorSet.cancel();
        }
    }

    public void restart() {
        rebuild();
        start();
    }

    /**
     * Internal methods
     */

    public final void rebuild() {
        // Order matters: the other two steps act on the animatorSet field, which this call
        // replaces.
        buildAnimatorSet();
        addRepeatListener();
        applySettings();
    }

    public final void applySettings() {
        setListener(listener);
        setSpeed(speed);
        setStartDelay(startDelay);
        setRepeatCount(repeatForever ? REPEAT_INFINITE : repeatCount);
        setInterpolator(interpolator);
    }

    public final long distanceToDuration(float px) {
        // Uses float division, so speed 3 over 10 units gives 3333 ms.
        return (long) (px / speed * 1000);
    }

    public final void buildAnimatorSet() {
        AnimatorSet result = new AnimatorSet();
        // Java evaluates the playSequentially arguments left to right, so distances fills in the
        // same order as the children.
        distances.clear();

        switch (type) {
            // With width 300 and height 400, the six distances are 400, 500, 300, 500, 300 and
            // 400, and the path ends back at scroll 0,0.
            case MODE_BOUNCE:
                result.playSequentially(
                        createVerticalAnimator(0, height),
                        createDiagonalAnimator(0, width, height, 0),
                        createHorizontalAnimator(width, 0),
                        createDiagonalAnimator(0, width, 0, height),
                        createHorizontalAnimator(width, 0),
                        createVerticalAnimator(height, 0)
                );
                break;
            case MODE_DIAGONAL:
                result.playSequentially(
                        createDiagonalAnimator(0, width, 0, height),
                        createDiagonalAnimator(width, 0, height, 0)
                );
                break;
            case MODE_VERTICAL:
                result.playSequentially(
                        createVerticalAnimator(0, height),
                        createVerticalAnimator(height, 0)
                );
                break;
            case MODE_HORIZONTAL:
                result.playSequentially(
                        createHorizontalAnimator(0, width),
                        createHorizontalAnimator(width, 0)
                );
                break;
            // Any other type, including -1, leaves an empty set.
            default:
                break;
        }

        // reset must run while the field still points at the old set. Removing all listeners also
        // drops the caller's listener, which applySettings reattaches.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            reset();
        }
        animatorSet = result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void pause() {
        // AnimatorSet.pause and resume need API 19; running is left unchanged.
        if (animatorSet.isStarted()) {
            animatorSet.pause();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void resume() {
        if (animatorSet.isPaused()) {
            animatorSet.resume();
        }
    }

    public void start() {
        if (type != -1) { // A type of -1 means no animation is configured
            running = true;
            // Removing first keeps the listener registered once, since a second copy would post
            // two restarts per pass.
            animatorSet.removeListener(repeatListener);
            animatorSet.addListener(repeatListener);
            // An endless run never touches remainingRepeats.
            if (!repeatForever) {
                remainingRepeats = repeatCount;
            }
            animatorSet.start();
        }
    }

    public void reset() {
        running = false;
        // end() can fire the end callback, so the repeat listener is detached first to keep it
        // from posting a restart.
        animatorSet.removeListener(repeatListener);
        animatorSet.end();
        targetView.clearAnimation();
    }

    /**
     * Animation creators
     */

    public final ObjectAnimator createHorizontalAnimator(float fromX, float toX) {
        float distance = Math.abs(fromX - toX);
        distances.add(distance);

        return createScrollAnimator("scrollX", fromX, toX);
    }

    public final ObjectAnimator createVerticalAnimator(float fromY, float toY) {
        float distance = Math.abs(fromY - toY);
        distances.add(distance);

        return createScrollAnimator("scrollY", fromY, toY);
    }

    public final ObjectAnimator createDiagonalAnimator(float fromX, float toX, float fromY, float toY) {
        float xDistance = Math.abs(fromX - toX);
        float yDistance = Math.abs(fromY - toY);
        float distance = hypot(xDistance, yDistance);
        distances.add(distance);

        PropertyValuesHolder px = createScrollHolder("scrollX", fromX, toX);
        PropertyValuesHolder py = createScrollHolder("scrollY", fromY, toY);

        // Both axes share one animator so they move together; offsets of 300 and 400 give a
        // distance of 500.
        return ObjectAnimator.ofPropertyValuesHolder(targetView, px, py);
    }

    public final ObjectAnimator createScrollAnimator(String property, float start, float end) {
        // ofInt drives the view's setter for the named property, so fractional positions are
        // truncated.
        ObjectAnimator result = ObjectAnimator.ofInt(targetView, property, new int[]{(int) start, (int) end});

        return result;
    }

    public final PropertyValuesHolder createScrollHolder(String property, float x, float y) {
        return PropertyValuesHolder.ofInt(property, (int) x, (int) y);
    }

    public final void addRepeatListener() {
        animatorSet.addListener(repeatListener);
    }

    /**
     * Listeners
     */

    public Animator.AnimatorListener repeatListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(final Animator animation) {
//            让线程先处理其他事情
            targetView.post(new Runnable() {
                @Override
                public void run() {
                    // Re-checked inside the posted task because cancel or reset may run before it
                    // executes.
                    if (running) {
                        if (repeatForever) {
                            animatorSet.start();
                            if (listener != null) {
                                listener.onAnimationRepeat(animation);
                            }
                        } else {
                            // Decrements after each finished pass; see setRepeatCount for the
                            // number of passes this yields.
                            remainingRepeats--;
                            if (remainingRepeats > 0) {
                                animatorSet.start();
                                if (listener != null) {
                                    listener.onAnimationRepeat(animation);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Property operators
     */

    public static float hypot(float a, float b) {
        return (float) Math.sqrt(a * a + b * b);
    }

    /**
     * Container for constructing animations to be played sequentially
     */

    public class AnimationBuilder {
        public ArrayList<Animator> animators = new ArrayList<>();

        public AnimationBuilder() {
            // Clears distances at once so the builder's segments are recorded from index zero, in
            // the same order as animators.
            distances.clear();
        }

        public AnimationBuilder addHorizontalFromWidth() {
            animators.add(createHorizontalAnimator(width, 0));
            return this;
        }

        public AnimationBuilder addHorizontalToWidth() {
            animators.add(createHorizontalAnimator(0, width));
            return this;
        }

        public AnimationBuilder addVerticalFromHeight() {
            animators.add(createVerticalAnimator(height, 0));
            return this;
        }

        public AnimationBuilder addVerticalToHeight() {
            animators.add(createVerticalAnimator(0, height));
            return this;
        }

        public AnimationBuilder addDiagonalShiftX() {
            // Moves x from width to 0 while y goes from 0 to height; the other diagonal adds pair
            // the corners differently.
            animators.add(createDiagonalAnimator(width, 0, 0, height));
            return this;
        }

        public AnimationBuilder addDiagonalShiftY() {
            animators.add(createDiagonalAnimator(0, width, 0, height));
            return this;
        }

        public AnimationBuilder addDiagonalReverseX() {
            animators.add(createDiagonalAnimator(width, 0, height, 0));
            return this;
        }

        public AnimationBuilder addDiagonalReverseY() {
            animators.add(createDiagonalAnimator(0, width, height, 0));
            return this;
        }

        public void start() {
            // Tears down the current set the same way buildAnimatorSet does, then installs the
            // built sequence with the repeat listener and saved settings.
            animatorSet.removeAllListeners();
            reset();

            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animators);

            addRepeatListener();
            applySettings();

            // Qualified so it calls the outer start rather than this method; the outer start does
            // nothing when type is -1.
            ScrollAnimator.this.start();
        }
    }
}
