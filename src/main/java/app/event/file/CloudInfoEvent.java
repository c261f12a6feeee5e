package app.event.file;

/**
 * Posted on the RxBus when a device's cloud info changed; carries nothing.
 */
public class CloudInfoEvent {
}
