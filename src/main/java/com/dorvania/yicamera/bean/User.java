/*
 * Holds the signed-in account's profile, tokens and flags, and serves them to the UserProfile
 * interface and the app; values are read through the class but mostly live in
 * SecurePreferences.getDefault(). Most string getters load lazily: an empty in-memory field is
 * filled from a fixed preference key and then cached, while each setter updates both the field and
 * the same key. logout removes the stored keys before nulling the cached fields so later getters
 * cannot reload old values. A few checks (isLogin, isValid, getUserRegisterType, isNewUser, the
 * restriction checks) derive their answer from these values and from CountryManager, CloudManager
 * and AccountManager.
 */
package com.dorvania.yicamera.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import analytics.braze.BrazeManager;
import org.jetbrains.annotations.NotNull;
import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import app.config.CountryManager;
import app.rx.UserProfile;

import java.util.ArrayList;

@Keep
public class User implements UserProfile {

    /**
     * These values match what getUserRegisterType returns: 1 for the first 7 days after
     * registration, 2 for days 8 to 30.
     */
    public static final int TYPE_30 = 2;
    public static final int TYPE_7 = 1;
    /**
     * Each k3 field is a lazy cache of its own preference key, e.g. k3Url of "K3_URL", filled by
     * its getter and written through by its setter.
     */
    private String k3Url;
    private String k3PublicToken;
    private String k3PublicSecret;
    private String k3PrivateToken;
    private String k3PrivateSecret;
    private String k3AccessKey;
    /**
     * Boxed so that null can mean "not yet read from preferences"; isXiaomiBinding() loads it on
     * first call and setXiaomiBinding stores it.
     */
    private Boolean isXiaomiBinding;

    /**
     * Kept in memory only: it is never written to preferences, and logout leaves it as it is.
     */
    private ArrayList<AuthInfo> authsArrayList = new ArrayList<>();
    private String authEmail;
    private String birthday;

    public String getAuthEmail() {
        // A null or empty cached value leads to a read of "AUTH_EMAIL"; once the read gives a
        // non-empty value, it is kept for later calls.
        if (TextUtils.isEmpty(authEmail)) {
            authEmail = SecurePreferences.getDefault().getString("AUTH_EMAIL");
        }
        return authEmail;
    }

    public ArrayList<AuthInfo> getAuthsArrayList() {
        return authsArrayList;
    }

    public void setAuthsArrayList(ArrayList<AuthInfo> authsArrayList) {
        this.authsArrayList = authsArrayList;
    }


    private String userAccount;
    private String userNickName;
    private String userEmail;
    private String userMobile;
    private String userMobileRegion;
    /**
     * Only a staging field: getUserMobileVerify and isUserMobileVerify overwrite it from
     * "USER_IS_PHONE_VERFIED" on every call.
     */
    private int userMobileVerify = 0;
    private String userPassword;
    private String userToken;
    private String userTokenSecret;
    private String userType;
    private String userIcon;

    private String openID;

    /**
     * Preference key of the start time that isNewUser compares the register time against.
     */
    public static final String KEY_NEWUSER_REGISTERTIME = "app_alert_oneday_utc_starttime";
    //小米ID
    private String userPlatformId;
    //用户创建的时间
    private long userCreatedTime = 0;
    //注册时间
    private long registerTime = 0;

    /**
     * The initial 1 is overwritten by isPersonalizedAdsConsented, which re-reads
     * "USER_PERSONALIZED_ADS" on every call.
     */
    private int userPersonalizedAds = 1;

    public long getRegisterTime() {
        // 0 works as "not loaded", so a stored register time of 0 leads to a fresh read of
        // "register_time" on every call.
        if (this.registerTime == 0) {
            this.registerTime = SecurePreferences.getDefault().getLongWithDefault("register_time", 0);
        }
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
        SecurePreferences.getDefault().putLong("register_time", registerTime);
    }

    public long getUserCreatedTime() {
        // Same 0-as-unloaded rule as getRegisterTime, but backed by "USER_CREATE_TIME", a
        // different key from the one getUserRegisterType uses.
        if (userCreatedTime == 0) {
            this.userCreatedTime = SecurePreferences.getDefault().getLongWithDefault("USER_CREATE_TIME", 0);
        }
        return userCreatedTime;
    }

