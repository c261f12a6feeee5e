/*
 * Host callbacks for Flutter pages: opening main, native and bind pages and reading arguments;
 * both close hooks default to doing nothing.
 */
package app.flutter.bindings

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

interface FlutterPageHost {
    fun openMainPage(refresh: Boolean = false)
    fun openNativePage(pageName: String, call: MethodCall, result: MethodChannel.Result)
    fun dismiss() {}
    fun openBindPage()
    fun getPageArguments(): Map<String, Any>
    fun closeCurrentFlutterActivity() {}
}
