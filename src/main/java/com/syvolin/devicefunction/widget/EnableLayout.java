package com.syvolin.devicefunction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvania.yicamera.util.ClickThrottle;
import com.syvolin.yiplayer.R;

/**
 * The control area of the PTZ panel (layout z_hj): while setNoClick(true) holds, it takes every
 * touch itself and tells the user the controls are off, at most once a second.
 */
public class EnableLayout extends RelativeLayout {

    boolean isNoClick = false;

    public EnableLayout(Context context) {
        super(context);
    }

    public EnableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNoClick) {
            if (ClickThrottle.shouldAllowClick()) {
                Toast.makeText(getContext(), R.string.xS1, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setNoClick(boolean noClick) {
        isNoClick = noClick;
    }
}
