/*
 * Extends JoinPointReturnType with proceed(), whose nullable Any? result lets callers receive
 * whatever the target returns, including null or Unit.
 */
package aop.method

interface JoinPointProceeder : JoinPointReturnType {
    /**
     * 继续执行切入的方法。
     */
    fun proceed(): Any?
}
