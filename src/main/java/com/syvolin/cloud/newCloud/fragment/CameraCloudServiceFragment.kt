/*
 * Shows a dialog listing cloud service SKUs where the user picks one, picks none, or goes to buy
 * more. setData and setServiceListener must be called before the view is created, because
 * onViewCreated reads the list, defaultCloudSku and buyCount once to size the list, fill the buy
 * text and mark the none option. SkuAdapter binds rows from the shared cloudServiceSkus list and
 * highlights the row whose skuId matches defaultCloudSku. Every choice updates defaultCloudSku,
 * reports it to the ServiceListener and dismisses the dialog.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.BaseApplication
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.CloudServiceSku
import com.syvolin.cloud.newCloud.manager.CloudManager

class CameraCloudServiceFragment : BaseDialogFragment(), View.OnClickListener {

    private val cloudServiceSkus:ArrayList<CloudServiceSku> = ArrayList()

    private var rvServiceList: RecyclerView? =null
    /**
     * Current choice; null means none is chosen, which llNoCard's selected state mirrors.
     */
    private var defaultCloudSku: CloudServiceSku? =null
    private var buyCount=0
    private var serviceListener:ServiceListener?=null

    /**
     * Gets the final choice, or null when the user picks no service.
     */
    interface ServiceListener {
        fun onServiceSelected(cloudServiceSku:CloudServiceSku?)
    }

    override fun inflaterView(): Int {
        return R.layout.m2
    }

    /**
     * Both views clear the choice to null, rebind rows so none stays highlighted, report null and
     * close; the second then opens the cloud purchase flow with a fixed tag.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.Rc -> {
                defaultCloudSku=null
                rvServiceList?.adapter?.notifyDataSetChanged()
                serviceListener?.onServiceSelected(defaultCloudSku)
                dismissAllowingStateLoss()

            }
            R.id.Qo -> {
                defaultCloudSku=null
                rvServiceList?.adapter?.notifyDataSetChanged()
                serviceListener?.onServiceSelected(defaultCloudSku)
                dismissAllowingStateLoss()
                CloudManager.getInstance().openPurchaseForCloud("a33")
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
        val tvBuyMoreCloudService = view.findViewById<TextView>(R.id.Qo)
        rvServiceList = view.findViewById<RecyclerView>(R.id.Ej)

        llNoCard.setOnClickListener(this)

        rvServiceList?.layoutManager =LinearLayoutManager(activity)
        if (rvServiceList!=null){
            val skuAdapter=SkuAdapter()
            // A row tap moves the choice to that SKU: none is unmarked, rows rebind so the
            // highlight moves, then the listener gets the SKU and the dialog closes.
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
        // 121dp per row, capped at three rows: 5 SKUs give 363dp, 2 give 242dp, and an empty list
        // gives height 0.
        if (cloudServiceSkus.size>3){
            layoutParams?.height=DisplayUtils.dpToPxInt(121f,BaseApplication.getInstance())*3
        }else{
            layoutParams?.height=DisplayUtils.dpToPxInt(121f,BaseApplication.getInstance())*cloudServiceSkus.size
        }
        rvServiceList?.layoutParams=layoutParams

        tvBuyMoreCloudService.text=getString(R.string.nP0,buyCount)
        tvBuyMoreCloudService.setOnClickListener(this)
        // The none option starts marked only when no default SKU was given.
        llNoCard.isSelected=defaultCloudSku==null

    }

    inner class SkuAdapter : BaseRecyclerAdapter(R.layout.n2) {
        override fun getItemCount(): Int {
            return cloudServiceSkus.size
        }

        override fun onBindViewData(antsViewHolder: AntsViewHolder, i: Int) {
            val cloudServiceSku = cloudServiceSkus[i]

            val llSale = antsViewHolder.itemView.findViewById<LinearLayout>(R.id.pd)
            val tvCloudServicePrice = antsViewHolder.itemView.findViewById<TextView>(R.id.Lq)

            val tvPrice = antsViewHolder.itemView.findViewById<TextView>(R.id.cq)
            val tvOldPrice = antsViewHolder.itemView.findViewById<TextView>(R.id.up)
            val tvService1 = antsViewHolder.itemView.findViewById<TextView>(R.id.Nq)

            val tvService2 = antsViewHolder.itemView.findViewById<TextView>(R.id.Oq)

            val tvService3 = antsViewHolder.itemView.findViewById<TextView>(R.id.Pq)

            // Matches by skuId rather than by reference, so an equal SKU object from another
            // source still highlights.
            llSale.isSelected = defaultCloudSku!=null && defaultCloudSku!!.skuId == cloudServiceSku.skuId
            tvCloudServicePrice.text = cloudServiceSku.getTitle().toString()

            // Price is in cents; drop trailing zero decimals
            val price=cloudServiceSku.activePrice
            // activePrice 2000 shows 20, 1990 shows 19.9, and 1999 shows 19.99.
            if (price % 100 == 0) {
                tvPrice.text = (price/100).toString()
            } else {
                if (price % 10 == 0) {
                    tvPrice.text = StringFormatUtils.format2("%.1f", price * 1.0 / 100)
                } else {
                    tvPrice.text = StringFormatUtils.format2("%.2f", price * 1.0 / 100)
                }
            }

            // The old price line formats getFullPrice into a string resource.
            tvOldPrice.text=getString(R.string.VP0,cloudServiceSku.getFullPrice())

            tvService1.text = cloudServiceSku.getType1().toString()
            tvService2.text = cloudServiceSku.getType2().toString()
            tvService3.text = cloudServiceSku.getType3().toString()
        }
    }

    /**
     * Copies the entries into the fragment's own list, so later changes to the caller's list do
     * not reach the adapter.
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
