package app.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import tn.e0_2;
import tn.q_2;

/**
 * Discarded after compilation, and its empty target permits no direct use on declarations or
 * types.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@e0_2({})
@q_2
public @interface SourceOnlyQualifier {}
