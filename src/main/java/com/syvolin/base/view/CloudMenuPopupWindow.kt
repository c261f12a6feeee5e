/*
 * Shows a popup menu whose rows come from the shared H5PopupMenu.popupMenuList, sized once at
 * construction to one row height per entry. Each row shows the entry name and, when it has an icon
 * URL, an icon loaded through GlideUtils. Tapping a row goes through selectItem, which passes that
 * entry's url to the registered OnCloudMenuListener and then closes the popup. Set the listener
 * before the user can tap, because a tap with no listener only dismisses. showAtAnchor places the
 * popup flush with the right edge of the screen, just below the anchor view.
 */
package com.syvolin.base.view

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.bean.H5PopupMenu
import com.syvolin.base.BaseApplication
import com.syvolin.base.R
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.util.DisplayUtils

/**
 * 云服务右上角menu Popupwindow
 */
class CloudMenuPopupWindow(context: Activity) : AntsPopupWindow(context) {

    var context: Activity

    private var onCloudMenuListener: OnCloudMenuListener? = null

    init {
        this.context = context
        val view = LayoutInflater.from(context).inflate(R.layout.I0, null)
        contentView = view
        width = context.resources.getDimensionPixelSize(R.dimen.w2)
        // The height is fixed here, so three entries give three row heights and an empty list
        // gives zero; entries added later are not reflected in the popup size.
        height = context.resources.getDimensionPixelSize(R.dimen.G2) * H5PopupMenu.popupMenuList.size
        context.resources.getDimensionPixelSize(R.dimen.J3)

        // A focusable popup that accepts outside touches is closed by a tap outside its bounds.
        isFocusable = true
        isOutsideTouchable = true
        val recyclerView = view.findViewById<RecyclerView>(R.id.Y8)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(this.context)
        recyclerView?.adapter = SpeedAdapter().apply {
            setItemClickListener { view, position ->
                selectItem(position)
            }
        }
    }

    inner class SpeedAdapter : BaseRecyclerAdapter(R.layout.J0) {
        override fun getItemCount(): Int {
            // The count is read live from the shared list, so it can disagree with the height
            // fixed at construction if the list changes.
            return H5PopupMenu.popupMenuList.size
        }

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            val popupMenu = H5PopupMenu.popupMenuList[position]

            holder.getTextView(R.id.mc).text = popupMenu.name

            val ivIcon = holder.getImageView(R.id.I5)
            // TextUtils.isEmpty is also true for null, so a missing URL hides the icon and the row
            // collapses to text only.
            if(!TextUtils.isEmpty(popupMenu.iconUrl)) {
                ivIcon.visibility = View.VISIBLE
                GlideUtils.loadCenterCrop(this@CloudMenuPopupWindow.context, popupMenu.iconUrl, ivIcon)
            } else {
                ivIcon.visibility = View.GONE
            }
        }

    }

    fun selectItem(position: Int) {
        // The position indexes the same shared list the adapter binds from; the url passed on may
        // be null.
        val popupMenu = H5PopupMenu.popupMenuList[position]
        onCloudMenuListener?.onMenuSelected(popupMenu.url)
        dismiss()
    }

    fun setOnCloudMenuListener(onCloudMenuListener: OnCloudMenuListener) {
        this.onCloudMenuListener = onCloudMenuListener
    }

    fun showAtAnchor(anchor: View) {
        val tmpLocation = IntArray(2)
        anchor.getLocationInWindow(tmpLocation)
        // Right-aligns the popup, for example screen width 1080 minus width 400 gives left 680.
        val left = DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - width
        // The top sits half an anchor height below the anchor's bottom, for example window y 100
        // and height 60 give 100 + 60 + 30 = 190.
        val top: Int = tmpLocation[1] + anchor.height + anchor.height / 2
        showAtLocation(anchor, Gravity.NO_GRAVITY, left, top)
    }

    interface OnCloudMenuListener {
        fun onMenuSelected(path: String?)
    }
}
