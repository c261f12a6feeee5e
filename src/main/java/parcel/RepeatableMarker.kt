/*
 * Source-only marker that may appear several times on one class or property.
 */
package parcel

@Repeatable
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
@Retention(AnnotationRetention.SOURCE)
annotation class RepeatableMarker
