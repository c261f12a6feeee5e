package app.cloud2;

import com.loopj.android.http.b_2;

/**
 * The firmware upgrade check of a camera, on the vmanager service: a firmware version starting
 * with "A" is an app-side device (checkAppUpgrade, by did), any other one is checked by uid.
 */
public class DeviceUpgradeApi extends CloudApi {

    public void checkUpgrade(String userAccount, String uid, String model, String firmwareVersion, b_2 handler) {
        upgradeFirmware(firmwareVersion, model, "", uid, handler);
    }

    public void checkAppUpgrade(String userAccount, String did, String model, String firmwareVersion, b_2 handler) {
        upgradeAppFirmware(firmwareVersion, model, "", did, handler);
    }
}
