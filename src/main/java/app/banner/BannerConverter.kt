/*
 * Turns an operate-touch config's banner groups into a list of banner card DTOs, one card per
 * group, each holding one image card built per banner entry in that group. A null banners list
 * yields an empty list. Any exception raised part way is printed and swallowed, so the caller gets
 * the groups converted before the failure rather than an error.
 */
package app.banner

import com.prilelor.bean.OperateTouchBean
import com.prilelor.dto.banner.NebulaBannerImageCardDto
import com.prilelor.dto.banner.NebulaBaseBannerCardDto

import java.util.ArrayList

object BannerConverter {
    fun convertBanners(config: OperateTouchBean): MutableList<NebulaBaseBannerCardDto> {
        val baseBannerDtos: MutableList<NebulaBaseBannerCardDto> = ArrayList()
        try {
            config.banners?.forEach {
                val nebulaBaseBannerCardDto = NebulaBaseBannerCardDto().apply {
                    located = it?.located
                    banners = mutableListOf<NebulaBannerImageCardDto>().apply {
                        it.banners.forEach {
                            val builder = NebulaBannerImageCardDto.Builder()
                            builder.withImageUrl(it?.bannerImage)
                            builder.withId(it.id)
                            builder.withBannerKey(it.bannerKey)
                            builder.withNebulaMarketingKey(it.marketingKey)
                            // The campaign id reuses marketingKey, and a null key becomes an empty
                            // string; the step id gets the same null handling.
                            builder.withCampaignId(it.marketingKey ?: "")
                            builder.withStepId(it.marketingStepId ?: "")
                            builder.withTouch(it.touch)
                            builder.withTouchTarget(it.touchTarget)
                            builder.withBannerName(it.bannerName)
                            val imageCardDto = builder.build()
                            add(imageCardDto)
                        }
                    }
                }
                // A group is added only after all of its image cards are built, so an exception
                // inside a group drops that whole group and every group after it.
                baseBannerDtos.add(nebulaBaseBannerCardDto)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return baseBannerDtos
    }
}
