package app.messages;

/**
 * Posted on the RxBus when the device list should be reloaded; carries nothing.
 */
public class DeviceListEvent {
}
