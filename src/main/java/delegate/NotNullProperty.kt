/*
 * Delegate whose value is set later; reads made before any set fail.
 */
package delegate

import kotlin.reflect.KProperty

class NotNullProperty<T>: ReadWriteProperty<Any?, T> {
    private var value: T? = null

    /**
     * Null marks the unset state, so for a nullable T, storing null makes the next read throw as
     * well.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun toString(): String = "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