    /**
     * 7日内为第一组，8~30日为第二组，该方法会动态获取
     */
    public int getUserRegisterType() {
        // Elapsed time is measured from getRegisterTime, not getUserCreatedTime; with no stored
        // register time this is 0, so the elapsed time is the whole epoch time and the result is
        // 0.
        long createdTime = getRegisterTime();
        long time = System.currentTimeMillis() - createdTime;
        // The long cast makes the product long arithmetic: 30 days is 2,592,000,000 ms, above the
        // int maximum of 2,147,483,647. Example: 3 days ago gives 259,200,000 ms, below
        // 604,800,000, so 1; 10 days ago gives 864,000,000 ms, between the two limits, so 2; 40
        // days ago gives 0.
        long data7 = (long) 1000 * 60 * 60 * 24 * 7;
        long data30 = (long) 1000 * 60 * 60 * 24 * 30;
        if (time < data7) {
            return 1;
        } else if (time < data30) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Compares the stored register time against the start time stored under
     * KEY_NEWUSER_REGISTERTIME.
     */
    public boolean isNewUser() {
        long startTime = SecurePreferences.getDefault().getLong(KEY_NEWUSER_REGISTERTIME);
        // A start time of 0 means every user counts as new; otherwise, with a start time of 1000,
        // register time 1500 gives true and 1000 gives false, because the comparison is strict.
        if (startTime == 0) {
            return true;
        }
        return getRegisterTime() > startTime;
    }

    public void setUserCreatedTime(long userCreatedTime) {
        this.userCreatedTime = userCreatedTime;
        SecurePreferences.getDefault().putLong("USER_CREATE_TIME", userCreatedTime);
    }

    public String getK3Url() {
        // If the cache is empty, the value is read from preferences; a stored empty string
        // therefore leads to a new read on every call.
        if (TextUtils.isEmpty(k3Url)) {
            k3Url = SecurePreferences.getDefault().getString("K3_URL");
        }
        return k3Url;
    }

    public void setK3Url(String k3Url) {
        this.k3Url = k3Url;
        SecurePreferences.getDefault().putString("K3_URL", k3Url);
    }


    public String getMiMacKey() {
        // The three mi fields, declared further down, follow the same lazy-cache and write-through
        // pattern as the k3 fields.
        if (TextUtils.isEmpty(miMacKey)) {
            miMacKey = SecurePreferences.getDefault().getString("USER_MI_MAC_KEY");
        }
        return miMacKey;
    }

    public void setMiMacKey(String miMacKey) {
        this.miMacKey = miMacKey;
        SecurePreferences.getDefault().putString("USER_MI_MAC_KEY", miMacKey);
    }


    public String getMiMacAlgorithm() {
        if (TextUtils.isEmpty(miMacAlgorithm)) {
            miMacAlgorithm = SecurePreferences.getDefault().getString("USER_MI_MAC_ALGORITHM");
        }
        return miMacAlgorithm;
    }

    public void setMiMacAlgorithm(String miMacAlgorithm) {
        this.miMacAlgorithm = miMacAlgorithm;
        SecurePreferences.getDefault().putString("USER_MI_MAC_ALGORITHM", miMacAlgorithm);
    }


    public String getMiAccessToken() {
        if (TextUtils.isEmpty(miAccessToken)) {
            miAccessToken = SecurePreferences.getDefault().getString("USER_Mi_ACCCESS_TOKEN");
        }
        return miAccessToken;
    }

    public void setMiAccessToken(String miAccessToken) {
        this.miAccessToken = miAccessToken;
        SecurePreferences.getDefault().putString("USER_Mi_ACCCESS_TOKEN", miAccessToken);
    }


    private String miAccessToken;
    private String miMacKey;
    private String miMacAlgorithm;

    public String getLoginType() {
        // loginType is not among the keys that logout removes, so it keeps its value across a
        // logout.
        if (TextUtils.isEmpty(loginType)) {
            loginType = SecurePreferences.getDefault().getString("LOGIN_TYPE");
        }
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
        SecurePreferences.getDefault().putString("LOGIN_TYPE", loginType);
    }

    private String loginType;


    public boolean isLogin() {
        // Logged in means only that the stored "USER_NAME" account is non-empty; tokens are not
        // checked here.
        String account = getUserAccount();
        return account != null && !TextUtils.isEmpty(account);
    }

    public String getOpenID() {
        if (TextUtils.isEmpty(openID)) {
            openID = SecurePreferences.getDefault().getString("OPEN_ID");
        }
        return openID;
    }

    public boolean isValid() {
        // Valid requires a login and a non-empty user type.
        if (!isLogin()) {
            return false;
        }
        String userType = getUserType();
        String miAccessToken = getMiAccessToken();
        if (TextUtils.isEmpty(userType)) {
            return false;
        } else if (userType.equals("1") && TextUtils.isEmpty(miAccessToken)) {
            return false;
        } else {
            return true;
        }
    }

    public String getUserAccount() {
        if (TextUtils.isEmpty(userAccount)) {
            userAccount = SecurePreferences.getDefault().getString("USER_NAME");
        }
        return userAccount;
    }

    @Override
    public String getUserAccountWithArea() {
        // Concatenation with "_": server code S and account A give "S_A"; a null account becomes
        // the text "null" through Java string concatenation.
        String countryCode = CountryManager.getServerCode();
        return countryCode + "_" + getUserAccount();
    }

    public boolean shouldRestrictMultiView() {
        // Restricted only when CloudManager's isInService2 is false and AccountManager's
        // getViewMultiLive is false; either one being true lifts the restriction.
        return !CloudManager.getDefaultInstance().isInService2() && !AccountManager.getInstance().getViewMultiLive();
    }

    public boolean shouldRestrictTimelapse() {
        // Like shouldRestrictMultiView, with one more condition: on a China server the result is
        // always false.
        return !CountryManager.isChinaServer() && !CloudManager.getDefaultInstance().isInService2() && !AccountManager.getInstance().getCanIotViewHourglass();
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        SecurePreferences.getDefault().putString("USER_NAME", userAccount);
    }

    @Override
    @NotNull
    public String geAccount() {
        // Delegates to getUserAccount, so it uses the same lazy load of "USER_NAME".
        return getUserAccount();
    }

    @Override
    public String getUserNickName() {
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = SecurePreferences.getDefault().getString("USER_NICKNAME");
        }
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        SecurePreferences.getDefault().putString("USER_NICKNAME", userNickName);
    }

