/*
 * Shows the given states as a list in a dialog anchored to the bottom of the screen at full
 * display width. Tapping a row passes its view and position to the caller's listener, then
 * dismisses the dialog.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.data.dto.State
import com.dorvania.yicamera.databinding.DialogFragmentPmChooseStateBinding
import com.syvolin.base.adapter.BaseRecyclerAdapter

class ChooseStateBottomDialogFragment constructor(
    private val states: List<State>,
    private val onItemClickListener: BaseRecyclerAdapter.OnItemClickListener
) : DialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated; it stays null until the view is inflated.
     */
    private var binding: DialogFragmentPmChooseStateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentPmChooseStateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        // Sets the width to the full display width in pixels, so the bottom-anchored dialog spans
        // the screen.
        layoutParams.width = requireActivity().resources.displayMetrics.widthPixels
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = StateAdapter()
        // The position passed on indexes the constructor's states list, so position 2 means
        // states[2]. The dialog is dismissed after the listener returns.
        adapter.setItemClickListener { v, position ->
            onItemClickListener.onItemClick(v, position)
            dismiss()
        }
        binding?.rvAddress?.adapter = adapter
    }

    /**
     * Inner so it can read the fragment's states list. The row count equals that list's size, and
     * each row's text view shows that state's name.
     */
    inner class StateAdapter : BaseRecyclerAdapter(R.layout.xo) {
        override fun getItemCount(): Int {
            return states.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            (holder?.itemView as AppCompatTextView).text = states[position].name
        }
    }
}
