/*
 * Checker Framework qualifier placed directly below NullableType. String literals receive it
 * automatically. It is also the default for lower bounds, such as those of wildcards and type
 * variables, so an unannotated lower bound counts as the narrower type.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierForLiterals(LiteralKind.STRING)
@SubtypeOf(NullableType.class)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
public @interface StringVal {}
