/*
 * Callback that receives the banner cards loaded for a named page.
 */
package com.prilelor.ui.contentcard

import com.prilelor.dto.banner.NebulaBaseBannerCardDto

interface BannerListener{
    fun onBannersLoaded(page: String, banners: List<NebulaBaseBannerCardDto>)
}
