/*
 * Takes a Glide-loaded BitmapDrawable for one recycler row and puts its bitmap into that row's
 * ivResourceVideo view, the video counterpart of BitmapJpgTarget. The result is dropped if the
 * activity is ending or the bitmap is unusable.
 */
package com.dorvania.yicamera.activity.user

import android.graphics.drawable.BitmapDrawable
import com.dorvania.yicamera.R
import com.dorvania.yicamera.view.BitmapRecyclerImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvolin.base.adapter.BaseRecyclerAdapter

class BitmapVideoTarget(private val activity: MyCustomerServiceActivity, private val holder: BaseRecyclerAdapter.AntsViewHolder?) : SimpleTarget<BitmapDrawable>() {
    override fun onResourceReady(resource: BitmapDrawable, transition: Transition<in BitmapDrawable>?) {
        // Only show the image while the activity is alive and the bitmap is still usable
        if (!activity.isFinishing && !activity.isDestroyed && resource.bitmap != null && !resource.bitmap.isRecycled) {
            // A null holder or item view, or a missing ivResourceVideo, ends the ?. chain here, so
            // the row keeps its old image.
            holder?.itemView?.findViewById<BitmapRecyclerImageView>(R.id.ivResourceVideo)?.apply {
                setImageBitmap(resource.bitmap)
            }
        }
    }
}
