/*
 * Scans a QR code, treats its text as a device id, and asks the server for a bind key for that id
 * under the signed-in user's account. onCreate builds the view and reads the flag extra. onResume
 * registers this screen as the scan handler and starts the camera, and onStop stops it, so
 * scanning only runs while the screen is visible. A reply with a bind key opens ConfigWifiActivity
 * with the flag, the id and the key. Other reply codes show a toast, open
 * DevicesAlreadyBindActivity or show an error dialog, and every path except the two dialog codes
 * finishes the screen.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.user.DevicesAlreadyBindActivity;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.util.ToastUtil;
import com.google.zxing.Result;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.log.AntsLog;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

import eventbus.RxBus;

import api.yi.ApiCallback;
import api.yi.HttpClientFactory;

import app.messages.DeviceListEvent;

public class ScanCodeAddDevicesActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Read from the incoming wifi_bindkey_flag extra in inintView and passed on unchanged to
     * ConfigWifiActivity under the same extra name.
     */
    public String flag;

    /**
     * Passes the flag, the scanned id and the server's bind key to the Wi-Fi setup screen; called
     * only when both the id and the key are non-empty.
     */
    private void goConnectWifi(String did, String bindkey) {
        Intent intent = new Intent(this, ConfigWifiActivity.class);
        intent.putExtra("wifi_bindkey_flag", this.flag);
        intent.putExtra("wifi_bindkey_did", did);
        intent.putExtra("wifi_bindkey", bindkey);
        startActivity(intent);
    }

    /**
     * Must run after setContentView, because both views are looked up in that layout, and before
     * onResume, which uses mScannerView.
     */
    private void inintView() {
        flag = getIntent().getStringExtra("wifi_bindkey_flag");
        mScannerView = (ZXingScannerView) findViewById(R.id.fp0);
        findView(R.id.o8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    
    ZXingScannerView mScannerView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.Y5);

        inintView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }
    @Override
    public void onStop() {
        super.onStop();
        mScannerView.stopCamera();           // Stop camera on stop
    }

    @Override
    public void handleResult(Result result) {
        AntsLog.i("TAG","result==>>"+result);
        // The raw scanned text is used as the device id with no format check, so any scanned code
        // is sent to the server as-is.
        String did = result.getText();
        scanCodegetDid(did);
        // The request is asynchronous; this screen finishes from the reply callback, so a dialog
        // shown for the reply has a live activity.
    }

    private void scanCodegetDid(String did){
        String account = AlertPushManager.getInstance().getUser().getUserAccount();
        HttpClientFactory.getClient(false).getDeviceBindKey(did , account, new ApiCallback<String>() {
            @Override
            public void onSuccess(int code, String message) {
                Log.i("TAG", "successCode = " + code + " result = " + message);
                String bindkey = null;
                // An empty body skips parsing and goes straight to finish() with no message.
                if (!TextUtils.isEmpty(message)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // getInt throws JSONException if code is missing or not numeric; the catch
                        // only prints it, and the screen still finishes.
                        int httpCode = jsonObject.getInt("code");
                        if (httpCode == 20000) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (null != data) {
                                bindkey = data.optString("bindkey");
                                // If either value is empty, no setup screen opens and the screen
                                // just finishes below.
                                if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(bindkey)) {
                                    goConnectWifi(did,bindkey);
                                }
                            }
                            Log.i("TAG", "bindkey received: " + !TextUtils.isEmpty(bindkey));
                        } else if (httpCode == 56001) {
                            ToastUtil.showShortToast("did为空");
                        } else if (httpCode == 56002) {
                            ToastUtil.showShortToast("did对应设备不存在");
                        } else if (httpCode == 56003) {
                            ToastUtil.showShortToast("绑定成功");
                        } else if (httpCode == 56004) {
                            // The already-bound screen is started first, and this screen then
                            // finishes at the end of the method.
                            startActivity(new Intent(ScanCodeAddDevicesActivity.this, DevicesAlreadyBindActivity.class));
                            ToastUtil.showShortToast("did已绑定(用户不一致)");
                        } else if (httpCode == 55501) {
                            // For 55501 and 55500 the return skips finish(), so the screen stays
                            // open under the dialog and the dialog's buttons close it instead.
                            showDeviceDidErrorToastTips(getString(R.string.QW1));
                            return;
                        } else if (httpCode == 55500) {
                            showDeviceDidErrorToastTips(getString(R.string.QW1));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached after the 20000 case, the toast cases, any unknown code and a parse
                // error, all of which close the screen.
                finish();
            }

            @Override
            public void onFailure(int code, Bundle errorInfo) {
                AntsLog.i("TAG", "errorInfo = " + errorInfo);
                // Any request failure shows a toast and closes the screen; the scan is not
                // retried.
                ToastUtil.showShortToast("网络请求失败");
                finish();
            }
        });
    }

    /**
     * The parameter is the dialog's message text, not a device id. A left click posts a
     * DeviceListEvent on RxBus and finishes, but only when the check inside passes. A right click
     * just finishes.
     */
    private void showDeviceDidErrorToastTips(String did){
        getHelper().showMessageDialog(did, R.string.JT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                if (dialog != null && !dialog.getDialog().isShowing()) {
                    RxBus.getInstance().post(new DeviceListEvent());
                    finish();
                    dialog.dismiss();
                }
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
                finish();
            }
        });
    }
}
