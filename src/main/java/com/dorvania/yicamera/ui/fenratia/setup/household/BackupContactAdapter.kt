/*
 * Shows a list of sharing invitees as a RecyclerView in which each row is a single radio button.
 * Binding picks the label from the invitee's name, then their email, then empty text, and appends
 * a suffix when the invite's shared state is 1. Clicks go to a listener set through
 * setItemClickListener, together with the bound position. Binding decides whether to attach a
 * click handler, so rows bound before the listener is set stay unclickable until they are rebound.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.share.bean.SharingInviteInfo

class BackupContactAdapter(val emailAddressList: java.util.ArrayList<SharingInviteInfo>) :
    RecyclerView.Adapter<BackupContactAdapter.ViewHolder>() {

    private var mItemClickListener: OnItemClickListener? = null

    override fun getItemCount() = emailAddressList.size

    fun setItemClickListener(clickListener: OnItemClickListener) {
        this.mItemClickListener = clickListener
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        if (!TextUtils.isEmpty(emailAddressList[position].sharedToName)) {
            viewHolder.radioButton.text = emailAddressList[position].sharedToName
        } else if (!TextUtils.isEmpty(emailAddressList[position].sharedToEmail)) {
            viewHolder.radioButton.text = emailAddressList[position].sharedToEmail
        } else {
            viewHolder.radioButton.text = ""
        }

        // The suffix is added after the label is chosen, so it follows whichever text won, even
        // the empty one.
        if(emailAddressList[position].sharedState!=null && emailAddressList[position].sharedState == 1)
            viewHolder.radioButton.text = "${viewHolder.radioButton.text}" + " (${viewHolder.itemView.context.getString(R.string.A91)})"
        // Every value other than 1, including null, leaves the button unchecked, which also clears
        // a checked state left on a recycled holder.
        viewHolder.radioButton.isChecked = emailAddressList[position].subShareType == 1
        viewHolder.radioButton.tag = position
        if (mItemClickListener != null) {
            viewHolder.radioButton.setOnClickListener {
                mItemClickListener?.onItemClick(it, position)
            }
        } else {
            // Clearing the handler stops a recycled view from reporting the position of the row it
            // showed before.
            viewHolder.radioButton.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.H7, viewGroup, false)
        return ViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.Dg0)
    }
}
