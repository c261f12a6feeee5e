/*
 * An image view styled as a borderless button. Its constructor sets the background to the drawable
 * the theme gives for selectableItemBackgroundBorderless. setEnabled fades the whole view while it
 * is disabled, and setFilterColor tints the image.
 */
package com.syvolin.obtevel.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Button that shouldn't look like a standard Button
 */
class DirectionButton extends AppCompatImageView {


    public DirectionButton(Context context) {
        this(context, null);
    }

    public DirectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int background = getSelectableBackgroundResource(context);
        setBackgroundResource(background);
    }


    public static int getSelectableBackgroundResource(Context context) {
        String backgroundBorderless = "selectableItemBackgroundBorderless";
        // Looks for an attribute with this name in the app's own package first. getIdentifier
        // returns 0 when none exists, which triggers the framework fallback.
        int resId = context.getResources()
                .getIdentifier(backgroundBorderless, "attr", context.getPackageName());
        if (resId == 0) {
            resId = android.R.attr.selectableItemBackgroundBorderless;
        }

        TypedValue outValue = new TypedValue();
        // Passing true follows references, so resourceId holds the drawable's id. If the theme
        // cannot resolve the attribute, resourceId keeps its initial 0.
        context.getTheme().resolveAttribute(resId, outValue, true);
        return outValue.resourceId;
    }

    /**
     * Also dims the button strongly when it is disabled
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.1f);
    }

    public void setFilterColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
