package app.event;

/**
 * Posted on the RxBus to refresh the device list; carries nothing.
 */
public class RefreshEvent {
}
