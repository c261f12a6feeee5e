/*
 * Unregisters the app's FCM push registration on the server for the current account, and builds
 * the region-prefixed account name used for it. unregisterFcmPush first runs AppInfo2.setupMiPush,
 * then sends service type "2", the prefixed account and the app's version name through the API
 * client. The result is only logged. Any exception while reading package info or sending is
 * printed and dropped, so callers get no signal either way.
 */
package com.dorvania.yicamera.base;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.dorvania.yicamera.bean.User;
import com.syvolin.base.BaseApplication;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

public class PushRegistration {
    public final static String USA_PREFIX = "usa_";
    public final static String EU_PREFIX = "eu_";
    public static final String EU_REGION_PREFIX = "eu_";

    public static int loginType = 0;

    public static void unregisterFcmPush() {
        AppInfo2.setupMiPush(BaseApplication.getInstance());
        try {
            String servicesType = "2";
            String userAccount = getAccountWithRegion();
            PackageInfo pInfo =
                    BaseApplication.getInstance()
                            .getPackageManager()
                            .getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            String versionName = pInfo.versionName;

            HttpClientFactory.getClient(false)
                    .unregisterPush(
                            servicesType,
                            userAccount,
                            versionName,
                            new ApiCallback<Boolean>() {
                                @Override
                                public void onSuccess(int i, Boolean aBoolean) {
                                    AntsLog.D("unregister fcm push result success ");
                                }

                                @Override
                                public void onFailure(int i, Bundle bundle) {
                                    AntsLog.E("fcm unregister result set failed ");
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when no user is logged in. Otherwise the account gets usa_ or eu_
     * according to the selected server, with the US checked first, and stays bare for other
     * regions. For example, account 12345 on the EU server becomes eu_12345.
     */
    public static String getAccountWithRegion() {
        User user = AccountManager.getInstance().getUser();
        if (!user.isLogin()) {
            return "";
        }
        String userAccount = user.getUserAccount();
        if (CountryManager.isUsaServer()) {
            userAccount = USA_PREFIX + userAccount;
        } else if (CountryManager.isEuServer()) {
            userAccount = EU_PREFIX + userAccount;
        }
        return userAccount;
    }

}
