/*
 * Polymorphic qualifier for the TypeHint hierarchy, kept with default class-file retention rather
 * than at runtime.
 */
package app.typeannotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(TypeHint.class)
public @interface TypeQualifierAlias {
}
