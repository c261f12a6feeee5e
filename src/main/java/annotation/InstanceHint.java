/*
 * Class-retained type annotation, inherited by subclasses, whose text value defaults to advising
 * that a real instance be created instead.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@Inherited
public @interface InstanceHint {
  String value() default "Create a real instance instead";
}
