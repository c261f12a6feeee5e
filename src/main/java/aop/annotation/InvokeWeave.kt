package aop.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * description: 方法调用植入
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class InvokeWeave(
    val excludeClasses: String,
    val invokeClassName: String,
    val matchType: String,
    val targetClassName: String,
    val weavingRules: String = ""
)
