package app.event;

/**
 * Posted on the RxBus when a player screen closes, so the device list syncs; carries nothing.
 */
public class DeviceSyncEvent {
}
