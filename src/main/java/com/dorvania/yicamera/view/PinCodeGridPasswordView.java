/*
 * Wraps the password grid so touch input can be switched off. While locked, touches are refused
 * before they reach the grid or its cells.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jungly.gridpasswordview.GridPasswordView;

public class PinCodeGridPasswordView extends GridPasswordView {

    private boolean isLocked = false;

    public PinCodeGridPasswordView(Context context) {
        super(context);
    }

    public PinCodeGridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinCodeGridPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning false here means neither the parent class nor any child sees the event.
        if (this.isLocked) {
            return false;
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * The lock holds until this is called again with false.
     */
    public void lockedPasswordView(boolean lock) {
        this.isLocked = lock;
    }

}
