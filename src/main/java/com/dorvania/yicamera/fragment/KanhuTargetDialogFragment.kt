/*
 * Shows a bottom dialog with two toggles, one for people and one for animals, preset from the
 * public people and animal fields, where "1" means selected. Tapping a row flips its toggle.
 * Confirm needs at least one toggle selected; it then dismisses and reports each toggle as "1" or
 * "0" to the listener, and otherwise it shows a toast and stays open.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.FragmentDialogKanhuTargetBinding
import com.syvolin.base.ui.BaseDialogFragment

class KanhuTargetDialogFragment : BaseDialogFragment(), View.OnClickListener {
    interface OnKanhuTargetListener {
        fun onTargetSelected(people: String, animal: String)
    }

    private var binding: FragmentDialogKanhuTargetBinding? = null
    private var mOnKanhuTargetListener: OnKanhuTargetListener? = null
    /**
     * Set these before the dialog is shown; only the value "1" preselects a toggle in
     * onViewCreated, and confirm never writes back to them.
     */
    var people: String = ""
    var animal: String = ""

    fun setOnKanhuTargetListener(onKanhuTargetListener: OnKanhuTargetListener?) {
        mOnKanhuTargetListener = onKanhuTargetListener
    }

    public override fun inflaterView(): Int {
        return R.layout.vj
    }

    public override fun layoutAnimation(): Int {
        return R.style.F4
    }

    public override fun layoutGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDialogKanhuTargetBinding.bind(view)
        binding?.llTargetHuman?.setOnClickListener(this)
        binding?.llTargetAnimal?.setOnClickListener(this)
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.ivTargetHuman?.isSelected = people == "1"
        binding?.ivTargetAnimal?.isSelected = animal == "1"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.yZ -> {
                binding?.ivTargetHuman?.let {
                    // The selection state lives on the icon views, and confirm reads it back from
                    // there.
                    it.isSelected = !it.isSelected
                }
            }

            R.id.xZ -> {
                binding?.ivTargetAnimal?.let {
                    it.isSelected = !it.isSelected
                }
            }

            R.id.VO0 -> {
                if (binding?.ivTargetHuman?.isSelected == true || binding?.ivTargetAnimal?.isSelected == true) {
                    this@KanhuTargetDialogFragment.dismissAllowingStateLoss()
                    // Dismissal is requested before the callback runs; for example, selecting only
                    // people reports ("1", "0").
                    mOnKanhuTargetListener?.onTargetSelected(
                        if (binding?.ivTargetHuman?.isSelected == true) "1" else "0",
                        if (binding?.ivTargetAnimal?.isSelected == true) "1" else "0"
                    )
                }else{
                    getHelper()?.showShortToast(getString(R.string.SJ0))
                }
            }
        }
    }

    companion object {
        private const val TAG = "DeviceMenuDialogFragment"
    }
}
