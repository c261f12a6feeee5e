package events

/**
 * Posted on eventbus.RxBus with the type of an alert.
 */
class AlertInfo(val type: Int)