    public String getUserEmail() {
        if (TextUtils.isEmpty(userEmail)) {
            userEmail = SecurePreferences.getDefault().getString("USER_EMAIL");
        }
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        SecurePreferences.getDefault().putString("USER_EMAIL", userEmail);
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        SecurePreferences.getDefault().putString("USER_MOBILE", userMobile);
    }

    public String getUserMobile() {
        if (TextUtils.isEmpty(userMobile)) {
            userMobile = SecurePreferences.getDefault().getString("USER_MOBILE");
        }
        return userMobile;
    }

    public String getUserMobileRegion() {
        if (TextUtils.isEmpty(userMobileRegion)) {
            userMobileRegion = SecurePreferences.getDefault().getString("USER_MOBILE_REGION");
        }
        return userMobileRegion;
    }

    public void setUserMobileRegion(String userMobileRegion) {
        this.userMobileRegion = userMobileRegion;
        SecurePreferences.getDefault().putString("USER_MOBILE_REGION", userMobileRegion);
    }

    public int getUserMobileVerify() {
        // Unlike the string getters, this one skips the cache and reads "USER_IS_PHONE_VERFIED" on
        // every call, with 0 when the key is absent.
        this.userMobileVerify = SecurePreferences.getDefault().getIntWithDefault("USER_IS_PHONE_VERFIED", 0);
        return userMobileVerify;
    }

    public void setUserMobileVerify(int userMobileVerify) {
        this.userMobileVerify = userMobileVerify;
        SecurePreferences.getDefault().putInt("USER_IS_PHONE_VERFIED", userMobileVerify);
    }

    public boolean isUserMobileVerify() {
        this.userMobileVerify = SecurePreferences.getDefault().getIntWithDefault("USER_IS_PHONE_VERFIED", 0);
        // Only the value 1 counts as verified; 0 or any other stored number gives false.
        return this.userMobileVerify == 1;
    }

    public String getUserPassword() {
        if (TextUtils.isEmpty(userPassword)) {
            userPassword = SecurePreferences.getDefault().getString("USER_PASSWORD");
        }
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
        SecurePreferences.getDefault().putString("USER_PASSWORD", userPassword);
    }

    public String getUserToken() {
        if (TextUtils.isEmpty(userToken)) {
            userToken = SecurePreferences.getDefault().getString("TOKEN");
        }
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
        SecurePreferences.getDefault().putString("TOKEN", userToken);
    }

    public String getUserTokenSecret() {
        if (TextUtils.isEmpty(userTokenSecret)) {
            userTokenSecret = SecurePreferences.getDefault().getString("TOKEN_SECRET");
        }
        return userTokenSecret;
    }

    public void setUserTokenSecret(String userTokenSecret) {
        this.userTokenSecret = userTokenSecret;
        SecurePreferences.getDefault().putString("TOKEN_SECRET", userTokenSecret);
    }

