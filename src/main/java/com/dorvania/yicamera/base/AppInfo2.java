/*
 * Builds the push-service account name for the logged-in user, with a prefix chosen by which
 * regional server is active; setupMiPush simply calls initMiPush.
 */
package com.dorvania.yicamera.base;

import android.content.Context;

import com.dorvania.yicamera.bean.User;

import app.config.CountryManager;

public class AppInfo2 {
    public static final String TAG = "MiPushHelper";

    public static void setupMiPush(Context context) {
        initMiPush(context);
    }

    public static void initMiPush(Context context) {
    }


    public static final String europePrefixAlt = "eu_";
    public static final String euAccountPrefix = europePrefixAlt;

    public static final String usaAccountPrefix = "usa_";

    /**
     * Returns "" when no user is logged in. The USA check runs first, so it wins if both region
     * checks are true. Any other region gets no prefix: account "abc" gives "usa_abc", "eu_abc" or
     * "abc".
     */
    public static String getMiPushAccount() {
        User user = AccountManager.getInstance().getUser();
        if (!user.isLogin()) {
            return "";
        }
        String miUser = user.getUserAccount();

        if (CountryManager.isUsaServer()) {
            miUser = usaAccountPrefix + miUser;
        } else if (CountryManager.isEuServer()) {
            miUser = euAccountPrefix + miUser;
        }

        return miUser;
    }

}
