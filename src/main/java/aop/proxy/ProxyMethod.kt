/*
 * Runtime-visible annotation on functions and property accessors that records a proxy class and
 * its ProxyType.
 */
package aop.proxy

import com.flyjingfish.android_aop_annotation.proxy.ProxyType
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class ProxyMethod(
    val proxyClass: KClass<*>,
    val type: ProxyType,
)
