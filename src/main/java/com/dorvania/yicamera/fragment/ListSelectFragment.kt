/*
 * Dialog docked at the bottom of the screen that lists strings and marks one selected row. Callers
 * pass the rows, the selected index and the title through setData, and the click listener through
 * setItemClickListener, before the view is created, because onViewCreated reads the title and
 * hands the listener to the adapter only once. The adapter is built along with the fragment and
 * reads the shared list and index fields each time it binds a row.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.databinding.DialogCameraChooseBinding

@StabilityInferred(parameters = 0)
class ListSelectFragment : DialogFragment() {
    private var itemClickListener: OnItemClickListener? = null
    private var binding: DialogCameraChooseBinding? = null
    private val list: MutableList<String> = ArrayList()
    /**
     * Position of the highlighted row; it is compared with each bound position, so a value outside
     * 0 until the list size highlights nothing.
     */
    private var index = 0
    private var title: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCameraChooseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val lp = window!!.attributes
        // Multiplying by 1.0f keeps the full screen width, so a 1080 px wide screen gives a 1080
        // px wide dialog.
        val width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        lp.width = width
        window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss avoids an exception when the dialog is closed after the host's
        // state has been saved.
        binding?.ivClose?.setOnClickListener { v: View? -> dismissAllowingStateLoss() }
        binding?.tvTitle?.text = title
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter.setItemClickListener(itemClickListener)
    }

    fun setData(selectIndex: Int, list: List<String>, title: String) {
        this.index = selectIndex
        this.title = title
        // Clearing and refilling keeps the same list object that the adapter reads from.
        this.list.clear()
        this.list.addAll(list)
        this.adapter.notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    private val adapter: BaseRecyclerAdapter = object : BaseRecyclerAdapter(R.layout.hm) {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            val tvValue = holder?.getTextView(R.id.cU0)
            tvValue?.text = list[position]
            // The selected row gets color X3 and a visible OE image; every other row gets f3 and
            // has the image hidden.
            tvValue?.setTextColor(
                resources.getColor(
                    if (index == position) R.color.X3 else R.color.f3
                )
            )
            val ivChecked = holder?.getImageView(R.id.OE)
            ivChecked?.visibility = if (index == position) View.VISIBLE else View.GONE
        }
    }
}
