package app.cloud2;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The firmware upgrade check of a camera, on the vmanager service, with what the device list's
 * sendDeviceCommand hands on: the firmware version, the camera's sname and protocol, and its id.
 * A did starting with "A" is an app-side device (checkAppUpgrade, by did); any other camera is
 * checked by uid.
 */
public class DeviceUpgradeApi extends CloudApi {

    public void checkUpgrade(String version, String sname, String protocol, String uid, AsyncHttpResponseHandler handler) {
        upgradeFirmware(version, sname, protocol, uid, handler);
    }

    public void checkAppUpgrade(String version, String sname, String protocol, String did, AsyncHttpResponseHandler handler) {
        upgradeAppFirmware(version, sname, protocol, did, handler);
    }
}
