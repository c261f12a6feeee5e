/*
 * Handles an intercepted call using its join point and matched annotation.
 */
package app.aop2

import aop.method.JoinPoint
import java.lang.annotation.Annotation

interface AnnotationInterceptor<T : Annotation> {
    fun intercept(joinPoint: JoinPoint, anno: T): Any?
}
