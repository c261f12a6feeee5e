/*
 * Shared HTTP constants: two timeout values of 30 and a JSON Content-Type header pair.
 */
package com.dorvania.yicamera.data.remote

object NetworkConstants {

    const val connectTimeoutSeconds = 30L

    const val contentTypeHeader = "Content-Type"

    const val jsonContentType = "application/json"

    const val readTimeoutSeconds = 30L
}
