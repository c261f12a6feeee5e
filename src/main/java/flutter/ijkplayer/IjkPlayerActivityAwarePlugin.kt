package flutter.ijkplayer

import android.app.Activity
import sj.a_2.b_2
import tj.c_2

class IjkPlayerActivityAwarePlugin : sj.a_2, tj.a_2 {

    private var flutterPluginBinding: b_2? = null
    private var activity: Activity? = null


    /**
     * Both activity callbacks register the factory again under the same view type name.
     */
    override fun i(binding: c_2) {
        registerViewFactory(binding)
    }

    override fun e() {
        //do nothing
    }

    override fun l(binding: c_2) {
        registerViewFactory(binding)
    }

    /**
     * Clears only the activity; the engine binding stays until onDetachedFromEngine.
     */
    override fun p() {
        this.activity = null
    }

    override fun onAttachedToEngine(binding: b_2) {
        this.flutterPluginBinding = binding;
    }

    override fun onDetachedFromEngine(binding: b_2) {
        this.flutterPluginBinding = null;
    }


    /**
     * The activity is stored before registering; if any factory argument is null, the early return
     * skips registration.
     */
    private fun registerViewFactory(activityPluginBinding: c_2) {
        this.activity = activityPluginBinding.activity
        flutterPluginBinding?.f()?.registerViewFactory(
            "<ijk-player-view>",
            IjkPlayerViewFactory(
                flutterPluginBinding?.b() ?: return,
                flutterPluginBinding?.a() ?: return,
                activity ?: return
            )
        )
    }


}
