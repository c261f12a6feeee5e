package app.event.file;

/**
 * Posted on the RxBus when cloud service status changed; carries nothing.
 */
public class CloudStatusEvent {
}
