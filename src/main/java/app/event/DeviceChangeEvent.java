package app.event;

/**
 * Posted on the RxBus when the device list changed; carries nothing.
 */
public class DeviceChangeEvent {
}
