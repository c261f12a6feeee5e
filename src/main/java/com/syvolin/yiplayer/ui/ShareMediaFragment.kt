/*
 * A dialog pinned to the bottom of the screen that shows up to three thumbnails read from its
 * arguments, with a title chosen by whether the media is a video. Arguments are read once in
 * onCreate. onViewCreated then uses them to set the title, load the images and hide the third card
 * when its path is empty. Clicks dismiss the dialog and, for three ids, then call the matching
 * ShareMediaListener method, while onDismiss reports every dismissal through onDismiss as well.
 */
package com.syvolin.yiplayer.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.image.ImageLoader2
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.FragmentShareMediaBinding

class ShareMediaFragment : DialogFragment(), View.OnClickListener{
    private var binding: FragmentShareMediaBinding? = null
    private var clickListener: ShareMediaListener? = null
    private var isVideo = false
    private var path1: String = ""
    private var path2: String = ""
    private var path3: String = ""
    interface ShareMediaListener {
        fun onSave()
        fun onDelete()
        fun onShare()
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gf)
        // Missing arguments fall back to false and to empty strings, so a missing THUMB_PATH3
        // hides the third card instead of failing.
        isVideo = arguments?.getBoolean("IS_VIDEO") ?: false
        path1 = arguments?.getString("THUMB_PATH1") ?: ""
        path2 = arguments?.getString("THUMB_PATH2") ?: ""
        path3 = arguments?.getString("THUMB_PATH3") ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShareMediaBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on any dismissal, including back presses, outside taps and each click branch, so a
        // listener gets onDismiss in addition to onShare, onSave or onDelete.
        this.clickListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        window!!.run {
            val layoutParams = attributes
            requireActivity().resources.displayMetrics
            // The width is the value returned by DisplayUtils.getShorterSide, and the 1.0f factor
            // leaves it unchanged, so a returned 1080 stays 1080 px.
            var popWidth = (DisplayUtils.getShorterSide(requireContext()) * 1.0f).toInt()
            layoutParams.width = popWidth
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivSnap1?.setOnClickListener(this)
        binding?.ivSnap2?.setOnClickListener(this)
        binding?.ivSnap3?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvTitle?.text =
            getString(if (isVideo) R.string.bg1 else R.string.Hf1)
        // All three views are loaded even when a path is empty; only the third card is hidden for
        // an empty path.
        ImageLoader2.loadWithError(getContext(), path1, binding?.ivSnap1,R.drawable.Ro)
        ImageLoader2.loadWithError(getContext(), path2, binding?.ivSnap2,R.drawable.Ro)
        ImageLoader2.loadWithError(getContext(), path3, binding?.ivSnap3,R.drawable.Ro)
        binding?.cardView3?.visibility = if (TextUtils.isEmpty(path3)) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        v?.run {
            when (v.id) {
                R.id.md -> {
                    // Ids sf, tf and uf dismiss first and then call onShare, onSave or onDelete;
                    // md and any other id only dismiss.
                    dismissAllowingStateLoss()
                }
                R.id.sf -> {
                    dismissAllowingStateLoss()
                    clickListener?.onShare()
                }
                R.id.tf -> {
                    dismissAllowingStateLoss()
                    clickListener?.onSave()
                }
                R.id.uf -> {
                    dismissAllowingStateLoss()
                    clickListener?.onDelete()
                }
                else -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    fun setClickListener(clickListener: ShareMediaListener){
        this.clickListener = clickListener
    }
}
