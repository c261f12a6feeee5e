package com.dorvania.yicamera.activity.camera;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.activity.BaseActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;

/**
 * The multi-view's full-screen route "/muti/fullscreen". MutiPlayerAdapter opens it with the
 * camera's uid and is_need_pin_code; it starts that camera's live player as a multi-view launch
 * (INTENT_FROM "/muti/fullscreen", which the player reads to lock landscape) and closes, so back
 * from the player returns to the multi-view.
 */
@Route(path = "/muti/fullscreen")
public class JumpFullscreenActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid");
        boolean isNeedPinCode = getIntent().getBooleanExtra("is_need_pin_code", false);
        // An unknown uid starts nothing: the page only closes.
        DeviceInfo deviceInfo = DeviceManager.getInstance().findByUid(uid);
        if (deviceInfo != null) {
            toLive(deviceInfo, isNeedPinCode, 0, true);
        }
        finish();
    }
}
