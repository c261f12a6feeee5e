/*
 * Kept data holder whose fields are all nullable.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep

@Keep
data class App(
    val is_iot: Boolean?,
    val scheme: String?,
    val enablePromonitor: String?,
    val app_id: String?
)
