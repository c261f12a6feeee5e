package delegate

import kotlin.reflect.KProperty

/**
 * This holds a single value; subclasses hook in before and after each assignment through the two
 * open callbacks.
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    /**
     * The callback which is called before a change to the property value is made.
     *
     * @param property the metadata for the property being modified
     * @param oldValue the current value of the property
     * @param newValue the proposed new value of the property
     * @return `true` if the change should be applied, `false` if it should be vetoed
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * The callback which is called after the change of the property is made. The value of the property
     * has already been changed when this callback is invoked.
     *
     * @param property the metadata for the property being modified
     * @param oldValue the previous value of the property
     * @param newValue the new value of the property
     */
    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // This is captured before the assignment so that afterChange still receives the previous
        // value.
        val oldValue = this.value
        // A veto returns before anything is stored, so the value stays unchanged and afterChange
        // is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
