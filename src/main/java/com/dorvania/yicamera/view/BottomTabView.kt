/*
 * Shows a bottom navigation bar whose tabs are numbered 1–4 and 6, with 5 reported for the AI
 * entry. Taps go through selectTab, which ignores a repeat of the current tab. It then redraws the
 * icons by resetting them all to unselected and marking the chosen one, and notifies the listener.
 * Tab taps and setSelectedTab are ignored while isAnimating or isCollapsed is true. The AI tab
 * skips that check and leaves the selection unchanged.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import config.AppConfig
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.BottomTabViewBinding
import com.syvolin.cloud.newCloud.manager.CloudManager

class BottomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding = BottomTabViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Tab numbers are 1 home, 2 notification, 3 shield, 4 profile and 6 shop. init starts the bar
     * at 1.
     */
    var selectedTabId = 0
        private set

    private var onTabSelectedListener: TabSelectListener? = null

    var isCollapsed = false
        private set

    private var isAnimating = false

    init {
        // 设置默认选中项
        selectedTabId = 1

        // The shop tab is made visible only when the config allows it. Otherwise it keeps the
        // visibility set in its layout.
        if (AppConfig.isShopEntranceEnabled()) {
            binding.tabShop.visibility = View.VISIBLE
        }
        if (AppConfig.isAiClawnEnabled()) {
            binding.iconAi.setImageResource(R.drawable.dN)
        }
        setupTabClickListeners()
        // selectedTabId is already 1 here, so home shows as selected without notifying anyone. The
        // listener is still null at this point anyway.
        updateTabSelection()
    }

    private fun resetTabSelection() {
        binding.iconHome.setImageResource(R.drawable.hN)
        binding.iconNotification.setImageResource(R.drawable.fN)
        binding.iconShield.setImageResource(R.drawable.jN)
        binding.iconProfile.setImageResource(R.drawable.nN)
        binding.iconShop.setImageResource(R.drawable.lN)
    }

    private fun selectTab(tabId: Int) {
        // Tapping the tab that is already selected neither redraws nor calls the listener again.
        if (selectedTabId != tabId) {
            selectedTabId = tabId
            updateTabSelection()
            onTabSelectedListener?.onTabSelected(tabId)
        }
    }

    private fun setupTabClickListeners() {
        binding.apply {
            // 首页
            tabHome.setOnClickListener {
                if (!isAnimating && !isCollapsed) {

                    selectTab(1)
                }
            }

            // 消息
            tabNotification.setOnClickListener {
                if (!isAnimating && !isCollapsed) {

                    selectTab(2)
                }
            }

            // 安防
            tabShield.setOnClickListener {
                if (!isAnimating && !isCollapsed) {

                    selectTab(3)
                }
            }

            // 我的
            tabProfile.setOnClickListener {
                if (!isAnimating && !isCollapsed) {

                    selectTab(4)
                }
            }

            tabShop.setOnClickListener {
                if (!isAnimating && !isCollapsed) {

                    selectTab(6)
                }
            }



            // AI
            tabAi.setOnClickListener {
                // This tab has no guard and never changes selectedTabId, so the icons stay on the
                // previous tab. The listener receives 5 on every tap, including repeated ones.
                CloudManager.getInstance().openMainAi()
                StatisticHelper.reportEvent(context, "new_ai_tab_click", null)

                onTabSelectedListener?.onTabSelected(5)
            }
        }
    }

    private fun updateTabSelection() {
        // 重置所有选中状态
        resetTabSelection()

        // 根据选中的tab设置对应的图标
        when (selectedTabId) {
            1 -> { // 首页选中
                binding.iconHome.setImageResource(R.drawable.iN)
            }
            2 -> { // 消息选中
                binding.iconNotification.setImageResource(R.drawable.gN)
            }
            3 -> { // 安防选中
                binding.iconShield.setImageResource(R.drawable.kN)
            }

            4 -> { // 我的选中
                binding.iconProfile.setImageResource(R.drawable.oN)
            }

            6 -> {//商城
                binding.iconShop.setImageResource(R.drawable.mN)
            }
        }
    }

    fun enableAI() {
        binding.tabAi.visibility = View.VISIBLE
    }

    fun setOnTabSelectedListener(listener: TabSelectListener) {
        onTabSelectedListener = listener
    }

    fun setSelectedTab(tabId: Int) {
        if (!isAnimating && !isCollapsed) {
            // Maps view ids to tab numbers. An unknown id falls back to 1, so it selects home, or
            // does nothing when home is already selected.
            val newTabId = when (tabId) {
                R.id.Sf0 -> 1  // 首页
                R.id.bg0 -> 2  // 消息
                R.id.mg0 -> 3  // 安防
                R.id.hg0 -> 4  // 我的
                R.id.wg0 -> 6  // 购物
                else -> 1      // 默认首页
            }

            selectTab(newTabId)
        }
    }
}
