/*
 * Supplies annotation interceptors through newInstance, each bound to some annotation type.
 */
package app.aop2

import java.lang.annotation.Annotation

interface AnnotationInterceptorFactory {
    fun newInstance(): AnnotationInterceptor<out Annotation>
}
