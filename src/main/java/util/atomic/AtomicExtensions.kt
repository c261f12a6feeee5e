package util.atomic

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Atomically sets the value to [newValue] if the current value is equal to [expectedValue].
 *
 * @return The previous value of the atomic integer.
 * @since 2.1
 */
@SinceKotlin("2.1")
public fun AtomicInteger.compareAndExchangeInt(expectedValue: Int, newValue: Int): Int {
    // The loop runs again only if the value matched but compareAndSet failed, meaning another
    // thread wrote between get and compareAndSet.
    while (true) {
        val value = get()
        // On a mismatch nothing is written and the current value comes back; e.g. current 5,
        // expected 3 returns 5 and the value stays 5.
        if (expectedValue != value)
            return value
        if (compareAndSet(expectedValue, newValue))
            // A result equal to expectedValue tells the caller the swap happened.
            return expectedValue
    }
}

/**
 * Atomically sets the value to [newValue] if the current value is equal to [expectedValue].
 *
 * @return The previous value of the atomic integer array.
 * @since 2.1
 */
@SinceKotlin("2.1")
public fun AtomicIntegerArray.compareAndExchangeIntArray(index: Int, expectedValue: Int, newValue: Int): Int {
    // An index out of range makes get throw before anything is written.
    while (true) {
        val value = get(index)
        if (expectedValue != value)
            return value
        if (compareAndSet(index, expectedValue, newValue))
            return expectedValue
    }
}

/**
 * Atomically sets the value to [newValue] if the current value is equal to [expectedValue].
 *
 * @return The previous value of the atomic long.
 * @since 2.1
 */
@SinceKotlin("2.1")
public fun AtomicLong.compareAndExchangeLong(expectedValue: Long, newValue: Long): Long {
    while (true) {
        val value = get()
        if (expectedValue != value)
            return value
        if (compareAndSet(expectedValue, newValue))
            return expectedValue
    }
}

/**
 * Atomically sets the value to [newValue] if the current value is equal to [expectedValue].
 *
 * @return The previous value of the atomic long array.
 * @since 2.1
 */
@SinceKotlin("2.1")
public fun AtomicLongArray.compareAndExchangeLongArray(index: Int, expectedValue: Long, newValue: Long): Long {
    while (true) {
        val value = get(index)
        if (expectedValue != value)
            return value
        if (compareAndSet(index, expectedValue, newValue))
            return expectedValue
    }
}

/**
 * Atomically sets the value to [newValue] if the current value is equal to [expectedValue].
 *
 * @return The previous value of the atomic reference.
 * @since 2.1
 */
@SinceKotlin("2.1")
public fun <T> AtomicReference<T>.compareAndExchangeReference(expectedValue: T, newValue: T): T {
    while (true) {
        val value = get()
        // Identity (!==) is used, as in compareAndSet, so an equal but distinct object counts as a
        // mismatch and is returned.
        if (expectedValue !== value)
            return value
        if (compareAndSet(expectedValue, newValue))
            return expectedValue
    }
}

/**
 * Atomically sets the value to [newValue] if the current value is equal to [expectedValue].
 *
 * @return The previous value of the atomic reference array.
 * @since 2.1
 */
@SinceKotlin("2.1")
public fun <T> AtomicReferenceArray<T>.compareAndExchangeReferenceArray(index: Int, expectedValue: T, newValue: T): T {
    while (true) {
        val value = get(index)
        if (expectedValue !== value)
            return value
        if (compareAndSet(index, expectedValue, newValue))
            return expectedValue
    }
}

/**
 * Atomically sets the value to [newValue] if the current value is equal to [expectedValue].
 *
 * @return The previous value of the atomic boolean.
 * @since 2.1
 */
@SinceKotlin("2.1")
public fun AtomicBoolean.compareAndExchangeBoolean(expectedValue: Boolean, newValue: Boolean): Boolean {
    // E.g. expected false, new true, current false: returns false and the value is now true;
    // current true returns true unchanged.
    while (true) {
        val value = get()
        if (expectedValue != value)
            return value
        if (compareAndSet(expectedValue, newValue))
            return expectedValue
    }
}
