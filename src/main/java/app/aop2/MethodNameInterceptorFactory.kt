/*
 * Supplies method-name interceptors through newInstance.
 */
package app.aop2

interface MethodNameInterceptorFactory {
    fun newInstance(): MethodNameInterceptor
}
