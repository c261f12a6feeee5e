package com.syvolin.yiplayer.ui

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.DialogFragment

/**
 * Plays a daily summary's video: the "path" argument is its URL ("daily_summary" its index in
 * the summary list). Playback starts once the video is prepared; the dialog closes like any other.
 */
class DailyVideoFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FrameLayout(requireContext())
        val videoView = VideoView(requireContext())
        root.addView(
            videoView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        arguments?.getString("path")?.let { path ->
            videoView.setOnPreparedListener { it.start() }
            videoView.setVideoURI(Uri.parse(path))
        }
        return root
    }
}
