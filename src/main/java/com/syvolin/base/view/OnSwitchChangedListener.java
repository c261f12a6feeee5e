package com.syvolin.base.view;

/**
 * Told when the user flips a zjSwitch, with the new state; setChecked from code does not call it.
 * zjSwitch.OnSwitchChangeListener is the same listener under its other name.
 */
public interface OnSwitchChangedListener {
    void onSwitchChanged(zjSwitch switchView, boolean isChecked);
}
