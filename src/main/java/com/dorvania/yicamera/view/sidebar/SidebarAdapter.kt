/*
 * Shows a flat list of SidebarItem entries in a RecyclerView, inflating one layout for HEADER
 * entries and another for ITEM entries. getItemViewType turns each entry's type into an integer
 * code. onCreateViewHolder uses that code to choose the layout and holder class, and
 * onBindViewHolder picks the bind method by holder class and fills the views from the entry at the
 * same position. The list is fixed at construction and the adapter only reads it.
 */
package com.dorvania.yicamera.view.sidebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R

/**
 * 侧边栏适配器：管理标题（HEADER）和设备条目（ITEM）两种布局
 */
class SidebarAdapter(
    private val items: List<SidebarItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView only compares these codes, so their values just need to differ from each other.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every SidebarItemType constant, so adding a new constant stops
        // compilation here until it gets a code.
        return when (items[position].type) {
            SidebarItemType.HEADER -> VIEW_TYPE_HEADER
            SidebarItemType.ITEM -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than the two returned by getItemViewType throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // attachToRoot is false because RecyclerView attaches the row to the parent
                // itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.lA, parent, false)
                HeaderViewHolder(view)
            }

            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.mA, parent, false)
                ItemViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // There is no else branch, so a holder of any other class is left unbound without an
        // error.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item)
            is ItemViewHolder -> holder.bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once when the holder is created and reused every time the holder
         * is recycled.
         */
        private val titleTextView: TextView = itemView.findViewById(R.id.Cu)

        fun bind(item: SidebarItem) {
            titleTextView.text = item.title
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconImageView: ImageView = itemView.findViewById(R.id.AC)
        private val titleTextView: TextView = itemView.findViewById(R.id.GC)
        private val statusView: View = itemView.findViewById(R.id.DC)

        /**
         * Every branch sets visibility explicitly because recycled holders keep the previous
         * entry's state; for example, an entry with a null iconResId hides an icon that an earlier
         * binding had shown.
         */
        fun bind(item: SidebarItem) {
            // 设置图标
            item.iconResId?.let {
                iconImageView.setImageResource(it)
                iconImageView.visibility = View.VISIBLE
            } ?: run {
                iconImageView.visibility = View.GONE
            }

            // 设置标题
            titleTextView.text = item.title

            // 设置状态指示器
            when (item.status) {
                SidebarItem.Status.ONLINE -> {
                    statusView.setBackgroundResource(R.drawable.Eq0)
                    statusView.visibility = View.VISIBLE
                }

                SidebarItem.Status.OFFLINE -> {
                    statusView.setBackgroundResource(R.drawable.Dq0)
                    statusView.visibility = View.VISIBLE
                }

                SidebarItem.Status.NONE -> {
                    statusView.visibility = View.GONE
                }

                // A null status, which is what entries get when status is left at its default,
                // hides the indicator just like NONE.
                null -> {
                    statusView.visibility = View.GONE
                }
            }

            // 设置点击事件
            itemView.setOnClickListener {
                // The listener is replaced on each bind, so a recycled row calls only the current
                // entry's callback, and a null onClick makes the tap do nothing.
                item.onClick?.invoke()
            }
        }
    }
}
