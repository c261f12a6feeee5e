package app.event.vip;

/**
 * Posted on the RxBus when the VIP state changed; carries nothing.
 */
public class VipStateEvent {
}