    public void logout() {
        // Keys are removed before the fields are nulled: the getters reload from these keys
        // whenever a field is empty, so a key left in place would bring the old value back on the
        // next get.
        SecurePreferences.getDefault().remove("USER_NAME");
        SecurePreferences.getDefault().remove("USER_NICKNAME");
        SecurePreferences.getDefault().remove("USER_EMAIL");
        SecurePreferences.getDefault().remove("USER_MOBILE");
        SecurePreferences.getDefault().remove("USER_PASSWORD");
        SecurePreferences.getDefault().remove("TOKEN");
        SecurePreferences.getDefault().remove("TOKEN_SECRET");
        SecurePreferences.getDefault().remove("TOKEN_TIME");
        SecurePreferences.getDefault().remove("USER_TYPE");
        SecurePreferences.getDefault().remove("USER_NICKNAME");
        SecurePreferences.getDefault().remove("USER_ICON");
        SecurePreferences.getDefault().remove("USER_IS_XIAOMI_BINDING");
        SecurePreferences.getDefault().remove("K3_PUBLIC_TOKEN");
        SecurePreferences.getDefault().remove("K3_PUBLIC_SECRET");
        SecurePreferences.getDefault().remove("K3_PRIVATE_TOKEN");
        SecurePreferences.getDefault().remove("K3_PRIVATE_SECRET");
        SecurePreferences.getDefault().remove("USER_Mi_ACCCESS_TOKEN");
        SecurePreferences.getDefault().remove("USER_MI_MAC_ALGORITHM");
        SecurePreferences.getDefault().remove("USER_MI_MAC_KEY");
        SecurePreferences.getDefault().remove("USER_CREATE_TIME");
        SecurePreferences.getDefault().remove("OPEN_ID");
        // Only the listed fields are reset; registerTime, loginType, userPlatformId, authEmail,
        // k3Url and k3AccessKey keep their cached and stored values.
        userAccount = null;
        userNickName = null;
        userEmail = null;
        userMobile = null;
        userPassword = null;
        userToken = null;
        userTokenSecret = null;
        userType = null;
        k3PrivateToken = null;
        k3PrivateSecret = null;
        k3PublicToken = null;
        k3PublicSecret = null;
        miAccessToken = null;
        miMacAlgorithm = null;
        miMacKey = null;
        userCreatedTime = 0;
        openID = null;
        userIcon = null;
        isXiaomiBinding = null;
        // BrazeManager's logout runs only off the China server, and any exception from it is
        // caught and printed, so the local logout above has already finished and stays done.
        try {
            if (!CountryManager.isChinaServer()) {
                BrazeManager.Companion.getInstance().logout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUserType() {
        if (TextUtils.isEmpty(userType)) {
            userType = SecurePreferences.getDefault().getString("USER_TYPE");
        }
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
        SecurePreferences.getDefault().putString("USER_TYPE", userType);
    }


    @Override
    public String getUserIcon() {
        if (TextUtils.isEmpty(userIcon)) {
            userIcon = SecurePreferences.getDefault().getString("USER_ICON");
        }
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
        SecurePreferences.getDefault().putString("USER_ICON", userIcon);
    }

    public boolean isXiaomiBinding() {
        // Null is the "not loaded" marker, so the stored flag is read once and later calls use the
        // cached Boolean.
        if (isXiaomiBinding == null) {
            isXiaomiBinding = SecurePreferences.getDefault().getBoolean("USER_IS_XIAOMI_BINDING");
        }
        return isXiaomiBinding;
    }

    public void setXiaomiBinding(boolean xiaomiBinding) {
        isXiaomiBinding = xiaomiBinding;
        SecurePreferences.getDefault().putBoolean("USER_IS_XIAOMI_BINDING", xiaomiBinding);
    }


    public String getK3PublicToken() {
        if (TextUtils.isEmpty(k3PublicToken)) {
            k3PublicToken = SecurePreferences.getDefault().getString("K3_PUBLIC_TOKEN");
        }
        return k3PublicToken;
    }


    public void setK3PublicToken(String k3PublicToken) {
        this.k3PublicToken = k3PublicToken;
        SecurePreferences.getDefault().putString("K3_PUBLIC_TOKEN", k3PublicToken);
    }


    public String getK3PublicSecret() {
        if (TextUtils.isEmpty(k3PublicSecret)) {
            k3PublicSecret = SecurePreferences.getDefault().getString("K3_PUBLIC_SECRET");
        }
        return k3PublicSecret;
    }


    public void setK3PublicSecret(String k3PublicSecret) {
        this.k3PublicSecret = k3PublicSecret;
        SecurePreferences.getDefault().putString("K3_PUBLIC_SECRET", k3PublicSecret);
    }


    public String getK3PrivateToken() {
        if (TextUtils.isEmpty(k3PrivateToken)) {
            k3PrivateToken = SecurePreferences.getDefault().getString("K3_PRIVATE_TOKEN");
        }
        return k3PrivateToken;
    }


    public void setK3PrivateToken(String k3PrivateToken) {
        this.k3PrivateToken = k3PrivateToken;
        SecurePreferences.getDefault().putString("K3_PRIVATE_TOKEN", k3PrivateToken);
    }


    public String getK3PrivateSecret() {
        if (TextUtils.isEmpty(k3PrivateSecret)) {
            k3PrivateSecret = SecurePreferences.getDefault().getString("K3_PRIVATE_SECRET");
        }
        return k3PrivateSecret;
    }


    public void setK3PrivateSecret(String k3PrivateSecret) {
        this.k3PrivateSecret = k3PrivateSecret;
        SecurePreferences.getDefault().putString("K3_PRIVATE_SECRET", k3PrivateSecret);
    }

    public String getK3AccessKey() {
        if (TextUtils.isEmpty(k3AccessKey)) {
            k3AccessKey = SecurePreferences.getDefault().getString("K3_ACCESS_KEY");
        }
        return k3AccessKey;
    }


    public void setK3AccessKey(String k3AccessKey) {
        this.k3AccessKey = k3AccessKey;
        SecurePreferences.getDefault().putString("K3_ACCESS_KEY", k3AccessKey);
    }

    public void setUserPersonalizedAds(int allow) {
        // The stored value is an int; isPersonalizedAdsConsented treats only 1 as consent.
        this.userPersonalizedAds = allow;
        SecurePreferences.getDefault().putInt("USER_PERSONALIZED_ADS", allow);
    }

    @Override
    public boolean isPersonalizedAdsConsented() {
        // The value is read from preferences on every call, so a value written by another User
        // instance is seen at once.
        userPersonalizedAds = SecurePreferences.getDefault().getInt("USER_PERSONALIZED_ADS");
        return 1 == userPersonalizedAds;
    }

    @Override
    public boolean isChina() {
        return CountryManager.isChinaCountry();
    }

    @Override
    public boolean isGoogleFlavor() {
        // A constant: this implementation reports true in every case.
        return true;
    }

    public String getUserPlatformId() {
        if (TextUtils.isEmpty(userPlatformId)) {
            userPlatformId = SecurePreferences.getDefault().getString("USER_XIAOMI_ID");
        }
        return userPlatformId;
    }

    public void setUserPlatformId(String userPlatformId) {
        this.userPlatformId = userPlatformId;
        SecurePreferences.getDefault().putString("USER_XIAOMI_ID", userPlatformId);
    }

    public void setOpenID(String openID) {
        this.openID = openID;
        SecurePreferences.getDefault().putString("OPEN_ID", openID);
    }

    @Override
    @NotNull
    public String getToken() {
        return getUserToken();
    }

    @Override
    @NotNull
    public String getTokenSecret() {
        return getUserTokenSecret();
    }

    @Override
    @NotNull
    public String getHmac() {
        // Joins token and secret with "&": token "t" and secret "s" give "t&s".
        return getUserToken() + "&" + getUserTokenSecret();
    }

    @Override
    @NotNull
    public String getCountry() {
        return CountryManager.getCountryCode();
    }

    @NonNull
    @Override
    public String getEmail() {
        return getUserEmail();
    }

    @NotNull
    @Override
    public String getUserFirstName() {
        // The interface's first name is always empty; the whole nickname is given as the last name
        // below.
        return "";
    }

    @NotNull
    @Override
    public String getUserLastName() {
        return getUserNickName();
    }

    @NonNull
    @Override
    public String getAppLanguage() {
        String language = CountryManager.updateLanguageTag();
        // A null language tag becomes "" so that the non-null contract of the interface holds.
        return language == null ? "" : language;
    }

    @NotNull
    @Override
    public String getRegion() {
        return CountryManager.getCountryForServer();
    }

    /**
     * 用户认证信息。{@link AuthInfo}
     */
    public static class AuthInfo {
        /**
         * Plain data holder with public fields and matching accessors; it has no logic of its own
         * and is what authsArrayList stores.
         */
        public String authCode;
        public String authName;
        public String authType;

        public AuthInfo() {
            super();
        }

        public String getAuthType() {
            return authType;
        }

        public String getAuthName() {
            return authName;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }
    }

}
