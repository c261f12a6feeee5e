/*
 * Hosts a CloudFragment as this screen's device list, calling hideFragmentTitleBar on it before it
 * is attached. onCreate puts a new fragment into cloudFrame with replace, so any fragment already
 * in that container is swapped out each time onCreate runs.
 */
package com.dorvania.yicamera.activity.cloud;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.fragment.CloudFragment;

/**
 * 设备选择
 */
public class CloudDeviceChooseActivity extends SimpleBarRootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_device_choose);
        setTitle(R.string.cloud_device_list);

        CloudFragment mCloudFragment = new CloudFragment() ;
        mCloudFragment.hideFragmentTitleBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.cloudFrame,mCloudFragment);
        transaction.commit();
    }
}
