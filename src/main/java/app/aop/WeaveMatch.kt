package app.aop

import com.flyjingfish.android_aop_annotation.enums.MatchType

/**
 * AOP插桩类
 *
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class WeaveMatch(
    /**
     * 插入编织类
     */
    val value: String,
    /**
     * 匹配类型
     */
    val type: MatchType = MatchType.SELF,
    /**
     * 要包含在编织之内的项
     */
    val includeWeaving: Array<String> = [],
    /**
     * 要排除在编织之外的项
     */
    val excludeWeaving: Array<String> = [],
    /**
     * 要排除的类
     */
    val excludeClasses: Array<String> = [],
)
