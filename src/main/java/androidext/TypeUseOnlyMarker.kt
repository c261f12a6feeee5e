/*
 * Marker for type usages that exists only in source and is dropped during compilation.
 */
package androidext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
public annotation class TypeUseOnlyMarker
