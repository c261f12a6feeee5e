/*
 * Callback that receives a Bitmap, which may arrive as null.
 */
package app.decision

import android.graphics.Bitmap

interface SnapCallback {
    fun onSnap(bitmap: Bitmap?)
}
