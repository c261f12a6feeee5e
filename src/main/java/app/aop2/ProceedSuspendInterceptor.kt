/*
 * Proceed handler that continues a suspended join point through its proceeder.
 */
package app.aop2

import aop.method.JoinPointProceeder

interface ProceedSuspendInterceptor: ProceedHandler {
    fun proceedSuspend(proceedReturn: JoinPointProceeder): Any?
}
