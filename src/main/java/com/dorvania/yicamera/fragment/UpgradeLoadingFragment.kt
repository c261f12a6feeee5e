/*
 * Shows upgrade progress as a bar plus "progress/max" text inside a dialog, where max comes from
 * the arguments set by newInstance. Back presses are guarded by a double-press rule: the first
 * press within a 3-second window shows a toast and is consumed, and a second press inside the
 * window posts a StabilityMarker on RxBus and lets the dialog handle back normally. A main-looper
 * Handler clears the stored press time after 3 seconds, which closes the window.
 */
package com.dorvania.yicamera.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.util.StabilityMarker
import com.dorvania.yicamera.util.ToastUtil
import eventbus.RxBus

/**
 * A simple [Fragment] subclass.
 * Use the [UpgradeLoadingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UpgradeLoadingFragment : DialogFragment() {
    private val TAG = "CameraUpgradeProgressFragment"
    private var mProgressBar: ProgressBar? = null
    private var mTvProgress: TextView? = null
    private var isCanceledOnTouchOutside = true
    /**
     * Read in onCreateView, and 100 when no arguments are set.
     */
    private var max = 0
    /**
     * Time of the first back press in millis; 0 means no press is pending.
     */
    private var fistClickTime: Long = 0
    private var WHAT_WILL_BACK = 100
    /**
     * Runs on the main looper, so the reset happens on the same thread as key handling.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_WILL_BACK) {
                fistClickTime = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = View.inflate(activity, R.layout.nD, null)
        mProgressBar = view.findViewById(R.id.xf0)
        max = arguments?.getInt(ARG_MAX) ?: 100
        mProgressBar!!.max = max
        mTvProgress = view.findViewById(R.id.DW0)
        mTvProgress!!.text = "0/$max"
        return view
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event?.action == KeyEvent.ACTION_DOWN) {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Example: fistClickTime 0, press at 10000 gives a gap above 3000, so
                            // a toast appears and 10000 is stored; a press at 11500 gives a gap of
                            // 1500 and posts the marker.
                            if (currentTimeMillis - fistClickTime > 3000) {
                                ToastUtil.showShortToast(R.string.zl1)
                                fistClickTime = currentTimeMillis
                                uiHandler.sendEmptyMessageDelayed(WHAT_WILL_BACK, 3000)
                                return true
                            } else {
                                RxBus.getInstance().post(StabilityMarker())
                            }
                        }
                    }
                    // Key-up events, other keys and the second back press are not consumed, so
                    // default dialog handling still applies to them.
                    return false
                }
            })
        }
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        // Stored so onStart can apply the value to a dialog that does not exist yet.
        isCanceledOnTouchOutside = canceledOnTouchOutside
        if (dialog != null) {
            dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    /**
     * Before onCreateView runs, both views are null and the call only has no visible effect.
     */
    fun setProgress(progress: Int) {
        mProgressBar?.progress = progress
        mTvProgress?.text = "$progress/$max"
    }

    companion object {
        private val ARG_MAX = "max"
        val argMaxKey: String
            get() = ARG_MAX

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param max Max progress value.
         * @return A new instance of fragment UpgradeLoadingFragment.
         */
        fun newInstance(max: Int): UpgradeLoadingFragment? {
            // Passing max through the arguments Bundle lets it survive re-creation, where a
            // constructor parameter would be lost.
            val fragment = UpgradeLoadingFragment()
            val args = Bundle()
            args.putInt(argMaxKey, max)
            fragment.arguments = args
            return fragment
        }
    }
}
