/*
 * Method and constructor annotation kept in class files, carrying a free-form value string, a pure
 * flag that defaults to false, and a mutates string.
 */
package app.annotation;

import org.jetbrains.annotations.NonNls;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface Contract {
    @NonNls String value() default "";

    boolean pure() default false;

    @NonNls
    String mutates() default "";
}
