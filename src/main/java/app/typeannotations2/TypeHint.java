package app.typeannotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import tn.e0_2;
import tn.h;

/**
 * Type-use annotation kept at runtime; value() defaults to an empty array.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@e0_2({})
@h
public @interface TypeHint {

    String[] value() default {};
}
