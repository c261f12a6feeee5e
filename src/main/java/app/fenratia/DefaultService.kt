package app.fenratia

import android.app.Activity

/**
 * Service looked up through AppRouter under the name "default"; callers treat a missing one as off.
 * setEnabled(false) is called on sign-out; isFlashScreenShowing tells whether the splash ad is up.
 */
interface DefaultService {
    fun setEnabled(enabled: Boolean)
    fun isFlashScreenShowing(activity: Activity): Boolean
}
