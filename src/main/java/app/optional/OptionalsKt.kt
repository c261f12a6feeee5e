package app.optional

import java.util.Optional

/**
 * A sequence of 0 or 1 elements, containing the value of this [Optional] if it is not empty.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.asSequence(): Sequence<T> {
    // get() is reached only when a value is present, so it never throws here.
    return if (isPresent) sequenceOf(get()) else emptySequence()
}

/**
 * Returns the value of this [Optional], or [defaultValue] if it is empty.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.getOrDefault(defaultValue: T): T =
    if (this.isPresent) get() else defaultValue

/**
 * Returns the value of this [Optional], or the result of [defaultValue] function if it is empty.
 */
@SinceKotlin("1.8")
public inline fun <T : Any> Optional<out T>.getOrElse(defaultValue: () -> T): T {
    // Being inline, the lambda runs only when empty and may return from the caller.
    return if (isPresent) get() else defaultValue()
}

/**
 * Returns null only when empty, because T : Any keeps a present value non-null.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<T>.getOrNull(): T? =
    orElse(null)

/**
 * Appends the value of this optional to the given [destination] collection if it is not empty.
 *
 * @param destination The destination collection.
 * @return The [destination] collection.
 */
@SinceKotlin("1.8")
public fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // Mutates destination in place and returns the same instance. When empty, destination is left
    // unchanged.
    if (isPresent) destination.add(get())
    return destination
}

/**
 * Returns a list containing the value of this [Optional] if it is not empty.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toList(): List<T> {
    return if (isPresent) listOf(get()) else emptyList()
}

/**
 * Returns a set containing the value of this [Optional] if it is not empty.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toSet(): Set<T> {
    return if (isPresent) setOf(get()) else emptySet()
}
