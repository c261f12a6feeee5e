/*
 * Finishes the ability fetch that CheckDidBindKeyListener starts for a found device. On success or
 * failure alike, it hides the loading indicator and shows the success screen for the checked uid,
 * reaching the activity through listener.callback.connectionActivity.
 */
package com.dorvania.yicamera.activity.camera.connection;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.log.AntsLog;

public class CheckDidBindKeyAbilityCallback implements DevicesManager.DeviceInfoCallback {
    public final CheckDidBindKeyListener listener;

    public CheckDidBindKeyAbilityCallback(CheckDidBindKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess2(DeviceInfo deviceInfo) {
        AntsLog.E("get device ability success");
        listener.callback.connectionActivity.dismissLoading();
        ConnectionForBarcodeChinaActivity.runShowSuccess(listener.callback.connectionActivity, listener.info.uid);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // The failure is only logged, and the user is still sent to the success screen for
        // info.uid, exactly as in onSuccess2.
        AntsLog.E("get device ability fail " + msg);
        listener.callback.connectionActivity.dismissLoading();
        ConnectionForBarcodeChinaActivity.runShowSuccess(listener.callback.connectionActivity, listener.info.uid);
    }
}
