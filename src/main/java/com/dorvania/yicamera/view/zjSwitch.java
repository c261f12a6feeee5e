package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the setting rows. A flip by the user goes to the OnSwitchChangedListener
 * with the new state; setChecked from code changes the state without telling it.
 */
public class zjSwitch extends SwitchCompat {

    private com.dorvania.yicamera.view.OnSwitchChangedListener onSwitchChangedListener;

    public zjSwitch(Context context) {
        super(context);
    }

    public zjSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public zjSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwitchChangedListener(com.dorvania.yicamera.view.OnSwitchChangedListener listener) {
        this.onSwitchChangedListener = listener;
    }

    @Override
    public void toggle() {
        super.toggle();
        if (onSwitchChangedListener != null) {
            onSwitchChangedListener.onSwitchChanged(this, isChecked());
        }
    }

    public interface OnSwitchChangeListener extends com.dorvania.yicamera.view.OnSwitchChangedListener {
    }
}
