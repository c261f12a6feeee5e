/*
 * Declares the polymorphic qualifier for the TypeUseLowerBound hierarchy: in a method signature it
 * takes whatever qualifier the actual arguments have at each call.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@PolymorphicQualifier(TypeUseLowerBound.class)
public @interface TypeUseMarker {
}
