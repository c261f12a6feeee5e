package com.syvolin.base.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class AutoDisposeFragment : Fragment() {

    val scopeProvider by lazy {
        // 不要使用 viewLifecycleOwner, viewLifecycleOwner 是 Fragment 的 View 的, 而不是 Fragment 的
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }
}
