package com.syvolin.base.bean

/**
 * The size a snapshot is saved at (FileUtils.asyncSaveWithResolution).
 */
enum class Resolution {
    /** The frame's own size; a 720p frame of a device that shows 720p as 1080p is saved at 1080p. */
    Default
}
