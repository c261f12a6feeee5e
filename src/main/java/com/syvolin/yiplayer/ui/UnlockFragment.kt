/*
 * Fragment that only inflates the unlock layout and has no other behaviour.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvolin.base.ui.BaseFragment
import com.syvolin.yiplayer.R

class UnlockFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the fragment manager adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_unlock, container, false)
    }


}
