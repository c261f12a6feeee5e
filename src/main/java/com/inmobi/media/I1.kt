package com.inmobi.media

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

/**
 * Property delegate that hands out the last loaded value and reloads it in the background
 * through the refresh logic. When [b] is set, every read starts a reload unless one is running.
 */
class I1<T>(
    value: T,
    refreshLogic: () -> T,
    alwaysRefresh: Boolean = false,
    refreshOnCreate: Boolean = false
) : ReadOnlyProperty<Any?, T> {
    /**
     * Becomes true once the first reload starts; without b, no read after that starts another.
     */
    var e: Boolean = false
    val a: () -> T = refreshLogic
    val b: Boolean = alwaysRefresh

    @Volatile
    var c: T = value
    val d: AtomicBoolean = AtomicBoolean(false)

    init {
        if (refreshOnCreate) {
            a()
        }
    }

    fun a() {
        // Only one reload runs at a time; d is cleared once the reload ends, after c holds any new value.
        if (d.compareAndSet(false, true)) {
            e = true
            C9.c.launch {
                try {
                    c = a.invoke()
                } finally {
                    d.set(false)
                }
            }
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Reads never wait for a reload and return the previous value until it finishes.
        if (b || !e) {
            a()
        }
        return c
    }
}
