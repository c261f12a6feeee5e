// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the directions a pan/tilt command turns the camera, each with the code that the command carries.
package com.syvolin.camera.sdk;

public enum PanDirection {
    PTZ_DIRECTION_LEFT(1),
    PTZ_DIRECTION_RIGHT(2),
    PTZ_DIRECTION_UP(3),
    PTZ_DIRECTION_DOWN(4);

    private final int directionCode;

    PanDirection(int directionCode) {
        this.directionCode = directionCode;
    }

    public int getDirectionCode() {
        return directionCode;
    }
}
