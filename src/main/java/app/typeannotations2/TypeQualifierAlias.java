package app.typeannotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import tn.v_2;

/**
 * Has no Retention, so the default CLASS policy applies and reflection cannot see it.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@v_2({TypeHint.class})
public @interface TypeQualifierAlias {
}
