package payment

/**
 * Posted on eventbus.RxBus; it carries no data.
 */
class PaymentSuccessEvent
