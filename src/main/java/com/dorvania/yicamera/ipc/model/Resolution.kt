package com.dorvania.yicamera.ipc.model

/** Supported resolutions with their pixel dimensions. */
enum class Resolution(val width: Int, val height: Int, val label: String) {
    /**
     * All three are 16:9, e.g. 1280 / 720 = 16 / 9.
     */
    R360P  (640,  360,  "360p"),
    R720P  (1280, 720,  "720p"),
    R1080P (1920, 1080, "1080p");
}
