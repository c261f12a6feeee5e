/*
 * Shows a dialog pinned to the bottom of the screen for choosing between two AI types, and reports
 * the choice to an OnChooseAiTypeListener as 0 or 1. The "extra" int argument preselects the
 * matching option when the dialog opens. Tapping an option selects it, clears the other, notifies
 * the listener and dismisses the dialog. A separate close view dismisses without notifying.
 */
package com.syvolin.ai

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils

class ChooseAiTypeFragment : BaseDialogFragment() {
    private var mOnChooseAiTypeListener: OnChooseAiTypeListener? = null
    override fun inflaterView(): Int {
        return R.layout.c3
    }

    override fun onStart() {
        super.onStart()
        if (this.getDialog() != null && this.getDialog()!!.getWindow() != null) {
            val window: Window = this.getDialog()!!.getWindow()!!
            // The width is the full shorter side and the height is fixed at 300 dp, converted with
            // dpToPxInt.
            window.setLayout(
                DisplayUtils.getShorterSide(this.requireContext()),
                DisplayUtils.dpToPxInt(300f, this.requireContext())
            )
        }
        if (this.getDialog() != null && this.getDialog()!!.getWindow() != null) {
            this.getDialog()!!.getWindow()!!.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View?>(R.id.db)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@ChooseAiTypeFragment.dismissAllowingStateLoss()
            }
        })
        var cloudBackupAi: TextView? = null
        // Both views are declared up front so each click handler can reach the other; the handlers
        // read these variables at click time, after both have been assigned below.
        var cloudAiType: TextView? = null
        cloudBackupAi = view.findViewById<TextView?>(R.id.Bp)
        if (cloudBackupAi != null) {
            cloudBackupAi.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    cloudBackupAi?.isSelected = true
                    cloudAiType?.setSelected(false)
                    if (this@ChooseAiTypeFragment.mOnChooseAiTypeListener != null) {
                        // cloudBackupAi reports 0 and cloudAiType reports 1.
                        this@ChooseAiTypeFragment.mOnChooseAiTypeListener!!.onChooseAiType(0)
                    }
                    this@ChooseAiTypeFragment.dismissAllowingStateLoss()
                }
            })
        }
        cloudAiType = view.findViewById<TextView?>(R.id.Dq)
        if (cloudAiType != null) {
            cloudAiType.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    cloudAiType?.isSelected = true
                    cloudBackupAi?.setSelected(false)
                    if (this@ChooseAiTypeFragment.mOnChooseAiTypeListener != null) {
                        this@ChooseAiTypeFragment.mOnChooseAiTypeListener!!.onChooseAiType(1)
                    }
                    this@ChooseAiTypeFragment.dismissAllowingStateLoss()
                }
            })
        }
        if (this.getArguments() != null) {
            // A missing "extra" key reads as 0 and preselects cloudBackupAi; any value other than
            // 0 or 1 leaves both views in their inflated state.
            when (this.getArguments()!!.getInt("extra")) {
                0 -> {
                    cloudBackupAi?.isSelected = true
                    cloudAiType?.setSelected(false)
                }

                1 -> {
                    cloudAiType?.isSelected = true
                    cloudBackupAi?.setSelected(false)
                }
            }
        }
    }

    fun setOnChooseAiTypeListener(onChooseAiTypeListener: OnChooseAiTypeListener?) {
        // Set this before an option is tapped; otherwise a tap only updates the selection and
        // dismisses.
        mOnChooseAiTypeListener = onChooseAiTypeListener
    }

    interface OnChooseAiTypeListener {
        fun onChooseAiType(type: Int)
    }
}
