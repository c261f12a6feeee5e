/*
 * Contract for looking up a P2PDevice by device id and creating an AntsCamera for it.
 */
package com.syvolin.obtevel;

import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.P2PDevice;

public interface CameraProvider {

    public P2PDevice getP2PDevice(String deviceId);
    
    public AntsCamera createCamera(P2PDevice p2pDevice);
}
