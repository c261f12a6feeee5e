/*
 * Proceed handler that receives a join point return type to produce the result.
 */
package app.aop2

import aop.method.JoinPointReturnType

interface ProceedInterceptor: ProceedHandler {
    fun proceed(proceedReturn: JoinPointReturnType): Any?
}
