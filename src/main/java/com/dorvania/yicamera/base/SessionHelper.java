package com.dorvania.yicamera.base;

import android.content.Context;
import android.os.Bundle;

import com.syvolin.base.util.SecurePreferences;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;

/**
 * The signed-in user's session: the profile is fetched again once a day, when a screen resumes.
 */
public class SessionHelper {
    private static final String KEY_LAST_REFRESH = "SESSION_LAST_REFRESH_TIME";
    private static final long REFRESH_INTERVAL = 24 * 60 * 60 * 1000L;

    /** True for a signed-in user whose profile was last fetched more than a day ago. */
    public static boolean isExpired() {
        if (!AccountManager.getInstance().getUser().isLogin()) {
            return false;
        }
        long last = SecurePreferences.getDefault().getLongWithDefault(KEY_LAST_REFRESH, 0L);
        return Math.abs(System.currentTimeMillis() - last) > REFRESH_INTERVAL;
    }

    /** Fetches the profile again; the time is stored when it comes back. */
    public static void refresh(Context context) {
        SecurePreferences.getDefault().putLong(KEY_LAST_REFRESH, System.currentTimeMillis());
        AccountManager.getInstance().refreshUserInfo(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(int resultCode, Boolean result) {
                SecurePreferences.getDefault().putLong(KEY_LAST_REFRESH, System.currentTimeMillis());
            }

            @Override
            public void onFailure(int resultCode, Bundle resultExt) {
                AntsLog.d("SessionHelper", "refresh user info failed " + resultCode);
            }
        });
    }
}
