/*
 * Groups a located value with a nullable list of banner image cards.
 */
package com.prilelor.dto.banner

import androidx.annotation.Keep

@Keep
class NebulaBaseBannerCardDto {
    var located: String? = null
    var banners: List<NebulaBannerImageCardDto>? = null
}
