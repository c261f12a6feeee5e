package tn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.annotation.Annotation;

/**
 * Meta-annotation of a polymorphic qualifier: the qualifiers of the hierarchy it stands for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface v_2 {
    Class<? extends Annotation>[] value();
}
