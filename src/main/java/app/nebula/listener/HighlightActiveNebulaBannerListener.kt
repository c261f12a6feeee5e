/*
 * Turns the first image card of a banner callback into HighlightAdData and hands it to the
 * fragment given at construction. Cards from all DTOs are flattened, and the first one is copied
 * into a BannerDetailBean. TouchDispatcher gets a callback that sets that bean's category by touch
 * kind. Any exception on this path is logged and swallowed, so the fragment then receives nothing.
 */
package app.nebula.listener

import androidx.compose.runtime.internal.StabilityInferred
import app.touch.TouchDispatcher
import com.dorvania.yicamera.bean.HighlightAdData
import com.dorvania.yicamera.fragment.MainPageFragment
import com.prilelor.dto.banner.NebulaBaseBannerCardDto
import com.prilelor.ui.contentcard.BannerListener
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo.BannerDetailBean
import com.syvolin.log.AntsLog

/**
 * 精彩时刻场景：接收 Nebula banner 数据，取第一张图片卡组装 HighlightAdData，交给 MainPageFragment 缓存。
 */
@StabilityInferred(parameters = 0)
class HighlightActiveNebulaBannerListener(private val fragment: MainPageFragment) : BannerListener {
    companion object {
        private val tag = "HighlightActiveNebulaBannerListener"
    }

    override fun onBannersLoaded(page: String, banners: List<NebulaBaseBannerCardDto>) {
        try {
            AntsLog.d(tag, "triggerBanner: callback fired, page=$page, banners.size=${banners.size}")
            // Flattens cards in DTO order, with a null card list counting as empty; e.g. DTOs with
            // null and [x, y] give [x, y].
            val nebulaBannerList = banners.flatMap { it.banners.orEmpty() }
            if (nebulaBannerList.isEmpty()) {
                AntsLog.d(tag, "triggerBanner: no image cards, skip")
                return
            }
            // Only the first card is used; any others are dropped.
            val nebulaBanner = nebulaBannerList[0]

            val bannerInfo = BannerDetailBean().apply {
                setImg(nebulaBanner.imageUrl)
                setUrl(nebulaBanner.touchTarget)
                setCampaignId(nebulaBanner.campaignId)
                setStepId(nebulaBanner.stepId)
                setName(nebulaBanner.bannerName.orEmpty())
            }
            // The callback holds the same bean that goes into the cached data, so any category it
            // writes is carried along with it.
            TouchDispatcher.dispatchTouch(
                nebulaBanner.touch,
                nebulaBanner.touchTarget,
                HighlightBannerCategoryCallback(bannerInfo)
            )

            // The image URL is passed both inside the bean and as a separate argument.
            val data = HighlightAdData(
                0,
                0,
                "highlight_active_nebula",
                bannerInfo,
                bannerInfo.getImg()
            )

            AntsLog.d(tag, "triggerBanner: cache nebula ad, img=${bannerInfo.getImg()}")
            fragment.onHighlightActiveNebulaReceived(data)
        } catch (e: Exception) {
            AntsLog.e(tag, "triggerBanner error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Maps the touch kind reported by TouchDispatcher to a category on the bean: external URL
     * gives 1, URL gives 2 and app page gives 7.
     */
    private class HighlightBannerCategoryCallback(private val bean: BannerDetailBean) : TouchDispatcher.TouchCallback {
        override fun onExternalUrl(url: String?) {
            bean.category = 1
        }

        override fun onUrl(url: String?) {
            bean.category = 2
        }

        override fun onAppPage(scheme: String?) {
            bean.category = 7
        }
    }
}
