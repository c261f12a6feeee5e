package aop.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * @Describe 方法植入
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodWeave(
    val baseClassName: String,
    val excludeClasses: String,
    val matchType: String,
    val methodNames: String,
    val overrideMethod: Boolean = false,
    val pointCutClassName: String,
    val weavingRules: String = ""
)
