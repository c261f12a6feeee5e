package app.event;

/**
 * Posted on the RxBus when the ring device has connected; carries nothing.
 */
public class RingConnectedEvent {
}
