/*
 * Yields the activity's ViewModelStore, read fresh on each invocation.
 */
package com.dorvania.yicamera.ipc

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
