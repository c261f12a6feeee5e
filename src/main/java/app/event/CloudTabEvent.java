package app.event;

/**
 * Posted on the RxBus to show the cloud tab; carries nothing.
 */
public class CloudTabEvent {
}
