/*
 * Declares a hidden Checker Framework qualifier with a string value, placed directly below
 * TypeUseLowerBound.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.InvisibleQualifier;

/**
 * An empty target list means it cannot be written in source.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf({TypeUseLowerBound.class})
@InvisibleQualifier
public @interface Described {
    String value() default "";
}
