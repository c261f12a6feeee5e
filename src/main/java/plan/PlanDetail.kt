/*
 * The three fields stay private and are read only through the getters; data class equality covers
 * all three.
 */
package plan

import androidx.annotation.DrawableRes

/**
 * 套餐的描述：标题、副标题和图标
 */
data class PlanDetail(private val title: String, private val subTitle: String, @DrawableRes private val icon: Int){
    fun getTitleText() = title

    fun getSubTitleText() = subTitle

    @DrawableRes
    fun getIconResId() = icon
}
