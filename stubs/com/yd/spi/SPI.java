// Stand-in for the YD SaaS ad SDK (com.yd.saas, not served by any registry): marks a network adapter as an implementation of
// an SDK service; the SDK finds them through it. No SDK loads them here.
package com.yd.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SPI {
    Class<?> value();
}
