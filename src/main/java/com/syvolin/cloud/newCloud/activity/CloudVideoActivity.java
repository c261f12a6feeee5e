/*
 * Activity that plays a device's cloud recordings. It receives injected device and parameter
 * services, reads the device id, pin-code flag and seek time from the intent, and places a
 * CloudVideoFragment in its container. Back presses and activity results are routed to that
 * fragment depending on its state.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Intent;
import android.os.Bundle;

import app.cloud.CloudUrls;
import app.rx.CameraService;
import app.rx.DeviceInfo2;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment;
import di.AppParams;
import cloud.ellalix.CloudSdk;

import javax.inject.Inject;

/**
 * 播放云视频录像界面
 */
@Route(path = "/cloud/video_player")
public class CloudVideoActivity extends BaseActivity {

    @Inject
    CameraService deviceDataSource;
    @Inject
    AppParams appParams;

    private CloudVideoFragment cloudVideoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first because deviceDataSource and appParams are read further down in
        // this method.
        CloudSdk.getCloudComponent().injectCloudVideoActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s0);
        String did = getIntent().getStringExtra("uid");
        boolean isNeedPinCode = getIntent().getBooleanExtra("is_need_pin_code", false);
        // The seek time defaults to 0 when the extra is absent.
        long seekTime = getIntent().getLongExtra("CLOUD_SEEK_TIME", 0);
        getIntent().getBooleanExtra("go_open_cloud", false);
        DeviceInfo2 deviceInfo = deviceDataSource.findDevice(did);
        // An unknown device id gives a null lookup, so the fragment receives an empty nickname
        // rather than null.
        String nickName = deviceInfo != null ? deviceInfo.getNickName() : "";
        cloudVideoFragment = CloudVideoFragment.newInstance(did, nickName, isNeedPinCode, seekTime, false, appParams.resolve(CloudUrls.INSTANCE.getCloudIntroUrl()), null);
        getSupportFragmentManager().beginTransaction().replace(R.id.y8, cloudVideoFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (cloudVideoFragment != null) {
            // The fragment handles back while it is in full screen or choosing a download time;
            // otherwise the default back handling runs.
            if (cloudVideoFragment.mIsFullScreen || cloudVideoFragment.mIsSelectDownloadTime) {
                cloudVideoFragment.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cloudVideoFragment != null) {
            // After the default handling, the result is also passed straight to the video fragment
            // when one exists.
            cloudVideoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
