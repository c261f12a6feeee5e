/*
 * Displays a list of PlanDetail entries in a RecyclerView. Each row inflates
 * ItemPlanDetailBinding, and its ViewHolder copies the title, subtitle and icon from the
 * PlanDetail at that position.
 */
package com.dorvania.yicamera.kamicloud.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.databinding.ItemPlanDetailBinding
import plan.PlanDetail

/**
 * The adapter holds the caller's list itself, so the item count always follows its current size;
 * changes to it only show once the adapter is notified or set again.
 */
class PlanDetailsAdapter(var plantDetails: ArrayList<PlanDetail>) :
    RecyclerView.Adapter<PlanDetailsAdapter.ViewHolder>() {
    override fun getItemCount(): Int = plantDetails.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        plantDetails[position].let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPlanDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class ViewHolder(private val binding: ItemPlanDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(plan: PlanDetail) {
            binding.apply {
                title.setText(plan.getTitleText())
                subTitle.setText(plan.getSubTitleText())
                icon.setImageResource(plan.getIconResId())
            }
        }
    }
}
