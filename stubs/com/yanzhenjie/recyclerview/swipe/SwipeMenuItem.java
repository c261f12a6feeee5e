// Stand-in for the yanzhenjie recyclerview-swipe library (its served artifact needs android.support):
// one button of a menu: a text on a coloured box of a given size. The setters carry the shrunk
// names the app calls; what each sets is read from the app's one caller (text resource, two color
// resources, two pixel sizes).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    private final Context context;
    String text;
    int backgroundColor;
    int textColor = 0xFFFFFFFF;
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** Sets the text from a string resource. */
    public SwipeMenuItem r(int textRes) {
        text = context.getString(textRes);
        return this;
    }

    /** Sets the background from a color resource. */
    public SwipeMenuItem v(int colorRes) {
        backgroundColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /** Sets the width in pixels. */
    public SwipeMenuItem z(int width) {
        this.width = width;
        return this;
    }

    /** Sets the height in pixels; 0 or less fills the row. */
    public SwipeMenuItem o(int height) {
        this.height = height;
        return this;
    }

    /** Sets the text color from a color resource. */
    public SwipeMenuItem n(int colorRes) {
        textColor = ContextCompat.getColor(context, colorRes);
        return this;
    }
}
