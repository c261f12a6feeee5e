/*
 * Listener for callers that need a BannerListener but must ignore banner results, so every loaded
 * banner list is dropped.
 */
package app.nebula.listener

import androidx.compose.runtime.internal.StabilityInferred
import com.prilelor.dto.banner.NebulaBaseBannerCardDto
import com.prilelor.ui.contentcard.BannerListener

/** Nebula Banner 监听空实现。 */
@StabilityInferred(parameters = 1)
class NoOpBannerListener : BannerListener {
    override fun onBannersLoaded(page: String, banners: List<NebulaBaseBannerCardDto>) {
        // no-op
    }
}
