/*
 * The contract DynamicLinksManager delegates to: a stream of event strings by type, and the link
 * from an activity's intent as a String or a Uri.
 */
package app.fenratia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.reactivex.Observable

interface DynamicLinkProvider {
    fun observeEvent(eventType: Int): Observable<String>
    fun observeLinkUri(activity: Activity, intent: Intent): Observable<Uri>
    fun observeLink(activity: Activity, intent: Intent): Observable<String>
}
