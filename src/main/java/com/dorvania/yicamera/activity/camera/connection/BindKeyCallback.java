/*
 * Handles the reply to the bind-key request that ConfigWifiActivity.getBindKey sends, reading and
 * changing that activity's package-private flags. A reply with state code 20000 and a non-empty
 * key picks the next binding screen from those flags and passes it the key, Wi-Fi name and
 * password. Any other reply, or a transport failure, retries once on its own and then shows a
 * dialog. The dialog's listeners reach back through this callback's fields to retry or close the
 * activity.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.log.AntsLog;

import app.config2.DeviceVersions;
import app.config.CountryManager;
import app.log.LogKt;

import api.yi.ApiCallback;

/**
 * 处理获取bindkey的结果
 */
public class BindKeyCallback extends ApiCallback<String> {
    private static final String TAG = "ConfigWifiActivity";
    /**
     * These fields are package-private so that BindKeyRetryListener and BindKeyFailListener can
     * repeat the same request with the same activity, SSID and password.
     */
    final ConfigWifiActivity activity;
    final String wifiName;
    final String pwd;

    public BindKeyCallback(final ConfigWifiActivity activity, final String wifiName, final String pwd) {
        this.activity = activity;
        this.wifiName = wifiName;
        this.pwd = pwd;
    }

    @Override
    public void onSuccess(int stateCode, String result) {
        AntsLog.d(TAG, "~" + stateCode);
        // Loading is dismissed first on every outcome. While isHaveBindKey stays false, the
        // activity's 10 s runnable shows it again, so the automatic retry path still shows
        // progress.
        activity.dismissAllLoading();

        // Success needs both state code 20000 and a non-empty key; any other code, or an empty
        // body with 20000, takes the retry or dialog path below.
        if (stateCode == 20000 && !TextUtils.isEmpty(result)) {

            // Stops here if the activity was destroyed while the request was in flight, so no
            // screen is started from a dead activity.
            if (activity.isDestroyed) {
                AntsLog.E("is destroyed, return");
                return;
            }
            if (!TextUtils.isEmpty(result)) {
                // Setting isHaveBindKey stops the activity's loading runnable from rescheduling
                // itself.
                activity.isHaveBindKey = true;
                // The branches are checked in order, so Bluetooth bind wins over sound-wave bind.
                // toResetPage, set when the user closes the enable-Bluetooth prompt, keeps a
                // Bluetooth bind out of the first branch and sends it to the reset page instead.
                if (activity.btBind && activity.isSendBt && !activity.toResetPage) {
                    Intent intent = new Intent(activity, CountryManager.isChinaOrSea() ? ConnectionForBarcodeChinaActivity.class :
                            ConnectionForBarcodeActivity.class);
                    intent.putExtra("bindkey", result);
                    intent.putExtra("wifiName", wifiName);
                    intent.putExtra("wifiPassword", pwd);
                    intent.putExtra("did", activity.getIntent().getStringExtra("did"));
                    intent.putExtra("bt_bind", true);
                    intent.putExtra("INTENT_FROM", activity.getIntent().getStringExtra("INTENT_FROM"));
                    intent.putExtra("BIND_TYPE", activity.getIntent().getStringExtra("BIND_TYPE"));
                    activity.startActivity(intent);
                    LogKt.debugTagged(TAG, "need resend ble data");
                    // Clearing isSendBt keeps the Bluetooth state receiver and onResume from
                    // running doSaveDevice again for this send.
                    activity.isSendBt = false;
                } else if (activity.isWavBind) {
                    Intent intent = new Intent(activity, WavTipActivity.class);
                    intent.putExtra("bindkey", result);
                    intent.putExtra("wifiName", wifiName);
                    intent.putExtra("wifiPassword", pwd);
                    intent.putExtra("did", activity.getIntent().getStringExtra("did"));
                    intent.putExtra("INTENT_FROM", activity.getIntent().getStringExtra("INTENT_FROM"));
                    intent.putExtra("BIND_TYPE", activity.getIntent().getStringExtra("BIND_TYPE"));
                    activity.startActivity(intent);
                } else if (activity.toResetPage) {
                    Intent intent = new Intent(activity, ResetBtDeviceActivity.class);
                    intent.putExtra("apDirect", true);
                    intent.putExtra("INTENT_FROM", activity.getIntent().getStringExtra("INTENT_FROM"));
                    intent.putExtra("BIND_TYPE", "热点绑定");
                    intent.putExtra("bindkey", result);
                    intent.putExtra("wifiName", wifiName);
                    intent.putExtra("wifiPassword", pwd);
                    activity.startActivity(intent);

                } else {
                    Intent intent = new Intent(activity, ApDirectActivity.class);
                    intent.putExtra("wifiName", wifiName);
                    intent.putExtra("wifiPassword", pwd);
                    if (activity.isSwitchWifi) {
                        intent.putExtra("switchWifi", activity.isSwitchWifi);
                        intent.putExtra("show_did", activity.showDid);
                    }
                    intent.putExtra("INTENT_FROM", activity.getIntent().getStringExtra("INTENT_FROM"));
                    intent.putExtra("BIND_TYPE", activity.getIntent().getStringExtra("BIND_TYPE"));
                    intent.putExtra("BIND_ROBOT_DOG", activity.getIntent().getBooleanExtra("BIND_ROBOT_DOG", false));
                    // Records whether the password was edited and for which SSID; getSavedPassword
                    // reads both back the next time that SSID is shown.
                    DeviceVersions.initialized = activity.isEditPassword;
                    DeviceVersions.EMPTY_TEXT = wifiName;
                    activity.startActivity(intent);
                    // When switching Wi-Fi the activity stays on the back stack; otherwise it
                    // finishes.
                    if (!activity.isSwitchWifi) {
                        activity.finish();
                    }
                }
            } else {
                activity.getBindKey(wifiName, pwd);
            }
        } else {
            AntsLog.d(TAG, "result==null");
            // One automatic retry per round. The first call sets retryCount to 1, and a failure
            // then calls getBindKey (retryCount 2) and marks getBindKeyExpired. A second failure
            // shows the dialog. Once retryCount reaches MAX_COUNT (10), failures go straight to
            // the dialog.
            if (!activity.getBindKeyExpired && activity.retryCount < ConfigWifiActivity.MAX_COUNT) {
                activity.getBindKey(wifiName, pwd);
                activity.getBindKeyExpired = true;
            } else {
                // Marked true even on failure so the loading runnable stops before the dialog
                // appears.
                activity.isHaveBindKey = true;
                activity.getHelper().showTitledDialogById(R.string.ce1, R.string.LN2, R.string.uy2,
                        R.string.Ea2, new BindKeyRetryListener(this));
                StatisticHelper.reportBarcodeBindResult(activity, StatisticHelper.BarcodeBindEvent.FAIL_GET_BINDKEY);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, Bundle errorData) {
        activity.dismissAllLoading();
        AntsLog.d(TAG, "onFailure===errorCode=" + errorCode);

        // Same retry rule as a failed success reply, but network failures get BindKeyFailListener.
        if (!activity.getBindKeyExpired && activity.retryCount < ConfigWifiActivity.MAX_COUNT) {
            activity.getBindKey(wifiName, pwd);
            activity.getBindKeyExpired = true;
        } else {
            activity.isHaveBindKey = true;
            activity.getHelper().showTitledDialogById(R.string.ce1, R.string.LN2, R.string.uy2,
                    R.string.Ea2, new BindKeyFailListener(this));
            StatisticHelper.reportBarcodeBindResult(activity, StatisticHelper.BarcodeBindEvent.FAIL_GET_BINDKEY);
        }
    }
}
