/*
 * Marks a function for method collection by CollectType, with an optional regex used for matching.
 */
package app.aop

import com.flyjingfish.android_aop_annotation.enums.CollectType

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class CollectMethod(
    /**
     * 收集方法类型
     */
    val collectType: CollectType = CollectType.DIRECT_EXTENDS,
    /**
     * 匹配用的正则表达式
     */
    val regex: String = ""
)
