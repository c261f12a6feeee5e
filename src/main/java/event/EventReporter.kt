package event

import java.util.HashMap

/**
 * report has an empty default body, so an implementation that doesn't override it drops every
 * event.
 */
interface EventReporter {
    /**
     * 事件上报
     * @param category 事件分类
     * @param map  参数
     */
    fun report(
        category: String?,
        map: HashMap<String?, String?>? = null
    ) {
    }
}
