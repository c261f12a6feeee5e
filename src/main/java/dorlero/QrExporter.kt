/*
 * Renders a caller's QR bitmap into an inflated layout offscreen and turns the result into a
 * bitmap, a one-page PDF or a JPEG file. Each method puts the QR image into the layout's
 * ImageView, measures and lays out the parentless view at fixed pixel sizes, then draws it into an
 * RGB_565 bitmap. The export methods write into the app's external Downloads directory under a
 * time-based name and recycle the caller's bitmap. When writing throws, the file is deleted and
 * null is returned.
 */
package dorlero

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.util.AppDateUtil
import java.io.File
import java.io.IOException

class QrExporter {

    companion object {

        /**
         * Returns a 706x1000 render and leaves qrcode unrecycled; a null qrcode clears the
         * ImageView's image.
         */
        fun drawQrBitmap(context: Context, qrcode: Bitmap?) : Bitmap? {
            val view = LayoutInflater.from(context).inflate(R.layout.Tg, null)

            val qrImg: ImageView = view.findViewById(R.id.AI)

            qrImg.setImageBitmap(qrcode)

            //the view must be measured in some way in order to call view.layout()
            //set this to the intended dimensions:
            view.measure(View.MeasureSpec.makeMeasureSpec(706, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
            // drawToBitmap throws unless the view has been laid out, and it sizes the bitmap from
            // this layout: 706 by 1000 px, about 1.4 MB at 2 bytes per RGB_565 pixel.
            view.layout(0, 0, 706, 1000)

            return view.drawToBitmap(config = Bitmap.Config.RGB_565)
        }

        /**
         * Writes a one-page 900x1600 PDF into the app's external Downloads directory. The caller's
         * qrcode gets recycled, so callers must not reuse it. Returns null if the file cannot be
         * written.
         */
        fun exportPdf(context: Context, qrcode: Bitmap) : File? {
            val view = LayoutInflater.from(context).inflate(R.layout.Ug, null)

            val qrImg: ImageView = view.findViewById(R.id.AI)

            qrImg.setImageBitmap(qrcode)

            view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 900, 1600)

            val bmp = view.drawToBitmap(config = Bitmap.Config.RGB_565)

            val document: PdfDocument = PdfDocument()

            // Page size is in PostScript points and matches the bitmap, so the draw below maps
            // pixels 1:1.
            val pageInfo = PdfDocument.PageInfo.Builder(900, 1600, 1).create()

            val page = document.startPage(pageInfo)

            // The destination Rect stretches bmp over the whole page; with a 900x1600 bitmap no
            // scaling happens.
            page.canvas.drawBitmap(bmp, null, Rect(0, 0, 900, 1600), null)

            document.finishPage(page)

            val file = File(AntsApplication.getAntsApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "disarm_qrcode_${AppDateUtil.formatMillisTimestamp(System.currentTimeMillis())}.pdf")

            try {
                file.outputStream().use { document.writeTo(it) }
            } catch (e: Exception) {
                file.delete()
                return null
            } finally {
                // Runs on both the success and the null-return path, so both bitmaps and the
                // document are released either way.
                qrcode.recycle()
                bmp.recycle()
                document.close()
            }
            return file;
        }

        /**
         * Uses the same layout and size as exportPdf, saved as JPEG at quality 90. qrcode is
         * recycled here too. Returns null if the file cannot be written.
         */
        fun exportJpeg(context: Context, qrcode: Bitmap) : File? {
            val view = LayoutInflater.from(context).inflate(R.layout.Ug, null)

            val qrImg: ImageView = view.findViewById(R.id.AI)

            qrImg.setImageBitmap(qrcode)

            view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 900, 1600)

            val bmp = view.drawToBitmap(config = Bitmap.Config.RGB_565)

            val file = File(AntsApplication.getAntsApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "disarm_qrcode_${AppDateUtil.formatMillisTimestamp(System.currentTimeMillis())}.jpg")

            try {
                val stream = file.outputStream()
                stream.use {
                    // compress reports failure by returning false, so it is turned into an
                    // exception to reach the delete-and-return-null path.
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 90, stream)) throw IOException("JPEG compression failed")
                    // Reached only after compression succeeded, so on failure neither bitmap is
                    // recycled here.
                    qrcode.recycle()
                    bmp.recycle()
                    stream.flush()
                }
            } catch (e: Exception) {
                file.delete()
                return null
            }
            return file;
        }
    }
}
