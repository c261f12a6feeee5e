/*
 * Shows a welcome image for one device and sends the user to the main screen when they leave. The
 * device is found by the "uid" intent extra. The image depends on whether that device supports 4G.
 * The button, back and the toolbar icon all share one exit path.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.syvolin.base.ui.SimpleBarRootActivity;

public class CloudWelcomeNewActivity extends SimpleBarRootActivity {
    private final String TAG = CloudWelcomeNewActivity.class.getSimpleName();

    private String uid;

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and clears the activities
     * above it, instead of stacking a new copy.
     */
    private void jumpTomain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The default back handling already finishes this activity; the navigation to the main
        // screen still follows.
        jumpTomain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.I2);

        uid = getIntent().getStringExtra("uid");

        // The uid may be null if the extra is missing, and the lookup may return null for an
        // unknown device.
        DeviceInfo mDeviceInfo = DeviceManager.getInstance().findByUid(uid);

        ImageView iv = (ImageView) findView(R.id.OM);

        // A null device takes the same non-4G image as a device without 4G.
        if(mDeviceInfo != null && mDeviceInfo.isSupport4G()) {
            iv.setImageResource(R.drawable.K50);
        }else {
            iv.setImageResource(R.drawable.J50);
        }

        findView(R.id.G51).setOnClickListener(v -> jumpTomain());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNavigationIconClick(View v) {
        super.onNavigationIconClick(v);
        jumpTomain();
    }
}
