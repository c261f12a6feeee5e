/*
 * Declares an empty top-level function marked as available since Kotlin 1.9.
 */
package app.concurrent

import kotlin.SinceKotlin

@SinceKotlin("1.9")
fun noOp() {}
