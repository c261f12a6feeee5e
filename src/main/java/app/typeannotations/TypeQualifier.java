/*
 * Polymorphic qualifier over the NullableType hierarchy. At each call site, every position marked
 * with it resolves to the same concrete qualifier, taken from the arguments.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(NullableType.class)
public @interface TypeQualifier {}
