package events

/**
 * The WeChat pay result, posted on eventbus.RxBus; the purchase screens observe it as a
 * payment.PayResultEvent.
 */
class PayResultEvent(state: Int) : payment.PayResultEvent(state)
