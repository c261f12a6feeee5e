package aop.adapter

import aop.method.SuspendMethodInvoker

/**
 * Hands every call on to the wrapped invoker, as JoinPointAdapter does for a JoinPoint.
 */
class SuspendMethodInvokerAdapter(private val invoker: SuspendMethodInvoker) : SuspendMethodInvoker by invoker
