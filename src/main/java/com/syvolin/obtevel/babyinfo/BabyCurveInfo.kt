package com.syvolin.obtevel.babyinfo

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * The server's answer to a breathing-curve request: its code (20000 on success) and the curve's
 * points.
 */
@Keep
data class BabyCurveInfo(
    @Expose
    var code: Int = 0,
    @Expose
    val data: List<BabyTrendBean>? = null
)
