/*
 * Shows invited household members as a list: each row gets the member's name, or the email when
 * there is no name, and an extra label when the invite state is 1. The host passes in the list and
 * decides whether rows can be opened through the fromSetting flag. Row clicks go to whatever
 * OnItemClickListener is set when the row is bound.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.dorvania.yicamera.R
import com.dorvania.yicamera.share.bean.SharingInviteInfo
import com.syvolin.base.util.ViewUtils2

@StabilityInferred(parameters = 0)
class HouseholdEmailAdapter(private val emailAddressList :ArrayList<SharingInviteInfo>,private val fromSetting: Boolean = false) :
    RecyclerView.Adapter<HouseholdEmailAdapter.ViewHolder>() {

    /**
     * Read at bind time only, so a listener set after rows are bound reaches them only once they
     * are bound again.
     */
    private var mItemClickListener: OnItemClickListener? = null

    fun getItemClickListener(): OnItemClickListener? {
        return mItemClickListener
    }

    fun setItemClickListener(clickListener: OnItemClickListener) {
        mItemClickListener = clickListener
    }

    override fun getItemCount(): Int {
        return emailAddressList.size
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The name is used when it is non-empty; otherwise the email is used, even when it is null
        // or empty.
        val sharedToName = emailAddressList[position].sharedToName
        if (!sharedToName.isNullOrEmpty()) {
            viewHolder.textView.text = emailAddressList[position].sharedToName
        }else{
            val sharedToEmail = emailAddressList[position].sharedToEmail
            if (!sharedToEmail.isNullOrEmpty()){
                viewHolder.textView.text = emailAddressList[position].sharedToEmail
            }else{
                viewHolder.textView.text = emailAddressList[position].sharedToEmail
            }
        }
        val sharedState = emailAddressList[position].sharedState
        // This runs after the name or email is set, so the bracketed label is added to whichever
        // text was chosen. For example, "Ann" becomes "Ann (label)".
        if (sharedState == 1) {
            viewHolder.textView.text = "${viewHolder.textView.text} (${viewHolder.itemView.context.getString(R.string.A91)})"
        }
        // The first row never shows the arrow. Other rows show it only when fromSetting is true.
        if (position == 0){
            ViewUtils2.hide(viewHolder.iv_rightarrow)
        }else{
            if (fromSetting){
                ViewUtils2.show(viewHolder.iv_rightarrow)
            }else{
                ViewUtils2.hide(viewHolder.iv_rightarrow)
            }
        }
        if (mItemClickListener != null) {
            // The position is fixed when the row is bound and is passed back unchanged when the
            // row is clicked.
            viewHolder.itemView.setOnClickListener { v -> mItemClickListener?.onItemClick(v, position) }
        } else {
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.J7, viewGroup, false)
        return ViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.ME0)
        val iv_rightarrow: ImageView = view.findViewById(R.id.DM)
    }


}
