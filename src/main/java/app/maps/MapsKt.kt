package app.maps

import tk.f_2

/**
 * Returns the value for the given [key] or [defaultValue] if the key was not found.
 */
@SinceKotlin("1.2")
@f_2
public fun <K, V> Map<out K, V>.getOrDefault2(key: K, defaultValue: V): V {
    // The cast only widens the key type for the call; the map is not changed.
    return (this as Map<K, V>).getOrDefault(key, defaultValue)
}

/**
 * Removes the entry for a key only if it is mapped to a given value.
 *
 * @param key key with which the entry is associated.
 * @param value expected value associated with the specified key.
 * @return `true` if the entry was removed, `false` otherwise.
 */
@SinceKotlin("1.2")
@f_2
public fun <K, V> Map<out K, V>.removeEntry(key: K, value: V): Boolean {
    // The cast always succeeds, since both types are java.util.Map at runtime; an unmodifiable map
    // throws on remove.
    return (this as MutableMap<K, V>).remove(key, value)
}
