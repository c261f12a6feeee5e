/*
 * Supplies ViewPager2 with two pages: the features page at position 0 and the comparison page at
 * position 1.
 */
package com.dorvania.yicamera.kamicloud.features

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CloudFeatureAdapter(fragmentActivity: FragmentActivity):
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return CLOUD_FEATURES_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        // Any other position falls back to the features page, although getItemCount limits
        // positions to 0 and 1.
        return when (position) {
            0 -> CloudFeaturesFragment.newInstance()
            1 -> CloudComparisionFragment.newInstance()
            else -> CloudFeaturesFragment.newInstance()
        }
    }

    companion object {
        const val CLOUD_FEATURES_COUNT = 2
    }

}
