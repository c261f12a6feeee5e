package app.event;

/**
 * Posted on the RxBus when a device's status changed; carries nothing.
 */
public class DeviceStatusChangedEvent {
}
