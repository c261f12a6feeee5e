package app.event;

/**
 * Posted on the RxBus when the stored devices changed; carries nothing.
 */
public class DbDeviceChangedEvent {
}
