/*
 * Provides a companion factory that takes a uid and returns a new plain BaseFragment.
 */
package com.dorvania.yicamera.fragment

import com.syvolin.base.ui.BaseFragment

class BabyMusicFragment:BaseFragment() {

    companion object {
        fun newInstance(uid: String): BaseFragment {
            return BaseFragment()
        }
    }
}
