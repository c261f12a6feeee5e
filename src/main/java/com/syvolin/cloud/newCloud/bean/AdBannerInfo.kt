/*
 * Groups banner detail lists and a window item list into separate nullable fields; each defaults
 * to null, so an absent group reads as null, not as an empty list.
 */
package com.syvolin.cloud.newCloud.bean

import window.AllWindowItem

data class AdBannerInfo(
        var topBanner:List<BannerDetailInfo.BannerDetailBean>?=null,
        var bottomBanner:List<BannerDetailInfo.BannerDetailBean>?=null,
        var screen:List<BannerDetailInfo.BannerDetailBean>?=null,
        var windowList:List<AllWindowItem<Any?>>?=null,
        var slot:List<BannerDetailInfo.BannerDetailBean>?=null,
        var nativead:List<BannerDetailInfo.BannerDetailBean>?=null,

        )
