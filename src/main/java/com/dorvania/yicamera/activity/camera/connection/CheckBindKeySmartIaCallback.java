/*
 * Receives the reply to the smart IA mode command that CheckBindKeyListener sends to an H21
 * camera. Neither the response nor an error code changes the connection flow.
 */
package com.dorvania.yicamera.activity.camera.connection;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.camera.sdk.CameraCommandHelper;

public class CheckBindKeySmartIaCallback implements CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {

    public final CheckBindKeyListener listener;

    public CheckBindKeySmartIaCallback(CheckBindKeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp result) {

    }

    @Override
    public void onError(int errorCode) {

    }
}
