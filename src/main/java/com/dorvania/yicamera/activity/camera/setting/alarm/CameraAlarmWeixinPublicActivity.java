/*
 * Manages alarm alerts through a Weixin public account for the camera whose "uid" comes from the
 * intent. An API client is built from the current user's token and secret, and the account name
 * becomes userid. The refresh row requests a QR code from the cloud when the network is available.
 * On response code 20000 it opens CameraBarcodeActivity with that code. The cancel row opens a
 * confirmation dialog.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraBarcodeActivity;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import org.json.JSONObject;

public class CameraAlarmWeixinPublicActivity extends SimpleBarRootActivity {

    private static final String TAG = "CameraAlarmWeixinPublicActivity";
    private String userid;
    private String uid;

    /**
     * Key that pairs showLoading with dismissLoading for the QR code request.
     */
    private static final int BIND_WEIXIN_CODE = 1;

    private CloudApi3 httpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.W0);
        setTitle(R.string.fQ0);
        uid = getIntent().getStringExtra("uid");
        // AlertPushManager must already hold a logged-in user, since its account, token and secret
        // are read here without checks.
        User user = AlertPushManager.getInstance().getUser();
        userid = AlertPushManager.getInstance().getUser().getUserAccount();
        httpClient = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        initView();
    }

    private void initView() {
        LabelLayout cancelWeixin = (LabelLayout) findView(R.id.C00);
        cancelWeixin.setOnClickListener(this);
        LabelLayout refreshWeixin = (LabelLayout) findView(R.id.D00);
        refreshWeixin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.C00) {
            showWeixinCancelDialog();
        } else if(v.getId() == R.id.D00) {
            // Offline taps only show a toast and send no request.
            if(getHelper().isNetworkAvailable()) {
                jumpToWeixin();
            } else {
                getHelper().showToast(R.string.rG0);
            }
        }
    }

    private void showWeixinCancelDialog() {
        getHelper().showDialog(R.string.jT2, R.string.Gx2, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {

            }
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });
    }


    private void jumpToWeixin() {
        showLoading(BIND_WEIXIN_CODE);
        //请求二维码
        httpClient.getWeixinQrcode(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // This path only clears the loading and logs; no message reaches the user.
                dismissLoading(BIND_WEIXIN_CODE);
                AntsLog.d(TAG, "weixin get_qrcode_fail");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                dismissLoading(BIND_WEIXIN_CODE);
                AntsLog.d(TAG, "weixin get_qrcode_success:" + response);
                if (response != null && response.has("code")) {
                    int ret = response.optInt("code");
                    // Only code 20000 opens the barcode screen. Any other code, a missing "code"
                    // key or a null response leaves the user on this screen with nothing shown.
                    if (20000 == ret) {
                        String qrCode = response.optString("qrCode");
                        Intent iCodeIntent = new Intent(CameraAlarmWeixinPublicActivity.this, CameraBarcodeActivity.class);
                        // The QR code string is passed to CameraBarcodeActivity under the "extra"
                        // key.
                        iCodeIntent.putExtra("extra", qrCode);
                        startActivity(iCodeIntent);
                    }
                }
            }
        });
    }
}
