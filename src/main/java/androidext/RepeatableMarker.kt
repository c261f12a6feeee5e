/*
 * Marker for classes and properties that may be applied several times and is discarded after
 * compilation.
 */
package androidext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
public annotation class RepeatableMarker
