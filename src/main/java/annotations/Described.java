package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import tn.q_2;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@SubtypeOf({TypeUseLowerBound.class})
@q_2
public @interface Described {
    String value() default "";
}
