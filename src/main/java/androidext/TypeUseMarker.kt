/*
 * Marker for type usages, stored in compiled class files but hidden from reflection.
 */
package androidext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
public annotation class TypeUseMarker
