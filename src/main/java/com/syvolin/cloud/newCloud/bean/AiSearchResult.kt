/*
 * Holds one AI search result with image and m3u8 URLs; every field has a default, so a no-argument
 * construction works.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class AiSearchResult(
    var uid: String = "",
    var imgUrl: String = "",
    var m3u8Url: String = "",
    var searchId: String = "",
    var tsTimestamp: Long = 0,
    var tsSim: Double = 0.0,
)
