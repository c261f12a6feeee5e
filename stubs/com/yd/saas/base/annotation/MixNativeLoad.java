// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): marks the method that loads a mixed
// native ad.
package com.yd.saas.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MixNativeLoad {
}
