/*
 * Receives vivo push callbacks. A notification click is only logged, with its message id and skip
 * content. A non-empty registration id is uploaded to the backend through uploadPushToken,
 * together with the current user account and the app's version name. The upload result is only
 * logged, and nothing is retried.
 */
package com.xiaomi.assemble.control;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorvania.yicamera.base.AccountManager;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.syvolin.base.BaseApplication;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

public class FTOSPushMessageReceiver extends OpenClientPushMessageReceiver {

    public static final String TAG = "FTOSPushMessageReceiver";

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        String customContentString = upsNotificationMessage.getSkipContent();
        String msg = "通知点击 msgId " + upsNotificationMessage.getMsgId() + " ;customContent=" + customContentString;
        Log.i(TAG, msg);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.i(TAG, " onReceiveRegId regId = " + regId);
        // A null or empty registration id skips the upload entirely.
        if (!TextUtils.isEmpty(regId)) {
            try {
                // The version name comes from this application's own package info and is sent with
                // the token.
                PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
                String app_version = packageInfo.versionName;
                //上传第三方push token
                HttpClientFactory.getClient(false).uploadPushToken("5", regId, AccountManager.getInstance().getUser().getUserAccount(), app_version, "1", new ApiCallback<Boolean>() {
                    // Failure is logged only; the token is not stored locally for a later attempt.
                    @Override
                    public void onFailure(int errorCode, Bundle errorInfo) {
                        AntsLog.e(TAG, "oppo register result set failed ");
                    }

                    @Override
                    public void onSuccess(int code, Boolean result) {
                        AntsLog.d(TAG, "set oppo push result success 1");
                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                // Only NameNotFoundException is caught here; it is printed and no upload is made.
                e.printStackTrace();
            }
        }
    }
}
