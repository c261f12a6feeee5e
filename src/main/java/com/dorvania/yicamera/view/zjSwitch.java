package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of the setting rows, the app's name for the library module's zjSwitch (one
 * switch under two names, so a row's switch casts to either): a flip by the user goes to the
 * OnSwitchChangedListener with the new state; setChecked from code changes the state without
 * telling it.
 */
public class zjSwitch extends com.syvolin.base.view.zjSwitch {

    public zjSwitch(Context context) {
        super(context);
    }

    public zjSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public zjSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSwitchChangeListener extends com.dorvania.yicamera.view.OnSwitchChangedListener {
    }
}
