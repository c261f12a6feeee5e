/*
 * A RelativeLayout that blocks all touches while setNoClick(true) is in effect and shows a short
 * toast instead, rate-limited by ClickThrottle.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ClickThrottle;

public class EnableLayout extends RelativeLayout{

    boolean isNoClick = false;

    public EnableLayout(Context context) {
        super(context);
    }

    public EnableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(isNoClick){
            if (ClickThrottle.shouldAllowClick()) {
                Toast.makeText(this.getContext(), R.string.xS1, Toast.LENGTH_SHORT).show();
            }
            // Returning true consumes the event, so no child receives it.
            return true;
        }else
            return super.dispatchTouchEvent(ev);
    }


    public void setNoClick(boolean noClick) {
        isNoClick = noClick;
    }
}
