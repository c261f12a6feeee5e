/*
 * Tracking contract whose default track ignores every argument, so implementers may skip
 * overriding it.
 */
package app.tracking

import android.content.Context

interface EventTracker {
    fun track(context: Context?, id: String?, map: HashMap<String?, String?>?) {

    }

}
