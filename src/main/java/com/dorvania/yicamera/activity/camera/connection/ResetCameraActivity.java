/*
 * Shows reset-camera instructions, and its single button picks the next step from the intent
 * extras. A Wi-Fi bind flow posts DeviceListEvent and closes. A launch with INTENT_FROM equal to
 * TO_QRCODE_SCAN requests the camera permission. Any other launch opens the 4G or Wi-Fi waiting
 * screen, depending on ConnectionGuide. Before that screen starts, it posts ConnectionExitEvent so
 * that subscribed connection screens finish.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.YiEvent;
import com.syvolin.base.util.permission.PermissionUtil;

import event.ConnectionExitEvent;
import eventbus.RxBus;
import app.messages.DeviceListEvent;
import app.callback2.ResultListener;

import java.util.List;

public class ResetCameraActivity extends CameraConnectionRootActivity implements View.OnClickListener {

    private String[] permissionArray = {Manifest.permission.CAMERA};
    /**
     * Only onError moves the flow on, opening AppVersionQRCodeScanActivity and finishing; onResult
     * does nothing.
     */
    private ResultListener permissionRequestListener = new ResultListener() {
        @Override
        public void onResult(int requestCode, List<String> deniedPermissions) {
        }

        @Override
        public void onError(int requestCode) {
            Intent intent = new Intent();
            intent.setClass(ResetCameraActivity.this, AppVersionQRCodeScanActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Q5);
        setTitle(R.string.de1);
        setBaseLineTitleBarColor(getResources().getColor(R.color.Ny));

        findViewById(R.id.y9).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.y9) {
            Intent intent = new Intent();
            int intentFrom = getIntent().getIntExtra("INTENT_FROM", 0);
            boolean isWifiBindDevice = getIntent().getBooleanExtra("INTENT_WIFI_BIND", false);
            // This branch is checked first and returns early, so it skips both the permission
            // request and the statistic report.
            if (isWifiBindDevice) {
                RxBus.getInstance().post(new DeviceListEvent());
                finish();
                return;
            }

            // INTENT_FROM defaults to 0, so a launch without the extra takes the waiting-screen
            // branch.
            if (intentFrom == TO_QRCODE_SCAN) {
                PermissionUtil.getInstance(this).requestPermissions(this, 106, permissionRequestListener, permissionArray);
            } else {
                if (ConnectionGuide.getInstance().is4G()) {
                    intent.setClass(ResetCameraActivity.this, Wait4GConnectionActivity.class);
                } else {
                    intent.setClass(ResetCameraActivity.this, WaitConnectionActivity.class);
                }
                // The event is posted before the new screen starts, so listeners such as
                // ProposalSolutionActivity and DiagnosisWifiActivity close behind it.
                RxBus.getInstance().post(new ConnectionExitEvent());
                startActivity(intent);
                finish();
            }

            // The report is sent for both the QR and the waiting-screen branches, but not for the
            // Wi-Fi bind branch.
            StatisticHelper.reportYiEvent(this, YiEvent.PageResetCamera_ResetSuccess);
        }
    }

    @Override
    public void onNavigationIconClick(View v) {
        finish();
    }

    /**
     * 跳转到二维码扫描页面用到
     */
    public static final int TO_QRCODE_SCAN = 1;
}
