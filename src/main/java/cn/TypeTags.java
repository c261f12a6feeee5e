/*
 * Declares a runtime-retained Checker Framework qualifier below TypeUseMarker. It is the
 * hierarchy's default, and it is also the default for exception parameters and upper bounds.
 */
package cn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeUseMarker.class)
@DefaultFor({TypeUseLocation.EXCEPTION_PARAMETER, TypeUseLocation.UPPER_BOUND})
@DefaultQualifierInHierarchy
public @interface TypeTags {
  // Optional string tags carried by the qualifier; an empty array when omitted.
  String[] value() default {};
}
