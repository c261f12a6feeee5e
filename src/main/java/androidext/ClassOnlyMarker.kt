/*
 * Class-only marker kept in compiled class files but hidden from reflection.
 */
package androidext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
public annotation class ClassOnlyMarker
