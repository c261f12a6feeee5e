package app.payment;

/**
 * Posted on the RxBus after a successful payment; carries nothing.
 */
public class PaymentSuccessEvent {
}
