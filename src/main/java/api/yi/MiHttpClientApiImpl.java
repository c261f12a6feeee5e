/*
 * Adapts a remote home-platform service, reached through MiHomeRemoteApi, to the CloudApi
 * interface used by the rest of the app. Most methods make one asynchronous remoteApi call with a
 * ResultCallback, turn the reply into the app's own beans, and report through the caller's
 * ApiCallback with code 20000 on success. Failures mostly pass through handleFailure, which
 * reports the generic code -10002. Remote device records become DeviceInfo through toDeviceInfo,
 * which drops unsupported devices as null. bindWifiDevice keeps a short-lived device cache in
 * instance fields, and deleteAlerts pages its work through uploadAlerts.
 */
package api.yi;

import android.content.Context;
import android.text.TextUtils;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.AccountInfo;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.QuestionList;
import com.dorvania.yicamera.bean.HostInfo;
import com.dorvania.yicamera.bean.VideoBackupInfo;
import com.dorvania.yicamera.mihome.AlertSwitch;
import com.dorvania.yicamera.mihome.DeviceInfo2;
import com.dorvania.yicamera.mihome.FirmwareInfo;
import com.dorvania.yicamera.mihome.MiHomeRemoteApi;
import com.dorvania.yicamera.mihome.ResultCallback;
import com.dorvania.yicamera.mihome.Scene;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.camera.sdk.P2PDevice;
import com.syvolin.log.AntsLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one MiHomeRemoteApi for the lifetime of the object. All callbacks run on whatever thread
 * the remote API uses to deliver results, and the cache fields are read and written there without
 * locking.
 */
public class MiHttpClientApiImpl implements CloudApi {
    public static final String TAG = "MiHttpClientApiImpl";
    public Context context;

    /**
     * Created in the constructor and used by every remote call below, so it is never null once
     * construction finishes.
     */
    public MiHomeRemoteApi remoteApi;
    /**
     * Cache of converted devices from the last remote lookup in bindWifiDevice, read back by that
     * method for three seconds. Entries can be null, because toDeviceInfo returns null for
     * unsupported devices and the loop adds its result unchecked.
     */
    public List<DeviceInfo> deviceList;
    /**
     * Wall-clock millisecond stamp of the last successful remote device lookup; starts at 0, so
     * the first call always goes remote.
     */
    public long lastDeviceListTime;

    /**
     * Largest number of alerts handed to remoteApi.deleteAlerts in one request by uploadAlerts.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Number of extra attempts uploadAlerts allows for a page that fails with error -4; each new
     * page starts again with this count.
     */
    public static final int DEFAULT_RETRY_COUNT = 1;

    /**
     * The remote API is built from the user id and ssecurity before the headers are registered,
     * because registerXiaomiHeader receives that instance.
     */
    public MiHttpClientApiImpl(Context context, String userId, String ssecurity) {
        this.context = context;
        remoteApi = new MiHomeRemoteApi(context, userId, ssecurity);

        HttpClientFactory.registerXiaomiHeader(context, remoteApi);
    }

