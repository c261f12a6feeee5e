package com.syvolin.cloud.e911.bean

import androidx.annotation.Keep

/**
 * A place offered on the E911 location picker: its Google place id and the text shown for it.
 */
@Keep
data class GoogleAddress(
    var placeId: String = "",
    var description: String = ""
)
