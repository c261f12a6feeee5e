/*
 * Starts Firebase Crashlytics and forwards non-fatal exceptions to it. init must run first,
 * because recordException2 drops every throwable while the initialized flag is still false.
 */
package app.crashreport

import android.content.Context
import com.dorvania.yicamera.base.AccountManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

    private var initialized = false

    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // The user id is tagged only if someone is logged in when init runs, and a later login
        // does not update it here.
        val user = AccountManager.getInstance().getUser()
        if (user != null && user.isLogin) {
            FirebaseCrashlytics.getInstance().setUserId(user.userAccountWithArea)
        }
        initialized = true
    }

    fun recordException2(throwable: Throwable) {
        if (initialized) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
