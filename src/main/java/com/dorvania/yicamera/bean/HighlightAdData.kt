/*
 * Holds one highlight ad: image and title resources, a title key, plus an optional banner and
 * image URL.
 */
package com.dorvania.yicamera.bean

import com.syvolin.cloud.newCloud.bean.BannerDetailInfo

data class HighlightAdData(
    val imageResId: Int,
    val titleResId: Int,
    val titleKey: String,
    val bannerBean: BannerDetailInfo.BannerDetailBean? = null,
    val imageUrl: String? = null
)
