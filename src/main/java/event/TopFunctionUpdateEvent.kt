package event

/**
 * Posted on eventbus.RxBus after each rebuild of the hot-function list; it carries no data. It is a
 * TopFunctionRefreshEvent, so the views that redraw the list hear it.
 */
class TopFunctionUpdateEvent : TopFunctionRefreshEvent()
