/*
 * Registers the same view type as the activity-aware plugin, but only in onAttachedToEngine and
 * only if setActivity was already called. It does not keep the factory it creates.
 */
package flutter.ijkplayer

import android.app.Activity
import app.log.delegate
import sj.a_2
import sj.a_2.b_2

class IjkPlayerPlugin : a_2 {
    private var flutterPluginBinding: b_2? = null
    private var activity: Activity? = null

    /**
     * Must precede onAttachedToEngine; later calls never reach an already created factory.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun onAttachedToEngine(binding: b_2) {
        delegate.log("IjkPlayerFragmentPlugin", "onAttachedToEngine")
        this.flutterPluginBinding = binding
        // Any null among the three constructor values returns early with nothing registered.
        binding?.f()?.registerViewFactory(
            "<ijk-player-view>",
            IjkPlayerViewFactory(
                flutterPluginBinding?.b() ?: return,
                flutterPluginBinding?.a() ?: return,
                activity ?: return
            )
        )
    }

    override fun onDetachedFromEngine(binding: b_2) {
        this.flutterPluginBinding = null;
    }
}
