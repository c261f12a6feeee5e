package com.syvolin.yiplayer

/**
 * The app ids the share dialog hands to WeChat and QQ. They stay empty until
 * PlayerComponentHolder.init sets them (for the "yihome" app only).
 */
class ShareConfig {
    companion object {
        var wechatAppId: String = ""
        var qqAppId: String = ""
    }
}
