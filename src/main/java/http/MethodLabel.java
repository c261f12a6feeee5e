/*
 * Declares a runtime method annotation holding one string, value, which is empty when not given.
 */
package http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME) // make available at runtime
@Documented
public @interface MethodLabel {

    String value() default  "";
}
