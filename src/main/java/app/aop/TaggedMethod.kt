/*
 * Binary-retained marker for functions and property accessors, carrying a single string value.
 */
package app.aop

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.BINARY)
annotation class TaggedMethod(val value: String)
