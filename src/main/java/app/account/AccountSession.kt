/*
 * Declares the contract for an account session: it is initialised with a context, a key and an
 * optional string map, takes result and status callbacks, can attach into a FrameLayout, and
 * answers queries about the user, locale, URLs, debug and online state, devices and configuration.
 */
package app.account

import android.content.Context
import android.widget.FrameLayout
import app.callback.ResultCallback
import app.callback.StatusCallback
import app.rx.DeviceInfo2
import java.util.HashMap

interface AccountSession {

    fun initSdk(context: Context, key: String, map: HashMap<String, String>?)

    fun registerCallback(callback: ResultCallback)

    fun registerStatusListener(callBack: StatusCallback)

    fun attachView(container: FrameLayout?)

    fun getUserIcon(): String

    fun getUserNickName(): String

    fun isLoggedIn(): Boolean

    fun getLanguage() : String


    fun getRegion() : String

    fun buildUrl(path: String): String

    fun isDebugMode(): Boolean

    fun isOnline(): Boolean

    fun getDevice(uid: String): DeviceInfo2?

    fun getConfigValue(key: String): String
}
