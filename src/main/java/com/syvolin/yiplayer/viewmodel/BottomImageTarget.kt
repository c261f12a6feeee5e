/*
 * Receives the bottom-entry image that Glide downloads for
 * PlayerBLViewModel.getPlayerBottomImageHook and hands it back to the view model by type. Types 0,
 * 1 and 2 go to the one-hour, 3-day and no-space hook handlers, which also wire the click and
 * close listeners. Type 3 is only sized and shown, with no listeners or flags. A bitmap-less
 * drawable hides the entry instead.
 */
package com.syvolin.yiplayer.viewmodel

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.syvolin.yiplayer.ui.BasePlayerFragment

class BottomImageTarget(
    private val view: View,
    private val type: Int,
    private val model: PlayerBLViewModel,
    private val ivPic: ImageView,
    private val ivClose: ImageView,
    private val fragment: BasePlayerFragment,
    private val uid: String,
    private val activity: FragmentActivity,
) :
    SimpleTarget<BitmapDrawable>() {
    override fun onResourceReady(resource: BitmapDrawable, transition: Transition<in BitmapDrawable>?) {
        if (resource.bitmap == null) {
            view.visibility = View.GONE
        } else {
            when (type) {
                0 -> {
                    model.handleLiveOneHourHook(resource, view, ivPic, ivClose, fragment, uid)
                }
                1 -> {
                    model.handleLive3DayHook(resource, view, ivPic, ivClose, fragment, uid)
                }
                2 -> {
                    model.handleNoSpaceHook(resource, view, ivPic, ivClose, fragment, uid)
                }
                3 -> {
                    model.setBottomHookImage(resource, view, ivPic, activity)
                }
            }
            // This check runs after every dispatch, so once any of the three hook containers is
            // showing, rlShare is hidden and never appears beside them.
            if (fragment.rlLive1.visibility == View.VISIBLE || fragment.rlLive2.visibility == View.VISIBLE || fragment.rlNoSpace.visibility == View.VISIBLE) {
                fragment.rlShare.visibility = View.GONE
            }
        }
    }
}
