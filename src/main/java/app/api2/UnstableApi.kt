/*
 * Defines an opt-in marker for classes and functions only: using a declaration it annotates raises
 * a compiler warning unless the caller opts in.
 */
package app.api2

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@SinceKotlin("2.0")
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
)
@MustBeDocumented
annotation class UnstableApi
