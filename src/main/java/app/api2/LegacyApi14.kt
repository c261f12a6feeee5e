/*
 * Defines an opt-in marker: using a declaration it annotates raises a compiler warning unless the
 * caller opts in.
 */
package app.api2

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@SinceKotlin("1.4")
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class LegacyApi14
