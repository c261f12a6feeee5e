/*
 * Shows a list of arbitrary objects in a RecyclerView with one layout, and hands binding and
 * clicks to a RecyclerViewCallBack. A private list holds the items. Each add, update or clear
 * method edits that list and then sends the matching RecyclerView notification. Each holder passes
 * its view, its item and its current adapter position to the callback.
 */
package com.galtenor.mylibrary.common.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtenor.mylibrary.common.extensions.inflate

open class RecyclerViewAdapter(
    private var layoutId: Int,
    var callBack: RecyclerViewCallBack
) : RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder>() {

    /**
     * Read by getItemCount, onBindViewHolder and getItem; each mutating method follows its edit
     * with a notify call.
     */
    private val items: MutableList<Any> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = parent.inflate(layoutId)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindData(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(item: Any) {
        this.items.add(item)
        notifyItemInserted(this.items.size - 1)
    }

    fun addItems(items: List<Any>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getList(): Any {
        return items
    }
    fun notifyData() {
        notifyDataSetChanged()
    }
    fun updateItem(item: Any) {
        // indexOf matches by equals, so the first equal element is replaced; if nothing matches,
        // the list stays unchanged.
        val index = this.items.indexOf(item)
        if (index < 0) return
        this.items[index] = item
        notifyItemChanged(index)
    }

    fun clearItems() {
        this.items.clear()
        notifyDataSetChanged()
    }

    fun clearItem(position: Int) {
        try {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the shifted items so their positions refresh: removing index 2 of five items
            // rebinds positions 2 and 3.
            notifyItemRangeChanged(position, items.size - position);
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun clearItem(item: Any) {
        try {
            val position = items.indexOf(item)
            if (items.size > position) {
                items.removeAt(position)
            }
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, items.size - position);
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemViewType(position: Int): Int {
        // A separate type for each position stops holders being reused across positions;
        // onCreateViewHolder still inflates the same layout.
        return position
    }

    inner class ItemViewHolder( view: View) : RecyclerView.ViewHolder(view) {
        val view = view
        fun bindData(data: Any) {
            callBack.onBindData(view, data,adapterPosition)
            setItemClick(data)
        }

        private fun setItemClick(model: Any) {
             // adapterPosition is read when the click happens, not when the item was bound.
             itemView.setOnClickListener { callBack.onItemClick(view, model,adapterPosition) }

        }

    }

}
