/*
 * Fallback CloudApi that makes no network request: most methods immediately call onFailure on the
 * caller's thread with code -10002 and a null Bundle, so callers see an ordinary failure. Five
 * methods, closeDeviceAlert, querySimInfo, bindAccount, getDeviceSettings and getDeviceConfig,
 * have empty bodies and invoke neither callback method, and observeAlerts returns null.
 * getDefaultAuthUrl goes through getAuthUrl and fails the same way. HttpClientFactory holds
 * instances of this class before real clients are built, after resetClients, and as the Mi client
 * in app-only mode.
 */
package api.yi;

import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.AccountInfo;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CheckResult2;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.HostInfo;
import com.dorvania.yicamera.bean.QuestionList;
import com.dorvania.yicamera.bean.VideoBackupInfo;
import com.syvolin.base.bean.DeviceUpdateInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class EmptyCloudApi implements CloudApi {
    /**
     * This and the next four overrides return without touching the callback, so a caller waiting
     * for onSuccess or onFailure from them gets neither; a null callback passes here but throws
     * NullPointerException in the failing overrides below.
     */
    @Override
    public void closeDeviceAlert(String uid, ApiCallback<Void> apiCallback) {
    }

    @Override
    public void querySimInfo(String userId, String uid, ApiCallback apiCallback) {
    }

    /**
     * getSimCardInfo from CloudApi forwards here, so that SIM query also never calls back.
     */
    @Override
    public void bindAccount(String userId, String uid, ApiCallback apiCallback) {
    }

    @Override
    public void getDeviceSettings(String userid, String did, ApiCallback<Map<String, HostInfo>> apiCallback) {
    }

    @Override
    public void getDeviceConfig(String userid, String did, String model, ApiCallback<AccountInfo> apiCallback) {
    }

    @Override
    public Observable<List<Alert>> observeAlerts(String userid, long from, long to, int limit) {
        // Returns null, not an empty Observable, so subscribing directly to the result throws
        // NullPointerException; callers holding this client must test for null first.
        return null;
    }

    @Override
    public void deleteAlerts(String userid, List<Alert> alertList, ApiCallback<Boolean> apiCallback) {
        // Code -10002 with a null Bundle is the only failure this class reports, so onFailure
        // implementations receiving it must accept a null bundle.
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void queryAlertList(String userid, long from, long to, int limit, ApiCallback<List<Alert>> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void queryAlertHistory(String userid, long from, long to, int limit, ApiCallback<List<Alert>> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void setAlertSwitch(String did, String userid, AlertSwitchInfo alertSwitchInfo, boolean isTimePeriods, ApiCallback<Void> apiCallback) {
        // updateAlertSwitch from CloudApi lands here, so it fails with the same code.
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getAlertSwitch(String did, String userid, ApiCallback<AlertSwitchInfo> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getVideoBackupInfo(String did, ApiCallback<VideoBackupInfo> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void setVideoBackupInfo(String did, VideoBackupInfo videoBackupInfo, ApiCallback<Boolean> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getFirmwareBranch(String did, String uid, String firmwareVersion, ApiCallback<String> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getDevicesByWifi(String ssid, String bssid, String userId, ApiCallback<List<DeviceInfo>> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void bindWifiDevice(String ssid, String bssid, String userid, String uid, ApiCallback<Boolean> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void removeDevice(String userId, String did, ApiCallback<Void> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void bindDevice(String userid, DeviceInfo deviceInfo, ApiCallback<Boolean> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void addDevice(String userId, String uid, String did, String deviceName, String deviceLocation, String key, ApiCallback<DeviceInfo> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void checkBindKey(String bindKey, ApiCallback<CheckResult2> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void checkDeviceUpdate(String model, String did, String pid, String sname, String protocol, String uid, String currentVersion, ApiCallback<DeviceUpdateInfo> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void checkAppUpdate(String packageName, String versionCode, ApiCallback apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getDefaultAuthUrl(String userid, ApiCallback<String> apiCallback) {
        // Delegates with a null webauthflow instead of failing directly; because getAuthUrl fails
        // with -10002, the caller sees the usual failure, and a subclass overriding getAuthUrl
        // changes this method too.
        getAuthUrl(userid, null, apiCallback);
    }

    @Override
    public void getUserRegion(String userid, ApiCallback<String> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getCloudServiceUrl(boolean isPhoto, int serviceType, ApiCallback<String> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void changePincode(String userid, String deviceUid, String pincode, String oldPincode, ApiCallback<Boolean> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void verifyPincode(String userid, String deviceUid, String pincode, ApiCallback<Boolean> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getDeviceBindKey(String did, String userid, ApiCallback<String> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void checkAppUpgrade(String appid, String appCode, String appPlatform, ApiCallback apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void loginWithPlatform(String platformName, String code, String userName, String userIcon, String userAccessToken, String refreshToken, String expiresIn, String macKey, String macAlgorithm, String email, ApiCallback apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getAuthUrl(String userid, String webauthflow, ApiCallback<String> apiCallback) {
        // Also the end point of getDefaultAuthUrl and, through CloudApi's default method,
        // requestBindKey, so all three fail with this one call.
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getSecurityQuestions(int id, String question, ApiCallback<QuestionList> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void verifySecurityAnswer(int id, String question, ApiCallback<QuestionList> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void setSecurityQuestion(int id, String question, ApiCallback<QuestionList> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getApBind(String uid, String userId, ApiCallback apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void submitFeedback(String ask, String contact, String devUid, String qid, String resources, String askType, ApiCallback<Void> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void unregisterPush(String bindChannel, String bindName, String appVersion, ApiCallback<Boolean> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void updateBindStatus(String bindChannel, String registerId, String bindName, String appVersion, String status, ApiCallback<Boolean> apiCallback) {
        // uploadPushToken from CloudApi lands here, so push-token uploads fail with -10002 while
        // this client is in use.
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getDeviceProductInfo(String did, String pid, ApiCallback<String> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void scanBind(String did, ApiCallback<String> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void createPincodeToken(String userId, String did, String pincode, ApiCallback<String> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }

    @Override
    public void getDeviceInfo(String did, ApiCallback<CheckResult2> apiCallback) {
        apiCallback.onFailure(-10002, null);
    }
}
