package payment

/**
 * Posted on eventbus.RxBus when a payment finishes; state is the payment's result code.
 */
open class PayResultEvent(val state: Int)
