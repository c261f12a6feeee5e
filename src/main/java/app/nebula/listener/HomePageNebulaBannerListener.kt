/*
 * Builds the home-page top-banner list from Nebula banner cards and pushes it to the device list
 * and main page fragments of the top MainActivity. Only DTOs whose located is "top" are kept. Each
 * of their image cards becomes a BannerDetailBean, and a TouchDispatcher callback sets its
 * category. Nothing is pushed when no bean was built.
 */
package app.nebula.listener

import androidx.compose.runtime.internal.StabilityInferred
import app.activity2.ActivityUtils
import app.touch.TouchDispatcher
import com.dorvania.yicamera.activity.MainActivity
import com.prilelor.dto.banner.NebulaBannerImageCardDto
import com.prilelor.dto.banner.NebulaBaseBannerCardDto
import com.prilelor.ui.contentcard.BannerListener
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo.BannerDetailBean
import com.syvolin.log.AntsLog

@StabilityInferred(parameters = 1)
class HomePageNebulaBannerListener : BannerListener {

    override fun onBannersLoaded(page: String, banners: List<NebulaBaseBannerCardDto>) {
        // Returns without work when there is no top activity or it is not a MainActivity, because
        // the target fragments are read from MainActivity.
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity !is MainActivity) return

        val bannerInfo = BannerDetailInfo()
        bannerInfo.topBanner = mutableListOf()
        val nebulaBannerList = arrayListOf<NebulaBannerImageCardDto>()
        // The match is exact and case-sensitive, so a DTO located "Top" is dropped.
        val topNebulaBanners = banners.filter { it.located == "top" }
        for (dto in topNebulaBanners) {
            // A null card list adds nothing, and beans follow DTO order, then card order within
            // each DTO.
            dto.banners?.forEach {
                val detailBannerBean = BannerDetailBean()
                detailBannerBean.img = it.imageUrl
                // The callback writes only category, so setting url and the ids afterwards does
                // not overwrite what it sets.
                TouchDispatcher.dispatchTouch(
                    it.touch,
                    it.touchTarget,
                    HomeBannerCategoryCallback(detailBannerBean)
                )
                detailBannerBean.url = it.touchTarget
                detailBannerBean.campaignId = it.campaignId
                detailBannerBean.stepId = it.stepId
                bannerInfo.topBanner?.add(detailBannerBean)
            }
        }

        AntsLog.d("Nebula", "triggerBanner: bannerInfo = $bannerInfo , nebulaBannerList = $nebulaBannerList")
        // Each fragment is updated only if it is non-null, and both receive the same bannerInfo
        // instance.
        if ((bannerInfo.topBanner?.size ?: 0) > 0 || nebulaBannerList.size > 0) {
            activity.mDeviceListFragment?.setBannerDetailInfo(bannerInfo, nebulaBannerList)
            activity.mMainPageFragment?.setBannerDetailInfo(bannerInfo, nebulaBannerList)
        }

    }

    /**
     * Same category mapping as the highlight listener: external URL gives 1, URL gives 2 and app
     * page gives 7.
     */
    private class HomeBannerCategoryCallback(private val bean: BannerDetailBean) : TouchDispatcher.TouchCallback {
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
