/*
 * Wraps a Bitmap in a Binder that returns it unchanged from getBitmap.
 */
package login

import android.graphics.Bitmap
import android.os.Binder

class BitmapBinder(private val bitmap: Bitmap) : Binder() {
    fun getBitmap(): Bitmap {
        return bitmap
    }
}
