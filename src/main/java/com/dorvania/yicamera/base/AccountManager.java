/*
 * Holds the signed-in user's session state in a lazily created shared instance and runs the
 * account flows around it. Each login or registration call to the cloud APIs writes its 20000
 * reply into the shared User, mostly through saveUserInfo, and on success ends with checkLastUser.
 * Logout unregisters push channels and then runs clearUserData, which records the outgoing account
 * as LAST_USER_ID and wipes caches, databases and preference keys. fetchIotUserInfo loads the
 * server-chosen alertMode, cacheTime and active time. The alert, prompt and interval methods read
 * those values together with fixed day thresholds. The fetch methods at the end store remote
 * switches in SecurePreferences as booleans.
 */
package com.dorvania.yicamera.base;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.GoogleAdConfigInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.AlertManager;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.MessageDbManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.manager.NewUserGuideManager;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.xiaomi.assemble.control.FCMPushManager;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import org.jetbrains.annotations.NotNull;
import app.api.ApiRequests;
import app.billing.BillingManager;
import app.cloud2.CloudApi;
import app.cloud2.CloudApi3;
import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import cloud.ellalix.CloudSdk;
import app.config.AdAlertManager;
import app.config.AppConfig2;
import app.config.CountryManager;
import config.AppConfig;
import eventbus.RxBus;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import app.log.LogKt;
import messages.HighlightConfigEvent;
import fenratia.FenraTiaSetup;
import app.router.AppRouter;
import app.rx.CommonObserver;
import app.fenratia.DefaultService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as one shared object reached through getInstance; the response callbacks inside its methods
 * call getInstance().getUser() and write the public fields, so state changed by any flow is
 * visible to every other caller of getInstance.
 */
public class AccountManager {
    /**
     * Set on the first getInstance call and reused afterwards; objects built directly with the
     * public constructor are not stored here and do not share its state.
     */
    public static AccountManager instance;

    /**
     * Field initializers run before this body even though they are declared further down, so
     * inactiveThreshold already holds 8553600 when lastUserCheckTime is computed below.
     */
    public AccountManager() {
        // The store is fetched from AppRouter under the name "default"; clearUserData later
        // switches it off with setEnabled(false) on logout.
        preferenceStore = AppRouter.getService(DefaultService.class)
            .withName("default")
            .build();
        // Converts the current time to seconds and backs it off by inactiveThreshold; at
        // 1,700,000,000 seconds the result is 1,700,000,000 minus 8,553,600, which is
        // 1,691,446,400.
        lastUserCheckTime = (System.currentTimeMillis() / 1000 - inactiveThreshold);
    }

    /**
     * Creates the instance only when none exists yet, so every later call returns the same object
     * and the same user state.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Server-chosen mode read by shouldAlert, getAlertType, getRenewStatus, shouldShowCloudPrompt,
     * getCacheTime, getReminderInterval and getRenewInterval. fetchIotUserInfo overwrites it from
     * bizMap.bizType, whose default of 4 matches this starting value.
     */
    public int alertMode = 4;
    /**
     * Instance constants compared with alertMode; a value outside 1 to 5 matches none of them and
     * falls to each method's closing default.
     */
    public final int MODE_ONE = 1;
    public final int MODE_TWO = 2;
    public final int MODE_THREE = 3;
    public final int MODE_FOUR = 4;
    public final int MODE_FIVE = 5;

    /**
     * Seconds-based timestamp set once in the constructor to the current time minus
     * inactiveThreshold.
     */
    public long lastUserCheckTime;
    /**
     * Kept in seconds, because getRenewStatus and getRenewInterval compare it directly with
     * getActiveTimeSeconds; 8,553,600 seconds equals 99 days.
     */
    public long inactiveThreshold = 8553600L;

    /**
     * Written from bizMap.cacheTime by fetchIotUserInfo, 0 when that key is absent; returned by
     * getCacheTime, getReminderInterval and getRenewInterval for modes they do not compute
     * themselves.
     */
    public long cacheTime = 0;
    public static final String TAG = "UserManager";
    /**
     * Read through getUser, which creates an empty User when this is null; clearUserData sets it
     * back to null on logout.
     */
    public User user;
    /**
     * Set true by a 20000 reply in fetchIotUserInfo, set false by its transport failure, and
     * cleared by both logout methods and clearUserData.
     */
    public boolean hasIotAccess = false;
    /**
     * Both flags come from the permissions reply in fetchIotUserInfo, with the same defaults used
     * here when the keys are missing.
     */
    public boolean canIotViewHourglass = true;
    public boolean viewMultiLive = false;
    /**
     * Guards fetchZendeskToken against repeat requests; set by a 20000 reply, cleared by a
     * transport failure, and cleared by clearUserData when a stored ZENDDESK_USER_ID is wiped.
     */
    public boolean zendeskTokenFetched = false;
    /**
     * Updated by each value from the CloudManager status stream that observeCloudStatus subscribes
     * to.
     */
    public boolean highlightEnabled = false;
    /**
     * Stops observeCloudStatus from subscribing again once a first value has arrived; logoutAll
     * resets it, logoutPushOnly does not.
     */
    public boolean cloudStatusLoaded = false;
    /**
     * Result codes returned by getAlertType and getRenewStatus and compared in shouldAlert and
     * shouldShowCloudPrompt; they are static but not final.
     */
    public static int ALERT_TYPE_ONE = 1;
    public static int ALERT_TYPE_TWO = 2;
    public static int ALERT_TYPE_THREE = 3;
    public static int ALERT_TYPE_FOUR = 4;

    /**
     * Public and set in the constructor, which is why clearUserData checks it for null before
     * disabling it.
     */
    public DefaultService preferenceStore;

    /**
     * Fixed day thresholds that ignore uid; getReminderInterval compares getGotItDays with 13 here
     * and with 17 from getHourglassDaysB.
     */
    public long getHourglassDaysA(String uid) {
        return 13;
    }

    public long getHourglassDaysB(String uid) {
        return 17;
    }

    /**
     * Converted to seconds in getReminderInterval: 9 times 86,400 gives 777,600 seconds of recent
     * activity.
     */
    public long getAlertDaysA(String uid) {
        return 9;
    }

    public long getAlertDaysB(String uid) {
        return 21;
    }


    /**
     * getRenewStatus returns ALERT_TYPE_THREE while the days since the last got-it click are at
     * most this value of 15.
     */
    public long getCloudBindDays(String uid) {
        return 15;
    }

    /**
     * Day bands for getRenewInterval: up to 4 days since the got-it click gives a two-day
     * interval, up to 9 days a one-day interval; getRenewDaysC's 15 is not compared there.
     */
    public long getRenewDaysA(String uid) {
        return 4;
    }

    public long getRenewDaysB(String uid) {
        return 9;
    }

    public long getRenewDaysC(String uid) {
        return 15;
    }

