/*
 * Shows a dialog listing cloud service SKUs so the user can pick one or choose none. setData and
 * setServiceListener must be called before the view is created, because onViewCreated sizes the
 * list from cloudServiceSkus and marks the none option from defaultCloudSku. SeaSkuAdapter binds
 * each row from the shared list, showing the full price and type and highlighting the row whose
 * skuId matches defaultCloudSku. A choice updates defaultCloudSku, reports it to the
 * ServiceListener and dismisses the dialog.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.CloudServiceSku

class CameraCloudServiceSeaFragment :BaseDialogFragment(), View.OnClickListener{

    private val cloudServiceSkus: ArrayList<CloudServiceSku> = ArrayList()

    private var rvServiceList: RecyclerView? =null
    private var defaultCloudSku: CloudServiceSku? =null
    private var buyCount=0
    private var serviceListener:ServiceListener?=null

    interface ServiceListener {
        fun onServiceSelected(cloudServiceSku:CloudServiceSku?)
    }

    override fun inflaterView(): Int {
        return R.layout.o2
    }

    /**
     * Only the none option is handled here: the choice is cleared to null, rows rebind
     * unhighlighted, the listener gets null and the dialog closes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.Rc -> {
                defaultCloudSku=null
                rvServiceList?.adapter?.notifyDataSetChanged()
                serviceListener?.onServiceSelected(defaultCloudSku)
                dismissAllowingStateLoss()

            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llNoCard = view.findViewById<LinearLayout>(R.id.Rc)
        rvServiceList = view.findViewById<RecyclerView>(R.id.Ej)

        llNoCard.setOnClickListener(this)

        rvServiceList?.layoutManager = LinearLayoutManager(activity)
        if (rvServiceList!=null){
            val skuAdapter= SeaSkuAdapter()
            // Tapping a row stores the SKU at that position as the choice, unmarks the none
            // option, reports it and closes.
            skuAdapter.setItemClickListener { mView, posiiton ->
                llNoCard.isSelected=false
                defaultCloudSku=cloudServiceSkus[posiiton]
                skuAdapter.notifyDataSetChanged()
                serviceListener?.onServiceSelected(defaultCloudSku)
                dismissAllowingStateLoss()

            }
            rvServiceList?.adapter =skuAdapter
        }

        // Show at most three items before the list starts scrolling
        var layoutParams=rvServiceList?.layoutParams
        // 121dp per row up to three rows, measured with the fragment's context: 4 SKUs give 363dp,
        // 1 gives 121dp.
        if (cloudServiceSkus.size>3){
            layoutParams?.height=DisplayUtils.dpToPxInt(121f,requireContext())*3
        }else{
            layoutParams?.height=DisplayUtils.dpToPxInt(121f,requireContext())*cloudServiceSkus.size
        }
        rvServiceList?.layoutParams=layoutParams

        llNoCard.isSelected=defaultCloudSku==null

    }

    inner class SeaSkuAdapter : BaseRecyclerAdapter(R.layout.p2) {
        override fun getItemCount(): Int {
            return cloudServiceSkus.size
        }

        override fun onBindViewData(antsViewHolder: AntsViewHolder, i: Int) {
            // Any exception during binding is printed instead of propagating out of
            // onBindViewData, and the row keeps whatever fields were set before it.
            try {
                val cloudServiceSku = cloudServiceSkus[i]

                val llSale = antsViewHolder.itemView.findViewById<LinearLayout>(R.id.pd)
                val tvCloudServicePrice = antsViewHolder.itemView.findViewById<TextView>(R.id.Lq)

                val tvPrice = antsViewHolder.itemView.findViewById<TextView>(R.id.cq)

                val tvDays = antsViewHolder.itemView.findViewById<TextView>(R.id.Nq)

                // Matches by skuId, so an equal SKU from another list instance still shows as
                // chosen.
                llSale.isSelected = defaultCloudSku!=null && defaultCloudSku!!.skuId == cloudServiceSku.skuId
                tvCloudServicePrice.text = cloudServiceSku.getTitle().toString()

                // Price is in cents; drop trailing zero decimals
                val price=cloudServiceSku.getFullPrice()!!.toLong()

                // Uses the full price as a Long rather than an active price: 2500 shows 25, 2550
                // shows 25.5, 2555 shows 25.55. A null full price throws at the conversion above
                // and lands in the catch.
                if (price % 100 == 0L) {
                    tvPrice.text = (price/100).toString()
                } else {
                    if (price % 10 == 0L) {
                        tvPrice.text = StringFormatUtils.format2("%.1f", price * 1.0 / 100)
                    } else {
                        tvPrice.text = StringFormatUtils.format2("%.2f", price * 1.0 / 100)
                    }
                }

                tvDays.text = cloudServiceSku.getType().toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Replaces the list contents and the default choice; call before the view is created so sizing
     * and the none state see them.
     */
    fun setData(cloudServiceSkus:List<CloudServiceSku>,defaultCloudSku: CloudServiceSku?,buyCount:Int){
        this.cloudServiceSkus.clear()
        this.cloudServiceSkus.addAll(cloudServiceSkus)
        this.defaultCloudSku=defaultCloudSku
        this.buyCount=buyCount
    }

    fun setServiceListener(serviceListener: ServiceListener?){
        this.serviceListener=serviceListener
    }
}
