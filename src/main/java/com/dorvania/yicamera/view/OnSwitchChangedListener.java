package com.dorvania.yicamera.view;

/**
 * Told when the user flips a zjSwitch; setChecked from code does not call it. The library
 * module's OnSwitchChangedListener is the same listener under its other name: the switch reports
 * through it, and this one passes the report on with the app's switch type.
 */
public interface OnSwitchChangedListener extends com.syvolin.base.view.OnSwitchChangedListener {
    void onSwitchChanged(zjSwitch zjSwitch, boolean isChecked);

    @Override
    default void onSwitchChanged(com.syvolin.base.view.zjSwitch switchView, boolean isChecked) {
        onSwitchChanged((zjSwitch) switchView, isChecked);
    }
}
