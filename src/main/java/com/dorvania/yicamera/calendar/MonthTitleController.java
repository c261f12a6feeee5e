/*
 * Sets a month title on a TextView either at once or by a two-phase slide: the old text fades out
 * vertically, then the new text slides in from the opposite side. showMonth picks the mode and
 * animateTitle performs it, recording the month and the time of the change. A TitleFormatter must
 * be set before the first showMonth, because animateTitle formats through it.
 */
package com.dorvania.yicamera.calendar;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

public class MonthTitleController {

    public static final int DEFAULT_OFFSET_DP = 20;
    public static final int DEFAULT_DURATION = 400;

    public final TextView titleView;
    public final int offsetPx;
    public final int animationDuration;
    public final int slideDuration;
    public final Interpolator interpolator;

    public long lastChangeTime = 0;
    public CalendarDay displayedMonth = null;
    public TitleFormatter formatter;

    public MonthTitleController(TextView title) {
        interpolator = new DecelerateInterpolator(2f);
        this.titleView = title;
        Resources resources = title.getResources();

        animationDuration = DEFAULT_DURATION;
        // Half the platform short animation time. Each slide phase uses it, so a full change lasts
        // twice this.
        slideDuration = resources.getInteger(android.R.integer.config_shortAnimTime) / 2;

        // 20 dp in pixels, truncated: 40 at density 2.0, 52 at density 2.625.
        offsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_OFFSET_DP, resources.getDisplayMetrics());
    }

    public void showMonth(final CalendarDay currentMonth) {
        final long now = System.currentTimeMillis();
        if (currentMonth == null) {
            return;
        }

        // An empty title or a change under 400 ms ago sets the text directly. That call also
        // stores the month, so the equality check below returns and no slide follows.
        if (TextUtils.isEmpty(titleView.getText()) || now - lastChangeTime < animationDuration) {
            this.animateTitle(now, currentMonth, false);
        }

        if (currentMonth.equals(this.displayedMonth)) {
            return;
        }
        // The slide reads displayedMonth, so displayedMonth must already be set when this line is
        // reached.
        this.animateTitle(now, currentMonth, true);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public final void animateTitle(final long now, final CalendarDay currentMonth, boolean slide) {
        // Resetting first means a new title never starts faded or offset after an interrupted
        // slide.
        titleView.animate().cancel();
        titleView.setTranslationY(0);
        titleView.setAlpha(1);
        this.lastChangeTime = now;

        final CharSequence title = formatter.format(currentMonth);

        if (!slide) {
            titleView.setText(title);
        } else {
            // Going forward with a 40 px offset, the old text rises to -40 while fading out, and
            // the new text starts at +40 and rises to 0. Going backward mirrors this.
            final int direction = this.displayedMonth.isBefore(currentMonth) ? 1 : -1;
            final int offset = this.offsetPx * direction;
            titleView.animate().translationY(-1 * offset).alpha(0).setDuration(slideDuration).setInterpolator(interpolator).setListener(new AnimationListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    titleView.setTranslationY(0);
                    titleView.setAlpha(1);
                }

                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                @Override
                public void onAnimationEnd(Animator animation) {
                    titleView.setText(title);
                    titleView.setTranslationY(offset);
                    // A fresh listener replaces this one, so this handler does not run again when
                    // the fade-in ends.
                    titleView.animate().translationY(0).alpha(1).setDuration(slideDuration).setInterpolator(interpolator).setListener(new AnimationListener()).start();
                }
            }).start();
        }
        // Set before the animation ends, so a quick next call compares against the new month.
        this.displayedMonth = currentMonth;
    }

    public void setPreviousMonth(CalendarDay currentMonth) {
        this.displayedMonth = currentMonth;
    }

    public void setTitleFormatter(TitleFormatter titleFormatter) {
        this.formatter = titleFormatter;
    }

}
