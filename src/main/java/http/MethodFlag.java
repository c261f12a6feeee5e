/*
 * Declares an element-free method marker kept at run time, so reflection can test for its
 * presence.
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
public @interface MethodFlag {
}
