/*
 * Shows a pre-connection instruction screen whose button opens WaitConnectionActivity and closes
 * this one; for the "h30" vendor it swaps in a different image.
 */
package com.dorvania.yicamera.activity.camera.connection;

import android.os.Bundle;
import android.view.View;

import com.dorvania.yicamera.R;

import app.config2.DeviceVersions;

public class PreConnectActivity extends CameraConnectionRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.J5);
        setTitle(R.string.Zd1);
        setBaseLineTitleBarColor(getResources().getColor(R.color.cz));
        findViewById(R.id.He0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(WaitConnectionActivity.class);
                finish();
            }
        });
        // Only "h30" changes the image; every other vendor keeps the layout's default background.
        switch (DeviceVersions.DEFAULT_VENDOR) {
            case "h30":
                findViewById(R.id.Ge0).setBackgroundResource(R.drawable.Vi0);
                break;
        }

    }
}
