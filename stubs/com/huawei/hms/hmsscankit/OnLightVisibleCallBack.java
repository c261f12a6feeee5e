// Stand-in for Huawei Mobile Services Scan Kit (not served by any registry): told when the torch button
// should show; never called, as no camera frame is measured.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
