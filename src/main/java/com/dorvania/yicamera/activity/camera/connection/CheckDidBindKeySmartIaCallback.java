/*
 * Receives the reply to the smart IA mode command sent by CheckDidBindKeyListener to an H21
 * camera. Neither the response nor an error code alters the connection flow.
 */
package com.dorvania.yicamera.activity.camera.connection;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.CameraCommandHelper;

public class CheckDidBindKeySmartIaCallback implements CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {

    public final CheckDidBindKeyListener listener;

    public CheckDidBindKeySmartIaCallback(CheckDidBindKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result) {

    }

    @Override
    public void onError(int errorCode) {

    }
}
