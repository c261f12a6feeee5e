/*
 * A Handler bound to the main looper that delivers messages to the given callback and, from
 * construction on, registers itself as an observer of the owner's lifecycle.
 */
package com.syvolin.jetpack_mvvm.util

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class AntsHandler (lifecycleOwner:LifecycleOwner,callback: Handler.Callback ): Handler(Looper.getMainLooper(), callback),
    LifecycleObserver {
    private val mLifecycleOwner: LifecycleOwner
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
    }

    init {
        mLifecycleOwner = lifecycleOwner
        mLifecycleOwner.lifecycle.addObserver(this)
    }

}
