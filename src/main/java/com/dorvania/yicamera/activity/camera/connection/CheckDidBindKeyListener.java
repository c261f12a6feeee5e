/*
 * Continues a did bind-key check with ret 1 after DevicesManager has refreshed its devices. It
 * finds the device, stores it and its uid on the activity, and fetches its abilities through
 * CheckDidBindKeyAbilityCallback, which shows the success screen. isSuccess is only logged, so a
 * failed refresh still runs the same lookup.
 */
package com.dorvania.yicamera.activity.camera.connection;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

public class CheckDidBindKeyListener implements DevicesManager.ResultCallback {
    public final CheckResult2 info;
    public final CheckDidBindKeyCallback callback;

    public CheckDidBindKeyListener(CheckDidBindKeyCallback callback, CheckResult2 info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onResult2(boolean isSuccess, int statusCode, Object result) {
        AntsLog.d("ConnectionForBarcodeChinaActivity", " success: " + isSuccess);
        AntsLog.E("get device success");
        // On servers outside China, the ad config is fetched again with true and no callback.
        if (!CountryManager.isChinaServer()) {
            AccountManager.getInstance().fetchAdConfig(true, null);
        }

        // The device is searched by the check result's uid first; if that gives null,
        // findByShowDid is tried with the activity's showDid.
        ConnectionForBarcodeChinaActivity.setDevice(callback.connectionActivity, DevicesManager.getInstance().findByUid(info.uid));
        if (ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity) == null) {
            ConnectionForBarcodeChinaActivity.setDevice(callback.connectionActivity, DevicesManager.getInstance().findByShowDid(ConnectionForBarcodeChinaActivity.getShowDid(callback.connectionActivity)));
        }
        // With no device found, ability fetching is skipped, the loading indicator is dismissed
        // and the success screen is shown for info.uid.
        if (ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity) == null) {
            AntsLog.E("get device null");
            callback.connectionActivity.dismissLoading();
            ConnectionForBarcodeChinaActivity.runShowSuccess(callback.connectionActivity, info.uid);
        } else {
            ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).stickPosition = 0;
            AntsLog.E("get device ability");
            ConnectionForBarcodeChinaActivity.setDeviceUid(callback.connectionActivity, ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).getUid());
            DevicesManager.getInstance().fetchAbilities(ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity), new CheckDidBindKeyAbilityCallback(this));
        }

        // For an H21 device, a camera connection is opened and smart IA mode 1 is sent. This runs
        // alongside the ability fetch, and its reply does not affect the screens shown.
        if (ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity) != null && ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).isDeviceH21()) {
            AntsCamera camera = CameraFactory.getAntsCameraForDevice(ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).toP2PDevice());
            camera.connect();
            camera.getCommandHelper().setSmartIaMode(1, new CheckDidBindKeySmartIaCallback(this));
        }
    }

}
