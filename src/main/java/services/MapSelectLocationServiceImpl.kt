/*
 * Registered as the "mapSelectLocation" ActivityLauncher. start opens SelectLocationActivity for a
 * result, which comes back to the calling activity's onActivityResult with the given request code.
 */
package services

import android.app.Activity
import android.content.Intent
import app.launcher.ActivityLauncher
import com.didi.drouter.annotation.Service
import com.syvolin.cloud.e911.activity.SelectLocationActivity

@Service(function = [ActivityLauncher::class], alias = ["mapSelectLocation"])
class MapSelectLocationServiceImpl : ActivityLauncher {
    override fun start(context: Activity, requestCode: Int) {
        val intent = Intent(context, SelectLocationActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }
}
