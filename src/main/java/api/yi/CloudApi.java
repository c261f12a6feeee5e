/*
 * Callback-style contract for the account, device, alert, pincode, security-question, push and
 * update requests. Every method reports through an ApiCallback instead of returning a value,
 * except observeAlerts, which returns an RxJava Observable. Results arrive typed by the callback's
 * parameter, and the raw-callback methods leave that type unchecked. The four default methods are
 * alternative names that pass their arguments unchanged to another abstract method, so an
 * implementation only supplies the abstract set. HttpClientFactory decides which implementation
 * serves these calls, with EmptyCloudApi as the fallback.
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

public interface CloudApi {

    /**
     * Takes did before userid, as setAlertSwitch and getDeviceBindKey do, while getDeviceConfig
     * and getDeviceSettings take userid first; all are Strings, so a swap still compiles.
     */
    void getAlertSwitch(String did, String userid, ApiCallback<AlertSwitchInfo> apiCallback);

    void getAuthUrl(String userid, String webauthflow, ApiCallback<String> apiCallback);

    /** The bind-key request under the name the add-device screens call it by: getAuthUrl. */
    default void requestBindKey(String userid, String payment, ApiCallback<String> apiCallback) {
        // The payment value travels as getAuthUrl's webauthflow argument, so whatever an
        // implementation's getAuthUrl does with that flow applies here unchanged.
        getAuthUrl(userid, payment, apiCallback);
    }

    void checkBindKey(String bindKey, ApiCallback<CheckResult2> apiCallback);

    void getCloudServiceUrl(boolean isPhoto, int serviceType, ApiCallback<String> apiCallback);

    void getDefaultAuthUrl(String userid, ApiCallback<String> apiCallback);

    void getDeviceBindKey(String did, String userid, ApiCallback<String> apiCallback);

    void getDeviceConfig(String userid, String did, String model, ApiCallback<AccountInfo> apiCallback);

    void getDeviceInfo(String did, ApiCallback<CheckResult2> apiCallback);

    void scanBind(String did, ApiCallback<String> apiCallback);

    void getDeviceProductInfo(String did, String pid, ApiCallback<String> apiCallback);

    void getDeviceSettings(String userid, String did, ApiCallback<Map<String, HostInfo>> apiCallback);

    void getDevicesByWifi(String ssid, String bssid, String userId, ApiCallback<List<DeviceInfo>> apiCallback);

    void getFirmwareBranch(String did, String uid, String firmwareVersion, ApiCallback<String> apiCallback);

    void getSecurityQuestions(int id, String question, ApiCallback<QuestionList> apiCallback);

    void getUserRegion(String userid, ApiCallback<String> apiCallback);

    void getVideoBackupInfo(String did, ApiCallback<VideoBackupInfo> apiCallback);

    /**
     * Takes a raw ApiCallback, so the result type is unchecked. The same holds for checkAppUpgrade,
     * bindAccount, querySimInfo, getApBind and checkAppUpdate.
     */
    void loginWithPlatform(String platformName, String code, String userName, String userIcon, String userAccessToken, String refreshToken, String expiresIn, String macKey, String macAlgorithm, String email, ApiCallback clientCallback);

    /**
     * The only member returning a stream rather than calling back; queryAlertHistory and
     * queryAlertList take the same userid, from, to and limit arguments.
     */
    Observable<List<Alert>> observeAlerts(String userid, long from, long to, int limit);

    void queryAlertHistory(String userid, long from, long to, int limit, ApiCallback<List<Alert>> apiCallback);

    void queryAlertList(String userid, long from, long to, int limit, ApiCallback<List<Alert>> apiCallback);

    void checkAppUpgrade(String appid, String appCode, String appPlatform, ApiCallback clientCallback);

    void deleteAlerts(String userid, List<Alert> alertList, ApiCallback<Boolean> apiCallback);

    void setSecurityQuestion(int id, String question, ApiCallback<QuestionList> apiCallback);

    void setVideoBackupInfo(String did, VideoBackupInfo videoBackupInfo, ApiCallback<Boolean> apiCallback);

    /**
     * Typed ApiCallback<Void>, so a success can only carry a null result; the same holds for
     * closeDeviceAlert, setAlertSwitch and removeDevice.
     */
    void submitFeedback(String ask, String contact, String devUid, String qid, String resources, String askType, ApiCallback<Void> apiCallback);

    /**
     * userId comes before uid here, but getApBind takes uid first.
     */
    void querySimInfo(String userId, String uid, ApiCallback clientCallback);

    void getApBind(String uid, String userId, ApiCallback clientCallback);

    void closeDeviceAlert(String uid, ApiCallback<Void> apiCallback);

    void setAlertSwitch(String did, String userid, AlertSwitchInfo alertSwitchInfo, boolean isTimePeriods, ApiCallback<Void> apiCallback);

    /** The name most screens call setAlertSwitch by. */
    default void updateAlertSwitch(String did, String userid, AlertSwitchInfo alertSwitchInfo, boolean isTimePeriods, ApiCallback<Void> apiCallback) {
        // Forwards every argument in the same order, so its behaviour, including the failure from
        // EmptyCloudApi, is exactly setAlertSwitch's.
        setAlertSwitch(did, userid, alertSwitchInfo, isTimePeriods, apiCallback);
    }

    void verifySecurityAnswer(int id, String question, ApiCallback<QuestionList> apiCallback);

    void addDevice(String userId, String uid, String did, String deviceName, String deviceLocation, String key, ApiCallback<DeviceInfo> apiCallback);

    void bindAccount(String userId, String uid, ApiCallback clientCallback);

    /** The SIM card query under the name the 4G traffic screen calls it by: bindAccount. */
    default void getSimCardInfo(String userId, String uid, ApiCallback clientCallback) {
        // Arguments pass straight through; on EmptyCloudApi, whose bindAccount has an empty body,
        // neither callback method is called.
        bindAccount(userId, uid, clientCallback);
    }

    void unregisterPush(String bindChannel, String bindName, String appVersion, ApiCallback<Boolean> apiCallback);

    void bindDevice(String userid, DeviceInfo deviceInfo, ApiCallback<Boolean> apiCallback);

    void bindWifiDevice(String ssid, String bssid, String userid, String uid, ApiCallback<Boolean> apiCallback);

    /**
     * The new pincode comes before oldPincode; both are Strings, so only position tells them
     * apart.
     */
    void changePincode(String userid, String deviceUid, String pincode, String oldPincode, ApiCallback<Boolean> apiCallback);

    void checkAppUpdate(String packageName, String versionCode, ApiCallback clientCallback);

    void checkDeviceUpdate(String model, String did, String pid, String sname, String protocol, String uid, String currentVersion, ApiCallback<DeviceUpdateInfo> apiCallback);

    void createPincodeToken(String userId, String did, String pincode, ApiCallback<String> apiCallback);

    void removeDevice(String userId, String did, ApiCallback<Void> apiCallback);

    void updateBindStatus(String bindChannel, String registerId, String bindName, String appVersion, String status, ApiCallback<Boolean> apiCallback);

    /** The push token upload under the name the push managers call it by: updateBindStatus. */
    default void uploadPushToken(String bindChannel, String registerId, String bindName, String appVersion, String status, ApiCallback<Boolean> apiCallback) {
        // Same argument order as updateBindStatus; unregisterPush takes the same channel, name and
        // version but no registerId or status.
        updateBindStatus(bindChannel, registerId, bindName, appVersion, status, apiCallback);
    }

    void verifyPincode(String userid, String deviceUid, String pincode, ApiCallback<Boolean> apiCallback);
}
