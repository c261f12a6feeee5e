package event

/**
 * Posted on eventbus.RxBus; it carries no data.
 */
open class TopFunctionRefreshEvent
