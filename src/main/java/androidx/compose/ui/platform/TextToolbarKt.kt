/*
 * Gives a short name to the function type that takes no arguments and returns nothing.
 */
package androidx.compose.ui.platform

internal typealias ActionCallback = () -> Unit
