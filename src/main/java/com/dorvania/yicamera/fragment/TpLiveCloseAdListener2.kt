/*
 * Tp slot callback: a loaded interstitial goes to showTpLiveCloseFromCallback together with the
 * fragment's activity cast to MainActivity, and is skipped while AdUtil.isAdRequested is true.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.util.AdUtil

class TpLiveCloseAdListener2(private val fragment: MainPageFragment) : AdUtil.TpSlotListener {
    override fun onAdLoaded(tpLiveCloseInterstitial: Any) {
        if (!AdUtil.isAdRequested) {
            AdUtil.showTpLiveCloseFromCallback(
                tpLiveCloseInterstitial,
                fragment.activity as MainActivity?
            )
        }
    }
}
