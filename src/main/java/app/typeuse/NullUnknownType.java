package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import tn.e0_2;
import tn.h;

/**
 * Runtime-retained type-use qualifier; unlike the other two, its e0_2 argument is an empty list.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@e0_2({})
@h
public @interface NullUnknownType {
}
