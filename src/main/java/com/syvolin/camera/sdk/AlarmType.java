// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the alarm voices a camera can play (ordinals are the server's keys).
package com.syvolin.camera.sdk;

public enum AlarmType {
    L_DEFAULT, L_user_defined
}
