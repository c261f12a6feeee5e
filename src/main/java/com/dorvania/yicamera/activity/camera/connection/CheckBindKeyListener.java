/*
 * Continues a bind-key check with ret 1 once DevicesManager has refreshed its devices. It finds
 * the device, stores it and its uid on the activity, then fetches its abilities through
 * CheckBindKeyAbilityCallback, which ends on the success screen. The refresh outcome is only
 * logged, so the same steps run whether isSuccess is true or false.
 */
package com.dorvania.yicamera.activity.camera.connection;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

public class CheckBindKeyListener implements DevicesManager.ResultCallback {
    public final CheckResult2 info;
    public final CheckBindKeyCallback callback;

    public CheckBindKeyListener(CheckBindKeyCallback callback, CheckResult2 info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onResult2(boolean isSuccess, int statusCode, Object result) {
        AntsLog.d("ConnectionForBarcodeChinaActivity", " success: " + isSuccess);
        AntsLog.E("get device success");
        // Outside the China server, the ad config is fetched again with true and no callback.
        if (!CountryManager.isChinaServer()) {
            AccountManager.getInstance().fetchAdConfig(true, null);
        }

        // The lookup tries the uid from the check result first and falls back to findByShowDid
        // with the activity's showDid.
        ConnectionForBarcodeChinaActivity.setDevice(callback.connectionActivity, DevicesManager.getInstance().findByUid(info.uid));
        if (ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity) == null) {
            ConnectionForBarcodeChinaActivity.setDevice(callback.connectionActivity, DevicesManager.getInstance().findByShowDid(ConnectionForBarcodeChinaActivity.getShowDid(callback.connectionActivity)));
        }
        // If neither lookup finds a device, ability fetching is skipped and the flow goes straight
        // to the success screen.
        if (ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity) == null) {
            AntsLog.E("get device null");
            callback.connectionActivity.dismissLoading();
            ConnectionForBarcodeChinaActivity.runShowSuccess(callback.connectionActivity, info.uid);
        } else {
            ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).stickPosition = 0;
            AntsLog.E("get device ability");
            ConnectionForBarcodeChinaActivity.setDeviceUid(callback.connectionActivity, ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).getUid());
            DevicesManager.getInstance().fetchAbilities(ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity), new CheckBindKeyAbilityCallback(this));
        }

        // For an H21 device, a camera connection is opened and smart IA mode 1 is sent. This runs
        // alongside the ability fetch, and its reply does not change what the user sees.
        if (ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity) != null && ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).isDeviceH21()) {
            AntsCamera camera = CameraFactory.getAntsCameraForDevice(ConnectionForBarcodeChinaActivity.getDevice(callback.connectionActivity).toP2PDevice());
            camera.connect();
            camera.getCommandHelper().setSmartIaMode(1, new CheckBindKeySmartIaCallback(this));
        }
    }

}
