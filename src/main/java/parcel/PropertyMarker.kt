/*
 * Property marker kept only in source, dropped before class files exist.
 */
package parcel

@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyMarker
