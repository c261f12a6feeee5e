/*
 * Inline helpers that run an action while holding a lock and release it in a finally block, so the
 * lock is freed even when the action throws.
 */
package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock
import tk.ExperimentalApi

@ExperimentalApi
public inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
    val readLock = readLock()
    readLock.lock()
    return try {
        action()
    } finally {
        readLock.unlock()
    }
}

@ExperimentalApi
public inline fun <T> Lock.withLock(action: () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}

@ExperimentalApi
public inline fun <T> ReentrantReadWriteLock.withUpgradedWriteLock(action: () -> T): T {
    val readLock = readLock()

    // Read holds are released so the write lock can be taken, then restored afterwards
    val holdCount = if (writeHoldCount == 0) readHoldCount else 0
    repeat(holdCount) { readLock.unlock() }

    val writeLock = writeLock()
    writeLock.lock()
    try {
        return action()
    } finally {
        // Read holds are taken back before the write lock is released, a downgrade the lock
        // allows. For example, with two read holds and no write hold, holdCount is 2: both reads
        // are dropped, the write lock is taken, and afterwards both reads are restored.
        repeat(holdCount) { readLock.lock() }
        writeLock.unlock()
    }
}
