/*
 * Annotation for type uses and type parameters, kept only in source, so it is gone from class
 * files and only compile-time tools can see it; it carries three qualifier meta-annotations.
 */
package marker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.ImplicitQualifier;
import qualifier.MarkerQualifier;
import qualifier.QualifierMeta;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierMeta({})
@ImplicitQualifier
@MarkerQualifier
public @interface TypeUseMarker {}
