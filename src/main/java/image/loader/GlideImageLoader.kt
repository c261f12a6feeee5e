/*
 * Implements ImageLoader with Glide. loadImage starts requests scoped to the application, so they
 * are not tied to an activity's lifecycle.
 */
package image.loader

import android.widget.ImageView
import app.activity.ApplicationHolder
import com.bumptech.glide.Glide
import imageloader.ImageLoader

class GlideImageLoader : ImageLoader {

    override fun displayImage(
        url: String,
        imageView: ImageView
    ) {

    }

    override fun loadImage(
        url: String?,
        imageView: ImageView
    ) {
        Glide.with(ApplicationHolder.application).load(url).into(imageView)
    }

}
