/*
 * Shows a bottom dialog listing three fixed choices, each with a title and a subtitle, where the
 * last subtitle is empty. A marker image appears only on the row whose position equals index. The
 * host calls setData to move the marker and supplies itemClickListener for taps. The adapter is
 * created with the fragment and attached to the list once the view exists.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogTrackChangeBinding

class ChangeTrackFragment : DialogFragment(), View.OnClickListener {

    /**
     * Selected row position; a value outside 0..2 leaves every marker hidden.
     */
    private var index: Int = 0
    private var binding: DialogTrackChangeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gf)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTrackChangeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        this.dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val attr = window!!.attributes
        // Full screen width, anchored at the bottom.
        attr.width = (1 * requireActivity().resources.displayMetrics.widthPixels).toInt()
        window.attributes = attr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener(this)

        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        // The listener is read only here, so it must be assigned before the view is created; a
        // later assignment never reaches the adapter.
        adapter.setItemClickListener(itemClickListener)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.md -> dismissAllowingStateLoss()
        }
    }

    /**
     * Safe to call before the view exists because the adapter is a field; the new index is applied
     * on the next bind.
     */
    fun setData(selectIndex: Int) {
        this.index = selectIndex
        adapter.notifyDataSetChanged()
    }

    var itemClickListener: BaseRecyclerAdapter.OnItemClickListener? = null

    private val adapter: BaseRecyclerAdapter =
        object : BaseRecyclerAdapter(R.layout.O4) {
            // Fixed at three rows, matching the three cases bound below.
            override fun getItemCount(): Int {
                return 3
            }

            override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
                when (position) {
                    0 -> {
                        holder?.getTextView(R.id.lB)?.text =
                            context?.getString(R.string.ZC0)
                        holder?.getTextView(R.id.Tz)?.text =
                            context?.getString(R.string.gg1)
                    }

                    1 -> {
                        holder?.getTextView(R.id.lB)?.text =
                            context?.getString(R.string.aG0)
                        holder?.getTextView(R.id.Tz)?.text =
                            context?.getString(R.string.Vf1)
                    }

                    2 -> {
                        holder?.getTextView(R.id.lB)?.text =
                            context?.getString(R.string.rU1)
                        holder?.getTextView(R.id.Tz)?.text = ""
                    }
                }
                // Checked on every bind, so after setData only the matching row shows its marker.
                holder?.getImageView(R.id.ld)?.visibility =
                    if (index == position) View.VISIBLE else View.GONE
            }
        }
}
