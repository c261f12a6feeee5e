/*
 * Activity routed at /cloud/my that only hosts CloudMyFragment, built from the launching intent's
 * uid, model and is_need_pin_code extras; the flag defaults to false.
 */
package com.syvolin.cloud.newCloud.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment;

/**
 * 我的云存储
 */

@Route(group = "yihome", path = "/cloud/my")
public class CloudMyActivity extends BaseActivity {

    public static final String TAG = "CloudMyActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r0);
        CloudMyFragment cloudMyFragment = CloudMyFragment.newInstance(getIntent().getStringExtra("uid"),
            getIntent().getStringExtra("model"),
            getIntent().getBooleanExtra("is_need_pin_code", false));
        // replace clears any fragment already in the y8 container, so a re-created activity ends
        // up showing the newly built fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.y8, cloudMyFragment).commit();
    }
}
