/*
 * Declares a parameter annotation kept at run time, so reflection can read its encoded flag, which
 * defaults to false.
 */
package http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER) // on parameters
@Retention(RetentionPolicy.RUNTIME) // make available at runtime
@Documented
public @interface EncodedParam {
    boolean encoded() default false;
}
