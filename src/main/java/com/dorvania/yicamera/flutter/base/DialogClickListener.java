/*
 * Callback for the two buttons of a SimpleDialogFragment; each method receives the dialog that was
 * clicked.
 */
package com.dorvania.yicamera.flutter.base;

public interface DialogClickListener {
    void onLeftClick(SimpleDialogFragment simpleDialogFragment);

    void onRightClick(SimpleDialogFragment simpleDialogFragment);
}
