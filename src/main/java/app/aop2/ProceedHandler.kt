package app.aop2

/**
 * Common type of ProceedInterceptor and ProceedSuspendInterceptor, the handlers a
 * SuspendMethodInvoker hands the call's return to.
 */
interface ProceedHandler
