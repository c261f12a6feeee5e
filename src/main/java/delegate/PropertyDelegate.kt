package delegate

import kotlin.reflect.KProperty

/**
 * It has the same getValue shape as ReadOnlyProperty, but the two types are unrelated.
 */
@SinceKotlin("1.4")
interface PropertyDelegate<in T, out D> {
    /** Returns the value of the delegated property. */
    operator fun getValue(thisRef: T, property: KProperty<*>): D
}
