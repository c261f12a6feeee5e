package aop.adapter

import aop.method.JoinPoint

/**
 * The form in which the interceptors of aop.proxy hand a join point on; every call goes to the
 * wrapped one.
 */
class JoinPointAdapter(private val joinPoint: JoinPoint) : JoinPoint by joinPoint
