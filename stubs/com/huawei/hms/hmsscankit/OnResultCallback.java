// Stand-in for Huawei Mobile Services Scan Kit (not served by any registry): told of codes the camera
// view decodes; the stand-in view has no camera, so it is never called.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
