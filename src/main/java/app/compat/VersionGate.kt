/*
 * Compiles to a VersionGate class holding an empty check() marked available since Kotlin 1.6.
 */
@file:JvmName("VersionGate")

package app.compat

import kotlin.SinceKotlin

@SinceKotlin("1.6")
fun check() {}
