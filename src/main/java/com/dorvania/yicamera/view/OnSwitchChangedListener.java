package com.dorvania.yicamera.view;

/**
 * Told when the user flips a zjSwitch; setChecked from code does not call it.
 */
public interface OnSwitchChangedListener {
    void onSwitchChanged(zjSwitch zjSwitch, boolean isChecked);
}
