/*
 * Lets the user choose one of three resolution IDs (3, 2 and 1, one per LabelLayout row) and hands
 * the choice back to the caller as the "ResolutionID" result extra. onCreate reads the starting ID
 * from the intent and falls back to 1 when it lies outside 1 to 3; onClick changes
 * selectResolution. In both cases the icon of the chosen row is disabled and the other two are
 * enabled. Leaving by back or by the navigation icon returns RESULT_OK with the new ID only when
 * it differs from the ID that was passed in.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.view.LabelLayout;

public class CameraResolutionActivity extends SimpleBarRootActivity {
    private DeviceInfo mDevice;
    private String uid;
    private ImageView ivResolutionSuper1080P;
    private ImageView ivResolution1080P;
    private ImageView ivResolution720P;
    private int selectResolution;

    @Override
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A click from any other view leaves selectResolution unchanged but still reapplies the
        // icon states below.
        if (v.getId() == R.id.MX) {
            selectResolution = 3;
        } else if (v.getId() == R.id.JX) {
            selectResolution = 2;
        } else if (v.getId() == R.id.KX) {
            selectResolution = 1;
        }

        // The chosen row's icon is disabled and the others enabled. For example, when
        // selectResolution is 2, only ivResolution1080P is disabled.
        ivResolutionSuper1080P.setEnabled(selectResolution == 3 ? false : true);
        ivResolution1080P.setEnabled(selectResolution == 2 ? false : true);
        ivResolution720P.setEnabled(selectResolution == 1 ? false : true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.A1);
        setTitle(R.string.zO0);
        uid = getIntent().getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uid);

        LabelLayout llyResolutionSuper1080P = (LabelLayout) findView(R.id.MX);
        // Row 3 is hidden when isDeviceH30 is true, so only IDs 2 and 1 can be clicked on those
        // devices.
        llyResolutionSuper1080P.setVisibility(mDevice.isDeviceH30() ? View.GONE : View.VISIBLE);
        LabelLayout llyResolution1080P = (LabelLayout) findView(R.id.JX);
        LabelLayout llyResolution720P = (LabelLayout) findView(R.id.KX);
        ivResolutionSuper1080P = llyResolutionSuper1080P.getIconView();
        ivResolution1080P = llyResolution1080P.getIconView();
        ivResolution720P = llyResolution720P.getIconView();
        llyResolutionSuper1080P.setOnClickListener(this);
        llyResolution1080P.setOnClickListener(this);
        llyResolution720P.setOnClickListener(this);

        selectResolution = getIntent().getIntExtra("ResolutionID", -1);
        // A missing extra gives -1, which becomes 1.
        if (selectResolution < 1 || selectResolution > 3) {
            selectResolution = 1;
        }
        ivResolutionSuper1080P.setEnabled(selectResolution == 3 ? false : true);
        ivResolution1080P.setEnabled(selectResolution == 2 ? false : true);
        ivResolution720P.setEnabled(selectResolution == 1 ? false : true);
    }

    @Override
    public void onNavigationIconClick(View view) {
        // The comparison uses the raw extra, not the clamped value. For example, with no extra
        // passed, -1 becomes 1; leaving without a click still returns RESULT_OK with 1, because 1
        // differs from -1.
        if (getIntent().getIntExtra("ResolutionID", -1) == selectResolution) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("ResolutionID", selectResolution);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
