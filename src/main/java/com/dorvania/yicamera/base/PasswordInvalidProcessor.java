/*
 * Reacts when the camera SDK reports a rejected device password by fetching a fresh password from
 * the cloud and passing it back to the camera; it also forwards SDK analytics events.
 * onPasswordInvalid calls scheduleRefresh with no delay, and refreshPasswordAndConnect looks up
 * the device by UID and requests a new pincode token. Depending on the reply it schedules
 * scheduleUpdatePassword after 2 s, retries the whole refresh after 5 s, or disconnects and
 * reports an error code to the camera. All delayed work is posted to the one Handler made in the
 * constructor.
 */
package com.dorvania.yicamera.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.PasswordInvalidProcesser;
import com.syvolin.log.AntsLog;

import java.util.HashMap;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

/**
 * 设备密码失效处理类
 */
public class PasswordInvalidProcessor implements PasswordInvalidProcesser {
    public static final String TAG = "PasswordInvalidProcesserImpl";

    /**
     * 密码为清空的密码值
     **/
    public final static String ZERO_PASSWORD = "000000000000000";

    public Context context;
    public Handler handler;

    public PasswordInvalidProcessor(Context context) {
        this.context = context;
        // new Handler() binds to the Looper of the constructing thread, so this object must be
        // built on a thread that has one. Every delayed refresh and update then runs on that
        // thread.
        handler = new Handler();
    }

    @Override
    public void onPasswordInvalid(AntsCamera camera) {
        AntsLog.d(TAG, "onPasswordInvalid:" + (camera != null ? camera.getUID() : "null"));
        scheduleRefresh(camera, 0);
    }

    @Override
    public void onUmengEvent(String eventId, HashMap<String, String> map) {
        // Adds a networkType entry to the caller's map, changing it, before the event is sent.
        String network = isWifiConnected() ? "WIFI" : "MOBILE";
        map.put("networkType", network);
        StatisticHelper.sendSimpleEvent(context, eventId, map);
    }

    @Override
    public void onUmengTimeEvent(String eventId, int duration, HashMap<String, String> map) {
        StatisticHelper.sendTimedEvent(context, eventId, map, duration);
    }

    public final void refreshPasswordAndConnect(final AntsCamera camera) {
        if (camera == null) {
            return;
        }
        // A null camera or an unknown UID ends the attempt with no request and no error reported
        // to the camera.
        DeviceInfo device = DevicesManager.getInstance().findByUid(camera.getUID());
        if (device == null) {
            return;
        }
        String userAccount = AccountManager.getInstance().getUser().getUserAccount();
        HttpClientFactory.getClient(device.isH18OrM20Mi()).createPincodeToken(userAccount, device.DID, device.pinCode, new ApiCallback<String>() {
            @Override
            public void onSuccess(int yiRC, String password) {
                if (yiRC == 20000) {
                    AntsLog.d(TAG, "onRefreshPasswordSuccess-from server");
                    // A password equal to the cleared-password value ends the attempt: the camera
                    // is disconnected and told -1004 instead of reconnecting.
                    if (ZERO_PASSWORD.equals(password)) {
                        camera.disconnect();
                        camera.receivePasswordError(-1004);
                    } else if (camera.canRetryConnect()) {
                        scheduleUpdatePassword(camera, password, 2000);
                    } else {
                        camera.disconnect();
                        camera.receivePasswordError(-998);
                    }
                } else {
                    camera.disconnect();
                    camera.receivePasswordError(-998);
                }
            }

            @Override
            public void onFailure(int yiRC, Bundle extra) {
                AntsLog.d(TAG, "doRefreshPasswordAndConnectCamera onFailure");
                // Request failures retry the full refresh after 5000 ms while the camera allows
                // it, and otherwise report -1003.
                if (camera.canRetryConnect()) {
                    scheduleRefresh(camera, 5000);
                } else {
                    camera.disconnect();
                    camera.receivePasswordError(-1003);
                }
            }
        });
    }

    public boolean isWifiConnected() {
        ConnectivityManager manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manger.getActiveNetworkInfo();
        // True only for a connected active network of type WIFI. Anything else, including no
        // network, is labelled MOBILE by onUmengEvent.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public final void scheduleRefresh(final AntsCamera camera, int delay) {
        // Logged-out users get no refresh, and because every retry passes through here, a retry
        // chain also stops once the user logs out.
        if (!AccountManager.getInstance().getUser().isLogin()) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPasswordAndConnect(camera);
            }
        }, delay);
    }

    public final void scheduleUpdatePassword(final AntsCamera camera, final String password, int delay) {
        AntsLog.d(TAG, "updatePasswordDelay");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Persists the new password for the device in DevicesManager, then hands it to the
                // live camera.
                DevicesManager.getInstance().updateViewPassword(camera.getUID(), password);
                camera.updatePassword(password);
            }
        }, delay);
    }

}
