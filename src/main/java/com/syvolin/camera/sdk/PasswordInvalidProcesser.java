// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// what the app does when a camera turns down its password, and where the SDK's events go.
package com.syvolin.camera.sdk;

import java.util.HashMap;

public interface PasswordInvalidProcesser {
    void onPasswordInvalid(AntsCamera camera);

    void onUmengEvent(String eventId, HashMap<String, String> map);

    void onUmengTimeEvent(String eventId, int duration, HashMap<String, String> map);
}
