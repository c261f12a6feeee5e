package flutter.ijkplayer

import ak.d
import ak.o
import android.app.Activity
import android.content.Context
import com.dorvania.yicamera.flutter.plugin.ijkplayer.IjkPlayerView
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class IjkPlayerViewFactory(
    private val messenger: d,
    private val context: Context,
    private val activity: Activity
) :
    PlatformViewFactory(o.b) {

    /**
     * The context argument is not passed on; each view gets the context given to the factory.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView =
        IjkPlayerView(messenger, this.context,activity,viewId,args)

}
