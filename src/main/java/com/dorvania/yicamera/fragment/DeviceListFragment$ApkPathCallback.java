/*
 * Receives the downloaded APK path for DeviceListFragment and stores it through the fragment's
 * static accessors. When the path is non-empty, it flags the fragment and starts installation;
 * failures do nothing.
 */
package com.dorvania.yicamera.fragment;

import android.text.TextUtils;

import com.dorvania.yicamera.util.UpgradeDownloader;

import callback3.ResultCallback;

public class DeviceListFragment$ApkPathCallback implements ResultCallback<String> {
    public final DeviceListFragment fragment;

    public DeviceListFragment$ApkPathCallback(final DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String apkPath) {
        DeviceListFragment.setApkPath(fragment, apkPath);
        // An empty or null path leaves the flag and the installation untouched.
        if (!TextUtils.isEmpty(DeviceListFragment.getApkPath(fragment))) {
            DeviceListFragment.setDownLoadApkUninstall(fragment,true);
            UpgradeDownloader.installApk(fragment.getContext(), DeviceListFragment.getApkPath(fragment));
        }
    }

    @Override
    public void onFailure() {

    }
}
