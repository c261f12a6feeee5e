// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// a receiver of a camera's connection status and of command results posted to its Handler.
package com.syvolin.camera.sdk;

import android.os.Handler;

public interface ICameraResponse {
    void onConnectStatusResponse(String info, int status, int code, int extra);

    Handler getHandler();
}
