/*
 * True only when UnderViewManager is enabled, secure mode is on, and the package name matches
 * exactly.
 */
package com.dorvania.yicamera.manager

import com.dorvania.yicamera.util.PlatformUtils

object YiSmartChecker {
    fun isYiSmart(): Boolean {
        return UnderViewManager.isEnabled()
            && PlatformUtils.isSecureMode()
            && "com.kamivision.yismart" == PlatformUtils.getAppPackageName()
    }
}
