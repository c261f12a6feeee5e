/*
 * Provides DynamicLinkProvider through Firebase Dynamic Links under the alias "google".
 * observeLinkUri and observeLink resolve the dynamic link carried by an incoming Intent and emit
 * its deep link, as a Uri or as a String. observeEvent builds an invitation link for an event
 * type, stores its URI in SecurePreferences under a per-type key and emits it. Each Observable
 * emits at most one value per subscription and never calls onComplete or onError.
 */
package services

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.fenratia.DynamicLinkProvider
import com.didi.drouter.annotation.Service
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.ktx.Firebase
import com.syvolin.base.util.SecurePreferences
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

@Service(function = [DynamicLinkProvider::class], alias = ["google"])
class GoogleServiceImpl : DynamicLinkProvider {
    /**
     * Listeners tied to the activity are removed when it stops, so a result arriving after that is
     * not emitted.
     */
    private fun emitDynamicLinkFromIntent(intent: Intent, activity: Activity, linkEmitter: ObservableEmitter<Uri>) {
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(activity) { link ->
                emitUri(linkEmitter, link)
            }
            .addOnFailureListener(activity) {
                onDynamicLinkError(it)
            }
    }

    override fun observeLinkUri(activity: Activity, intent: Intent): Observable<Uri> {
        // create runs this lambda on each subscribe, so every subscriber triggers a new lookup.
        return Observable.create { emitter ->
            emitDynamicLinkFromIntent(intent, activity, emitter)
        }
    }

    private fun onDynamicLinkError(e: Exception) { }

    /**
     * Emits nothing when there is no pending link data or it carries no deep link, as when the
     * Intent did not come from a dynamic link.
     */
    private fun emitUri(emitter: ObservableEmitter<Uri>?, pendingDynamicLinkData: PendingDynamicLinkData?) {
        if (pendingDynamicLinkData != null) {
            val deepLink = pendingDynamicLinkData.link
            if (deepLink != null) {
                emitter?.onNext(deepLink)
            }
        }
    }

    override fun observeEvent(eventType: Int): Observable<String> {
        return Observable.create { emitter ->
            emitInvitationLink(eventType, emitter)
        }
    }

    private fun emitInvitationLink(eventType: Int, emitter: ObservableEmitter<String>) {
        // The link is built locally without a network call, so the URI is available at once.
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            buildInvitationLink(eventType, this)
        }
        val dynamicLinkUri = dynamicLink?.uri

        // The key is DYNAMIC_LINKS followed by the type, for example DYNAMIC_LINKS1 for type 1.
        SecurePreferences.getDefault().putString("DYNAMIC_LINKS$eventType", dynamicLinkUri?.toString())

        if (dynamicLinkUri != null) {
            emitter.onNext(dynamicLinkUri.toString())
        }
    }

    /**
     * The target link carries the event type as a query parameter, for example eventtype=1. Only
     * types 0 and 1 get Android and iOS parameters; any other type gets just the link and the
     * domain prefix.
     */
    private fun buildInvitationLink(eventType: Int, builder: DynamicLink.Builder) {
        builder.apply {
            setLink(Uri.parse("https://www.vendor.example/invitation-success/?eventtype=$eventType"))
            setDomainUriPrefix("applinks.vendor-links.example")
            when (eventType) {
                0 -> {
                    androidParameters { configureAndroidParams(this) }
                    iosParameters("YOUR_IOS_BUNDLE_ID") { configureIosParams(this) }
                }
                1 -> {
                    androidParameters { configureAndroidParamsForType1(this) }
                    iosParameters("YOUR_IOS_BUNDLE_ID") { configureIosParamsForType1(this) }
                }
            }
        }
    }

    private fun configureAndroidParams(params: DynamicLink.AndroidParameters.Builder) {
        // Android app version code 260 is the lowest that may open the link.
        params.setMinimumVersion(260)
    }

    private fun configureIosParams(params: DynamicLink.IosParameters.Builder) {
        params.apply {
            setMinimumVersion("4.0.0")
            setAppStoreId("YOUR_APP_STORE_ID")
        }
    }

    private fun configureAndroidParamsForType1(params: DynamicLink.AndroidParameters.Builder) {
        params.setMinimumVersion(260)
    }

    private fun configureIosParamsForType1(params: DynamicLink.IosParameters.Builder) {
        params.apply {
            setMinimumVersion("4.0.0")
            setAppStoreId("YOUR_APP_STORE_ID")
        }
    }

    private fun emitLinkStringFromIntent(intent: Intent, activity: Activity, linkEmitter: ObservableEmitter<String>) {
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(activity) { link ->
                emitLinkString(linkEmitter, link)
            }
            .addOnFailureListener(activity) {
                onDynamicLinkError(it)
            }
    }

    override fun observeLink(activity: Activity, intent: Intent): Observable<String> {
        return Observable.create { emitter ->
            emitLinkStringFromIntent(intent, activity, emitter)
        }
    }

    private fun emitLinkString(emitter: ObservableEmitter<String>?, pendingDynamicLinkData: PendingDynamicLinkData?) {
        if (pendingDynamicLinkData != null) {
            // A missing link becomes null here, so nothing is emitted.
            val deepLink = pendingDynamicLinkData.link?.toString()
            if (deepLink != null) {
                emitter?.onNext(deepLink)
            }
        }
    }
}
