/*
 * Shows two monitoring conditions for a device: power and cloud service. Each condition is drawn
 * as a satisfied or unsatisfied icon, color and text. The device uid and power state come from
 * intent extras. The cloud state comes from the CloudManager's record for that uid. Any animated
 * drawable on the power image is started in onCreate and stopped in onDestroy. While cloud is off,
 * an "open cloud" link is shown that starts the purchase flow.
 */
package com.dorvania.yicamera.activity.cloud;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.manager.CloudManager;

/**
 * @description: 云服务监控状态
 **/
public class MonitoringConditionActivity extends SimpleBarRootActivity {
    /**
     * Intent extra keys; onCreate reads the uid and power keys.
     */
    public static final String DEVICE_UID = "DEVICE_UID";
    public static final String DEVICE_CLOUD = "DEVICE_CLOUD";
    public static final String DEVICE_POWER = "DEVICE_POWER";
    private boolean isCloud;
    private boolean isPower;
    private String uid;
    private ImageView ivPower;
    private TextView tvPower;
    private TextView tvCloud;
    private TextView tvOpenCloud;
    private Drawable drawable;

    /**
     * Both rows use the same pairs: drawable gR, color Xa and text Yx2 for true, and cR, S7 and
     * lD2 for false. Only the cloud row also switches the purchase link.
     */
    private void initStatus() {
        if (isPower) {
            tvPower.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MonitoringConditionActivity.this, R.drawable.gR), null, null, null);
            tvPower.setTextColor(getResources().getColor(R.color.Xa));
            tvPower.setText(R.string.Yx2);
        } else {
            tvPower.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MonitoringConditionActivity.this, R.drawable.cR), null, null, null);
            tvPower.setTextColor(getResources().getColor(R.color.S7));
            tvPower.setText(R.string.lD2);
        }

        if (isCloud) {
            tvCloud.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MonitoringConditionActivity.this, R.drawable.gR), null, null, null);
            tvCloud.setTextColor(getResources().getColor(R.color.Xa));
            tvOpenCloud.setVisibility(View.GONE);
            tvCloud.setText(R.string.Yx2);
        } else {
            tvCloud.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MonitoringConditionActivity.this, R.drawable.cR), null, null, null);
            tvCloud.setTextColor(getResources().getColor(R.color.S7));
            tvOpenCloud.setVisibility(View.VISIBLE);
            tvCloud.setText(R.string.lD2);
        }
    }

    private void queryCloudOrder() {
        // Relies on findDeviceCloudInfo returning an object for this uid; its isSupportAllDay
        // result is treated as the cloud condition.
        isCloud = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid).isSupportAllDay();
        initStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.A4);
        setTitle(R.string.IR0);

        uid = getIntent().getStringExtra(DEVICE_UID);
        // A missing power extra counts as no power.
        isPower = getIntent().getBooleanExtra(DEVICE_POWER, false);

        tvPower = (TextView) findView(R.id.gW0);
        ivPower = (ImageView) findView(R.id.tI);
        // The drawable is kept in a field so onDestroy can stop the same animation.
        drawable = ivPower.getDrawable();
        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
        tvCloud = (TextView) findView(R.id.hO0);
        tvOpenCloud = (TextView) findView(R.id.pV0);
        tvOpenCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click and stores a flag that the cloud introduction was clicked
                // before opening the purchase flow; this screen stays open.
                StatisticHelper.onClick(MonitoringConditionActivity.this, StatisticHelper.ClickEvent.DISCOVER_CLOUD_PURCHASE_CLICK);
                SecurePreferences.getDefault().putBoolean("IS_CLOUD_INTRODUCTION_CLICKED", true);
                CloudManager.getDefaultInstance().openPurchase();
            }
        });

        // Runs last because initStatus writes to the text views found above.
        queryCloudOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (drawable != null) {
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            // Clearing the field after stopping means a later check sees no drawable.
            drawable = null;
        }
    }
}
