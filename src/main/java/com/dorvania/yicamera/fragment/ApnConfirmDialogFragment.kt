/*
 * Shows a centred, 300dp-wide dialog listing the APN settings passed in the arguments under
 * "APN_INFO", and turns the numeric auth type into a label. The dialog cannot be dismissed by the
 * back key or an outside touch. One button just closes it. The other closes it and opens
 * GenerateAndScanBarcodeActivity, passing the same APN object so the next screen can use these
 * settings. onViewCreated fills the fields and wires the buttons, and onStart sizes the window
 * once it exists.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.connection.GenerateAndScanBarcodeActivity
import com.dorvania.yicamera.bean.ApnInfo
import com.dorvania.yicamera.util.DisplayUtil

class ApnConfirmDialogFragment: BaseDialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.Fe,container)
    }

    override fun onStart() {
        super.onStart()
        // Both outside touches and back presses are blocked, so the dialog closes only through its
        // two buttons.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val attributes = window!!.attributes
        requireActivity().resources.displayMetrics
        attributes.width = DisplayUtil.dpToPx( 300f)
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val apnInfo = arguments?.getSerializable("APN_INFO")
        apnInfo?.let {
            // The argument is only checked for null, not for its type, so each cast assumes the
            // caller stored an ApnInfo.
            view.findViewById<TextView>(R.id.qL0)?.text = (apnInfo as ApnInfo).apn
            view.findViewById<TextView>(R.id.j21)?.text = (apnInfo as ApnInfo).userName
            view.findViewById<TextView>(R.id.EV0)?.text = (apnInfo as ApnInfo).password
            // Codes 0 to 3 map to their names, and any other code falls back to "NONE"; for
            // example, authType 7 shows "NONE".
            view.findViewById<TextView>(R.id.E11)?.text = when((apnInfo as ApnInfo).authType){
                0 -> "NONE"
                1 -> "PAP"
                2 -> "CHAP"
                3 -> "PAP_CHAP"
                else -> "NONE"
            }
        }
        view.findViewById<TextView>(R.id.o21)?.text = getString(R.string.ka0) + ":"
        view.findViewById<TextView>(R.id.BV0)?.text = getString(R.string.O90) + ":"
        view.findViewById<TextView>(R.id.z11)?.text = getString(R.string.d90) + ":"
        // This button closes the dialog without opening any other screen.
        view.findViewById<View>(R.id.KN0)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.nU0)?.setOnClickListener {
            dismissAllowingStateLoss()
            val scanIntent = Intent(context, GenerateAndScanBarcodeActivity::class.java)
            // Sets sim4G to true and leaves the Wi-Fi extras empty; apnInfo is passed as read from
            // the arguments and is null if the key was missing.
            scanIntent.putExtra("sim4G", true).putExtra("wifiName", "").putExtra("wifiPassword", "").
            putExtra("APN_INFO", apnInfo).
            putExtra("INTENT_FROM", if (activity?.intent?.hasExtra("INTENT_FROM") == true) requireActivity().intent.getStringExtra("INTENT_FROM") else "4G连接")
            startActivity(scanIntent)
        }
    }
}
