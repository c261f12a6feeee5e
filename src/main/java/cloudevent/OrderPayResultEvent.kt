package cloudevent

/**
 * Posted on eventbus.RxBus with the result code of an order paid from the bind-retain offer.
 */
class OrderPayResultEvent(val code: Int, val orderCode: String?)
