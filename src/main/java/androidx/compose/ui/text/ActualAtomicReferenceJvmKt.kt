/*
 * Maps the shared AtomicReference declaration straight onto the JVM's java.util.concurrent class.
 */
package androidx.compose.ui.text

internal actual typealias AtomicReference<V> = java.util.concurrent.atomic.AtomicReference<V>
