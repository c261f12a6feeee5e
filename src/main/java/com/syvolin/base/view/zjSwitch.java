package com.syvolin.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's on/off switch, a plain toggle with no on/off text (also when it is built on a context
 * without the AppCompat theme, such as the application's: list rows inflated with it). A user's
 * toggle is reported to the OnSwitchChangeListener with the new state; setChecked from code
 * reports nothing.
 */
public class zjSwitch extends SwitchCompat {

    private OnSwitchChangedListener onSwitchChangeListener;

    public zjSwitch(Context context) {
        super(context);
        setShowText(false);
    }

    public zjSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowText(false);
    }

    public zjSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowText(false);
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
