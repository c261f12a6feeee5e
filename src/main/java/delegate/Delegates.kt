/*
 * Factory functions that return this package's own ReadWriteProperty delegates.
 */
package delegate

import kotlin.reflect.KProperty

object Delegates {

    /**
     * Returns a NotNullProperty, which throws IllegalStateException if read before its first
     * assignment.
     */
    inline fun <reified T : Any> notNull(): ReadWriteProperty<Any?, T> = NotNullProperty()

    /**
     * onChange runs after the new value is stored and cannot reject it.
     */
    fun <T> observable(
        initialValue: T,
        onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit
    ): ReadWriteProperty<Any?, T> = ObservableDelegate(initialValue, onChange)

    /**
     * onChange runs before the store; returning false keeps the old value, e.g. a check of
     * newValue >= 0 leaves 0 in place when -1 is assigned.
     */
    fun <T> vetoable(
        initialValue: T,
        onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean
    ): ReadWriteProperty<Any?, T> =
        VetoableDelegate(initialValue, onChange)

    class ObservableDelegate<T>(initialValue: T, internal val onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit) : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) = onChange(property, oldValue, newValue)
    }

    class VetoableDelegate<T>(initialValue: T, private val onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean) : ObservableProperty<T>(initialValue) {
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = onChange(property, oldValue, newValue)
    }

}