    /**
     * Treats USER_ACTIVE_TIME as epoch milliseconds, as written by fetchIotUserInfo, and returns
     * the whole seconds elapsed since it; a stored 1,700,000,000,000 read at 1,700,086,400,000
     * gives 86,400.
     */
    public final long getActiveTimeSeconds() {
        long lastActiveTime = SecurePreferences.getDefault().getLong("USER_ACTIVE_TIME");
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastActiveTime) / 1000;
    }

    /**
     * The click time is read per device under "BIZ_TYPE_GOT_IT_CLICKED" plus uid and treated as
     * seconds; with no stored value the default is now, giving 0 days. A click 3 days and 5 hours
     * ago is 277,200 seconds, and integer division by 86,400 yields 3.
     */
    public final long getGotItDays(String uid) {
        long currentTime = System.currentTimeMillis() / 1000;
        long lastGotItTime = SecurePreferences.getDefault()
                .getLongWithDefault("BIZ_TYPE_GOT_IT_CLICKED" + uid, currentTime);
        return (currentTime - lastGotItTime) / (24 * 60 * 60);
    }

    /**
     * Never returns null: a missing user is replaced by a new empty User, which the login
     * callbacks then fill in.
     */
    public User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * clearUserData passes null so the next getUser call starts with a fresh User.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Reloads the profile for the current account and merges it into the shared User; the callback
     * gets the server's flag on code 20000, or the failing code otherwise.
     */
    public void refreshUserInfo(final ApiCallback<Boolean> apiCallback) {
        // getUser() in the constructor arguments runs first and creates the User if needed, so the
        // user field read for the account afterwards is set.
        new CloudApi3(getUser().getUserToken(), getUser().getUserTokenSecret()).getUserExtInfo(user.getUserAccount(), new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // A reply that is not JSON is reported with its HTTP status code rather than a
                // server code.
                apiCallback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d("response", response == null ? "null" : response.toString());
                // A reply without a code becomes -1 and takes the failure branch.
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The singleton's current User is updated in place, so other holders of the
                    // same object see the changes.
                    User user = getInstance().getUser();
                    JSONObject json = response.optJSONObject("data");
                    String userAccount = json.optString("userid");
                    // Most fields are replaced only when the reply carries a non-empty value, so a
                    // partial reply keeps what login stored.
                    if (!TextUtils.isEmpty(userAccount)) {
                        user.setUserAccount(userAccount);
                    }
                    // Only the China branch reads the email conditionally and rebuilds the list of
                    // linked auth entries.
                    if (CountryManager.isChinaCountry()) {
                        String userEmail = json.optString("email");
                        if (!TextUtils.isEmpty(userEmail)) {
                            user.setUserEmail(userEmail);
                        }
                        ArrayList<User.AuthInfo> list = new ArrayList<>();
                        try {
                            // If auths is absent, optJSONArray returns null and the length call
                            // throws; the outer catch leaves an empty list, while the inner catch
                            // drops only a malformed entry and keeps the rest.
                            JSONArray jsonArray = json.optJSONArray("auths");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    User.AuthInfo authInfo = new User.AuthInfo();
                                    authInfo.setAuthCode(obj.getString("auth_code"));
                                    authInfo.setAuthType(obj.getString("auth_type"));
                                    authInfo.setAuthName(obj.getString("auth_name"));
                                    list.add(authInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The list is replaced even when empty, so auth entries removed on the
                        // server disappear locally.
                        user.setAuthsArrayList(list);
                    } else {
                        // Outside China the email is always overwritten, with an empty string when
                        // absent, and then replaced by account when one is present and LOGIN_TYPE
                        // is not "1".
                        user.setUserEmail(json.optString("email"));
                        if (!TextUtils.isEmpty(json.optString("account")) && !SecurePreferences.getDefault().getString("LOGIN_TYPE").equals(String.valueOf(1))) {
                            user.setUserEmail(json.optString("account"));
                        }
                    }
                    String userNickName = json.optString("name");
                    if (!TextUtils.isEmpty(userNickName)) {
                        user.setUserNickName(userNickName);
                    }
                    String userIcon = json.optString("img");
                    // isSameIcon compares only path and authority, so an icon URL that changes
                    // only its query or scheme keeps the stored value.
                    if (!TextUtils.isEmpty(userIcon) && !isSameIcon(userIcon, user.getUserIcon())) {
                        user.setUserIcon(userIcon);
                    }
                    String mobile = json.optString("mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        user.setUserMobile(mobile);
                    }
                    String openID = json.optString("openId");
                    if (!TextUtils.isEmpty(openID)) {
                        user.setOpenID(openID);
                    }
                    // userMobileVerify and userCreatedTime are set unconditionally with a default
                    // of 0, while register_time is taken only when non-zero.
                    user.setUserMobileVerify(json.optInt("userMobileVerify", 0));

                    // The boolean flag from the reply is handed to onSuccess as the result; a
                    // missing flag reads as false.
                    boolean flag = json.optBoolean("flag");
                    user.setUserCreatedTime(json.optLong("userCreatedTime", 0));
                    long registerTime = json.optLong("register_time", 0);
                    if (registerTime != 0) {
                        user.setRegisterTime(registerTime);
                    }
                    // personalizedAds defaults to 0 through optInt when the key is missing.
                    user.setUserPersonalizedAds(json.optInt("personalizedAds"));
                    apiCallback.onSuccess(code, flag);
                } else {
                    apiCallback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * Password login with an account name; on code 20000 it stores the account and the returned
     * user and calls back with false, otherwise passes the code or HTTP status to onFailure.
     */
    public void loginYiAccount(final String loginAccount, String loginPwd, final ApiCallback<Boolean> apiCallback) {
        AntsLog.d(TAG, "user loginYiAccount");
        // The request is built without token and secret, since no session exists before this login
        // succeeds.
        new CloudApi3(null, null).loginWithPassword(loginAccount, loginPwd, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d("response", response == null ? "null" : "code:" + response.optInt("code", -1));
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    // The account as typed, not the userid the server returns, is kept as
                    // LAST_USER_ACCOUNT.
                    SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", loginAccount);
                    // Login type "0" marks this password login; the SMS and registration paths
                    // pass "1".
                    saveUserInfo(response, String.valueOf(0));
                    // The success result is always false here, unlike the other login paths, which
                    // pass the server's flag.
                    apiCallback.onSuccess(code, false);
                } else {
                    apiCallback.onFailure(code, null);
                }
            }

            @Override
            public void handleResponse(int statusCode, String response) {
                apiCallback.onFailure(statusCode, null);
            }
        });
    }

    /**
     * Clears flags, unregisters push channels for the current server region, and then wipes all
     * user data through clearUserData.
     */
    public void logoutAll(final Context context) {
        AntsLog.d(TAG, "user logout");
        hasIotAccess = false;
        cloudStatusLoaded = false;
        // getPackageInfo throws the checked NameNotFoundException, so the unregister calls sit in
        // a try; any failure is logged and logout still reaches clearUserData.
        try {
            if (CountryManager.isChinaServer()) {
                PushRegistration.unregisterFcmPush();
            } else {
                AppInfo2.setupMiPush(context);
                // Channel "2" is unregistered on every non-China logout, with the account from
                // AppInfo2 and the app's version name; results are only logged.
                HttpClientFactory.getClient(false).unregisterPush("2", AppInfo2.getMiPushAccount(), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, new ApiCallback<Boolean>() {
                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        AntsLog.E("fcm unregister result set failed ");
                    }

                    @Override
                    public void onSuccess(int successCode, Boolean result) {
                        AntsLog.D("unregister fcm push result success ");
                    }
                });
                // Channel "4" is unregistered only when a registration id is stored under
                // AppConfig.huaweiRegId.
                if (!TextUtils.isEmpty(SecurePreferences.getDefault().getString(AppConfig.huaweiRegId))) {
                    HttpClientFactory.getClient(false).unregisterPush("4", AppInfo2.getMiPushAccount(), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, new ApiCallback<Boolean>() {
                        @Override
                        public void onFailure(int errorCode, Bundle errorInfo) {
                            AntsLog.E("huawei unregister result set failed ");
                        }

                        @Override
                        public void onSuccess(int successCode, Boolean result) {
                            AntsLog.D("unregister huawei push result success ");
                        }
                    });
                }
            }
        } catch (Exception e) {
            LogKt.debug("unregister error " + e.toString());
            e.printStackTrace();
        }

        // Runs straight after the asynchronous unregister requests are issued, without waiting for
        // their callbacks.
        clearUserData(context);
    }

    /**
     * Same steps as logoutAll except that cloudStatusLoaded stays set and channel "2" is not
     * unregistered; all user data is still cleared.
     */
    public void logoutPushOnly(final Context context) {
        AntsLog.d(TAG, "user logout");
        hasIotAccess = false;
        try {
            if (CountryManager.isChinaServer()) {
                PushRegistration.unregisterFcmPush();
            } else {
                AppInfo2.setupMiPush(context);
                if (!TextUtils.isEmpty(SecurePreferences.getDefault().getString(AppConfig.huaweiRegId))) {
                    HttpClientFactory.getClient(false).unregisterPush("4", AppInfo2.getMiPushAccount(), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, new ApiCallback<Boolean>() {
                        @Override
                        public void onFailure(int errorCode, Bundle errorInfo) {
                            AntsLog.E("huawei unregister result set failed ");
                        }

                        @Override
                        public void onSuccess(int successCode, Boolean result) {
                            AntsLog.D("unregister huawei push result success ");
                        }
                    });
                }
            }
        } catch (Exception e) {
            LogKt.debug("unregister error " + e.toString());
            e.printStackTrace();
        }


        clearUserData(context);
    }

    /**
     * Login through an external platform; the platform tokens from the caller are stored on the
     * User together with the session token and secret from the reply.
     */
    public void loginAccount(final String loginType, final String platformId, final String name, final String iconUrl, final String miAccessToken, String miRefreshToken, String miExpiresIn, final String miMacKey, final String miMacAlgorithm, String email, final ApiCallback<Boolean> apiCallback) {
        AntsLog.d(TAG, "user loginAccount");
        // CloudApi is built without credentials, since the session token only arrives in this
        // reply.
        new CloudApi().loginWithPlatform(loginType, platformId, name, iconUrl, miAccessToken, miRefreshToken, miExpiresIn, miMacKey, miMacAlgorithm, email, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                // The log reads response null-safely, but the next line assumes a JSON object is
                // present.
                AntsLog.d(TAG, "login onYiSuccess, code:" + statusCode + ", result:" + (response == null ? "null" : response.optInt("code", -1)));
                int code = response.optInt("code", -1);
                // Only code 20000 fills the User; every field is set even when empty.
                if (code == 20000) {
                    JSONObject data = response.optJSONObject("data");
                    String userAccount = data.optString("userid");
                    String userNickName = data.optString("name");
                    String userIcon = data.optString("img");
                    String accessToken = data.optString("token");
                    String token2 = data.optString("token_secret");
                    String oid = data.optString("openId");

                    User user = getInstance().getUser();
                    user.setUserAccount(userAccount);
                    user.setUserNickName(userNickName);
                    user.setUserIcon(userIcon);
                    user.setUserToken(accessToken);
                    user.setUserTokenSecret(token2);
                    user.setOpenID(oid);
                    // userType takes the caller's loginType here, whereas the password and SMS
                    // paths fix it at "20".
                    user.setUserType(loginType);
                    user.setUserPlatformId(platformId);
                    user.setMiAccessToken(miAccessToken);
                    user.setMiMacKey(miMacKey);
                    user.setMiMacAlgorithm(miMacAlgorithm);
                    long registerTime = data.optLong("register_time", 0);
                    if (registerTime != 0) {
                        user.setRegisterTime(registerTime);
                    }
                    // Runs after setUserAccount so the comparison with LAST_USER_ID uses the newly
                    // signed-in account.
                    checkLastUser();
                    boolean flag = data.optBoolean("flag");
                    apiCallback.onSuccess(code, flag);
                } else if (code == 30301) {
                    apiCallback.onFailure(code, null);
                } else if (code == -10003) {
                    apiCallback.onFailure(code, null);
                } else {

                    apiCallback.onFailure(-10002, null);
                }
            }

            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.d(TAG, "login onYiFailure, code:" + statusCode + ", response:" + response);
                apiCallback.onFailure(-10002, null);
            }
        });
    }

    /**
     * Returns the server code for the Rx map in registerByMobileOrEmail; only 20000 stores the
     * account and the user. The throws clause fits RxJava's Function, so an exception here reaches
     * the subscriber's onError.
     */
    public final Integer handleAccountResponse(String account, JSONObject response) throws Exception {
        int code = response.optInt("code", -1);
        if (code == 20000) {
            SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", account);
            saveUserInfo(response, String.valueOf(1));
        }

        return code;
    }

    /**
     * Used by loginByMobile; on 20000 the mobile number becomes LAST_USER_ACCOUNT and the reply is
     * saved with login type "1".
     */
    public final Integer handleSmsResponse(String mobile, JSONObject response) throws Exception {
        int code = response.optInt("code", -1);
        if (code == 20000) {
            SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", mobile);
            saveUserInfo(response, String.valueOf(1));
        }
        return code;
    }

    /**
     * Used by registerByEmailCode; same effect as handleSmsResponse, storing the mobile number
     * rather than the email.
     */
    public final Integer handleMobileResponse(String mobile, JSONObject response) throws Exception {
        int code = response.optInt("code", -1);
        if (code == 20000) {
            SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", mobile);
            saveUserInfo(response, String.valueOf(1));
        }
        return code;
    }

    /**
     * Used by loginBySmsCode; unlike the other handlers, no LAST_USER_ACCOUNT is written.
     */
    public final Integer handleSmsLoginResponse(JSONObject response) throws Exception {
        int code = response.optInt("code", -1);
        if (code == 20000) {
            saveUserInfo(response, String.valueOf(1));
        }
        return code;
    }

    /**
     * Copies the login reply's data object into the shared User and then runs checkLastUser; type
     * is the login type recorded on the User.
     */
    public final void saveUserInfo(JSONObject response, String type) {
        User user = getInstance().getUser();
        JSONObject data = response.optJSONObject("data");
        // Every field is overwritten; optString yields an empty string for a missing key, so
        // absent values clear earlier ones.
        user.setUserAccount(data.optString("userid"));
        user.setUserEmail(data.optString("email"));
        user.setUserNickName(data.optString("name"));
        user.setUserIcon(data.optString("img"));
        user.setUserMobile(data.optString("mobile"));
        user.setUserToken(data.optString("token"));
        user.setUserTokenSecret(data.optString("token_secret"));
        user.setOpenID(data.optString("openId"));
        // When FakeManager reports isKanmiApp, the region is fixed to "JP+81" whatever the reply
        // says.
        if (FakeManager.INSTANCE.isKanmiApp()) {
            user.setUserMobileRegion("JP+81");
        } else {
            user.setUserMobileRegion(data.optString("userMobileRegion"));
        }
        // userType "20" is the value shared by the password and SMS paths, as opposed to
        // loginAccount's caller-supplied type.
        user.setUserType("20");
        user.setLoginType(type);

        // A zero or missing register_time leaves the earlier value in place.
        long registerTime = data.optLong("register_time", 0);
        if (registerTime != 0) {
            user.setRegisterTime(registerTime);
        }
        // Must follow setUserAccount, because checkLastUser compares the stored LAST_USER_ID with
        // the new account.
        checkLastUser();
    }

    /**
     * Resets everything tied to the signed-in account: in-memory flags, billing, banner and cloud
     * caches, notifications, local databases, the external cache directory, HTTP clients and a
     * long list of preference keys. Both logout methods end here.
     */
    public final void clearUserData(Context context) {
        // Shop entrance state is cleared in the activity, the view model and the stored key so no
        // screen keeps the previous user's value.
        MainActivity.showShopEntrance = false;
        BillingManager.instance.clearCache();
        DeviceListViewModel.Companion.setShopEntrance(false);
        SecurePreferences.getDefault().remove("PREF_KEY_CUSTOM_ENTRANCE");
        SecurePreferences.getDefault().remove("PREF_KEY_SHOP_ENTRANCE");
        SecurePreferences.getDefault().remove("HIGHLIGHT_FREEUSER");
        SecurePreferences.getDefault().remove("KEY_SHOW_VIP_GUIDE");
        // Renewal-failure data is blanked with empty strings rather than removed.
        SecurePreferences.getDefault().putString("RENEW_FAILED_ORDER", "");
        SecurePreferences.getDefault().putString("RENEW_FAILED_ORDER_TIME", "");
        SecurePreferences.getDefault().putBoolean("PREF_KEY_AD_FREE_FLAG", false);
        SecurePreferences.getDefault().remove("KEY_NEW_HOME_HIGHLIGHT");
        SecurePreferences.getDefault().remove("PREF_KEY_NEW_HOME_PAGE");
        SecurePreferences.getDefault().remove("PREF_KEY_HOMEPAGE_V2");
        SecurePreferences.getDefault().remove("PREF_KEY_PHONE_CAMERA");
        SecurePreferences.getDefault().remove("PREF_KEY_PHONE_CAMERA_FHD");
        SecurePreferences.getDefault().remove("PREF_KEY_AI_FOR_CN");
        SecurePreferences.getDefault().remove("PREF_KEY_CLOUD_BIND_LIMIT");
        SecurePreferences.getDefault().remove("PREF_KEY_NO_AD_PLAN");
        SecurePreferences.getDefault().remove("KEY_IS_AD_FREE_USER");
        AppConfig2.refreshNewMainConfig();
        // Repeats the reset done by the logout methods, so callers that reach clearUserData
        // directly also lose IoT access.
        hasIotAccess = false;
        FCMPushManager.newInstance(context).unregister();
        BannerManager.getInstance().bannerInfoParsed = false;
        NewUserGuideManager.obtain().reset();
        CloudManager.getDefaultInstance().clearBannerData();
        // Resets the guide-users type to 0, the same value fetchFeatureFlags writes for variant a.
        SecurePreferences.getDefault().putInt("PREF_KEY_GUIDE_USERS_TYPE", 0);
        SecurePreferences.getDefault().putString("KEY_VIDEO_BANNER_SCREEN_DATA", "");
        CloudManager.getDefaultInstance().clearNearlySevenDay();
        CloudSdk.INSTANCE.reset();
        // Cancels every notification this app has posted, so alerts for the old account do not
        // remain visible.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // Saved before logout() and setUser(null) below, which discard this account; checkLastUser
        // at the next login compares against this value.
        SecurePreferences.getDefault().putString("LAST_USER_ID", getUser().getUserAccount());
        // Re-applies the current country and server codes.
        CountryManager.applyCountry(CountryManager.getCountryCode(), CountryManager.getServerCode());
        getUser().logout();
        // After this the next getUser call creates an empty User.
        setUser(null);
        AlbumManager.getInstance().clearCache();
        DevicesManager.getInstance().clearDevices();
        AlertManager.getInstance().release();
        DeviceShareDbManager.getInstance().deleteAllInvitations();
        MessageDbManager.getInstance().getMessageDao().deleteAllMessages();
        // Deletes the whole external cache directory along with the database rows cleared above.
        FileNameUtils.delete(new File(FileNameUtils.getExternalCacheDirPath(context)));
        // Drops the HTTP clients built with the old credentials; registerMiPush builds new ones
        // after the next login.
        HttpClientFactory.resetClients();
        AlertManager.reset();
        AdAlertManager.clearInstance();
        // The stored id and the fetched flag are reset together only when an id exists, so the
        // next fetchZendeskToken call asks the server again.
        if (!TextUtils.isEmpty(SecurePreferences.getDefault().getStringWithDefault("ZENDDESK_USER_ID", ""))) {
            SecurePreferences.getDefault().putString("ZENDDESK_USER_ID", "");
            zendeskTokenFetched = false;
        }
        // The holder may not have created its instance yet, so state is cleared only when one
        // exists.
        MonitoringManager.InstanceHolder holder = MonitoringManager.INSTANCE_HOLDER;
        if (holder.getInstance() != null) {
            holder.getInstance().clearState();
        }
        FenraTiaSetup.Companion.getPrimaryContact();

        SecurePreferences.getDefault().remove("BIZ_TYPE_FREE_VIDEO");
        SecurePreferences.getDefault().remove("BIZ_TYPE_HIDE_TIME");
        SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_WEB_PAYMENT_V2_USER_TAG", false);
        // Disables the store built in the constructor.
        if (preferenceStore != null) {
            preferenceStore.setEnabled(false);
        }

        // Per-user profile timestamps and uid lists are removed so a different account starts
        // without them.
        SecurePreferences.getDefault().remove("HAS_BVA_DEVICE");
        SecurePreferences.getDefault().remove("PROFILE_CLOUD_MANAGER_LAST_TIME");
        SecurePreferences.getDefault().remove("PROFILE_ALARM_MANAGER_LAST_TIME");
        SecurePreferences.getDefault().remove("PROFILE_CLOUD_MANAGER_UID_LIST");
        SecurePreferences.getDefault().remove("PROFILE_ALARM_MANAGER_UID_LIST");
        SecurePreferences.getDefault().remove("AB_KEY_ALERT_RISK_LEVEL");
        SecurePreferences.getDefault().remove("PREF_KEY_AI_HOUSEKEEPER");
        SecurePreferences.getDefault().remove("HAS_VALID_AI_ALERT_SERVICE");
        SecurePreferences.getDefault().remove("HAS_VALID_BVA_ALERT_SERVICE");
        // Runs after the alert-service keys above are removed.
        AppConfig2.resetAlertServiceFlags();
    }

    /**
     * Returns an Observable whose map runs on an io thread, so handleSmsLoginResponse's preference
     * writes stay off the main thread; subscribers also get the code there unless they add their
     * own observeOn.
     */
    public Observable<Integer> loginBySmsCode(String countryCode, final String mobile, String smsCode) {
        return ApiRequests.loginByMobile(countryCode, mobile, smsCode, null, null, "1", null, false, CountryManager.updateLanguageTag(), true)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response ->
                        handleSmsLoginResponse(response)
                );
    }

    /**
     * Differs from loginBySmsCode in passing "0" instead of "1" and false for the last argument,
     * and in storing the mobile as LAST_USER_ACCOUNT through handleSmsResponse.
     */
    public Observable<Integer> loginByMobile(String countryCode, final String mobile, String vCode) {
        return ApiRequests.loginByMobile(countryCode, mobile, vCode, null, null, "0", null, false, CountryManager.updateLanguageTag(), false)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response ->
                        handleSmsResponse(mobile, response)
                );
    }

    /**
     * The only request here that passes an email verification code and true for the eighth
     * argument; on 20000 the mobile, not the email, becomes LAST_USER_ACCOUNT.
     */
    public Observable<Integer> registerByEmailCode(String countryCode, final String mobile, String email, String password, String emailVerifyCode, String smsCode) {
        return ApiRequests.loginByMobile(countryCode, mobile, smsCode, email, emailVerifyCode, "1", password, true, CountryManager.updateLanguageTag(), false)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response -> handleMobileResponse(mobile, response));
    }

    /**
     * Registers with mobile, email and password but no email code; handleAccountResponse stores
     * the mobile as LAST_USER_ACCOUNT on success.
     */
    public Observable<Integer> registerByMobileOrEmail(String countryCode, final String mobile, String email, String password, String smsCode) {

        return ApiRequests.loginByMobile(countryCode, mobile, smsCode, email, null, "1", password, false, CountryManager.updateLanguageTag(), false)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(response -> handleAccountResponse(mobile, response));
    }

    /**
     * Password login that accepts a mobile number or an email; on failure it also reports how many
     * wrong passwords the server has counted.
     */
    public void loginByMobileOrEmail(final String loginAccount, String loginPwd, final ApiCallback<Boolean> apiCallback) {
        AntsLog.d(TAG, "user loginYiAccountByMobileOrEmail");
        new CloudApi3(null, null).loginByAccount(loginAccount, loginPwd, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d("response", response == null ? "null" : "code:" + response.optInt("code", -1));
                int code = response.optInt("code", -1);
                // On success the account as typed is remembered and the User is filled much as
                // saveUserInfo does.
                if (code == 20000) {
                    SecurePreferences.getDefault().putString("LAST_USER_ACCOUNT", loginAccount);
                    User user = getInstance().getUser();
                    JSONObject data = response.optJSONObject("data");
                    user.setUserAccount(data.optString("userid"));
                    user.setUserEmail(data.optString("email"));
                    user.setUserNickName(data.optString("name"));
                    user.setUserIcon(data.optString("img"));
                    user.setUserMobile(data.optString("mobile"));
                    user.setUserToken(data.optString("token"));
                    user.setUserTokenSecret(data.optString("token_secret"));
                    user.setOpenID(data.optString("openId"));
                    // Unlike saveUserInfo, mobile region and login type are left as they were.
                    user.setUserType("20");
                    long registerTime = data.optLong("register_time", 0);
                    if (registerTime != 0) {
                        user.setRegisterTime(registerTime);
                    }
                    checkLastUser();
                    boolean flag = data.optBoolean("flag");
                    apiCallback.onSuccess(code, flag);
                } else {
                    // On failure the server's pwdErrorTimes goes into the Bundle as count, 0 when
                    // absent; without a data object the Bundle is sent empty.
                    Bundle extra = new Bundle();
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        extra.putInt("count", data.optInt("pwdErrorTimes"));
                    }
                    apiCallback.onFailure(code, extra);
                }
            }

            @Override
            public void handleResponse(int statusCode, String response) {
                // Non-JSON replies report the HTTP status with a null Bundle, unlike JSON
                // failures, which always get a Bundle.
                apiCallback.onFailure(statusCode, null);
            }
        });
    }

    /**
     * Calls back with true on code 20000 and passes any other code, or the HTTP status of a
     * non-JSON reply, to onFailure.
     */
    public void changePassword(String newPwd, final ApiCallback<Boolean> apiCallback) {
        new CloudApi3(getUser().getUserToken(), getUser().getUserTokenSecret()).deleteAccountWithPassword(user.getUserAccount(), newPwd, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                apiCallback.onFailure(statusCode, null);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                AntsLog.d("response", response == null ? "null" : response.toString());
                int code = response.optInt("code", -1);
                if (code == 20000) {
                    apiCallback.onSuccess(code, true);
                } else {
                    apiCallback.onFailure(code, null);
                }
            }
        });
    }

    /**
     * Sends the phone number with the user's stored mobile region through updateUserProfile; the
     * three null arguments leave those slots unset.
     */
    public void sendSmsCode(String phoneNumber, final ApiCallback<Boolean> apiCallback) {
        new CloudApi4(getUser().getUserToken(), getUser().getUserTokenSecret())
                .updateUserProfile(getInstance().getUser().getUserAccount(),
                        null, null,
                        null, getInstance().getUser().getUserMobileRegion(),
                        phoneNumber, "1",
                        new JsonResponseHandler() {

                            @Override
                            public void handleResponse(int statusCode, String response) {
                                apiCallback.onFailure(statusCode, null);
                            }

                            @Override
                            public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                                // A missing code reads as -1 and is passed to onFailure.
                                int code = jsonObject.optInt("code", -1);
                                if (code == 20000) {
                                    apiCallback.onSuccess(code, true);
                                } else {
                                    apiCallback.onFailure(code, null);
                                }
                            }
                        });
    }

    /**
     * Sends the ads choice for the current account; the success result is null, so callers must
     * not unbox it.
     */
    public void setPersonalizedAds(boolean adsEnabled, final ApiCallback<Boolean> apiCallback) {
        new CloudApi4(getUser().getUserToken(), getUser().getUserTokenSecret())
                .updateUserProps(user.getUserAccount(), adsEnabled, new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode, String response) {
                        apiCallback.onFailure(statusCode, null);
                    }

                    @Override
                    public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                        int code = jsonObject.optInt("code", -1);
                        if (code == 20000) {
                            apiCallback.onSuccess(code, null);
                        } else {
                            apiCallback.onFailure(code, null);
                        }
                    }
                });
    }

    /**
     * Returns the field as a boxed Boolean; its value comes from fetchIotUserInfo or the default
     * true.
     */
    public Boolean getCanIotViewHourglass() {

        return canIotViewHourglass;
    }

    public Boolean getViewMultiLive() {
        return viewMultiLive;
    }

    /**
     * Drops the saved recent share contacts when the signed-in account differs from LAST_USER_ID,
     * which clearUserData records at logout.
     */
    public final void checkLastUser() {
        String lastUserId = SecurePreferences.getDefault().getString("LAST_USER_ID");
        AntsLog.d(TAG, "checkLastUser lastUser=" + lastUserId + " user.getUserAccount()=" + getUser().getUserAccount());
        // user is read directly; the getUser call in the log line above guarantees it is non-null.
        if (!lastUserId.equals(user.getUserAccount())) {
            SecurePreferences.getDefault().remove("deviceShareRecentContacts");
        }
    }

    // Whether both icon URLs have the same path and authority
    public final boolean isSameIcon(String userIcon, String oldUserIcon) {
        // An empty value on either side returns false, so a first icon is always stored. Scheme
        // and query are not compared: two URLs with the same host and path that differ only in
        // their query strings count as the same.
        boolean isSame = false;
        if (!TextUtils.isEmpty(userIcon) && !TextUtils.isEmpty(oldUserIcon)) {
            Uri userIconUri = Uri.parse(userIcon);
            Uri oldUserIconUri = Uri.parse(oldUserIcon);
            if (userIconUri != null && oldUserIconUri != null && userIconUri.getPath().equals(oldUserIconUri.getPath()) && userIconUri.getAuthority().equals(oldUserIconUri.getAuthority())) {
                isSame = true;
            }
        }
        return isSame;
    }

    public boolean getHighlightEnabled() {
        return highlightEnabled;
    }

    /**
     * Decides from alertMode alone whether to alert; modes other than one and two always give
     * false.
     */
    public boolean shouldAlert(String uid, long dateKey) {
        boolean shouldAlert = false;
        // In MODE_ONE getAlertType always returns ALERT_TYPE_ONE, so this branch is always true.
        if (alertMode == MODE_ONE) {
            int type = getAlertType(uid);
            if (type == ALERT_TYPE_ONE || type == ALERT_TYPE_TWO) {
                shouldAlert = true;
            }
        } else if (alertMode == MODE_TWO) {
            // dateKey is in milliseconds and 86,400,000 ms is one day, so a key 10 hours old
            // alerts and one 25 hours old does not.
            if (System.currentTimeMillis() - dateKey <= 24 * 60 * 60 * 1000) {
                shouldAlert = true;
            }
        }
        return shouldAlert;
    }

    /**
     * Modes one and two map to ALERT_TYPE_ONE and every other mode to ALERT_TYPE_FOUR; uid is not
     * consulted.
     */
    public int getAlertType(String uid) {
        if (alertMode == MODE_ONE) {
            return ALERT_TYPE_ONE;
        } else if (alertMode == MODE_TWO) {
            return ALERT_TYPE_ONE;
        }
        return ALERT_TYPE_FOUR;
    }

    /**
     * Only MODE_THREE looks at time: recent activity gives ALERT_TYPE_TWO, else a got-it click
     * within 15 days gives ALERT_TYPE_THREE, else ALERT_TYPE_FOUR.
     */
    public int getRenewStatus(String uid) {
        if (alertMode == MODE_ONE) {
            return ALERT_TYPE_FOUR;
        } else if (alertMode == MODE_TWO) {
            return ALERT_TYPE_TWO;
        } else if (alertMode == MODE_THREE) {
            // For example, activity 100 days ago is 8,640,000 seconds, above the 8,553,600
            // threshold, and a click 10 days ago is within 15, so the result is ALERT_TYPE_THREE.
            long activeSeconds = getActiveTimeSeconds();
            long gotItDays = getGotItDays(uid);
            if (activeSeconds <= inactiveThreshold) {
                return ALERT_TYPE_TWO;
            }
            if (gotItDays <= getCloudBindDays(uid)) {
                return ALERT_TYPE_THREE;
            }
            return ALERT_TYPE_FOUR;
        }
        return ALERT_TYPE_FOUR;
    }

    /**
     * Returns false early for China servers, premium users, bound devices and several device or
     * service cases, and only then applies the alertMode rule.
     */
    public boolean shouldShowCloudPrompt(String uid, long dateKey) {
        if (CountryManager.isChinaServer()) {
            return false;
        }
        if (CloudManager.getDefaultInstance().isPremium()) {
            return false;
        }
        if (CloudManager.getDefaultInstance().isDeviceBound(uid)) {
            return false;
        }
        // Either lookup may return null, so each test below checks for null before using it.
        DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        // Any one of these hides the prompt: a bound service that is in service, a bound device
        // that cannot buy cloud service overseas, an active FenraTia plan with a matching camera,
        // or an active BVA for the uid.
        if ((deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind())
                || (deviceInfo != null && !deviceInfo.canBuyCloudServiceOversea() && deviceCloudInfo != null && deviceCloudInfo.hasBind())
                || (BaseApplication.getInstance().isFenraTiaPlanActive() && deviceInfo != null && deviceInfo.setupFenraTiaCamera())
        || CloudManager.getDefaultInstance().hasActiveBva(uid)) {
            return false;
        }
        if (CloudManager.getDefaultInstance().isDeviceInServiceWithBind(uid)) {
            return false;
        }
        // 4G devices and doorbells never get the prompt.
        if (deviceInfo != null && deviceInfo.isSupport4G()) {
            return false;
        }
        if (deviceInfo != null && deviceInfo.isSupportDoorBell()) {
            return false;
        }
        boolean shouldShow = false;
        if (alertMode == MODE_ONE) {
            // getAlertType always returns ALERT_TYPE_ONE in MODE_ONE, so this is always false.
            shouldShow = getAlertType(uid) != ALERT_TYPE_ONE;
        } else if (alertMode == MODE_TWO) {
            // Strictly older than one day, the inverse of shouldAlert's MODE_TWO test, so for the
            // same dateKey at most one of the two is true.
            shouldShow = (System.currentTimeMillis() - dateKey > 24 * 60 * 60 * 1000);
        } else if (alertMode == MODE_THREE) {
            // Modes three to five show the prompt once the checks above pass; any other alertMode
            // leaves it false.
            shouldShow = true;
        } else if (alertMode == MODE_FOUR) {
            shouldShow = true;
        } else if (alertMode == MODE_FIVE) {
            shouldShow = true;
        }
        return shouldShow;
    }

    /**
     * The ternary's condition is the whole OR: outside the US, or when PlatformUtils.isSimulated
     * is true, the answer is false. Otherwise release builds give true and dev builds follow
     * AppConfig.enabledTrueFlag.
     */
    public Boolean shouldShowBanner() {

        return !CountryManager.isUsCountry() || PlatformUtils.isSimulated() ?
                false :
                (PlatformUtils.isDevBuild() && AppConfig.enabledTrueFlag) || !PlatformUtils.isDevBuild();
    }

    public int getAlertMode() {
        return alertMode;
    }

    /**
     * MODE_ONE returns getAlertType, which is 1, and MODE_THREE returns getAlertType, which is 4;
     * every other mode returns the server's cacheTime.
     */
    public long getCacheTime(String uid) {
        if (alertMode == MODE_ONE) {
            return getAlertType(uid);
        } else if (alertMode == MODE_THREE) {
            return getAlertType(uid);
        }
        return cacheTime;
    }

    /**
     * Returns a reminder interval in seconds for MODE_ONE and the server's cacheTime for every
     * other mode.
     */
    public long getReminderInterval(String uid) {
        if (alertMode == MODE_ONE) {
            long activeSeconds = getActiveTimeSeconds();
            long gotItDays = getGotItDays(uid);
            // Activity within 9 days, 777,600 seconds, gives 259,200 seconds. For example,
            // activity 12 days ago with a click 15 days ago skips this and the 13-day band and
            // gets 86,400 from the 17-day band.
            if (activeSeconds <= getAlertDaysA(uid) * 24 * 60 * 60) {
                return 3 * 24 * 60 * 60;
            }
            if (gotItDays <= getHourglassDaysA(uid)) {
                return 2 * 24 * 60 * 60;
            }
            if (gotItDays <= getHourglassDaysB(uid)) {
                return 24 * 60 * 60;
            }
        } else {
            return cacheTime;
        }
        // Reached only in MODE_ONE when the click is more than 17 days old.
        return 0;
    }

    /**
     * In MODE_THREE returns 0 for recently active users, 172,800 seconds for a got-it click within
     * 4 days and 86,400 within 9 days, otherwise 0; other modes return cacheTime.
     */
    public long getRenewInterval(String uid) {
        if (alertMode == MODE_THREE) {
            long activeSeconds = getActiveTimeSeconds();
            long gotItDays = getGotItDays(uid);
            // For example, activity 120 days ago passes this test, and a click 6 days ago falls in
            // the 9-day band, giving 86,400.
            if (activeSeconds <= inactiveThreshold) {
                return 0;
            }
            if (gotItDays <= getRenewDaysA(uid)) {
                return 2 * 24 * 60 * 60;
            }
            if (gotItDays <= getRenewDaysB(uid)) {
                return 24 * 60 * 60;
            }
            getRenewDaysC(uid);
        } else {
            return cacheTime;
        }
        return 0;
    }

    /**
     * Loads the permissions that set hasIotAccess, the view flags, the stored active time and the
     * alert mode; China servers skip the request and keep current values.
     */
    public void fetchIotUserInfo() {
        if (CountryManager.isChinaServer()) {
            return;
        }
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi.getUserPermissions(user.getUserAccount(), user.getRegion(), new JsonResponseHandler() {

            @Override
            public void handleResponse(int statusCode, String response) {
                // A non-JSON reply revokes access but leaves the other fields as they were.
                hasIotAccess = false;
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                int resultCode = jsonObject.optInt("code", -1);
                // Any code other than 20000 returns without touching any field, including
                // hasIotAccess.
                if (resultCode == 20000) {
                    hasIotAccess = true;
                } else {
                    return;
                }
                // Defaults match the field initializers, so missing keys restore the starting
                // values.
                canIotViewHourglass = jsonObject.optBoolean("canIotViewHourglass", true);
                viewMultiLive = jsonObject.optBoolean("viewMultiLive", false);
                JSONObject activeTime = jsonObject.optJSONObject("eiActiveTime");
                long time = 0L;
                if (activeTime != null) {
                    time = activeTime.optLong("time");
                }
                // Written as 0 when eiActiveTime is absent; getActiveTimeSeconds subtracts this
                // from System.currentTimeMillis, so it is treated as milliseconds.
                SecurePreferences.getDefault().putLong("USER_ACTIVE_TIME", time);
                JSONObject content = jsonObject.optJSONObject("bizMap");
                // Only a reply with bizMap changes alertMode and cacheTime; inside it, a missing
                // bizType becomes 4 and a missing cacheTime 0.
                if (content != null) {
                    alertMode = content.optInt("bizType", 4);
                    cacheTime = content.optLong("cacheTime");
                }
            }
        });
    }


    /**
     * Requests banner ad info for the app version up to its first underscore, so a version name
     * 5.2.1_20 is sent as 5.2.1; results arrive on the main thread and errors go to
     * CommonObserver's handling.
     */
    public void fetchAdConfig(boolean force, ApiCallback<GoogleAdConfigInfo> apiCallback) {
        BannerManager.getInstance().loadAdBannerInfo(
                PlatformUtils.getVersionName( AntsApplication.getAntsApplication() ).split("_")[0],
                false
        ).observeOn( AndroidSchedulers.mainThread() ).subscribe( new CommonObserver<AdBannerInfo>() {
            @Override
            public void onNext(AdBannerInfo adBannerInfo) {

            }

            @Override
            public void onError(@NotNull Throwable t) {
                super.onError( t );
            }
        } );
    }

    /**
     * Stores whether the server marks this user as a highlight user and then announces the change
     * on RxBus.
     */
    public void fetchHighlightConfig() {
        ApiRequests.getHighLightConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int highLightUser = jsonObject.optInt("highLightUser");
                        // Only a highLightUser of exactly 1 enables the flag; a missing key reads
                        // as 0.
                        SecurePreferences.getDefault().putBoolean("PREF_KEY_AI_FOR_CN",highLightUser == 1);
                        LogKt.debugTagged(TAG, "getHighlightConfig highLightUser " + highLightUser);
                        // Posted after the write, so listeners that read PREF_KEY_AI_FOR_CN on
                        // this event see the new value.
                        RxBus.getInstance().post(new HighlightConfigEvent());
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        super.onError(t);
                        LogKt.debugTagged(TAG, "getHighlightConfig highLightUser error" + t.toString());
                    }
        });
    }

    /**
     * Requests a list of remote switch keys in one call and stores each returned value as a
     * boolean preference; the key set depends on server region and isSmartRegion.
     */
    public void fetchFeatureFlags() {
        // The keys sent here must match those read in the handler below; the smart-region choice
        // is made the same way on both sides.
        ArrayList<String> suffix = new ArrayList<>();
        if (CountryManager.isChinaServer()) {
            suffix.add("sd_to_smart_alarm");
            suffix.add("share_video_new_entry");
            suffix.add("date_no_video_hook");
            suffix.add("sd_to_exception_handling");
            suffix.add("sd_status_tip");
            suffix.add("use_yihome_ijk");
            suffix.add("refactor_profile");
            suffix.add("yi_statistic_switch_iot_android_v2");
            suffix.add("cn_skit_key");
            suffix.add("banner_popup_windows_guide_users_a_key");
            suffix.add("banner_popup_windows_guide_users_b_key");
            suffix.add("banner_popup_windows_guide_users_c_key");
            suffix.add("banner_popup_windows_guide_users_d_key");
            suffix.add("streaming_play_skip");
            suffix.add(isSmartRegion() ? "live_streaming_limit_days_neutral_smart_android" : "live_streaming_limit_days");
        } else {
            suffix.add("sd_freetrial_hook_iot");
            suffix.add("sd_no_video_hook_iot");
            suffix.add("pay_success_rate_optimization");
            suffix.add("hide_google_pay_key");
            suffix.add("web_paymentv2_user_tag");
            suffix.add("pay_for_shared");
            suffix.add("web_payment_banner_iot");
            suffix.add("web_payment_stripe_android");
            suffix.add("chatbot_optimization_android");
            suffix.add("use_yihome_ijk");
            suffix.add("enable_bugly");
            // getStripeKey is also used when reading the reply, so request and lookup use the same
            // key.
            suffix.add( getStripeKey());
            suffix.add("app_use_stripe_android_v2");
            suffix.add("show_la_binding");
            suffix.add("hide_bva_entrance");
            suffix.add("survey_alert");
            suffix.add("expired_hooks_refined");
            suffix.add("show_nla_eu_binding");
            suffix.add("show_video_lag_android");
            suffix.add("survey_alert_iot_v1.1_android");
            suffix.add("free_trail_btn_iot");
            suffix.add("free_trail_yismart_android");
            suffix.add("show_banner_ads_android");
            suffix.add("thumbnail_android_a");
            suffix.add("thumbnail_android_c");
            suffix.add("thumbnail_android_b");
            suffix.add("order_renewal_fail_android_v1");
            suffix.add("unsubscribe_optimization_iot_android");
            suffix.add("yi_statistic_switch_iot_android");
            suffix.add("play_interval_android");
            suffix.add("alert_risk_level");
            suffix.add("guide_to_buy_camera");
            suffix.add("vip_noDevice_region_limit");
            suffix.add("ai_magic");
            suffix.add("shopify_entrance_limit");
            suffix.add("message_guidance_6s_adjust");
            suffix.add("iot_customer_entrance");
            suffix.add("iot_play_skip");
            suffix.add("message_occlusion_6s");
            suffix.add("high_light_ai_white_user");
            suffix.add(isSmartRegion() ? "message_guidance_6s_neutral_smart_android" : "message_guidance_6s");
            suffix.add(isSmartRegion() ? "live_streaming_limit_days_neutral_smart_android" : "live_streaming_limit_days_neutral");
            suffix.add("lobster_icon_suffix");
            suffix.add("homepage_redesign_ai_v2");
            suffix.add("ai_housekeeper_neutral");
            suffix.add("mobile_phone_to_ipc_suffix");
            suffix.add("mobile_phone_fhd_suffix");
            suffix.add("single_device_cloud_bind_limit");
            suffix.add("high_light_video_clarity");
            suffix.add("no_ad_plan");
        }
        // These keys are requested in every region, and the handler stores them after either
        // branch.
        suffix.add("device_binding_process_key");
        suffix.add("cold_start_optimize_v1");
        suffix.add(isSmartRegion() ? "live_streaming_purchase_page_neutral_smart_android" : "live_streaming_purchase_page");
        suffix.add(isSmartRegion() ? "streaming_restrictions_suffix_neutral_smart_android" : "streaming_restrictions_suffix");
        if (isSmartRegion()) {
            suffix.add("live_streaming_resolution_neutral_smart_android");
        }
        // The reply is handled on an io thread, so the preference writes run off the main thread.
        ApiRequests.isFitDictUserSuffix(suffix)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe( (i) -> {
                    try {
                        // A null reply or a code other than 20000 stores nothing, leaving earlier
                        // flags as they were.
                        if (i != null && 20000 == i.optInt("code")) {
                            JSONObject content = i.optJSONObject("data");
                            if (content != null) {
                                if (CountryManager.isChinaServer()) {
                                    // "1".equals(optString) turns each key into a boolean: a
                                    // string or number 1 gives true, while a missing key, 0 or a
                                    // JSON true gives false.
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SDCARD_ACCURATE_UPSELL", "1".equals(content.optString("sd_to_smart_alarm")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SHARE_VIDEO_NEW_ENTRY", "1".equals(content.optString("share_video_new_entry")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_DATE_NO_VIDEO_HOOK", "1".equals(content.optString("date_no_video_hook")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SD_HOOK", "1".equals(content.optString("sd_to_exception_handling")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SD_STATUS_TIP", "1".equals(content.optString("sd_status_tip")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_USE_YIHOME_IJK_LIBRARY", "1".equals(content.optString("use_yihome_ijk")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_USER_REFACTOR_PROFILE", "1".equals(content.optString("refactor_profile")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_KEY_YI_STATISTIC_SWITCH_V2", "1".equals(content.optString("yi_statistic_switch_iot_android_v2")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_DJ", "1".equals(content.optString("cn_skit_key")));
                                    // The first variant returning 1 wins, checked from a to d;
                                    // when none does, the stored type is left as it was.
                                    if ("1".equals(content.optString("banner_popup_windows_guide_users_a_key"))) {
                                        SecurePreferences.getDefault().putInt("PREF_KEY_GUIDE_USERS_TYPE", 0);
                                    } else if ("1".equals(content.optString("banner_popup_windows_guide_users_b_key"))) {
                                        SecurePreferences.getDefault().putInt("PREF_KEY_GUIDE_USERS_TYPE", 1);
                                    } else if ("1".equals(content.optString("banner_popup_windows_guide_users_c_key"))) {
                                        SecurePreferences.getDefault().putInt("PREF_KEY_GUIDE_USERS_TYPE", 2);
                                    } else if ("1".equals(content.optString("banner_popup_windows_guide_users_d_key"))) {
                                        SecurePreferences.getDefault().putInt("PREF_KEY_GUIDE_USERS_TYPE", 3);
                                    }
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_LIVE_SKIP", "1".equals(content.optString("streaming_play_skip")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_LIVE_LIMIT_TIP", "1".equals(content.optString(isSmartRegion() ? "live_streaming_limit_days_neutral_smart_android" : "live_streaming_limit_days")));
                                } else {
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SD_FREETRIAL_HOOK", "1".equals(content.optString("sd_freetrial_hook_iot")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_SD_NO_VIDEO_HOOK", "1".equals(content.optString("sd_no_video_hook_iot")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_PAY_SUCCESS_RATE_OPTIMIZATION", "1".equals(content.optString("pay_success_rate_optimization")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_GIDE_GOOGLE_PAY", "1".equals(content.optString("hide_google_pay_key")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_WEB_PAYMENT_V2_USER_TAG", "1".equals(content.optString("web_paymentv2_user_tag")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_PAY_FOR_SHARED", "1".equals(content.optString("pay_for_shared")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_WEB_PAYMENT_BANNER", "1".equals(content.optString("web_payment_banner_iot")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_WEB_PAYMENT_STRIP_ANDROID", "1".equals(content.optString("web_payment_stripe_android")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_CHATBOT_OPTIMIZATION_KEY", "1".equals(content.optString("chatbot_optimization_android")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_USE_YIHOME_IJK_LIBRARY", "1".equals(content.optString("use_yihome_ijk")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_ENABLE_BUGLY", "1".equals(content.optString("enable_bugly")));
                                    // getStripeKey is called again here and picks the key sent in
                                    // the request.
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_APP_USE_STRIPE", "1".equals(content.optString(getStripeKey())));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_APP_USE_STRIPE_V2", "1".equals(content.optString("app_use_stripe_android_v2")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_LA_BINDING", "1".equals(content.optString("show_la_binding")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_LIMIT_BVA_ENTRANCE", "1".equals(content.optString("hide_bva_entrance")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SURVEY_ENTRY_DIALOG", "1".equals(content.optString("survey_alert")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_EXPIRED_HOOKS_REFINED", "1".equals(content.optString("expired_hooks_refined")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_NLA_EU_BINDING", "1".equals(content.optString("show_nla_eu_binding")));
                                    SecurePreferences.getDefault().putBoolean("KEY_VIP_FLAG", "1".equals(content.optString("show_video_lag_android")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SURVEY_V1_1", "1".equals(content.optString("survey_alert_iot_v1.1_android")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_FREE_TRAIL_BTN", "1".equals(content.optString("free_trail_btn_iot")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_FREE_TRAIL_BTN_YI_SMART", "1".equals(content.optString("free_trail_yismart_android")));
                                    SecurePreferences.getDefault().putBoolean("KEY_KEY_SHOW_BANNER_ADS", "1".equals(content.optString("show_banner_ads_android")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_ALERT_THUMB", "1".equals(content.optString("thumbnail_android_a")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_ALERT_TOP_BANNER", "1".equals(content.optString("thumbnail_android_b")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_ALERT_HOOK", "1".equals(content.optString("thumbnail_android_c")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_RENEW_FAILED", "1".equals(content.optString("order_renewal_fail_android_v1")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_KEY_YI_STATISTIC_SWITCH", "1".equals(content.optString("yi_statistic_switch_iot_android")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_CONTACT_US", "1".equals(content.optString("unsubscribe_optimization_iot_android")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_WATCH_LIMIT", "1".equals(content.optString("play_interval_android")));
                                    SecurePreferences.getDefault().putBoolean("AB_KEY_ALERT_RISK_LEVEL", "1".equals(content.optString("alert_risk_level")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_HARDWARE_PRODUCT", "1".equals(content.optString("guide_to_buy_camera")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_VIP_DEVICE", "1".equals(content.optString("vip_noDevice_region_limit")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_AI_MAGIC", "1".equals(content.optString("ai_magic")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOP_ENTRANCE", "1".equals(content.optString("shopify_entrance_limit")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_ALERT_3", "1".equals(content.optString("message_guidance_6s_adjust")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_CUSTOM_ENTRANCE", "1".equals(content.optString("iot_customer_entrance")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_ALERT_6S_NEW", "1".equals(content.optString("message_occlusion_6s")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_PLAY_SKIP", "1".equals(content.optString("iot_play_skip")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_ALERT_6S_BUY", "1".equals(content.optString(isSmartRegion() ? "message_guidance_6s_neutral_smart_android" : "message_guidance_6s")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_LIVE_LIMIT_TIP", "1".equals(content.optString(isSmartRegion() ? "live_streaming_limit_days_neutral_smart_android" : "live_streaming_limit_days_neutral")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_AI_CLAWN", "1".equals(content.optString("lobster_icon_suffix")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_HOMEPAGE_V2", "1".equals(content.optString("homepage_redesign_ai_v2")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_AI_HOUSEKEEPER", "1".equals(content.optString("ai_housekeeper_neutral")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_PHONE_CAMERA", "1".equals(content.optString("mobile_phone_to_ipc_suffix")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_PHONE_CAMERA_FHD", "1".equals(content.optString("mobile_phone_fhd_suffix")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_CLOUD_BIND_LIMIT", "1".equals(content.optString("single_device_cloud_bind_limit")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_HIGHLIGHT_BLUR", "1".equals(content.optString("high_light_video_clarity")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_NO_AD_PLAN", "1".equals(content.optString("no_ad_plan")));
                                }
                                // Stored for both server regions from the keys added after the
                                // region branch.
                                SecurePreferences.getDefault().putBoolean("PREF_KEY_COLD_START_OPTIMIZE_V1", "1".equals(content.optString("cold_start_optimize_v1")));
                                SecurePreferences.getDefault().putBoolean("PREF_KEY_SHOW_BIND_RETAIN_PROCESS", "1".equals(content.optString("device_binding_process_key")));
                                SecurePreferences.getDefault().putBoolean("PREF_KEY_LIVE_TO_BUY", "1".equals(content.optString(isSmartRegion() ? "live_streaming_purchase_page_neutral_smart_android" : "live_streaming_purchase_page")));
                                SecurePreferences.getDefault().putBoolean("PREF_LIVE_LIMIT", "1".equals(content.optString(isSmartRegion() ? "streaming_restrictions_suffix_neutral_smart_android" :"streaming_restrictions_suffix" )));
                                SecurePreferences.getDefault().putBoolean("PREF_KEY_MAIN_AI", "1".equals(content.optString("high_light_ai_white_user")));
                                // Written only in smart regions, matching the key that is
                                // requested only there.
                                if (isSmartRegion()) {
                                    SecurePreferences.getDefault().putBoolean(
                                            "PREF_KEY_LIVE_RESOLUTION_YISMART",
                                            "1".equals(content.optString("live_streaming_resolution_neutral_smart_android"))
                                    );
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing stops the remaining writes; values already
                        // stored stay.
                        e.printStackTrace();
                    }
                }, t -> {
                    // The error handler only reads the cause, so a failed request changes no
                    // stored flag.
                    t.getCause();
                });
    }

    /**
     * Refreshes just the two phone-camera switches with the same request and parsing as
     * fetchFeatureFlags; China servers skip it.
     */
    public void fetchPhoneCameraFlags() {
        if (CountryManager.isChinaServer()) {
            return;
        } else {
            ArrayList<String> suffix = new ArrayList<>();
            suffix.add("mobile_phone_to_ipc_suffix");
            suffix.add("mobile_phone_fhd_suffix");
            ApiRequests.isFitDictUserSuffix(suffix)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe((i) -> {
                        try {
                            if (i != null && 20000 == i.optInt("code")) {
                                JSONObject content = i.optJSONObject("data");
                                if (content != null) {
                                    // Missing keys store false, as in fetchFeatureFlags.
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_PHONE_CAMERA", "1".equals(content.optString("mobile_phone_to_ipc_suffix")));
                                    SecurePreferences.getDefault().putBoolean("PREF_KEY_PHONE_CAMERA_FHD", "1".equals(content.optString("mobile_phone_fhd_suffix")));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, t -> {
                        // Errors change no stored flag.
                        t.getCause();
                    });
        }
    }

    /**
     * True exactly when PlatformUtils.isSimulated is; it picks the key variants in
     * fetchFeatureFlags and getStripeKey.
     */
    public boolean isSmartRegion() {
        return PlatformUtils.isSimulated();
    }

    /**
     * Fetches a support token once per session and stores it as ZENDDESK_TOKEN.
     */
    public void fetchZendeskToken() {
        if (zendeskTokenFetched) {
            return;
        }
        User user = AccountManager.getInstance().getUser();
        CloudApi3 cloudApi = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi.getZendeskToken(new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // A non-JSON reply clears the flag so a later call can try again.
                zendeskTokenFetched = false;
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject jsonObject) {
                // A missing code reads as -1; any code other than 20000 returns and stores
                // nothing.
                int resultCode = jsonObject.optInt("code", -1);
                if (resultCode == 20000) {
                    // The flag is set before the token is read from data.
                    zendeskTokenFetched = true;
                } else {
                    return;
                }
                try {
                    // A missing data object throws on optString and is caught and logged below.
                    JSONObject retData = jsonObject.optJSONObject("data");
                    String token = retData.optString("token");
                    SecurePreferences.getDefault().putString("ZENDDESK_TOKEN", token);
                } catch (Exception e) {
                    Log.e("getZendeskToken error", e.toString());
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Does nothing when the user is not logged in; otherwise builds the HTTP clients from the
     * user's type and tokens, replacing those dropped by clearUserData.
     */
    public void registerMiPush(Context context) {
        if (!getUser().isLogin()) {
            return;
        }
        HttpClientFactory.initClient(context, getUser().getUserType(), getUser().getMiAccessToken(), getUser().getUserToken(), getUser().getUserTokenSecret());
    }

    /**
     * Subscribes once to the CloudManager status stream and mirrors each value into
     * highlightEnabled.
     */
    public void observeCloudStatus() {
        if( cloudStatusLoaded ) {
            return;
        }
        CloudManager.getDefaultInstance()
                .observeStatus()
                .subscribe( new CommonObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Every emission updates highlightEnabled; the loaded flag stops later calls from
                // subscribing again.
                highlightEnabled = aBoolean;
                cloudStatusLoaded = true;
            }
        } );
    }

    /**
     * Only US users request the ad-free flag; elsewhere the stored value, reset to false by
     * clearUserData, stays.
     */
    public void fetchAdFreeFlag() {
        if (!CountryManager.isUsCountry()) {
            return;
        }
        ApiRequests.getFreeAdFlag()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(i -> {
                    try {
                        if (i != null && 20000 == i.optInt("code")) {
                            JSONObject content = i.optJSONObject("data");
                            if (content != null) {
                                // Stores true only when the returned flag is the string or number
                                // 1.
                                SecurePreferences.getDefault().putBoolean("PREF_KEY_AD_FREE_FLAG", "1".equals(content.optString("flag")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, t -> {
                    t.getCause();
                });
    }

    /**
     * Returns the smart-region key when isSmartRegion is true, so fetchFeatureFlags requests and
     * reads the same one.
     */
    public String getStripeKey(){
        return isSmartRegion() ?
                "app_use_stripe_neutralSmart_android" :
                "app_use_stripe_android";
    }

    /**
     * Sends isFitVasDictUserSuffix an empty key list on an io thread; neither the reply nor an
     * error changes any stored value.
     */
    public void prefetchConfig() {
        ArrayList<String> suffix = new ArrayList<String>();
        ApiRequests.isFitVasDictUserSuffix(suffix)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(i -> {
                    try {
                        if (i != null && 20000 == i.optInt("code")) {
                            i.optJSONObject("data");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, t -> {
                });
    }
}
