package aop.method

/**
 * The call that an interceptor stands around: its arguments, and proceed() to run it.
 */
interface JoinPoint : JoinPointProceeder {

    /**
     * The arguments of the intercepted call, in order.
     */
    fun getArgs(): Array<Any?>?
}
