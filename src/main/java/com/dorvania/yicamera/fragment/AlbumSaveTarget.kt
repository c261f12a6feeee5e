package com.dorvania.yicamera.fragment

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvolin.base.util.FileUtils
import wendu.dsbridge.CompletionHandler
import java.io.File

/**
 * AIForCnDialogFragment's save-to-album download: the page's callback gets "1" once the file is in
 * the gallery, or "0" when the download fails.
 */
class AlbumSaveTarget(
    private val fragment: AIForCnDialogFragment,
    private val callback: CompletionHandler<String>
) : SimpleTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        FileUtils.saveToGallery(fragment.requireActivity(), resource.path, true)
        callback.complete("1")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        callback.complete("0")
    }
}
