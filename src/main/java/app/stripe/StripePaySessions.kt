/*
 * Holds one StripeHelper per payment step as process-wide state. Each helper is built from the
 * activity passed to its create method and replaced by every later call. The key and intent
 * sessions can be written from outside, while the other three are read only through getters.
 */
package app.stripe

import androidx.activity.ComponentActivity

object StripePaySessions {
    /**
     * Nothing here resets a session to null, so each one stays until the next create call
     * overwrites it.
     */
    var keySession: StripeHelper? = null
    var intentSession: StripeHelper? = null
    private var subscriptionSession: StripeHelper? = null
    private var createSession: StripeHelper? = null
    private var cardSession: StripeHelper? = null

    fun getSubscriptionSession() = subscriptionSession
    fun getCreateSession() = createSession
    fun getCardSession() = cardSession

    fun createKeySession(act: ComponentActivity) {
        keySession = StripeHelper(act)
    }

    fun createIntentSession(act: ComponentActivity) {
        intentSession = StripeHelper(act)
    }

    fun createSubscriptionSession(act: ComponentActivity) {
        subscriptionSession = StripeHelper(act)
    }

    fun createCreateSession(act: ComponentActivity) {
        createSession = StripeHelper(act)
    }

    fun createCardSession(act: ComponentActivity) {
        cardSession = StripeHelper(act)
    }
}
