/*
 * Button handler for the dialog BindKeyCallback.onFailure shows: left asks for the bind key again,
 * right cancels the pending Bluetooth send and closes ConfigWifiActivity.
 */
package com.dorvania.yicamera.activity.camera.connection;

import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;

public class BindKeyFailListener implements DialogClickListener {
    private final BindKeyCallback callback;

    public BindKeyFailListener(final BindKeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLeftClick(SimpleDialogFragment dialog) {
        // Clearing getBindKeyExpired allows one more automatic retry while retryCount is below
        // MAX_COUNT; clearing isHaveBindKey lets the loading runnable run again.
        callback.activity.getBindKeyExpired = false;
        callback.activity.isHaveBindKey = false;
        callback.activity.getBindKey(callback.wifiName, callback.pwd);
    }

    @Override
    public void onRightClick(SimpleDialogFragment dialog) {
        callback.activity.isSendBt = false;
        callback.activity.finish();
    }
}
