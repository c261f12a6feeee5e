/*
 * Declares a polymorphic qualifier in the Checker Framework hierarchy rooted at TypeUseMarker. It
 * is kept at runtime, listed in Javadoc, and can be placed on type uses and type parameters.
 */
package cn;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(TypeUseMarker.class)
public @interface DocumentedTypeUse {

}
