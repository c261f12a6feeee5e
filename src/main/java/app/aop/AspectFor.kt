package app.aop

import app.aop2.AnnotationInterceptor
import java.lang.annotation.Annotation
import kotlin.reflect.KClass

/**
 * 拦截器注解
 *
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class AspectFor(
    val value: KClass<out AnnotationInterceptor<out Annotation>>
)
