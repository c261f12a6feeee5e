package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import tn.e;
import tn.e0_2;
import tn.f0_2;

/**
 * Runtime-retained type-use qualifier, applicable to type uses and type parameters like
 * NullableType.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@e0_2(NullableType.class)
@e(TypeUseLocation.LOWER_BOUND)
@f0_2({
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND})
public @interface NonNullType {
}
