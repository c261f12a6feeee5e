package imageloader

import android.widget.ImageView

/**
 * Shows the image at a URL in an ImageView.
 */
interface ImageLoader {

    fun displayImage(url: String, imageView: ImageView)

    fun loadImage(url: String?, imageView: ImageView)
}
