/*
 * Flutter plugin that registers one IjkPlayerViewFactory under the view type on the first activity
 * attach, then only hands later activities to it. onAttachedToEngine must come first, because
 * without the engine binding registration returns early and nothing is registered. Detaching from
 * the engine drops the factory, so a new engine gets a fresh registration.
 */
package flutter.ijkplayer

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class IjkPlayerActivityAwarePlugin : FlutterPlugin, ActivityAware {

    private var flutterPluginBinding: FlutterPluginBinding? = null
    private var activity: Activity? = null
    private var viewFactory: IjkPlayerViewFactory? = null


    /**
     * The first activity callback registers the factory; the registry keeps it for the engine's
     * life, so a reattached activity is handed to that factory.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        registerViewFactory(binding)
    }

    /**
     * Leaves the activity references in place; onReattachedToActivityForConfigChanges supplies the
     * new one.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        //do nothing
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        registerViewFactory(binding)
    }

    override fun onDetachedFromActivity() {
        this.activity = null
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        this.flutterPluginBinding = binding;
    }

    /**
     * Clearing viewFactory makes the next registerViewFactory call register again instead of only
     * updating the activity.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        this.flutterPluginBinding = null;
        this.viewFactory = null
    }


    private fun registerViewFactory(activityPluginBinding: ActivityPluginBinding) {
        this.activity = activityPluginBinding.activity
        // If a factory exists, updates its activity and returns. A null activity returns at once,
        // leaving the old one.
        viewFactory?.let { it.activity = activity ?: return; return }
        // Any missing binding value or activity exits the whole function through the elvis
        // returns, so viewFactory stays null; also stores the factory before it is registered.
        flutterPluginBinding?.platformViewRegistry?.registerViewFactory(
            "<ijk-player-view>",
            IjkPlayerViewFactory(
                flutterPluginBinding?.binaryMessenger ?: return,
                flutterPluginBinding?.applicationContext ?: return,
                activity ?: return
            ).also { viewFactory = it }
        )
    }


}
