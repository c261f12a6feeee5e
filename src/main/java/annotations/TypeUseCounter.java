/*
 * Declares a qualifier directly below TypeUseLowerBound that carries an integer; TypeUseBounded
 * sits beneath it.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf({TypeUseLowerBound.class})
public @interface TypeUseCounter {

    // Defaults to 0 when omitted.
    int value() default 0;

}
