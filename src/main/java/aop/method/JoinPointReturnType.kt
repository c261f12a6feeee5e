/*
 * Declares a deprecated return-type accessor; ReplaceWith lets the IDE rewrite calls to
 * joinPoint.targetMethod.returnType, and @Throws exposes ClassNotFoundException to Java callers.
 */
package aop.method

interface JoinPointReturnType {
    /**
     * 此方法即将删除，请使用 [ProceedJoinPoint] 的 targetMethod.returnType
     */
    @Deprecated("这个方法即将删除，请使用 ProceedJoinPoint 的 targetMethod.returnType", ReplaceWith("joinPoint.targetMethod.returnType"))
    @Throws(ClassNotFoundException::class)
    fun getReturnType(): Class<*>?
}
