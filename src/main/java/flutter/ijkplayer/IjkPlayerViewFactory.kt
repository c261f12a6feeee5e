/*
 * Builds an IjkPlayerView for each Flutter platform view, decoding creation args with
 * StandardMessageCodec and passing the stored messenger, context and current activity.
 */
package flutter.ijkplayer

import android.app.Activity
import android.content.Context
import com.dorvania.yicamera.flutter.plugin.ijkplayer.IjkPlayerView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class IjkPlayerViewFactory(
    private val messenger: BinaryMessenger,
    private val context: Context,
    var activity: Activity
) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * Ignores the context argument in favour of the constructor's context; activity is read per
     * call, so reassigning it affects only views created afterwards.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        IjkPlayerView(messenger, this.context,activity,viewId,args)

}
