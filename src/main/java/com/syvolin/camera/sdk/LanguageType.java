// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the voice-package languages a camera can be switched to (ordinals are the server's keys).
package com.syvolin.camera.sdk;

public enum LanguageType {
    L_NONE, L_CN, L_EN
}
