package com.syvolin.yiplayer.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import app.obtevel.util.FileUriHelper
import app.rx.EventReporter

import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogSharePopwindowBinding

import java.io.File

import javax.inject.Inject

/**
 * Shares a photo or video of the album (or its share link) from the bottom share sheet
 * (dialog_share_popwindow): WeChat, QQ, Weibo or the system's share targets.
 */
class AlbumShareDialogFragment : BaseDialogFragment(), View.OnClickListener {
    @Inject
    lateinit var yiStatistic: EventReporter

    private var binding: DialogSharePopwindowBinding? = null
    private var isVideo = false
    private var filePath: String? = null
    private var shareUrl: String? = null

    companion object {
        private const val IS_VIDEO = "is_video"
        private const val FILE_PATH = "file_path"
        private const val SHARE_URL = "share_url"

        @JvmStatic
        fun newInstance(isVideo: Boolean, filePath: String?): AlbumShareDialogFragment {
            return newUrlInstance(isVideo, filePath, null)
        }

        @JvmStatic
        fun create(isVideo: Boolean, filePath: String?): AlbumShareDialogFragment {
            return newInstance(isVideo, filePath)
        }

        @JvmStatic
        fun newFileInstance(isVideo: Boolean, filePath: String?): AlbumShareDialogFragment {
            return newInstance(isVideo, filePath)
        }

        /** The link, when given, is shared instead of the file. */
        @JvmStatic
        fun newUrlInstance(isVideo: Boolean, filePath: String?, shareUrl: String?): AlbumShareDialogFragment {
            return AlbumShareDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_VIDEO, isVideo)
                    putString(FILE_PATH, filePath)
                    putString(SHARE_URL, shareUrl)
                }
            }
        }
    }

    override fun inflaterView(): Int {
        return R.layout.d3
    }

    override fun layoutGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlayerComponentHolder.playerComponent.injectShareDialog(this)
        isVideo = arguments?.getBoolean(IS_VIDEO, false) ?: false
        filePath = arguments?.getString(FILE_PATH)
        shareUrl = arguments?.getString(SHARE_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSharePopwindowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.llWeChat?.setOnClickListener(this)
        binding?.llQQ?.setOnClickListener(this)
        binding?.llWB?.setOnClickListener(this)
        binding?.llSys?.setOnClickListener(this)
        binding?.shareCancel?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            binding?.llWeChat -> share("com.tencent.mm")
            binding?.llQQ -> share("com.tencent.mobileqq")
            binding?.llWB -> share("com.sina.weibo")
            binding?.llSys -> share(null)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Hands the link, or else the file, to the app with this package (null: the system chooser).
     */
    private fun share(packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        if (!shareUrl.isNullOrEmpty()) {
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        } else {
            val file = filePath?.let { File(it) }
            if (file == null || !file.exists()) {
                return
            }
            intent.type = if (isVideo) "video/*" else "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getMediaUri(context, file))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val activity = activity ?: return
        if (packageName == null) {
            activity.startActivity(Intent.createChooser(intent, null))
            return
        }
        intent.setPackage(packageName)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.hA, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
