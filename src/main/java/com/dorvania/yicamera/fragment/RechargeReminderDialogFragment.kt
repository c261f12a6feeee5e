/*
 * Shows a fixed-width dialog that cannot be cancelled and lists FlowReminder entries, each as a
 * title and a content line. The caller hands the entries in through setFlowList, and the adapter
 * reads that list on every bind. Tapping a row opens SIM purchase for that row's simInfo and
 * leaves the dialog open. Confirm opens SIM purchase without a SIM and closes the dialog, and
 * cancel only closes it. After the first layout pass, a background view is resized to match the
 * dialog's height.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.FlowReminder
import com.dorvania.yicamera.util.DisplayUtil
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.view.MaxHeightRecyclerView
import com.syvolin.cloud.newCloud.manager.CloudManager

class RechargeReminderDialogFragment : BaseDialogFragment() {
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var recyclerView: MaxHeightRecyclerView? = null
    private var ivBackground: View? = null

    /**
     * This is the adapter's only data source, so its item count and the click positions both index
     * into it.
     */
    private val flowList = mutableListOf<FlowReminder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.xe, container)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)

        val lp: WindowManager.LayoutParams = window!!.attributes
        // The display metrics receiver does not feed into the result, so the width is always
        // dpToPx(300F), whatever the screen size.
        lp.width = requireActivity().resources.displayMetrics.run {
            DisplayUtil.dpToPx(300F)
        }
        window.setAttributes(lp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCancel = view.findViewById(R.id.KN0)
        tvConfirm = view.findViewById(R.id.SN0)
        recyclerView = view.findViewById(R.id.pn0)

        recyclerView?.setTopFadingEdgeStrengthDisable(true)

        tvCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        tvConfirm?.setOnClickListener {
            // The SIM argument is null here, unlike row taps, which pass the tapped entry's
            // simInfo.
            CloudManager.getInstance().openSimPurchase(null, context, null)
            dismissAllowingStateLoss()
        }

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // This tells RecyclerView that changes to the items do not change its own size.
        recyclerView?.setHasFixedSize(true)

        adapter.setItemClickListener { _, position ->
            CloudManager.getInstance()
                .openSimPurchase(flowList[position].simInfo, context, null)
        }

        ivBackground = view.findViewById(R.id.WD)
        // view.height is only known after measurement, so the resize waits for a global layout.
        // The listener removes itself so it runs once. For example, with a 600-pixel root and
        // dpToPx(20F) of 60, the background becomes 540 pixels tall.
        ivBackground?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ivBackground?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                ivBackground?.layoutParams?.height = view.height - DisplayUtil.dpToPx(20F)
                ivBackground?.requestLayout()
            }
        })
    }

    /**
     * The entries are copied into the fragment's own list, but the adapter is not notified. If
     * this is called after binding, the change only shows on the next rebind.
     */
    fun setFlowList(flowList: List<FlowReminder>) {
        this.flowList.clear()
        this.flowList.addAll(flowList)
    }

    /**
     * Property initializers run at construction, so the adapter exists before onViewCreated
     * attaches it.
     */
    private val adapter = object : BaseRecyclerAdapter(R.layout.Po) {
        override fun getItemCount(): Int {
            return flowList.size
        }

        // A null holder binds nothing.
        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            holder?.let {
                val item = flowList[position]
                it.getTextView(R.id.c11).setText(item.title)
                it.getTextView(R.id.gP0).setText(item.content)
            }
        }
    }
}
