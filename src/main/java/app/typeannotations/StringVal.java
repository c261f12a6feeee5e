package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import tn.a0_2;
import tn.e;
import tn.e0_2;

/**
 * Carries LiteralKind.STRING and TypeUseLocation.LOWER_BOUND as meta-annotation arguments. It
 * points at NullableType, which must remain a valid annotation type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@a0_2(LiteralKind.STRING)
@e0_2(NullableType.class)
@e(TypeUseLocation.LOWER_BOUND)
public @interface StringVal {}
