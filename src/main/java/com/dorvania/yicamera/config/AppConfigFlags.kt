package com.dorvania.yicamera.config

/**
 * Build-time switches of the add-device list.
 */
object AppConfigFlags {
    /**
     * Y10 cameras can be added: the camera-type screen offers Y10 with no condition, so the
     * category list offers it too.
     */
    @JvmStatic
    fun isY10Enabled(): Boolean = true
}
