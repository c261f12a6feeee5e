package app.aop

/**
 * AOP插桩类
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class WeaveClass(
    val value: String,
    val includeWeaving: Array<String> = [],
    val excludeWeaving: Array<String> = [],
    val isParent: Boolean = false,
)
