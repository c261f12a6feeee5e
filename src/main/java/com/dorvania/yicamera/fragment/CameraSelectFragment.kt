/*
 * Shows a full-width dialog at the bottom of the screen that lists name pairs and puts a check
 * icon on the row at the selected index. Callers pass data through setData and a row click handler
 * through setItemClickListener. The adapter reads the shared list and index fields when it binds
 * rows. The dialog closes on an outside touch or through the R.id.SE view.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter.OnItemClickListener
import com.dorvania.yicamera.databinding.DialogCameraChooseBinding

class CameraSelectFragment : DialogFragment(), View.OnClickListener {
    private var binding: DialogCameraChooseBinding? = null
    /**
     * Position of the row that shows the R.id.OE image. A value outside the list range marks no
     * row.
     */
    private var index: Int = 0
    /**
     * Held until onViewCreated hands it to the adapter, so it must be set before the view is
     * created to take effect.
     */
    private var itemClickListener: OnItemClickListener? = null

    private val list = ArrayList<Pair<String, String>>()
    /**
     * Created together with the fragment, so setData can notify it even before the RecyclerView is
     * attached.
     */
    private val adapter = object : BaseRecyclerAdapter(R.layout.hm) {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            // Only the first value of each pair is displayed.
            holder?.getTextView(R.id.cU0)?.text = list[position].first

            holder?.getImageView(R.id.OE)?.visibility =
                if (index == position) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.SE) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCameraChooseBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val layoutParams = window!!.attributes
        val dm = requireActivity().resources.displayMetrics
        // Multiplying by 1f keeps the full screen width, e.g. 1080 px stays 1080 px.
        layoutParams.width = (dm.widthPixels * 1f).toInt()
        window.attributes = layoutParams
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener(this)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        adapter.setItemClickListener(itemClickListener)
    }

    fun setData(selectIndex: Int, list: List<Pair<String, String>>) {
        this.index = selectIndex
        // Copies the caller's items, so later changes to the caller's list are not seen until
        // setData runs again.
        this.list.clear()
        this.list.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun setItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.itemClickListener = onItemClickListener
    }
}
