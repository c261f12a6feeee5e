package com.dorvania.yicamera.data.remote

/**
 * Passes the map unchanged to getDisarmQrCode and returns that suspending call's result.
 */
suspend fun MonitoringServices.getDisarmQrCodeResponse(
    map: HashMap<String, String>
) = getDisarmQrCode(map)
