package app.flutter.bindings

import channel.PlatformCall
import channel.PlatformChannel

interface FlutterPageHost {
    fun openMainPage(refresh: Boolean = false)
    fun openNativePage(pageName: String, call: PlatformCall, result: PlatformChannel.ResultCallback)
    fun dismiss()
    fun openBindPage()
    fun getPageArguments(): Map<String, Any>
    /**
     * The empty default body makes implementing this optional.
     */
    fun closeCurrentFlutterActivity() {}
}
