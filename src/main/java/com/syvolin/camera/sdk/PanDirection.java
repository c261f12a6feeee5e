// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the directions a pan/tilt command turns the camera.
package com.syvolin.camera.sdk;

public class PanDirection {
    public static final int PTZ_DIRECTION_LEFT = 1;
    public static final int PTZ_DIRECTION_RIGHT = 2;
    public static final int PTZ_DIRECTION_UP = 3;
    public static final int PTZ_DIRECTION_DOWN = 4;
}
