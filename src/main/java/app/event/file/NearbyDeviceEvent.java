package app.event.file;

/**
 * Posted on the RxBus when a nearby device was found; carries nothing.
 */
public class NearbyDeviceEvent {
}
