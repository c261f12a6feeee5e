// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): names the ad network class and
// network id an adapter serves.
package com.yd.saas.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Advertiser {
    Class<?> keyClass();

    int value();
}
