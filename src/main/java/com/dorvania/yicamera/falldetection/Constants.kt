package com.dorvania.yicamera.falldetection

import java.net.HttpURLConnection

/**
 * Result codes the fall-detection screens compare the camera's replies with.
 */
object Constants {
    object HttpResultCode {
        /**
         * The request succeeded (HTTP 200).
         */
        const val HTTP_OK = HttpURLConnection.HTTP_OK
    }
}