    @Override
    public void getAuthUrl(String userId, String webauthflow, final ApiCallback<String> clientCallback) {
        remoteApi.getBindKey(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                clientCallback.onSuccess(20000, data);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void checkBindKey(String bindKey, final ApiCallback<CheckResult2> clientCallback) {
        remoteApi.checkBindKey(bindKey, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                AntsLog.d(TAG, "checkBindKey result=" + data);
                CheckResult2 result = new CheckResult2();
                result.checkAfter = data.optInt("check_after", 0);
                result.ret = data.optInt("ret", 0);
                result.uid = data.optString("bind_did");
                clientCallback.onSuccess(20000, result);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void getDefaultAuthUrl(String userId, ApiCallback<String> clientCallback) {
        // Shares the getAuthUrl path, so it also returns the bind key.
        getAuthUrl(userId, null, clientCallback);
    }

    @Override
    public void scanBind(String did, ApiCallback<String> clientCallback) {

    }

    @Override
    public void getDeviceProductInfo(String did, String model, final ApiCallback<String> clientCallback) {
        remoteApi.upgradeDevice(did, model, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                clientCallback.onSuccess(20000, result);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void removeDevice(String userId, final String did, final ApiCallback<Void> clientCallback) {
        remoteApi.unbindDevice(did, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                clientCallback.onSuccess(20000, null);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void bindDevice(String userId, DeviceInfo deviceInfo, final ApiCallback<Boolean> clientCallback) {
        DeviceInfo2 device = new DeviceInfo2();
        device.did = deviceInfo.DID;
        device.token = deviceInfo.viewPassword;
        device.productId = deviceInfo.productId;
        device.model = deviceInfo.model;

        String nickName = deviceInfo.nickName;

        AntsLog.d(TAG, "updateDevice device.mDid=" + device.did + " device.mProductId=" + device.productId + "  device.mModel=" + device.model);

        remoteApi.renameDevice(device, nickName, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                clientCallback.onSuccess(20000, true);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void closeDeviceAlert(String did, ApiCallback<Void> clientCallback) {

    }

    @Override
    public void getDeviceSettings(String userId, String did, ApiCallback<Map<String, HostInfo>> clientCallback) {

    }

    @Override
    public void bindAccount(String userId, String did, ApiCallback clientCallback) {

    }

    @Override
    public void querySimInfo(String userId, String did, ApiCallback clientCallback) {

    }

    @Override
    public void getDeviceBindKey(String userId, String did, ApiCallback<String> clientCallback) {

    }

    @Override
    public void bindWifiDevice(String ssid, String bssid, String userId, final String did, final ApiCallback<Boolean> clientCallback) {
        if (deviceList == null || System.currentTimeMillis() - lastDeviceListTime >= 3000) {
            AntsLog.d("MiHttpClient", "check Device remote");
            remoteApi.getNewDevices(ssid, bssid, new ResultCallback<List<DeviceInfo2>>() {
                @Override
                public void onSuccess(List<DeviceInfo2> deviceList) {
                    // The stamp is taken before the list is rebuilt, so a call arriving right
                    // after this reply searches the new cache locally.
                    lastDeviceListTime = System.currentTimeMillis();
                    // The callback parameter shadows the field of the same name, so the cache is
                    // reached through MiHttpClientApiImpl.this.
                    if (MiHttpClientApiImpl.this.deviceList == null) {
                        MiHttpClientApiImpl.this.deviceList = new ArrayList<>();
                    } else {
                        MiHttpClientApiImpl.this.deviceList.clear();
                    }
                    // The loop returns at the first UID match, so the cache then holds only the
                    // entries up to and including that device. The local branch searches only
                    // those for the next three seconds.
                    if (deviceList != null && deviceList.size() > 0)
                        for (int i = 0; i < deviceList.size(); i++) {
                            DeviceInfo device = toDeviceInfo(deviceList.get(i));
                            MiHttpClientApiImpl.this.deviceList.add(device);
                            if (device != null && device.UID.equals(did)) {
                                clientCallback.onSuccess(20000, device.isVerifyCode);
                                return;
                            }
                        }
                    // Reached when the remote list is null or empty, or when no converted device
                    // has the requested UID.
                    clientCallback.onFailure(-10002, null);
                }

                @Override
                public void onFailure(int errorCode, String description) {
                    handleFailure(errorCode, clientCallback);
                }
            });
        } else {
            AntsLog.d("MiHttpClient", "check Device local");
            // Null entries, left by unsupported devices, are skipped before the UID comparison.
            for (DeviceInfo device : deviceList) {
                if (device != null && device.UID.equals(did)) {
                    clientCallback.onSuccess(20000, device.isVerifyCode);
                    return;
                }
            }
            clientCallback.onFailure(-10002, null);
        }
    }

    @Override
    public void addDevice(String userId, String device, final String did, String ssid, String mac, String key, final ApiCallback<DeviceInfo> clientCallback) {
        remoteApi.bindDevice(did, key, "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String deviceId) {
                // Passing empty ssid and bssid requests the whole device list rather than devices
                // on one network.
                remoteApi.getDeviceList(null, null, "", "", new ResultCallback<List<DeviceInfo2>>() {
                    @Override
                    public void onSuccess(List<DeviceInfo2> deviceList) {
                        if (deviceList != null && deviceList.size() > 0) {
                            for (int i = 0; i < deviceList.size(); i++) {
                                DeviceInfo device = toDeviceInfo(deviceList.get(i));
                                if (device != null && device.DID.equals(did)) {
                                    clientCallback.onSuccess(20000, device);
                                    return;
                                }
                            }
                        }
                        clientCallback.onFailure(-10002, null);
                    }

                    @Override
                    public void onFailure(int errorCode, String description) {
                        // A list-fetch failure is reported as -10002 directly, without
                        // handleFailure, so an error -13 here does not trigger onAuthFailure.
                        clientCallback.onFailure(-10002, null);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String description) {
                // Only error -6 carries a JSON description. Its "ret" value is mapped to app
                // result codes that are delivered through onSuccess with a null payload, so
                // callers must check the code, not just which callback fired.
                if (errorCode == -6) {
                    // 米家返回错误码的情况，这个时候错误码和错误描述有对应
                    try {
                        // Example: {"ret":-5} gives onSuccess(30105, null) and {"ret":-4} gives
                        // 20272. A missing ret reads as 0 and falls to 30103, as does a
                        // description that is not JSON.
                        int errorCode2 = new JSONObject(description).optInt("ret");
                        if (errorCode2 == -5) {
                            clientCallback.onSuccess(30105, null);
                        } else if (errorCode2 == -4) {
                            clientCallback.onSuccess(20272, null);
                        } else {
                            clientCallback.onSuccess(30103, null);
                        }
                    } catch (Exception e) {
                        clientCallback.onSuccess(30103, null);
                    }
                } else {
                    handleFailure(errorCode, clientCallback);
                }
            }
        });
    }

    /**
     * Converts one remote device record into the app's DeviceInfo. Apart from the ids and view
     * password, which depend on the model, most fields are copied directly or set to fixed
     * defaults.
     */
    public final DeviceInfo toDeviceInfo(DeviceInfo2 da) {
        if (da != null &&da.isBound){
            // Only bound devices of these four models are converted, and only when their id field
            // carries the "belvavia." prefix. Everything else maps to null, so callers must
            // null-check the result. v1 reads the prefix from did, mj1 and y20 from uid, and htwo1
            // from extraJson "p2p_id", so htwo1 needs a non-null extraJson. model must be non-null
            // on every path.
            if((da.model.equals("belvavia.camera.v1")&&da.did.startsWith("belvavia."))||
                    (da.model.equals("belvavia.camera.mj1")&&!TextUtils.isEmpty(da.uid)&&da.uid.startsWith("belvavia."))||
                    (da.model.equals("belvavia.camera.y20")&&!TextUtils.isEmpty(da.uid)&&da.uid.startsWith("belvavia."))||
                            (da.model.equals("belvavia.camera.htwo1")&&da.extraJson.optString("p2p_id").startsWith("belvavia."))){

                DeviceInfo device= new DeviceInfo();
                device.model=da.model;
                try {
                    // Every model that passes the filter is a dotted name such as
                    // "belvavia.camera.v1". parseInt throws on those, so serverModel ends up as 1
                    // for every device returned here.
                    device.serverModel=Integer.parseInt(da.model);
                } catch (Exception e) {
                    device.serverModel=1;
                }
                device.DID = da.did;
                // showDid starts as the full did; only the TNP case below changes it.
                device.showDid = da.did;
                // The "belvavia." prefix is stripped from the displayed id only for dids containing
                // "TNP". DID itself always keeps the full value.
                if (da.did.contains("TNP")) {
                    device.showDid = device.showDid.replace("belvavia.","");
                }
                if(da.model.equals("belvavia.camera.v1")){
                    // substring(6) drops the six-character "belvavia." prefix, so "belvavia.ABC123"
                    // becomes "ABC123".
                    device.UID = da.did.substring(6);
                    device.viewPassword=da.token;
                }else if(da.model.equals("belvavia.camera.mj1")){
                    device.UID = da.uid.substring(6);
                    device.viewPassword=da.bssid;
                }else if(da.model.equals("belvavia.camera.y20")){
                    device.UID = da.uid.substring(6);
                    device.viewPassword=da.bssid;
                }else if(da.model.equals("belvavia.camera.htwo1")){
                    device.UID = da.extraJson.optString("p2p_id").substring(6);
                    device.viewPassword=da.token;
                }
                // The P2P id is always the derived UID, and the device type is looked up from that
                // id.
                device.P2PID = device.UID;
                device.nickName = da.name;
                // Only bound records reach this point, so isMy is true for every device this
                // method returns.
                device.isMy = da.isBound;
                device.isShare = da.isShared;
                device.online = da.isOnline;
                // Fields the remote record does not supply get fixed values. viewAccount is always
                // "admin", and isVerifyCode starts false until extraJson says otherwise.
                device.lastOnlineTime = -1;
                device.type = P2PDevice.getDeviceType(device.P2PID);
                device.tnpServerString = "";
                device.tnpLicenseKey = "";
                device.isPublic = false;
                device.isPrivate = true;
                device.viewAccount = "admin";
                device.description = "";
                device.ssid = da.mSsid;
                device.latitude = da.latitude;
                device.longitude = da.longitude;
                device.localIp = da.localIp;
                device.productId = da.productId;
                device.mac = da.mac;
                device.parentDid = da.parentDid;
                device.parentModel = da.parentModel;
                device.shareCount =0;
                device.shareType = 0;
                device.isUtc = false;
                device.isGroupBindable = false;
                device.isVerifyCode = false;
                device.rssi = da.rssi;
                device.signalQuality = "";

                // Each extraJson flag is read only when its key exists, so a missing key keeps the
                // default set above. needVerifyCode and isPasswordEncrypt count as true only when
                // equal to 1.
                if (da.extraJson != null && da.extraJson.has("needVerifyCode")) {
                    device.isVerifyCode = da.extraJson.optInt("needVerifyCode") == 1;
                }
                device.isMediaEncrypted = false;
                if (da.extraJson != null && da.extraJson.has("isPasswordEncrypt")) {
                    device.isMediaEncrypted = da.extraJson.optInt("isPasswordEncrypt") == 1;
                }
                device.sdStatus = -1;
                // sdStatus stays -1 when the record reports no sdcard_status, which tells callers
                // the state is unknown.
                if (da.extraJson != null && da.extraJson.has("sdcard_status")) {
                    device.sdStatus = da.extraJson.optInt("sdcard_status");
                }
                // If the key is absent, isSetPincode keeps the value the new DeviceInfo starts
                // with, and the password clearing below depends on that value.
                if (da.extraJson != null && da.extraJson.has("isSetPincode")) {
                    device.isSetPincode = da.extraJson.optInt("isSetPincode");
                }
                if(device.isSetPincode==1){// a device protected by a PIN code keeps no view password
                    device.viewPassword="";
                }
                return device;
            }
        }

        return null;
    }

    @Override
    public void getUserRegion(String userId, final ApiCallback<String> clientCallback) {
        remoteApi.getBindKey(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                clientCallback.onSuccess(20000, data);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void getDevicesByWifi(String ssid, String bssid, String userId, final ApiCallback<List<DeviceInfo>> clientCallback) {
        remoteApi.getDeviceList(null, null, ssid, bssid, new ResultCallback<List<DeviceInfo2>>() {
            @Override
            public void onSuccess(List<DeviceInfo2> data) {
                List<DeviceInfo> deviceList = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (DeviceInfo2 device : data) {
                        DeviceInfo result = toDeviceInfo(device);
                        if (result != null && !result.isShare&&!result.isDeviceM20()) {
                            if (result.isMy) {
                                deviceList.add(result);
                            } else {
                                deviceList.add(0, result);
                            }
                        }
                    }
                }
                clientCallback.onSuccess(20000, deviceList);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void loginWithPlatform(String thirdPlatform, String registrationId, String thirdUserId, String avatar,String nickName, String macKey, String macAlgorithm, String macKeyAlgorithm, String country, String email, ApiCallback clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void createPincodeToken(String userId, String did, String pinCode, final ApiCallback<String> clientCallback) {
        remoteApi.getBelvaviaPassword(did, pinCode, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty or null password is delivered as a success with code 51125 and an empty
                // string, so callers tell this case apart by the code.
                if(TextUtils.isEmpty(data)){
                    clientCallback.onSuccess(51125, "");
                }else {
                    clientCallback.onSuccess(20000, data);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void getApBind(String user, String registrationId, ApiCallback clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void unregisterPush(String registrationId, String user, String pushVersion, ApiCallback<Boolean> clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void updateBindStatus(String accountType, String tokenFlag, String user, String pushVersion, String ownerinfo, ApiCallback<Boolean> clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void checkDeviceUpdate(String model, String did, String version, String extraInfo, String type, String token, String ssid, final ApiCallback<DeviceUpdateInfo> clientCallback) {
        remoteApi.checkFirmwareVersion(model, did, version, new ResultCallback<FirmwareInfo>() {
            @Override
            public void onSuccess(FirmwareInfo data) {
                DeviceUpdateInfo info = new DeviceUpdateInfo();
                info.mNeedUpdate = data.updateAvailable;
                info.mForceUpdate = false;
                info.mNewVersion = data.latestVersion;
                info.mNewMessage = data.description;
                info.mDownloadPath = "";
                info.nCurrentVersion = data.currentVersion;
                info.xUpdating = data.updating;
                info.xOtaProgress = data.otaProgress;
                info.xOtaStatus = data.otaStatus;
                info.xOtaFailedCode = data.otaFailedCode;
                info.xOtaFailedReason = data.otaFailedReason;
                clientCallback.onSuccess(20000, info);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void getFirmwareBranch(String model, String did, String version, ApiCallback<String> clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void checkAppUpgrade(String appid, String appCode, String appPlatform, ApiCallback clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void checkAppUpdate(String apptype, String appversion, ApiCallback clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public Observable<List<Alert>> observeAlerts(String did, long from, long to, int limit) {
        return null;
    }

    @Override
    public void queryAlertHistory(String deviceId, long from, long to, int limit, final ApiCallback<List<Alert>> clientCallback) {
        remoteApi.queryAlerts("belvavia.camera.v1","event","motion", from, to, limit, new ResultCallback<List<Alert>>() {
            @Override
            public void onSuccess(List<Alert> data) {
                AntsLog.d(TAG, "getAlertList onSuccess:" + (data == null ? "null" : data.size()));
                ArrayList<Alert> alertList = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (Alert remoteAlert : data) {
                        Alert alert = copyAlert(remoteAlert);
                        alertList.add(alert);
                    }
                }
                Collections.sort(alertList, new Comparator<Alert>() {
                    @Override
                    public int compare(Alert lhs, Alert rhs) {
                        // Sorts in descending time order using explicit comparisons instead of
                        // subtracting the longs, which could overflow when cast to int. For times
                        // 100 and 200, compare(100, 200) returns 1, so 200 is placed first.
                        return lhs.getAlertTime() < rhs.getAlertTime() ? 1 : (lhs.getAlertTime() == rhs.getAlertTime() ? 0 : -1);
                    }
                });
                AntsLog.d(TAG, "getAlertList callback return:" + alertList.size());
                clientCallback.onSuccess(20000, alertList);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                AntsLog.d(TAG, "getAlertList onFailure.");
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void queryAlertList(String type, long from, long to, int limit, ApiCallback<List<Alert>> clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void getCloudServiceUrl(boolean bImage, int useDefaultCDN, ApiCallback<String> clientCallback) {

    }

    @Override
    public void deleteAlerts(String did, List<Alert> alertList, ApiCallback<Boolean> clientCallback) {
        List<Alert> remoteAlerts = new ArrayList<>();
        for (int i = 0; i < alertList.size(); i++) {
            Alert alert = alertList.get(i);
            Alert remoteAlert = new Alert();
            remoteAlert.setMDid(alert.getDeviceDid());
            remoteAlert.setMTime(alert.getAlertTime() / 1000);
            remoteAlert.setMYiType(alert.getMYiType());
            remoteAlerts.add(remoteAlert);
        }
        uploadAlerts(remoteAlerts, DEFAULT_RETRY_COUNT, clientCallback);
    }

    @Override
    public void getAlertSwitch(String did, String topic, final ApiCallback<AlertSwitchInfo> clientCallback) {
        remoteApi.getSceneList(did, "4", did, "", new ResultCallback<List<Scene>>() {
            @Override
            public void onSuccess(List<Scene> data) {
                if (data != null && data.size() > 0) {
                    Scene scene = data.get(0);
                    AlertSwitch alertSwitch = scene.getAlertSwitchFromSetting();
                    AlertSwitchInfo alertSwitchInfo = new AlertSwitchInfo();
                    if (alertSwitch.enableAlarm == 0) {
                        alertSwitchInfo.mFlag = "0";
                        alertSwitchInfo.pushFlagAudio = "0";
                        alertSwitchInfo.pushFlagVideo = "0";
                    } else {
                        if (alertSwitch.alarmStartHour == 24 && alertSwitch.alarmEndHour == 24) {
                            alertSwitchInfo.mFlag = "1";
                        } else {
                            alertSwitchInfo.mFlag = "2";
                            alertSwitchInfo.mStart = alertSwitch.alarmStartHour;
                            alertSwitchInfo.mEnd = alertSwitch.alarmEndHour;
                        }
                        alertSwitchInfo.pushFlagAudio = "1";
                        alertSwitchInfo.pushFlagVideo = "1";
                    }
                    alertSwitchInfo.mRate = "";
                    alertSwitchInfo.mIsVideo = alertSwitch.isUploadAlertVideo;
                    // The scene is kept so setAlertSwitch can edit it in place. In the no-scene
                    // branch below mScene stays unset, and setAlertSwitch then creates a new
                    // Scene.
                    alertSwitchInfo.mScene = scene;
                    clientCallback.onSuccess(20000, alertSwitchInfo);
                } else {
                    AlertSwitchInfo alertSwitchInfo = new AlertSwitchInfo();
                    alertSwitchInfo.mFlag = "0";
                    alertSwitchInfo.pushFlagAudio = "0";
                    alertSwitchInfo.pushFlagVideo = "0";
                    clientCallback.onSuccess(20000, alertSwitchInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void setAlertSwitch(String did, String topic, AlertSwitchInfo alertSwitchInfo, boolean status, final ApiCallback<Void> clientCallback) {
        Scene scene = alertSwitchInfo.mScene;
        if (scene == null) {
            scene = new Scene();
        }

        boolean enable = true;
        String startHour = "0";
        String startMinute = "0";
        String endHour = "0";
        String endMinute = "0";

        // Disabling still writes an 8 to 18 window, with the enable value "0" carrying the off
        // state. Flag "1" writes 24 and 24, the pair getAlertSwitch reads back as "1". Any other
        // flag writes mStart and mEnd, so mStart 22 and mEnd 6 become "22" and "6".
        if (alertSwitchInfo.mFlag.equals("0")) {
            enable = false;
            startHour = "8";
            endHour = "18";
        } else if (alertSwitchInfo.mFlag.equals("1")) {
            startHour = "24";
            endHour = "24";
        } else {
            startHour = alertSwitchInfo.mStart + "";
            endHour = alertSwitchInfo.mEnd + "";
        }

        scene.setAlertSwitchToSetting(enable ? "1" : "0", alertSwitchInfo.mIsVideo, startHour, startMinute, endHour, endMinute);

        remoteApi.editScene(scene, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                clientCallback.onSuccess(20000, null);
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });

    }

    @Override
    public void changePincode(String userId, String did, String pincode, String oldPincode, final ApiCallback<Boolean> clientCallback) {
        remoteApi.setPincode( did, pincode, oldPincode, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                AntsLog.d("pincode","setPincode result:"+data);
                if(data==0){
                    clientCallback.onSuccess(20000, true);
                }else{
                    clientCallback.onFailure(-10002, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                AntsLog.d("pincode","setPincode failure");
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void verifyPincode(String userId, String did, String pincode, final ApiCallback<Boolean> clientCallback) {
        remoteApi.checkPincode( did, pincode, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                AntsLog.d("pincode","checkPincode result:"+data);
                // A result of 0 means the PIN matched. -1 means it did not, and is delivered as a
                // success carrying false rather than as a failure. Any other value is reported as
                // -10002.
                if(data==0){
                    clientCallback.onSuccess(20000, true);
                }else if(data==-1){
                    clientCallback.onSuccess(20000, false);
                }else {
                    clientCallback.onFailure(-10002, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                AntsLog.d("pincode","checkPincode failure");
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void getVideoBackupInfo(String did, final ApiCallback<VideoBackupInfo> clientCallback) {
        remoteApi.callDeviceRpc(did, "get_router_config", new JSONArray(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                VideoBackupInfo info = new VideoBackupInfo();
                if (info.fromJSONString(response)) {
                    clientCallback.onSuccess(20000, info);
                } else {
                    clientCallback.onFailure(-10002, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void setVideoBackupInfo(String did, VideoBackupInfo info, final ApiCallback<Boolean> clientCallback) {
        // The settings travel as the single element of the RPC parameter array. Only the exact
        // reply "ok" is treated as success.
        JSONArray jsonArray = new JSONArray().put(info.toJSONObject());
        remoteApi.callDeviceRpc(did, "set_router_config", jsonArray, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if ("ok".equals(response)) {
                    clientCallback.onSuccess(20000, true);
                } else {
                    clientCallback.onFailure(-10002, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                handleFailure(errorCode, clientCallback);
            }
        });
    }

    @Override
    public void getSecurityQuestions(int id, String question, ApiCallback<QuestionList> clientCallback) {

    }

    @Override
    public void setSecurityQuestion(int id, String question, ApiCallback<QuestionList> clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void verifySecurityAnswer(int id, String question, ApiCallback<QuestionList> clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void getDeviceInfo(String did, ApiCallback<CheckResult2> clientCallback) {
        clientCallback.onFailure(-10002, null);
    }

    @Override
    public void submitFeedback(String ask, String contact, String devUid, String qid, String resources, String askType, ApiCallback<Void> clientCallback) {

    }

    @Override
    public void getDeviceConfig(String pid, String category, String key, ApiCallback<AccountInfo> accountInfoApiCallback) {

    }

    /**
     * Builds a fresh Alert from a remote one, resetting local state: not clicked, default download
     * progress, and marked as the user's own. Null input gives null.
     */
    public final Alert copyAlert(Alert remoteAlert) {
        Alert alert = null;
        if (remoteAlert != null) {
            alert = new Alert();
            alert.setMCategory(remoteAlert.getMCategory());
            alert.setMUid(remoteAlert.getMUid());
            alert.setMTime(remoteAlert.getMTime());
            alert.setMVideoUrl(remoteAlert.getMVideoUrl());
            alert.setMImageUrl(remoteAlert.getMImageUrl());
            alert.setMDid(remoteAlert.getDeviceDid());
            alert.setMIsClicked(0);
            alert.setVideoDownloadTaskProgress(Alert.Companion.getDownloadProgressDefault());
            alert.setPhotoPassword(remoteAlert.getPhotoPassword());
            alert.setVideoPassword(remoteAlert.getVideoPassword());
            alert.setMIsMy(true);
            alert.setMImageExpireTime(remoteAlert.getMImageExpireTime());
            // The id is composed from values already set on the new alert, so this line must stay
            // after those setters. Category "motion", did "d1" and time 1000 give
            // "motion_d1_1000".
            alert.setMId(alert.getMCategory() + "_" + alert.getDeviceDid() + "_" + alert.getAlertTime());
        }
        return alert;
    }

    /**
     * 批量上传报警记录
     */
    public final void uploadAlerts(final List<Alert> alertList, final int retryCount, final ApiCallback<Boolean> clientCallback) {
        if (alertList == null || alertList.size() == 0) {
            clientCallback.onFailure(-10002, null);
            return;
        }

        // count is the smaller of the list size and PAGE_SIZE. last is true when this page takes
        // everything left.
        final int count = alertList.size() < PAGE_SIZE ? alertList.size() : PAGE_SIZE;
        final boolean last = count == alertList.size();
        // The pages are subList views of the caller's list, so that list must not be structurally
        // changed while the chain is running.
        final List<Alert> tmpAlertList = alertList.subList(0, count);
        remoteApi.deleteAlerts(tmpAlertList, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (last) {
                    clientCallback.onSuccess(20000, true);
                } else {
                    // Each new page gets a fresh retry allowance rather than what is left from
                    // earlier pages.
                    uploadAlerts(alertList.subList(count, alertList.size()), DEFAULT_RETRY_COUNT, clientCallback);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                // Only error -4 is retried. The call is made again on the current page with one
                // fewer retry, and any other error, or -4 with no retries left, goes to
                // handleFailure.
                if (retryCount > 0 && errorCode == -4) {
                    uploadAlerts(tmpAlertList, retryCount - 1, clientCallback);
                } else {
                    handleFailure(errorCode, clientCallback);
                }
            }
        });
    }

    /**
     * Every failure reaches the caller as -10002, so the original error code is lost. Error -13
     * additionally triggers onAuthFailure first, so the caller sees both callbacks in that order.
     * A null callback is ignored.
     */
    public final void handleFailure(int errorCode, ApiCallback apiCallback) {
        if (apiCallback != null) {
            if(errorCode == -13) {
                apiCallback.onAuthFailure();
            }
            apiCallback.onFailure(-10002, null);
        }
    }
}
