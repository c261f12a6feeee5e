/*
 * Shows a list of baby profiles in a RecyclerView with at most one selectable row. setData
 * supplies the rows and setBindedBabies marks the profiles that are already bound. Bound rows hide
 * the check icon and show a mask and status label instead. Tapping a check icon toggles it,
 * records the row in selectedItem through setSelectedItem, and reports the chosen BabyInfo, or
 * null when it is deselected, to onRelationListener.
 */
package com.syvolin.obtevel

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BabyInfoAdapter() : RecyclerView.Adapter<BabyInfoAdapter.BabyInfoHolder>() {
    private var infos:ArrayList<BabyInfo>? = null
    private var bindedBabies:ArrayList<BabyInfo>? = null
    /**
     * -1 means no row is selected; the value is not reset by setData.
     */
    private var selectedItem = -1
    var mItemClickListener:OnItemClickListener? = null
    var onRelationListener:OnRelationListener? = null

    fun getSelectedItem() : BabyInfo? {
        // Bounds-checked because selectedItem can outlive a smaller list passed to setData.
        return if( infos != null && selectedItem >=0 && infos!!.size > selectedItem) infos!![selectedItem] else null
    }

    fun getSelectedItemPos():Int = selectedItem



    fun setBindedBabies(infos: ArrayList<BabyInfo>?) {
        this.bindedBabies = infos
    }

    override fun getItemCount(): Int = infos?.size ?: 0

    fun setData(infos:ArrayList<BabyInfo>?) {
        this.infos = infos
        notifyDataSetChanged()
    }

    /**
     * Only the previously selected row is redrawn, which clears its check; the new row already
     * shows its toggled icon from onClick.
     */
    fun setSelectedItem(pos:Int) {
        val pre = selectedItem
        selectedItem = pos
        if (pre >= 0)
            notifyItemChanged(pre)
    }

    override fun onBindViewHolder(holder: BabyInfoHolder, position: Int) {
        // contains() relies on equals, and BabyInfo defines none, so a row counts as bound only
        // when the same object is in bindedBabies.
        val binded = bindedBabies?.contains(infos?.get(position)) ?: false
        holder.bindData(infos!![position],position == selectedItem,position,binded)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BabyInfoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.u3,parent,false)
        return BabyInfoHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(view:View?,position: Int)
    }

    interface OnRelationListener {
        fun onRelation(babyInfo: BabyInfo?)
    }

    inner class BabyInfoHolder(itemView:View) : RecyclerView.ViewHolder(itemView) , View.OnClickListener{
        private var index = -1
        private val icIcon : ImageView = itemView.findViewById(R.id.ba)
        private val tvBabyNick : TextView = itemView.findViewById(R.id.ap)
        private val tvBabyGender : TextView = itemView.findViewById(R.id.Zo)
        private val tvBabyBirthday : TextView = itemView.findViewById(R.id.Yo)
        private val icChecked:ImageView = itemView.findViewById(R.id.U3)
        private val statusBinded:TextView = itemView.findViewById(R.id.sm)
        private val mask:View = itemView.findViewById(R.id.ae)
        /**
         * index and the tag are refreshed on each bind so onClick reports the row currently shown
         * by this recycled holder.
         */
        fun bindData(babyInfo: BabyInfo, checked:Boolean,position: Int,binded:Boolean) {
            index = position
            itemView.tag = babyInfo
            tvBabyNick.text = itemView.context.getString(R.string.Yg0) + babyInfo.nickName
            // Every gender value other than FEMALE is shown with the Wg0 label.
            tvBabyGender.text = itemView.context.getString(R.string.Ug0) + (if(babyInfo.gender == BabyInfo.FEMALE) itemView.context.getString(R.string.Vg0) else itemView.context.getString(R.string.Wg0))
            tvBabyBirthday.text = itemView.context.getString(R.string.Rg0) +
                    DateUtils.formatDateTime(itemView.context, babyInfo.birthDay, DateUtils.FORMAT_ABBREV_MONTH)
            babyInfo.loadAvatar(itemView.context, icIcon)

            // Bound rows hide icChecked, which is the only view with a click listener, so they
            // cannot be selected.
            if( binded ) {
                icChecked.visibility = View.GONE
                statusBinded.visibility = View.VISIBLE
                mask.visibility = View.VISIBLE
            } else {
                icChecked.visibility = View.VISIBLE
                statusBinded.visibility = View.GONE
                mask.visibility = View.GONE
            }

            icChecked.isSelected = checked
        }

        /**
         * The toggled state decides the callback: selected reports the tagged BabyInfo, deselected
         * clears the selection and reports null.
         */
        override fun onClick(v: View) {
            itemView.apply {
                icChecked.isSelected = !icChecked.isSelected
                if(icChecked.isSelected){
                    setSelectedItem(index)
                    onRelationListener?.onRelation(itemView.tag as BabyInfo)
                } else {
                    setSelectedItem(-1)
                    onRelationListener?.onRelation(null)
                }
            }


        }

        init {
            icChecked.setOnClickListener(this)
        }
    }

}
