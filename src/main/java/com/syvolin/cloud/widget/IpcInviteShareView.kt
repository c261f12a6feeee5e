/*
 * Turns its own inflated layout into a PNG and offers it through the system share sheet.
 * setInviteCodeAndShare writes the upper-cased code into tvCode, then shareCurrentView runs
 * viewToBitmap, saveBitmapToShareFile and a chooser intent in that order. Each failure step
 * reports false to the optional callback and stops, so no chooser opens without a saved file.
 */
package com.syvolin.cloud.widget

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.syvolin.cloud.R
import java.io.File
import java.io.FileOutputStream

class IpcInviteShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val ivTop : ImageView
    private val tvCode : TextView
    private val ivBottom : ImageView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.l6, this, true)
        ivTop = findViewById(R.id.Tb)
        tvCode = findViewById(R.id.Gr)
        ivBottom = findViewById(R.id.Sb)
    }

    /**
     * Returns a FileProvider content URI under the authority "<packageName>.provider" for a PNG in
     * cacheDir/share, or null after printing any exception. The millisecond timestamp in the name
     * keeps repeated shares from overwriting each other.
     */
    private fun saveBitmapToShareFile(bitmap: Bitmap): Uri? {
        return try {
            val shareDir = File(context.cacheDir, "share")
            if (!shareDir.exists()) shareDir.mkdirs()
            val file = File(shareDir, "invite_share_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it); it.flush() }
            FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        } catch (e: Exception) { e.printStackTrace(); null }
    }

    /**
     * The callback gets true once the chooser activity has been started, not once the user has
     * actually shared.
     */
    private fun shareCurrentView(callback: ((Boolean) -> Unit)?) {
        try {
            val bitmap = viewToBitmap(this) ?: run { callback?.invoke(false); return }
            val uri = saveBitmapToShareFile(bitmap) ?: run { callback?.invoke(false); return }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The URI is also put in clip data so the read-grant flag covers it, since that
                // grant applies to data and clip-data URIs.
                clipData = ClipData.newRawUri("", uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // NEW_TASK is added because the view's context need not be an Activity, and starting
            // an activity from a non-Activity context requires it.
            with(Intent.createChooser(intent, null)) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); context.startActivity(this) }
            callback?.invoke(true)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.invoke(false)
        }
    }

    /**
     * The view is measured at an exact width and an unspecified height, so the bitmap holds the
     * full content height. A view never laid out has width 0, so the screen width is used instead,
     * for example 1080 px.
     */
    private fun viewToBitmap(view: View): Bitmap? {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val w = if (view.width > 0) view.width else context.resources.displayMetrics.widthPixels
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Without this explicit layout, a detached view would keep zero bounds and draw nothing.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val width = view.measuredWidth
        val height = view.measuredHeight
        return if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The white fill keeps transparent parts of the layout from coming out transparent in
            // the PNG.
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            bitmap
        } else null
    }

    fun setInviteCodeAndShare(inviteCode: String, callback: ((Boolean) -> Unit)? = null) {
        tvCode.text = inviteCode.uppercase()
        shareCurrentView(callback)
    }
}
