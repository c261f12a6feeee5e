package com.dorvania.yicamera.bean

import com.syvolin.camera.sdk.LanguageType

/**
 * The alarm-voice languages of a camera: the camera's LanguageType and the language code the
 * voice-package requests send (none, Chinese, English).
 */
enum class AlarmVoiceLanguage(val languageType: LanguageType, val language: String) {
    Language_NONE(LanguageType.L_NONE, ""),
    Language_CN(LanguageType.L_CN, "zh"),
    Language_EN(LanguageType.L_EN, "en")
}
