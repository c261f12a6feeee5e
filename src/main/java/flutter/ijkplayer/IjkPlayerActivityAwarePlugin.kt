package flutter.ijkplayer

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class IjkPlayerActivityAwarePlugin : FlutterPlugin, ActivityAware {

    private var flutterPluginBinding: FlutterPluginBinding? = null
    private var activity: Activity? = null


    /**
     * Both activity callbacks register the factory again under the same view type name.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        registerViewFactory(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        //do nothing
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        registerViewFactory(binding)
    }

    /**
     * Clears only the activity; the engine binding stays until onDetachedFromEngine.
     */
    override fun onDetachedFromActivity() {
        this.activity = null
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        this.flutterPluginBinding = binding;
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        this.flutterPluginBinding = null;
    }


    /**
     * The activity is stored before registering; if any factory argument is null, the early return
     * skips registration.
     */
    private fun registerViewFactory(activityPluginBinding: ActivityPluginBinding) {
        this.activity = activityPluginBinding.activity
        flutterPluginBinding?.platformViewRegistry?.registerViewFactory(
            "<ijk-player-view>",
            IjkPlayerViewFactory(
                flutterPluginBinding?.binaryMessenger ?: return,
                flutterPluginBinding?.applicationContext ?: return,
                activity ?: return
            )
        )
    }


}
