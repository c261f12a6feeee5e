/*
 * Type-use annotation carrying one string value, empty by default, kept in class files but not
 * visible to runtime reflection.
 */
package app.annotation;

import org.jetbrains.annotations.NonNls;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.CLASS)
public @interface Label {
    @NonNls String value() default "";
}
