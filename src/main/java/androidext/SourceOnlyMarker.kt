/*
 * Property-only marker that exists only in source and is dropped by the compiler.
 */
package androidext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
public annotation class SourceOnlyMarker
