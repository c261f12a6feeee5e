/*
 * Carries a single upload URL string; @Keep stops code shrinking from removing it.
 */
package com.syvolin.zendevo.bean

import androidx.annotation.Keep

@Keep
data class VoiceUrl(
    var uploadUrl: String ,
)
