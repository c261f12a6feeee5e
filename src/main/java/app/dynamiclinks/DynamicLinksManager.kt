/*
 * A single shared manager that forwards dynamic-link observation to the DynamicLinkProvider that
 * AppRouter gives under the name "google". When no provider is found, each observe method returns
 * an Observable that emits one empty value ("" or Uri.EMPTY) and never completes. extractCipher is
 * a separate helper that needs no provider and pulls the cipher parameter out of a link string.
 */
package app.dynamiclinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.syvolin.log.AntsLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.fenratia.DynamicLinkProvider
import app.router.AppRouter

class DynamicLinksManager {

    companion object {
        const val LINK_EVENT_0_PATH = "https://links.example/?eventtype=0&cipher="
        const val LINK_EVENT_0_ROOT = "https://links.example?eventtype=0&cipher="
        /**
         * EVENT_TYPE_NONE and EVENT_TYPE_ALT match the eventtype values used in these link
         * prefixes.
         */
        const val LINK_EVENT_1_ROOT = "https://links.example?eventtype=1&cipher="

        const val EVENT_TYPE_NONE = 0
        const val EVENT_TYPE_ALT = 1

        const val CONTACT_URL = "https://links.example/contact"
        const val FENRATIA_EVENT_PATH = "/fenratia/event"
        const val APPLINKS_LAUNCH_PATH = "/applinks/fenratia_launch"
        const val DEFAULT_VALUE = "1"

        @JvmField
        val instance: DynamicLinksManager = Holder.instance

        /**
         * Each of these fallback emitters sends exactly one empty item and does not call
         * onComplete, so subscribers that wait for completion keep waiting.
         */
        private fun emitEmptyString(emitter: ObservableEmitter<String>) {
            emitter.onNext("")
        }

        private fun emitEmptyLink(emitter: ObservableEmitter<String>) {
            emitter.onNext("")
        }

        private fun emitEmptyUri(emitter: ObservableEmitter<Uri>) {
            emitter.onNext(Uri.EMPTY)
        }
    }

    object Holder {
        val instance = DynamicLinksManager()
    }

    /**
     * Looked up once, when the singleton is built. A null result switches every observe call to
     * its empty fallback for the life of the instance.
     */
    private val provider: DynamicLinkProvider? =
        AppRouter.getService(DynamicLinkProvider::class.java).withName("google").get()

    fun observeEvent(eventType: Int): Observable<String> =
        provider?.observeEvent(eventType)
            ?: Observable.create { emitEmptyString(it) }

    fun extractCipher(deepLinkStr: String): String {
        var cipher = ""

        try {
            val params = deepLinkStr.split("&")
            if (params.isNotEmpty()) {
                for (param in params) {
                    if (param.contains("cipher")) {
                        cipher = param.substringAfter("cipher=")
                        AntsLog.d("getDynamicLink:cipher = %s", cipher)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return cipher
    }

    fun observeLink(activity: Activity, intent: Intent): Observable<String> =
        provider?.observeLink(activity, intent)
            ?: Observable.create { emitEmptyLink(it) }

    fun observeLinkUri(activity: Activity, intent: Intent): Observable<Uri> =
        provider?.observeLinkUri(activity, intent)
            ?: Observable.create { emitEmptyUri(it) }


}
