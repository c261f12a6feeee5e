/*
 * Registers Nebula pages on tab selection: one tab id registers the home page with a banner
 * listener, another registers the cloud playback page with no-op listeners, and any other id only
 * clears a fixed page's data.
 */
package nebula.tracking

import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.R
import com.prilelor.Nebula
import app.nebula.listener.HomePageNebulaBannerListener
import listener.NoOpInAppMessageListener

@StabilityInferred(parameters = 1)
object TabTracker {
    fun onTabSelected(currentId: Int) {
        if (currentId == R.id.Sf0) {
            NebulaTracker.instance.registerPage(
                "index_home",
                HomePageNebulaBannerListener(),
                NoOpInAppMessageListener()
            )
        } else if (currentId == R.id.Tf0) {
            NebulaTracker.instance.registerPageDefault("cloud_playback")
        } else {
            Nebula.instance.clearPageData("dangling_pointer")
        }
    }
}
