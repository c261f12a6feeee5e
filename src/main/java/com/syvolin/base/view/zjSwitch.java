package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's on/off switch. A user's toggle is reported to the OnSwitchChangeListener with the new
 * state; setChecked from code reports nothing.
 */
public class zjSwitch extends SwitchCompat {

    private OnSwitchChangedListener onSwitchChangeListener;

    public zjSwitch(Context context) {
        super(context);
    }

    public zjSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public zjSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.onSwitchChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onSwitchChangeListener != null) {
            onSwitchChangeListener.onSwitchChanged(this, isChecked());
        }
        return handled;
    }

    public interface OnSwitchChangeListener extends OnSwitchChangedListener {
    }
}
