/*
 * Wraps one DeviceInfo2 passed to the constructor and returns it from getEvent.
 */
package app.event;

import app.rx.DeviceInfo2;

public class EventWrapper {
    public DeviceInfo2 event;

    public DeviceInfo2 getEvent() {
        return this.event;
    }

    public EventWrapper(DeviceInfo2 event) {
        this.event = event;
    }
}
