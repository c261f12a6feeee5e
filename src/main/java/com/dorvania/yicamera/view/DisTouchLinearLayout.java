/*
 * A LinearLayout that never consumes touch events on itself, so any touch that no child takes
 * passes back up to its parent.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class DisTouchLinearLayout extends LinearLayout {

    private static final String TAG = "DisTouchLinearLayout";

    public DisTouchLinearLayout(Context context) {
        super(context);
    }

    public DisTouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisTouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false for every event, ACTION_DOWN included, means this layout gets no later
     * events of that gesture, while children still receive dispatch as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 不消耗触摸事件
        return false;
    }
}
