/*
 * Yq slot callback: a loaded interstitial is passed to showYqLiveCloseFromCallback with the
 * fragment's activity as MainActivity, which is null when the fragment is detached, unless
 * AdUtil.isAdRequested is true.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.util.AdUtil

class YdLiveCloseAdListener(private val fragment: MainPageFragment) : AdUtil.YqSlotListener {
    override fun onAdLoaded(ydLiveCloseInterstitial: Any) {
        if (!AdUtil.isAdRequested) {
            AdUtil.showYqLiveCloseFromCallback(
                ydLiveCloseInterstitial,
                fragment.activity as MainActivity?
            )
        }
    }
}
