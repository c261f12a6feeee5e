package com.dorvania.yicamera.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.syvolin.base.util.Event

/**
 * LifecycleOwner 扩展函数 - 简化 LiveData 观察模式
 */
fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, action: (T) -> Unit) {
    // Null values are skipped, so action never receives null.
    liveData.observe(this) { it?.let(action) }
}

/** The same, with the owner passed first, as the screens call it. */
@JvmName("observeNonNullOf")
fun <T> observeNonNull(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) = owner.observeNonNull(liveData, action)

fun <T> LifecycleOwner.observeResource(liveData: LiveData<Event<T>>, action: (Event<T>) -> Unit) {
    liveData.observe(this) { event -> event?.let(action) }
}
