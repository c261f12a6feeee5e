/*
 * Gson reads the freeCloud JSON key into this single read-only integer.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrialStatus(
    @SerializedName("freeCloud")
    val freeCloud: Int
)
