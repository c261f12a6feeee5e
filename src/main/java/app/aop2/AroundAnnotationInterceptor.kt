/*
 * Annotation interceptor whose blocking intercept only proceeds, leaving the real handling to
 * interceptSuspend.
 */
package app.aop2

import aop.method.JoinPoint
import aop.method.SuspendMethodInvoker
import java.lang.annotation.Annotation

interface AroundAnnotationInterceptor<T : Annotation> : AnnotationInterceptor<T> {
    override fun intercept(joinPoint: JoinPoint, anno: T): Any? {
        return joinPoint.proceed()
    }

    suspend fun interceptSuspend(joinPoint: SuspendMethodInvoker, anno: T)
}
