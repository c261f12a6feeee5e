/*
 * Shows a full-width, bottom-anchored list of three fixed rows: 50Hz, 60Hz and a third label from
 * a string resource. The row whose position equals index shows an image mark. The adapter is built
 * with the fragment, so setData can change index and refresh rows before or after the view exists.
 * onViewCreated attaches the adapter to the RecyclerView and gives it the listener stored by
 * setItemClickListener. Row taps go only to that listener, and this class moves the mark only
 * through setData.
 */
package com.dorvania.yicamera.dialog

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

class LightTwinkleDialog : DialogFragment(), View.OnClickListener {

    private var binding: DialogTrackChangeBinding? = null
    /**
     * Held until onViewCreated hands it to the adapter; a listener set after that point is not
     * forwarded.
     */
    private var itemClickListener: BaseRecyclerAdapter.OnItemClickListener? = null
    //当前选中的索引
    private var index = 0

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
        val dialog = dialog
        // Unlike a modal form, a tap outside dismisses this list.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        val layoutParams = window!!.attributes
        val width = requireActivity().resources.displayMetrics.widthPixels
        // A factor of 1.0 makes the window span the full screen width.
        layoutParams.width = (1.0f * width).toInt()
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivClose.setOnClickListener(this@LightTwinkleDialog)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            tvTitle.text = context?.getString(R.string.w70)
        }
        // Passes whatever listener was set before the view was created.
        adapter.setItemClickListener(itemClickListener)
    }

    fun setItemClickListener(onItemClickListener: BaseRecyclerAdapter.OnItemClickListener?) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * 设置选中的索引
     */
    fun setData(selectIndex: Int) {
        // index is compared with each row's position; a value outside 0–2 leaves every mark
        // hidden.
        this.index = selectIndex
        adapter.notifyDataSetChanged()
    }

    /**
     * Initialized at construction, so it exists before onViewCreated even though it is declared
     * below.
     */
    private val adapter = object :
        BaseRecyclerAdapter(R.layout.O4) {
        override fun onBindViewData(
            holder: AntsViewHolder?,
            position: Int
        ) {
            when (position) {
                0 -> {
                    holder?.getTextView(R.id.lB)?.text = "50Hz"
                    holder?.getTextView(R.id.Tz)?.text = ""
                }

                1 -> {
                    holder?.getTextView(R.id.lB)?.text = "60Hz"
                    holder?.getTextView(R.id.Tz)?.text = ""
                }

                2 -> {
                    holder?.getTextView(R.id.lB)?.text =
                        this@LightTwinkleDialog.context?.getString(R.string.rU1)
                    holder?.getTextView(R.id.Tz)?.text = ""
                }
            }
            // Set on every bind so a recycled row never keeps an old mark; after setData(1) only
            // the 60Hz row shows it.
            holder?.getImageView(R.id.ld)?.visibility =
                if (index == position) View.VISIBLE else View.GONE
        }

        override fun getItemCount(): Int {
            // Fixed at three rows, matching the when branches for positions 0 to 2.
            return 3
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.md -> {
                // dismissAllowingStateLoss does not throw if the fragment state has already been
                // saved.
                dismissAllowingStateLoss()
            }
        }
    }
}
