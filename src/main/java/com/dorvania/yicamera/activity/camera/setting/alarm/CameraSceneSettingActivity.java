/*
 * Hosts a SceneFragment for the device named by the uid extra, placing it in the layout's
 * container. If DeviceManager has no device for that uid, the activity finishes without adding the
 * fragment.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

import android.os.Bundle;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.fragment.SceneFragment;
import com.syvolin.base.ui.SimpleBarRootActivity;

public class CameraSceneSettingActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needTransparent = true;

        setContentView(R.layout.C1);
        setTitle(R.string.Co1);

        final String uid = getIntent().getStringExtra("uid");
        final DeviceInfo deviceInfo = DeviceManager.getInstance().findByUid(uid);
        // finish only schedules closing, so the return is what keeps the fragment from being
        // committed.
        if (deviceInfo == null) {
            finish();
            return;
        }
        SceneFragment sceneFragment = SceneFragment.newInstance(uid);
        getSupportFragmentManager().beginTransaction().replace(R.id.Rs, sceneFragment).commit();
    }
}
