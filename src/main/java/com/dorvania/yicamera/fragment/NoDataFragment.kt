/*
 * Shows a centred dialog that cannot be dismissed by the back key or an outside touch, so only its
 * two buttons close it. One button only dismisses. The other dismisses and then uses the "uid"
 * argument to look up a camera and pass its SIM device number to CloudManager.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.DisplayUtil
import com.syvolin.cloud.newCloud.manager.CloudManager

class NoDataFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.Tq, container)
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, which the non-null assertions here rely on.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)

        val lp: WindowManager.LayoutParams = window!!.attributes
        // The width leaves 80 dp of margin in total: on a 1080-pixel-wide screen where dpToPx(80F)
        // returns 240, the width becomes 840.
        lp.width =
            requireActivity().resources.displayMetrics.widthPixels - DisplayUtil.dpToPx(80F)
        window.setAttributes(lp)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.lK0).setOnClickListener {
            dismissAllowingStateLoss()
        }

        view.findViewById<View>(R.id.v11).setOnClickListener {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
            // Missing arguments, an unknown uid or a failing cloud call are printed and swallowed;
            // the dialog is already closed by then.
            try {
                val uid = requireArguments().getString("uid")
                val camera = DevicesManager.getInstance().findByUid(uid)
                CloudManager.getInstance().openLuckyFourGPage(camera.simInfo.deviceNo, uid)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
