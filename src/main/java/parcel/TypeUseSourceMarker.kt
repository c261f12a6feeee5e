/*
 * Type-use marker discarded after compilation, unlike TypeUseMarker.
 */
package parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeUseSourceMarker
